// Stand-in for the Play Games records on the device (the host's part): best scores, achievements, pop-up place.
package games;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;
import java.util.Set;

import api.ApiException;

public final class GamesStore {
    private static SharedPreferences records(Context context) {
        return context.getApplicationContext().getSharedPreferences("play_games", Context.MODE_PRIVATE);
    }

    /** The signed-in player's name; calls without a player, or for an account granted no games scope, fail with SIGN_IN_REQUIRED (4). */
    public static String player(GoogleSignInAccount account) throws ApiException {
        if (account == null || !(account.getGrantedScopes().contains(GoogleSignInOptions.SCOPE_GAMES) || account.getGrantedScopes().contains(GoogleSignInOptions.SCOPE_GAMES_LITE))) {
            throw new ApiException(new Status(4, "SIGN_IN_REQUIRED"));
        }
        return account.getDisplayName();
    }

    /** Keeps the better of the stored and the new score; answers the best. */
    public static long submitScore(Context context, String player, String leaderboardId, long score) {
        String key = player + "/score/" + leaderboardId;
        long best = Math.max(records(context).getLong(key, Long.MIN_VALUE), score);
        records(context).edit().putLong(key, best).commit();
        return best;
    }

    public static void unlock(Context context, String player, String achievementId) {
        Set<String> unlocked = new HashSet<>(unlocked(context, player));
        unlocked.add(achievementId);
        records(context).edit().putStringSet(player + "/achievements", unlocked).commit();
    }

    public static Set<String> unlocked(Context context, String player) {
        return records(context).getStringSet(player + "/achievements", new HashSet<>());
    }

    public static void setPopupGravity(Context context, String player, int gravity) {
        records(context).edit().putInt(player + "/popupGravity", gravity).commit();
    }

    public static int popupGravity(Context context, String player) {
        return records(context).getInt(player + "/popupGravity", 0);
    }
}
