// Stand-in for Play Games' pop-up location info: the window token and where pop-ups go.
package o5;

import android.os.Bundle;
import android.os.IBinder;

public final class i_2 {
    public final IBinder a;
    private final int gravity;

    public i_2(IBinder windowToken, int gravity) {
        this.a = windowToken;
        this.gravity = gravity;
    }

    public Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putInt("gravity", gravity);
        return bundle;
    }
}
