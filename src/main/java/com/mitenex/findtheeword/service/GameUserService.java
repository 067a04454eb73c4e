package com.mitenex.findtheeword.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mitenex.findtheeword.app.Settings;
import com.mitenex.findtheeword.model.Game;

public class GameUserService
{
	private final SharedPreferences preferences;

	public GameUserService(Context context)
	{
		preferences = context.getSharedPreferences(Settings.SETTINGS, Context.MODE_PRIVATE);
	}

	/**
	 * Saves, under the game's letter count, the count of played games and the scores, comma
	 * separated.
	 */
	public void updateGameUser(Game game)
	{
		preferences.edit()
				.putInt("COUNT_PLAYED_GAME_" + game.getLetterNum(), game.getCountPlayedGame())
				.putString("LAST_TEN_SCORE_" + game.getLetterNum(), TextUtils.join(",", game.getListLastTenScore()))
				.commit();
	}
}
