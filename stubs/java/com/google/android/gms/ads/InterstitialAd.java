// Stand-in for play-services-ads: never fills an ad.
package com.google.android.gms.ads;

/**
 * A full-screen ad that is never loaded, so there is never anything to show.
 */
public class InterstitialAd {

    public boolean isLoaded() {
        // Real one: true once loaded.
        return false;
    }

    /** Does nothing: no ad is ever loaded. */
    public void show() {
    }
}
