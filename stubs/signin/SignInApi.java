// Stand-in for Play services' sign-in intents. The sign-in screen itself is the host's.
package signin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class SignInApi {
    public static final Logger logger = new Logger();

    /** The intent for the host's sign-in screen, carrying the requested scopes. */
    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.getScopes()) {
            scopes.add(scope.uri);
        }
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setPackage("com.google.android.gms")
                .putExtra("callingPackage", context.getPackageName())
                .putStringArrayListExtra("scopes", scopes);
    }

    /**
     * The host's part: the user signed in on the sign-in screen as displayName. The device keeps
     * the account, and the screen answers with it, granted the scopes the intent asked for.
     */
    public static Intent signInResult(Context context, Intent signInIntent, String displayName) {
        ArrayList<Scope> granted = new ArrayList<>();
        for (String uri : signInIntent.getStringArrayListExtra("scopes")) {
            granted.add(new Scope(uri));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(displayName, granted);
        GoogleSignIn.storeAccount(context, account);
        return new Intent().putExtra("googleSignInAccount", account);
    }

    public static final class Logger {
        public void debug(String message) {
            Log.d("SignInApi", message);
        }
    }
}
