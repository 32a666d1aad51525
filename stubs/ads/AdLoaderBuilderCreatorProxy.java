// Stand-in for the Ads client's IAdLoaderBuilderCreator proxy.
package ads;

import android.os.IBinder;

import parcel.BaseProxy;

public final class AdLoaderBuilderCreatorProxy extends BaseProxy {
    public AdLoaderBuilderCreatorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
    }
}
