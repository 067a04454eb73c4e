// Stand-in for Google Play games services, which no registry here serves: only what the app calls.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.stats.Stats;

public final class Games
{
	public static final Object API = new Object();
	public static final Stats Stats = new Stats();
	static final String TAG = "Games";

	/**
	 * Only logs here; the real call signs the player out and returns a pending result.
	 */
	public static void signOut(GoogleApiClient client)
	{
		Log.i(TAG, "signOut");
	}

	public static class Players
	{
		/**
		 * The player is named by the system property games.player; unset, there is none.
		 */
		public static Player getCurrentPlayer(GoogleApiClient client)
		{
			String name = System.getProperty("games.player");
			return name == null ? null : new Player(name);
		}
	}

	public static class Leaderboards
	{
		/**
		 * Only logs the score here; the real call sends it to the leaderboard.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score)
		{
			Log.i(TAG, "submitScore " + leaderboardId + " " + score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
		{
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client)
		{
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		}
	}

	public static class Achievements
	{
		public static void unlock(GoogleApiClient client, String id)
		{
			Log.i(TAG, "unlock " + id);
		}

		public static void increment(GoogleApiClient client, String id, int numSteps)
		{
			Log.i(TAG, "increment " + id + " " + numSteps);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client)
		{
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}
}
