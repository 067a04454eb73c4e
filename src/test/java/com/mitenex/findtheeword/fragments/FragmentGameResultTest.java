/*
 * Robolectric tests of FragmentGameResult, shown inside ActivityMain with a Game and word lists as
 * its arguments. They check the letter tiles and score, the high-score alert and leaderboard,
 * achievements, what is saved, the word-list screens, the records button and both ways back. Every
 * games service call here writes a log line under the tag Games, and the tests compare those
 * lines.
 */
package com.mitenex.findtheeword.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mitenex.findtheeword.R;
import com.mitenex.findtheeword.activities.ActivityMain;
import com.mitenex.findtheeword.activities.FindedOrNotWordsActivity;
import com.mitenex.findtheeword.app.Settings;
import com.mitenex.findtheeword.model.Game;
import com.mitenex.findtheeword.model.Word;
import com.mitenex.findtheeword.util.MyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentGameResultTest
{
	/**
	 * Ids of the six letter tiles; the test words have four to six letters.
	 */
	private static final int[] LETTERS = {R.id.btn_letter_1, R.id.btn_letter_2, R.id.btn_letter_3, R.id.btn_letter_4, R.id.btn_letter_5, R.id.btn_letter_6};
	/**
	 * One colour per letter position, passed as GR_LETTERS; tile i is expected on colour i.
	 */
	private static final ArrayList<Integer> COLOURS = new ArrayList<Integer>(asList(android.R.color.black, android.R.color.white,
			android.R.color.holo_red_dark, android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark));
	private ActivityMain activity;

	@Before
	public void setUp()
	{
		// With this unset, the player stats report 0 days since the last play, which leaves
		// a_real_fan untouched until a test sets it.
		System.clearProperty("games.daysSinceLastPlayed");
		activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
	}

	/**
	 * Shows a result for word, with letterNum set to its length and a score list of [best, 0], so
	 * best is the high score to beat; for example, showResult("kalem", 31, 30, 1) gives letterNum
	 * 5 and the list [30, 0].
	 */
	private View showResult(String word, int score, int best, int countPlayedGame)
	{
		Game game = new Game();
		game.setLetterNum(word.length());
		game.setScore(score);
		game.setCountPlayedGame(countPlayedGame);
		game.setListLastTenScore(new ArrayList<Integer>(asList(best, 0)));
		Bundle args = new Bundle();
		args.putSerializable(Game.class.getName(), game);
		args.putIntegerArrayList("GR_LETTERS", COLOURS);
		args.putSerializable("POS_WORDS", new ArrayList<Word>(asList(new Word(word, "-"))));
		args.putSerializable("KNOW_WORDS_LIST", new ArrayList<Word>(asList(new Word("elma", "apple"), new Word("armut", "pear"))));
		args.putSerializable("CANNOT_KNOW_WORDS_LIST", new ArrayList<Word>(asList(new Word("erik", "plum"))));
		FragmentGameResult fragment = new FragmentGameResult();
		fragment.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
		// Runs pending main-looper work, both the commit and any posted result callback, so that
		// the view exists and service calls are logged before returning.
		shadowOf(Looper.getMainLooper()).idle();
		return fragment.getView();
	}

	private String text(View view, int id)
	{
		return ((TextView)view.findViewById(id)).getText().toString();
	}

	/**
	 * Joins the Games lines, each ending in a newline, then clears all logs so that the next call
	 * sees only new lines.
	 */
	private String gamesLog()
	{
		String log = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Games"))
		{
			log += item.msg + "\n";
		}
		ShadowLog.clear();
		return log;
	}

	/**
	 * Clicks a button on the shown screen and starts FindedOrNotWordsActivity with the intent that
	 * button sent, returning that activity's rows.
	 */
	private List<String> listed(int button)
	{
		activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(button).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		ListAdapter adapter = Robolectric.buildActivity(FindedOrNotWordsActivity.class, intent).setup().get().getListAdapter();
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			lines.add((String)adapter.getItem(i));
		}
		return lines;
	}

	@Test
	public void showsTheLettersOnTheirColoursAndTheScore()
	{
		for (String word : new String[] {"kedi", "kalem", "kitapç"})
		{
			View v = showResult(word, 12, 30, 1);
			for (int i = 0; i < 6; i++)
			{
				View letter = v.findViewById(LETTERS[i]);
				// Tiles past the end of the word are hidden: kedi shows tiles 0 to 3 and hides 4
				// and 5.
				assertEquals(word + i, i < word.length() ? View.VISIBLE : View.GONE, letter.getVisibility());
				if (i < word.length())
				{
					assertEquals(word.toUpperCase().substring(i, i + 1), text(v, LETTERS[i]));
					assertEquals(activity.getColor(COLOURS.get(i)), ((ColorDrawable)letter.getBackground()).getColor());
				}
			}
			assertEquals("YOUR POINT\n12", text(v, R.id.txt_result_score));
		}
	}

	@Test
	public void newHighScoreBlinksAndReachesTheLeaderboardOnlyWhenStrictlyHigher()
	{
		activity.getmGoogleApiClient().connect();
		// A score equal to the best, 30 against 30, is not a new high: no blinking and no
		// submitScore.
		View v = showResult("kalem", 30, 30, 1);
		assertEquals("High score\n30", text(v, R.id.tv_hscore_alert));
		assertNull(v.findViewById(R.id.tv_hscore_alert).getAnimation());
		assertFalse(gamesLog().contains("submitScore"));
		v = showResult("kalem", 31, 30, 1);
		assertEquals("Congratulations!\nNew high score: 31", text(v, R.id.tv_hscore_alert));
		assertTrue(v.findViewById(R.id.tv_hscore_alert).getAnimation() != null);
		// The leaderboard id is built from the letter count, 5 for kalem.
		assertTrue(gamesLog().contains("submitScore 5_word_scores 31"));
	}

	@Test
	public void achievementsReachTheServiceOnlyWhenSignedIn()
	{
		showResult("kedi", 40, 50, 1);
		// Before connecting, no call reaches the service.
		assertEquals("", gamesLog());
		activity.getmGoogleApiClient().connect();
		// Each length has a speed threshold, and one point below it fails: 40 for four letters, 35
		// for five, 30 for six.
		Object[][] cases = {{"kedi", 39, false}, {"kedi", 40, true}, {"kalem", 34, false}, {"kalem", 35, true}, {"kitapç", 29, false}, {"kitapç", 30, true}};
		for (Object[] c : cases)
		{
			String word = (String)c[0];
			showResult(word, (Integer)c[1], 50, 1);
			String log = gamesLog();
			assertEquals(word + c[1], c[2], log.contains(word.length() + "_word_need_for_speed"));
			// Each result here is expected to add 2 to find_a_thousand_word.
			assertTrue(log.contains("increment find_a_thousand_word 2\n"));
			assertFalse(log.contains("unlock a_real_fan"));
		}
		// After 30 days away, a_real_fan is unlocked and then incremented by 1000.
		System.setProperty("games.daysSinceLastPlayed", "30");
		showResult("kedi", 1, 50, 1);
		assertTrue(gamesLog().contains("unlock a_real_fan\nincrement a_real_fan 1000\n"));
	}

	@Test
	public void everyResultSavesTheGame()
	{
		showResult("kedi", 12, 30, 7);
		SharedPreferences preferences = activity.getSharedPreferences(Settings.SETTINGS, Context.MODE_PRIVATE);
		assertEquals(7, preferences.getInt("COUNT_PLAYED_GAME_4", 0));
		// The stored list [30, 0] becomes 30,12,0, with the new score 12 placed by value, best
		// first.
		assertEquals("30,12,0", preferences.getString("LAST_TEN_SCORE_4", null));
	}

	@Test
	public void wordListsShowTheRightWordsAndMeaningsFromTheThousandthGame()
	{
		showResult("kedi", 12, 30, 999);
		// Below 1000 played games the lists show the words alone; from the 1000th game on, the
		// meanings follow a dash.
		assertEquals(asList("elma", "armut"), listed(R.id.btn_know));
		assertEquals(asList("erik"), listed(R.id.btn_dont_know));
		showResult("kedi", 12, 30, 1000);
		assertEquals(asList("erik - plum"), listed(R.id.btn_dont_know));
	}

	@Test
	public void recordsShowTheLeaderboardOrSayNotAvailableAndTurnTheServiceOn()
	{
		showResult("kitapç", 12, 30, 1).findViewById(R.id.btn_rekorlar).performClick();
		// Signed out, the records button shows this dialog and also saves the game-service setting
		// as on.
		assertEquals(activity.getString(R.string.leaderboards_not_available), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(activity.getSharedPreferences(Settings.SETTINGS, Context.MODE_PRIVATE).getBoolean(Settings.GOOGLE_GAME_SERVICE_ON_OFF, false));
		// A new ActivityMain reads that setting in onCreate and connects at start.
		ActivityMain next = Robolectric.buildActivity(ActivityMain.class).setup().get();
		assertTrue(next.getmGoogleApiClient().isConnected());
		activity = next;
		showResult("kitapç", 12, 30, 1).findViewById(R.id.btn_rekorlar).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", intent.getAction());
		// Signed in, the button opens the single leaderboard for the word's length, 6 for kitapç.
		assertEquals("6_word_scores", intent.getStringExtra("leaderboardId"));
	}

	@Test
	public void backLeadsToTheMainMenuByButtonAndByTheDialog()
	{
		// The back button returns straight to the main menu.
		showResult("kedi", 12, 30, 1).findViewById(R.id.btn_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentMainMenu);
		showResult("kedi", 12, 30, 1);
		activity.onBackPressed();
		// The back key instead opens a MyDialog with its message hidden and Exit on the left; the
		// right button closes it and returns to the menu.
		MyDialog dialog = (MyDialog)ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.getTvMsg().getVisibility());
		assertEquals("Exit", dialog.getBtnLeft().getText().toString());
		dialog.getBtnRight().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentMainMenu);
	}
}
