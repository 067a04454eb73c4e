// Stand-in for Google Play games services, which no registry here serves: only what the app calls.
package com.google.android.gms.games.stats;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class Stats
{
	public static class LoadPlayerStatsResult
	{
		private final PlayerStats playerStats;

		LoadPlayerStatsResult(PlayerStats playerStats)
		{
			this.playerStats = playerStats;
		}

		public Status getStatus()
		{
			return new Status(true);
		}

		public PlayerStats getPlayerStats()
		{
			return playerStats;
		}
	}

	/**
	 * Days since the last play come from the system property games.daysSinceLastPlayed, 0 when unset.
	 */
	public PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload)
	{
		PlayerStats stats = new PlayerStats(Integer.getInteger("games.daysSinceLastPlayed", 0));
		return new PendingResult<LoadPlayerStatsResult>(new LoadPlayerStatsResult(stats));
	}
}
