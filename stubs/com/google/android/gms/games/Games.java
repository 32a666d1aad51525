// Stand-in for Play Games' entry point: the games scope and the clients of an account.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import games.LeaderboardApi;
import gamesclient.AchievementsClient;
import gamesclient.LeaderboardClient;

public final class Games {
    public static final Scope SCOPE_GAMES = GoogleSignInOptions.SCOPE_GAMES;

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient(activity, account);
    }

    public static LeaderboardApi getLeaderboardClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardClient(activity, account);
    }

    public static GamesOptions getClientSettings(GoogleSignInAccount account) {
        return new GamesOptions(account);
    }

    /** The settings of a games client: its account. */
    public static final class GamesOptions {
        public final GoogleSignInAccount account;

        GamesOptions(GoogleSignInAccount account) {
            this.account = account;
        }
    }
}
