// Stand-in for Play services' API client: runs calls against the Play Games records of its account.
package api;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import apicall.TaskApi;
import games.GamesStore;
import tasks.Task;
import tasks.TaskImpl;

public class ApiClient {
    public final Context context;
    public final GoogleSignInAccount account;

    public ApiClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    /** Runs the call (mode 0 reads, 1 writes) and answers its result, or its ApiException. */
    public Task submit(int mode, TaskApi api) {
        TaskImpl<Object> task = new TaskImpl<>();
        try {
            task.setResult(api.call.run(this));
        } catch (ApiException e) {
            task.setException(e);
        }
        return task;
    }

    /** The intent for the host's Play Games screen named by action, showing the signed-in player. */
    protected Task<Intent> playerScreen(String action) {
        TaskImpl<Intent> task = new TaskImpl<>();
        try {
            task.setResult(new Intent(action).setPackage("com.google.android.gms").putExtra("player", GamesStore.player(account)));
        } catch (ApiException e) {
            task.setException(e);
        }
        return task;
    }
}
