/*
 * Receives the completion callback from MobileAds.initialize in the quiz screen and does nothing
 * with the reported status.
 */
package com.fenrivan.prepmathstrivia;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
