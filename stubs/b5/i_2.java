// Stand-in for Play Games' games service proxy.
package b5;

import android.os.IBinder;

import g5.kj;

public final class i_2 extends kj {
    public i_2(IBinder remote) {
        super(remote, "com.google.android.gms.games.internal.IGamesService");
    }
}
