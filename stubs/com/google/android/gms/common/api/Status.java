// Stand-in for Google Play games services, which no registry here serves: only what the app calls.
package com.google.android.gms.common.api;

public class Status
{
	private final boolean success;

	public Status(boolean success)
	{
		this.success = success;
	}

	public boolean isSuccess()
	{
		return success;
	}
}
