// Stand-in for the Ads client's logger.
package ads;

import android.util.Log;

public final class AdsLog {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
