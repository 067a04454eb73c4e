/*
 * Shows the Play Games profile screen. It inflates its layout, routes five buttons to its own
 * onClick, takes the host activity's GoogleApiClient, and sets the greeting and the sign-in or
 * sign-out button from the connection state. Sign-in, achievements and leaderboards clicks are
 * passed to the Listener, so setListener must be called before those buttons are used. This
 * fragment handles sign-out and back itself, and back, whether from the button or from
 * backPressed, replaces the container with the main menu.
 */
package com.mitenex.findtheeword.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitenex.findtheeword.R;
import com.mitenex.findtheeword.activities.ActivityMain;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import java.util.Locale;

public class FragmentGameProfile extends FragmentMy implements View.OnClickListener
{
	final String TAG = FragmentGameProfile.class.getSimpleName();
	GoogleApiClient mGoogleApiClient;
	View v;
	
	/**
	 * Stays null until setListener is called; onClick calls it for three buttons with no null
	 * check.
	 */
	Listener mListener = null;
	
	public interface Listener 
	{
        public void onSignBtnClick();
        
        public void onShowAchievementsRequested();
        
        public void onShowLeaderboardsRequested();

        public void onStartFragmentGameProfile();
    }
	
	public void setListener(Listener l)
	{
        mListener = l;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		v = inflater.inflate(R.layout.fragment_game_profile, container, false);
		// Every id here must exist in fragment_game_profile, since the findViewById result is
		// dereferenced at once.
		int[] CLICKABLES = new int[] {
		        R.id.show_achievements_button, R.id.show_leaderboards_button,
		        R.id.sign_in_button, R.id.sign_out_button, R.id.btn_back
		    };
		for (int i : CLICKABLES)
		{
		    v.findViewById(i).setOnClickListener(this);
		}
		// The client is read once here from the activity's field, so the host must be an
		// ActivityMain; a client the activity replaces later is not seen.
		mGoogleApiClient = ((ActivityMain)getActivity()).mGoogleApiClient;
		showSignInState();
		return v;
	}
	
	private void showSignInState()
	{
		// A null or disconnected client shows the signed-out greeting with only the sign-in button
		// visible; otherwise the greeting carries the player's name and only sign-out is visible.
		if (mGoogleApiClient == null || !mGoogleApiClient.isConnected())
		{
			((TextView) v.findViewById(R.id.hello)).setText(getString(R.string.signed_out_greeting));
			v.findViewById(R.id.sign_out_button).setVisibility(View.GONE);
			v.findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
			return;
		}
		Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
		String displayName;
		// getCurrentPlayer can return null while connected, so "???" stands in for the name and
		// the upper-casing below never sees null.
		if (p == null)
		{
			Log.w(TAG, "mGamesClient.getCurrentPlayer() is NULL!");
			displayName = "???";
		}
		else
		{
			displayName = p.getDisplayName();
		}
		((TextView) v.findViewById(R.id.hello)).setText("Merhaba"+"\n" +displayName.toUpperCase(Locale.getDefault()));
		v.findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
		v.findViewById(R.id.sign_in_button).setVisibility(View.GONE);
	}

	
	@Override
	public void onClick(View view)
	{
		
		switch (view.getId())
		{
		case R.id.sign_in_button:
			mListener.onSignBtnClick();
			break;
		case R.id.sign_out_button:
			// Sign out first, then disconnect if still connected; the view is then set to the same
			// signed-out state showSignInState produces, without calling it.
			Games.signOut(mGoogleApiClient);
			if (mGoogleApiClient.isConnected()) {
                mGoogleApiClient.disconnect();
            }
			((TextView) v.findViewById(R.id.hello)).setText(getString(R.string.signed_out_greeting));
			v.findViewById(R.id.sign_out_button).setVisibility(View.GONE);
			v.findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
			break;
		case R.id.show_achievements_button:
			mListener.onShowAchievementsRequested();
			break;
		case R.id.show_leaderboards_button:
			mListener.onShowLeaderboardsRequested();
			break;
		case R.id.btn_back:
			goBack();
			break;
		}
	}
	
	
	
	
	/**
	 * Each call builds a fresh FragmentMainMenu and adds the swap to the back stack, so system
	 * back can return to this screen.
	 */
	public void goBack(){
		
		FragmentMainMenu newFragment = new FragmentMainMenu();
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, newFragment);
		transaction.addToBackStack(null);
		transaction.commit();
		
	}
	
	/**
	 * Back handling from FragmentMy goes the same way as the on-screen back button.
	 */
	@Override
	public void backPressed()
	{
		goBack();
	}

}
