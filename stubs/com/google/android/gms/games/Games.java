/*
 * Stand-in for Google Play Games services (com.google.android.gms.games), which Maven Central does
 * not serve and which would reach Google's servers. Only what this app calls.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Leaderboards and achievements of the local player, kept on the device. The screens that show
 * them are plain intents; each carries what it shows as extras.
 */
public final class Games {
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
    public static final String EXTRA_SCORE = "com.google.android.gms.games.SCORE";
    public static final String EXTRA_ACHIEVEMENT_IDS = "com.google.android.gms.games.ACHIEVEMENT_IDS";

    private Games() {
    }

    public static final class Leaderboards {
        private static final Map<String, Long> sBestScores = new HashMap<String, Long>();

        /**
         * A board keeps the player's best score.
         */
        public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
            Long best = sBestScores.get(leaderboardId);
            if (best == null || score > best) {
                sBestScores.put(leaderboardId, score);
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
            Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
            intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            Long best = sBestScores.get(leaderboardId);
            if (best != null) {
                intent.putExtra(EXTRA_SCORE, best.longValue());
            }
            return intent;
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
            return new Intent("com.google.android.gms.games.SHOW_ALL_LEADERBOARDS");
        }
    }

    public static final class Achievements {
        private static final ArrayList<String> sUnlocked = new ArrayList<String>();

        public static void unlock(GoogleApiClient apiClient, String achievementId) {
            if (!sUnlocked.contains(achievementId)) {
                sUnlocked.add(achievementId);
            }
        }

        public static Intent getAchievementsIntent(GoogleApiClient apiClient) {
            Intent intent = new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
            intent.putStringArrayListExtra(EXTRA_ACHIEVEMENT_IDS, new ArrayList<String>(sUnlocked));
            return intent;
        }
    }
}
