// Stand-in for Play Games' pop-up location info: the window token and where pop-ups go.
package games;

import android.os.Bundle;
import android.os.IBinder;

public final class PopupLocationInfo {
    public final IBinder windowToken;
    private final int gravity;

    public PopupLocationInfo(IBinder windowToken, int gravity) {
        this.windowToken = windowToken;
        this.gravity = gravity;
    }

    public Bundle getParameters() {
        Bundle bundle = new Bundle();
        bundle.putInt("gravity", gravity);
        return bundle;
    }
}
