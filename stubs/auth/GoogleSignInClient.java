// Stand-in for Play services' sign-in client.
package auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import tasks.Task;
import tasks.TaskImpl;

public class GoogleSignInClient {
    public final Context context;
    public final Object options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** How the sign-in intent is built: 4 is the plain sign-in screen. */
    public int getImplementation() {
        return 4;
    }

    /** Forgets the signed-in account on this device. */
    public Task<Void> signOut() {
        GoogleSignIn.clearAccount(context);
        TaskImpl<Void> task = new TaskImpl<>();
        task.setResult(null);
        return task;
    }
}
