/*
 * Logs achievements and scores instead of sending them to Play Games.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for Play Games: takes achievements and scores and logs them. */
public class Games {
    private static final String TAG = "Games";

    public static class Achievements {
        public static void unlock(GoogleApiClient client, String id) {
            Log.i(TAG, "unlock " + id);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    public static class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i(TAG, "submitScore " + leaderboardId + " " + score);
        }
    }
}
