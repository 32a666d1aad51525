// Stand-in for the Ads client's logger.
package w3;

import android.util.Log;

public final class l_2 {
    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
