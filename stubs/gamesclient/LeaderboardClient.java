// Stand-in for Play Games' leaderboards client.
package gamesclient;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import api.ApiClient;
import games.LeaderboardApi;
import tasks.Task;

public class LeaderboardClient extends ApiClient implements LeaderboardApi {
    public LeaderboardClient(Context context, GoogleSignInAccount account) {
        super(context, account);
    }

    /** The intent for the host's leaderboards screen. */
    public Task<Intent> getLeaderboardIntent() {
        return playerScreen("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }
}
