// Stand-in for Google Play games services, which no registry here serves: only what the app calls.
package com.google.android.gms.common.api;

/**
 * The result is known when this is made, so the callback is answered at once.
 */
public class PendingResult<R>
{
	private final R result;

	public PendingResult(R result)
	{
		this.result = result;
	}

	public void setResultCallback(ResultCallback<R> callback)
	{
		callback.onResult(result);
	}
}
