/*
 * Main menu screen: its profile button asks the host ActivityMain to open the profile, and the
 * back key, handed over by the activity, finishes the activity.
 */
package com.mitenex.findtheeword.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitenex.findtheeword.R;
import com.mitenex.findtheeword.activities.ActivityMain;

public class FragmentMainMenu extends FragmentMy implements View.OnClickListener
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_main_menu, container, false);
		v.findViewById(R.id.btn_profile).setOnClickListener(this);
		return v;
	}

	/**
	 * Only btn_profile has this listener, so every click opens the profile.
	 */
	@Override
	public void onClick(View view)
	{
		((ActivityMain)getActivity()).onStartFragmentGameProfile();
	}

	@Override
	public void backPressed()
	{
		getActivity().finish();
	}
}
