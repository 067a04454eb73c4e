// Stand-in for Google Play games services, which no registry here serves: only what the app calls.
package com.google.android.gms.games;

public class Player
{
	private final String displayName;

	public Player(String displayName)
	{
		this.displayName = displayName;
	}

	public String getDisplayName()
	{
		return displayName;
	}
}
