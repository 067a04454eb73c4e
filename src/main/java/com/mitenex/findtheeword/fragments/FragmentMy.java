package com.mitenex.findtheeword.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class FragmentMy extends Fragment
{
	/**
	 * Called by the activity when the device's back key is pressed while this fragment shows.
	 */
	public abstract void backPressed();

	/**
	 * This support library's Fragment has no getContext(); the host activity is the context.
	 */
	public Context getContext()
	{
		return getActivity();
	}
}
