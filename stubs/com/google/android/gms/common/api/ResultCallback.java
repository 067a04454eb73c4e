// Stand-in for Google Play games services, which no registry here serves: only what the app calls.
package com.google.android.gms.common.api;

public interface ResultCallback<R>
{
	void onResult(R result);
}
