// Stand-in for AdMob's SDK entry point: no ad network, initialisation completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static InitializationStatus status;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            status = new InitializationStatus() {
            };
            listener.onInitializationComplete(status);
        });
    }

    /** The status once initialisation completed, else null. */
    public static InitializationStatus getInitializationStatus() {
        return status;
    }
}
