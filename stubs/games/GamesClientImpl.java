// Stand-in for Play Games' API client: the connected games service and the pop-up location.
package games;

import android.os.IBinder;
import android.os.IInterface;

public final class GamesClientImpl {
    public final PopupManager popupManager;
    private final IBinder service;

    public GamesClientImpl(IBinder service, PopupLocationInfo popupLocation) {
        this.service = service;
        this.popupManager = new PopupManager(popupLocation);
    }

    public IInterface getService() {
        return new GamesServiceProxy(service);
    }

    // Holder of the current pop-up location.
    public static final class PopupManager {
        public final PopupLocationInfo locationInfo;

        PopupManager(PopupLocationInfo locationInfo) {
            this.locationInfo = locationInfo;
        }
    }
}
