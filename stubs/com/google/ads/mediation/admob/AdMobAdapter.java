// Stand-in for AdMob's own network adapter, the class that its request extras are filed under.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
