// Stand-in for Play Games' API client: the connected games service and the pop-up location.
package b5;

import android.os.IBinder;
import android.os.IInterface;

public final class e_2 {
    public final Popup D;
    private final IBinder service;

    public e_2(IBinder service, o5.i_2 popupLocation) {
        this.service = service;
        this.D = new Popup(popupLocation);
    }

    public IInterface w() {
        return new i_2(service);
    }

    // Holder of the current pop-up location.
    public static final class Popup {
        public final o5.i_2 x;

        Popup(o5.i_2 x) {
            this.x = x;
        }
    }
}
