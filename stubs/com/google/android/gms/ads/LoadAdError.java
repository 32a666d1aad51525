// Stand-in for AdMob's load error.
package com.google.android.gms.ads;

/**
 * Holds a message only, without AdMob's code or domain.
 */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
