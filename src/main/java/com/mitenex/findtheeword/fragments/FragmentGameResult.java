/*
 * Builds the end-of-game screen from its argument bundle: the Game, one background resource per
 * letter, and the found, known and unknown word lists. It spells the first found word on up to six
 * letter buttons. It folds the score into the stored top-ten list and, on a new best score,
 * submits it to the leaderboard for the game's letter count. While signed in it updates Play Games
 * achievements, and it then saves the game through GameUserService. Clicks open a word list in
 * FindedOrNotWordsActivity, the leaderboard or the main menu, and backPressed offers exit or main
 * menu.
 */
package com.mitenex.findtheeword.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.mitenex.findtheeword.R;
import com.mitenex.findtheeword.activities.ActivityMain;
import com.mitenex.findtheeword.activities.FindedOrNotWordsActivity;
import com.mitenex.findtheeword.app.Settings;
import com.mitenex.findtheeword.googleplaygameservicelib.BaseGameUtils;
import com.mitenex.findtheeword.model.Game;
import com.mitenex.findtheeword.model.Word;
import com.mitenex.findtheeword.service.GameUserService;
import com.mitenex.findtheeword.util.MyDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.Stats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FragmentGameResult extends FragmentMy implements View.OnClickListener
{

	final Handler handler = new Handler();
	private static String TAG = FragmentGameResult.class.getSimpleName();
	GoogleApiClient mGoogleApiClient;
	/**
	 * Both word lists come from the arguments and are passed unchanged to
	 * FindedOrNotWordsActivity; the size of knowwords also sets the achievement increment.
	 */
	private ArrayList<Word> cannotKnowwords;
	private ArrayList<Word> knowwords;

	private TextView tvGameScore;
	private TextView tvGameHScore;

	private Button btnLetter1, btnLetter2, btnLetter3, btnLetter4, btnLetter5, btnLetter6;
	private Game game;
	/**
	 * Written by the stats callback in checkPlayerFanState, which can run after that method has
	 * returned.
	 */
	private boolean isAFan = false;
	/**
	 * Ids that onCreateView points at onClick; each must exist in fragment_game_result.
	 */
	static int[] MY_BUTTONS = {
		R.id.btn_back, R.id.btn_dont_know, R.id.btn_know, R.id.btn_rekorlar
		};

	/**
	 * Static, so it is shared by every instance. It is assigned only after the achievement calls
	 * in onCreateView succeed, and getBestScoresForGoogle writes to it only when it is non-null.
	 */
	private static SharedPreferences preferences;

	Listener mListener = null;

	public interface Listener 
	{
		void onShowLeaderboardsRequested(int leaderBoard);

	}

	public void setListener(Listener l)
	{
		mListener = l;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_game_result, container, false);
		// The Game is stored under its class name as key, so getArguments must be set before the
		// fragment is shown.
		game = (Game)getArguments().getSerializable(Game.class.getName());
		for (int i : MY_BUTTONS)
		{
			v.findViewById(i).setOnClickListener(this);
		}
		tvGameHScore = (TextView)v.findViewById(R.id.tv_hscore_alert);
		btnLetter1 = (Button)v.findViewById(R.id.btn_letter_1);
		btnLetter2 = (Button)v.findViewById(R.id.btn_letter_2);
		btnLetter3 = (Button)v.findViewById(R.id.btn_letter_3);
		btnLetter4 = (Button)v.findViewById(R.id.btn_letter_4);
		btnLetter5 = (Button)v.findViewById(R.id.btn_letter_5);
		btnLetter6 = (Button)v.findViewById(R.id.btn_letter_6);
		// GR_LETTERS holds one background resource id per letter position, in the same order as
		// the letters of the first POS_WORDS entry.
		ArrayList<Integer> letterColors = getArguments().getIntegerArrayList("GR_LETTERS");
		ArrayList<Word> foundedWords = (ArrayList<Word>)getArguments().getSerializable("POS_WORDS");
		cannotKnowwords = (ArrayList<Word>)getArguments().getSerializable("CANNOT_KNOW_WORDS_LIST");
		knowwords = (ArrayList<Word>)getArguments().getSerializable("KNOW_WORDS_LIST");

		
			
			// Buttons 1 to 4 always take the first found word, upper-cased in English, so that
			// word needs at least four letters and letterColors at least four entries.
			btnLetter1.setBackgroundResource(letterColors.get(0));
			btnLetter1.setText(String.valueOf(foundedWords.get(0).getWord().toUpperCase(Locale.ENGLISH).charAt(0)));
			btnLetter2.setBackgroundResource(letterColors.get(1));
			btnLetter2.setText(String.valueOf(foundedWords.get(0).getWord().toUpperCase(Locale.ENGLISH).charAt(1)));
			btnLetter3.setBackgroundResource(letterColors.get(2));
			btnLetter3.setText(String.valueOf(foundedWords.get(0).getWord().toUpperCase(Locale.ENGLISH).charAt(2)));
			btnLetter4.setBackgroundResource(letterColors.get(3));
			btnLetter4.setText(String.valueOf(foundedWords.get(0).getWord().toUpperCase(Locale.ENGLISH).charAt(3)));
			// Length picks how many of buttons 5 and 6 are filled: "TREE" (4) hides both, 5 fills
			// button 5 and hides 6, 6 fills both. Any other length leaves them as the layout has
			// them.
			if(foundedWords.get(0).getWord().length()==4){
				btnLetter5.setVisibility(View.GONE);
				btnLetter6.setVisibility(View.GONE);
			}
			else if(foundedWords.get(0).getWord().length()==5){
				btnLetter5.setBackgroundResource(letterColors.get(4));
				btnLetter5.setText(String.valueOf(foundedWords.get(0).getWord().toUpperCase(Locale.ENGLISH).charAt(4)));
				btnLetter6.setVisibility(View.GONE);
			}
			else if(foundedWords.get(0).getWord().length()==6){
				
				btnLetter5.setBackgroundResource(letterColors.get(4));
				btnLetter5.setText(String.valueOf(foundedWords.get(0).getWord().toUpperCase(Locale.ENGLISH).charAt(4)));
				btnLetter6.setBackgroundResource(letterColors.get(5));
				btnLetter6.setText(String.valueOf(foundedWords.get(0).getWord().toUpperCase(Locale.ENGLISH).charAt(5)));
			}
			
		

		tvGameScore = (TextView)v.findViewById(R.id.txt_result_score);
		tvGameScore.setText("YOUR POINT"+"\n" + game.getScore());
		List<Integer> lastTenScores = game.getListLastTenScore();
		// The previous best is read before the current score is added, so the stored list must
		// keep its best first; the sort and reverse below keep it that way.
		int highScore = lastTenScores.get(0);
		// Example: stored [50, 40] and score 55 give highScore 50, then the list becomes [55, 50,
		// 40] after sorting and reversing.
		lastTenScores.add(game.getScore());
		Collections.sort(lastTenScores);
		Collections.reverse(lastTenScores);
		// At most ten scores are kept, copied into a new ArrayList so the saved list is not a view
		// over the longer one.
		game.setListLastTenScore(new ArrayList<Integer>(lastTenScores.subList(0, Math.min(10, lastTenScores.size()))));
		mGoogleApiClient = ((ActivityMain)getContext()).getmGoogleApiClient();
		// Strictly greater, so matching the old best does not count as a new high score.
		if (highScore < game.getScore())
		{
			try
			{
				blinkText();
				if (isSignedIn())
				{
					Games.Leaderboards.submitScore(mGoogleApiClient,  getString(getLeaderBoardId()),
							game.getScore());
				}

			} catch (Exception e)
			{
				Log.e(TAG, e.getMessage(),e);
			}

			tvGameHScore.setText(getString(R.string.congratulations)+"\n" + getString(R.string.new_hscore)
					+ game.getScore());
		}
		else
			tvGameHScore.setText(getString(R.string.default_hscore_nl) + highScore);
			try
			{
				updateAchievements();
				// The thousand-words achievement grows by the number of words known this game.
				increaseStepForOpenDic(knowwords.size());
				preferences = getActivity().getSharedPreferences(Settings.SETTINGS, Context.MODE_PRIVATE);

			} catch (Exception e)
			{
				Log.e(TAG, e.getMessage(),e);
			}
			// Saves the Game, which now carries the trimmed top-ten list.
			GameUserService service = new GameUserService(getActivity());
			service.updateGameUser(game);

			return v;
	}

	/**
	 * Adds the given steps to the thousand-words achievement when signed in. Failures are logged,
	 * not thrown, so onCreateView goes on.
	 */
	private void increaseStepForOpenDic(int steps){
		try
		{
			if (isSignedIn())
			{
				Games.Achievements.increment(((ActivityMain) getContext()).getmGoogleApiClient(),
						getString(R.string.achievement_find_a_thousand_word), steps);
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage(),e);
		}
	}
	
	/**
	 * When signed in, handles the fan achievement and then the speed achievement for the game's
	 * letter count. Thresholds are scores above 39, 34 and 29 for 4, 5 and 6 letters; for example,
	 * 35 unlocks the 5-letter one but not the 4-letter one. Other letter counts unlock nothing.
	 */
	private void updateAchievements()
	{
		try
		{
			if (isSignedIn())
			{
				// This sees isAFan as it is now, so the unlock here runs only if an earlier
				// callback already set it; otherwise the callback does the unlock itself.
				isAFan = checkPlayerFanState();
				if(isAFan){
					Games.Achievements.unlock(((ActivityMain) getContext()).getmGoogleApiClient(),
							getString(R.string.achievement_a_real_fan));
					Games.Achievements.increment(((ActivityMain) getContext()).getmGoogleApiClient(),
							getString(R.string.achievement_a_real_fan), 1000);
				}
				
				int letterNum = game.getLetterNum();
				int score = game.getScore();
				switch (letterNum)
				{
				case 4:
					if (score > 39)
						Games.Achievements.unlock(((ActivityMain) getContext()).getmGoogleApiClient(),
								getString(R.string.achievement_4_word_need_for_speed));
					break;
				case 5:
					if (score > 34)
						Games.Achievements.unlock(((ActivityMain) getContext()).getmGoogleApiClient(),
								getString(R.string.achievement_5_word_need_for_speed));
					break;
				case 6:
					if (score > 29)
						Games.Achievements.unlock(((ActivityMain) getContext()).getmGoogleApiClient(),
								getString(R.string.achievement_6_word_need_for_speed));
					break;
				}

			}
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage(),e);
		}
	}

	// Create an animation
	private void blinkText()
	{
		// Fades from invisible to visible in 50 ms after a 500 ms offset, reversing forever, so
		// the high-score text flashes for as long as it is shown.
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(50); //You can manage the blinking time with this parameter
		anim.setStartOffset(500);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		tvGameHScore.startAnimation(anim);
	}
	
	/**
	 * The callback runs when the stats load completes, so this returns isAFan as it stands at call
	 * time. The callback only ever sets it to true, and unlocks the fan achievement, when more than
	 * 29 days have passed since the last play.
	 */
	public boolean checkPlayerFanState(){
		final String fanId = getString(R.string.achievement_a_real_fan);
		PendingResult<Stats.LoadPlayerStatsResult> result = Games.Stats.loadPlayerStats(((ActivityMain) getContext()).getmGoogleApiClient(), false);
		result.setResultCallback(new ResultCallback<Stats.LoadPlayerStatsResult>() {

			@Override
			public void onResult(Stats.LoadPlayerStatsResult result) {
				Status status = result.getStatus();
				if(status.isSuccess()){
					PlayerStats stats = result.getPlayerStats();
					if(stats != null){
						float playerDaysSinceLastPlayed = stats.getDaysSinceLastPlayed();
						if(playerDaysSinceLastPlayed > 29){
							isAFan = true;
							Games.Achievements.unlock(mGoogleApiClient, fanId);
							Games.Achievements.increment(mGoogleApiClient, fanId, 1000);
						}
					}
				}
			}
		});
		return isAFan;
	}

	private  void dontKnowWords()
	{
		Intent intent = new Intent(getActivity(), FindedOrNotWordsActivity.class);
		intent.putExtra("CANNOT_KNOW_WORDS_LIST", cannotKnowwords);
		// false marks the unknown-words list; knowWords passes true with the known list.
		intent.putExtra("FINDED_OR_NOT", false);
		// The dictionary flag turns true once the played-game count reaches 1000.
		intent.putExtra("IS_DIC_OPENED", game.getCountPlayedGame()>=1000);
		
		startActivity(intent);

	}
	
	private  void knowWords()
	{
		Intent intent = new Intent(getActivity(), FindedOrNotWordsActivity.class);
		intent.putExtra("KNOW_WORDS_LIST", knowwords);
		intent.putExtra("FINDED_OR_NOT", true);
		intent.putExtra("IS_DIC_OPENED", game.getCountPlayedGame()>=1000);
		
		startActivity(intent);

	}

	private void goBack(){

		FragmentMainMenu newFragment = new FragmentMainMenu();
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, newFragment);
		transaction.addToBackStack(null);
		transaction.commit();

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_back:
			goBack();
			break;
		case R.id.btn_rekorlar:

			// getBestScoresForGoogle already catches everything, so this outer catch is a second
			// guard.
			try
			{
				getBestScoresForGoogle();

			}
			catch (Exception e)
			{

					Log.e(TAG, e.getMessage(),e);
			}

			break;
		case R.id.btn_dont_know:
			dontKnowWords();
			break;
		case R.id.btn_know:
			knowWords();
			break;
		}

	}

	/**
	 * Opens the leaderboard for this game's letter count when connected, and otherwise shows a
	 * dialog saying leaderboards are not available.
	 */
	private void getBestScoresForGoogle()
	{
		try
		{

			int leaderBoard = getLeaderBoardId();
			if (isSignedIn())
			{
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(((ActivityMain) getContext())
						.getmGoogleApiClient(), getString(leaderBoard)), ActivityMain.RC_UNUSED);
			}
			else
			{
				BaseGameUtils.makeSimpleDialog(getActivity(),
						getString(R.string.leaderboards_not_available)).show();
			}

			// The flag is set to true whether or not the leaderboard could be opened.
			if(preferences!=null){
				preferences.edit().putBoolean(Settings.GOOGLE_GAME_SERVICE_ON_OFF, true).commit();
			}

		}
		catch (Exception e)
		{
				Log.e(TAG, e.getMessage(),e);
		}
	}

	/**
	 * Maps letter count 4, 5 or 6 to a leaderboard string resource id; any other count falls back
	 * to the 4-letter board. Callers pass the id to getString.
	 */
	private int getLeaderBoardId(){

		int leaderBoard;
		switch (game.getLetterNum())
		{
		case 4:
			leaderBoard = R.string.leaderboard_4_word_scores;
			break;
		case 5:
			leaderBoard = R.string.leaderboard_5_word_scores;
			break;
		case 6:
			leaderBoard = R.string.leaderboard_6_word_scores;
			break;
		default:
			leaderBoard = R.string.leaderboard_4_word_scores;
			break;
		}
		return leaderBoard;
	}

	/**
	 * Reads the client from the activity on each call rather than using the field set in
	 * onCreateView.
	 */
	private boolean isSignedIn() {
        return (((ActivityMain)getContext()).getmGoogleApiClient() != null && ((ActivityMain)getContext()).getmGoogleApiClient().isConnected());
    }
	
	@Override
	public void backPressed()
	{
		// Hides the message text, so the dialog shows only its two buttons.
		MyDialog myDialog = new MyDialog(getContext());
		myDialog.getTvMsg().setVisibility(View.GONE);
		myDialog.setDialogBtnLeftText(getString(R.string.exit));
		myDialog.setDialogBtnRightText(getString(R.string.main_menu));
		myDialog.getBtnLeft().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The exit choice ends the whole process.
				System.exit(0);
			}
		});
		myDialog.getBtnRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

}
