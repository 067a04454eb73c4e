/*
 * Robolectric tests that walk ActivityMain through its screens by clicking views: the main menu,
 * the profile, signing in and out, the achievements and leaderboards screens, and the back key.
 * The games client here connects at once inside connect(). The player's name comes from the system
 * property games.player, which setUp clears so that each test starts with no player.
 */
package com.mitenex.findtheeword.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.mitenex.findtheeword.R;
import com.mitenex.findtheeword.fragments.FragmentGameProfile;
import com.mitenex.findtheeword.fragments.FragmentMainMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest
{
	private ActivityMain activity;

	@Before
	public void setUp()
	{
		System.clearProperty("games.player");
		// setup() runs a fresh activity from creation through resume for each test.
		activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
	}

	private Fragment shown()
	{
		// Fragment commits run later on the main looper; idling runs them so that the lookup sees
		// the latest screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private View click(int id)
	{
		shown().getView().findViewById(id).performClick();
		// Looked up again because the click may have replaced or rebuilt the fragment.
		return shown().getView();
	}

	private void assertSignedIn(View profile, boolean signedIn)
	{
		// Signed in shows only the sign-out button; signed out shows only the sign-in button.
		assertEquals(signedIn ? View.GONE : View.VISIBLE, profile.findViewById(R.id.sign_in_button).getVisibility());
		assertEquals(signedIn ? View.VISIBLE : View.GONE, profile.findViewById(R.id.sign_out_button).getVisibility());
	}

	private String hello(View profile)
	{
		return ((TextView)profile.findViewById(R.id.hello)).getText().toString();
	}

	@Test
	public void startsOnTheMainMenu()
	{
		assertTrue(shown() instanceof FragmentMainMenu);
	}

	@Test
	public void profileSignedOutOffersSignIn()
	{
		View profile = click(R.id.btn_profile);
		assertEquals(activity.getString(R.string.signed_out_greeting), hello(profile));
		assertSignedIn(profile, false);
	}

	@Test
	public void signInGreetsThePlayerInCapitals()
	{
		System.setProperty("games.player", "Ayse");
		click(R.id.btn_profile);
		// The click connects the client, whose onConnected detaches and re-attaches the profile,
		// so the view returned here is the rebuilt one.
		View profile = click(R.id.sign_in_button);
		// The expected greeting puts the property's name, upper-cased, on a second line.
		assertEquals("Merhaba\nAYSE", hello(profile));
		assertSignedIn(profile, true);
	}

	@Test
	public void signInWithoutPlayerShowsPlaceholder()
	{
		click(R.id.btn_profile);
		// With the property unset no player is found, and the greeting ends in ??? instead.
		assertEquals("Merhaba\n???", hello(click(R.id.sign_in_button)));
	}

	@Test
	public void signOutDisconnectsAndTellsTheService()
	{
		click(R.id.btn_profile);
		click(R.id.sign_in_button);
		View profile = click(R.id.sign_out_button);
		assertEquals(activity.getString(R.string.signed_out_greeting), hello(profile));
		assertSignedIn(profile, false);
		assertFalse(activity.getmGoogleApiClient().isConnected());
		assertEquals("signOut", ShadowLog.getLogsForTag("Games").get(0).msg);
	}

	@Test
	public void achievementsAndLeaderboardsSignedInStartTheScreens()
	{
		click(R.id.btn_profile);
		click(R.id.sign_in_button);
		click(R.id.show_achievements_button);
		// getNextStartedActivity takes the intent off the queue, so the next check sees only the
		// leaderboards start.
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivity().getAction());
		click(R.id.show_leaderboards_button);
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void achievementsAndLeaderboardsSignedOutSayNotAvailable()
	{
		click(R.id.btn_profile);
		click(R.id.show_achievements_button);
		assertEquals(activity.getString(R.string.achievements_not_available), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		click(R.id.show_leaderboards_button);
		assertEquals(activity.getString(R.string.leaderboards_not_available), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(shadowOf(activity).getNextStartedActivity() == null);
	}

	@Test
	public void backFromProfileByButtonAndKeyLeadsToMainMenuThenOut()
	{
		click(R.id.btn_profile);
		click(R.id.btn_back);
		assertTrue(shown() instanceof FragmentMainMenu);
		click(R.id.btn_profile);
		assertTrue(shown() instanceof FragmentGameProfile);
		// The back key goes to the fragment's backPressed: the profile returns to the menu, and
		// the menu finishes the activity.
		activity.onBackPressed();
		assertTrue(shown() instanceof FragmentMainMenu);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
