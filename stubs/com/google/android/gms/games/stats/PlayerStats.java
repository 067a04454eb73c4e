// Stand-in for Google Play games services, which no registry here serves: only what the app calls.
package com.google.android.gms.games.stats;

public class PlayerStats
{
	private final int daysSinceLastPlayed;

	public PlayerStats(int daysSinceLastPlayed)
	{
		this.daysSinceLastPlayed = daysSinceLastPlayed;
	}

	public int getDaysSinceLastPlayed()
	{
		return daysSinceLastPlayed;
	}
}
