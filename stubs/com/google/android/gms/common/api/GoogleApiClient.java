// Stand-in for Google Play games services, which no registry here serves: only what the app calls.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient
{
	private final List<ConnectionCallbacks> callbacks;
	private boolean connected;

	public interface ConnectionCallbacks
	{
		void onConnected(Bundle connectionHint);
	}

	private GoogleApiClient(List<ConnectionCallbacks> callbacks)
	{
		this.callbacks = callbacks;
	}

	/**
	 * Connects at once and calls back inside this call; the real client connects in the background
	 * and calls back later.
	 */
	public void connect()
	{
		connected = true;
		for (ConnectionCallbacks callback : callbacks)
		{
			callback.onConnected(null);
		}
	}

	public void disconnect()
	{
		connected = false;
	}

	public boolean isConnected()
	{
		return connected;
	}

	public static class Builder
	{
		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context)
		{
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callback)
		{
			callbacks.add(callback);
			return this;
		}

		public Builder addApi(Object api)
		{
			return this;
		}

		public GoogleApiClient build()
		{
			return new GoogleApiClient(callbacks);
		}
	}
}
