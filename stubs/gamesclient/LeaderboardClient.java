// Stand-in for Play Games' leaderboards client.
package gamesclient;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import api.ApiClient;
import api.ApiException;
import games.GamesStore;
import games.LeaderboardApi;
import tasks.Task;
import tasks.TaskImpl;

public class LeaderboardClient extends ApiClient implements LeaderboardApi {
    public LeaderboardClient(Context context, GoogleSignInAccount account) {
        super(context, account);
    }

    /** The intent for the host's leaderboards screen. */
    public Task<Intent> getLeaderboardIntent() {
        TaskImpl<Intent> task = new TaskImpl<>();
        try {
            task.setResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS")
                    .setPackage("com.google.android.gms")
                    .putExtra("player", GamesStore.player(account)));
        } catch (ApiException e) {
            task.setException(e);
        }
        return task;
    }
}
