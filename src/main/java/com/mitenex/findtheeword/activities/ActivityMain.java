/*
 * Hosts every screen as a fragment in fragment_container and owns the games client that the
 * screens share. On first creation it shows the main menu, and it connects the client at start
 * when the saved game-service setting is on. The profile screen opens on top of the back stack
 * with this activity as its listener. Signing in connects the client, and onConnected then
 * rebuilds a profile screen that is showing. Achievements and leaderboards open only while
 * connected; otherwise a dialog says they are unavailable.
 */
package com.mitenex.findtheeword.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.mitenex.findtheeword.R;
import com.mitenex.findtheeword.app.Settings;
import com.mitenex.findtheeword.fragments.FragmentGameProfile;
import com.mitenex.findtheeword.fragments.FragmentMainMenu;
import com.mitenex.findtheeword.fragments.FragmentMy;
import com.mitenex.findtheeword.googleplaygameservicelib.BaseGameUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class ActivityMain extends FragmentActivity implements FragmentGameProfile.Listener, GoogleApiClient.ConnectionCallbacks
{
	/**
	 * Request code sent with the intents that start the games screens.
	 */
	public static final int RC_UNUSED = 5001;
	public GoogleApiClient mGoogleApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Registering this activity as a connection callback is what makes onConnected run after
		// each connect.
		mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addApi(Games.API).build();
		// The records button turns the game service on; from then on every start connects.
		if (getSharedPreferences(Settings.SETTINGS, MODE_PRIVATE).getBoolean(Settings.GOOGLE_GAME_SERVICE_ON_OFF, false))
		{
			mGoogleApiClient.connect();
		}
		// Null only on first creation; after a recreation the fragment manager restores the shown
		// fragment, so adding again would stack a second menu.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new FragmentMainMenu()).commit();
		}
	}

	public GoogleApiClient getmGoogleApiClient()
	{
		return mGoogleApiClient;
	}

	private Fragment getShownFragment()
	{
		return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/**
	 * A profile screen that shows is built anew, so that it greets the signed-in player.
	 */
	@Override
	public void onConnected(Bundle connectionHint)
	{
		Fragment fragment = getShownFragment();
		if (fragment instanceof FragmentGameProfile)
		{
			// Detaching and then re-attaching makes the fragment build its view again.
			getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
		}
	}

	@Override
	public void onSignBtnClick()
	{
		mGoogleApiClient.connect();
	}

	@Override
	public void onShowAchievementsRequested()
	{
		if (mGoogleApiClient.isConnected())
		{
			startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), RC_UNUSED);
		}
		else
		{
			BaseGameUtils.makeSimpleDialog(this, getString(R.string.achievements_not_available)).show();
		}
	}

	@Override
	public void onShowLeaderboardsRequested()
	{
		if (mGoogleApiClient.isConnected())
		{
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), RC_UNUSED);
		}
		else
		{
			BaseGameUtils.makeSimpleDialog(this, getString(R.string.leaderboards_not_available)).show();
		}
	}

	@Override
	public void onStartFragmentGameProfile()
	{
		FragmentGameProfile fragment = new FragmentGameProfile();
		fragment.setListener(this);
		// Kept on the back stack so that popping it returns to the main menu.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
	}

	/**
	 * The system's own back handling is never called, so the showing fragment decides what back
	 * does; the cast requires that fragment to be a FragmentMy.
	 */
	@Override
	public void onBackPressed()
	{
		((FragmentMy)getShownFragment()).backPressed();
	}
}
