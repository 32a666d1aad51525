// Stand-in for the ad SDK's thread helpers.
package util;

import android.os.Handler;
import android.os.Looper;

public final class Threads {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
