// Stand-in for the Play Games client of a signed-in account.
package gamesclient;

import android.app.Activity;

import com.google.android.gms.games.Games;

import api.ApiClient;

public class SubmitClient extends ApiClient {
    public SubmitClient(Activity activity, Games.GamesOptions options) {
        super(activity, options.account);
    }
}
