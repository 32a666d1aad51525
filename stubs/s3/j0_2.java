// Stand-in for the Ads client's IAdLoaderBuilderCreator proxy.
package s3;

import android.os.IBinder;

import g5.kj;

public final class j0_2 extends kj {
    public j0_2(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
    }
}
