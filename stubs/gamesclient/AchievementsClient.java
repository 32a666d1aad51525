// Stand-in for Play Games' achievements client.
package gamesclient;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import api.ApiClient;
import api.ApiException;
import games.GamesStore;
import tasks.Task;

public class AchievementsClient extends ApiClient {
    public AchievementsClient(Context context, GoogleSignInAccount account) {
        super(context, account);
    }

    /** The intent for the host's achievements screen. */
    public Task<Intent> getAchievementsIntent() {
        return playerScreen("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    /** Unlocks the achievement for the player; without a player nothing is recorded. */
    public void unlock(String achievementId) {
        try {
            GamesStore.unlock(context, GamesStore.player(account), achievementId);
        } catch (ApiException e) {
            Log.w("AchievementsClient", "Unlock failed: " + e.getMessage());
        }
    }
}
