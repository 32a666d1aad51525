// Stand-in for Play Games' games service proxy.
package games;

import android.os.IBinder;

import parcel.BaseProxy;

public final class GamesServiceProxy extends BaseProxy {
    public GamesServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.games.internal.IGamesService");
    }
}
