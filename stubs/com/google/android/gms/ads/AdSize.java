// Stand-in for AdMob's banner size.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner of the given width: 15% of the screen height, from 50 to 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        int heightDp = context.getResources().getConfiguration().screenHeightDp * 15 / 100;
        return new AdSize(widthDp, Math.max(50, Math.min(90, heightDp)));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
