// Stand-in for play-services-ads: never fills an ad.
package com.google.android.gms.ads;

/**
 * Told how an ad load ended. Both methods do nothing, so a subclass overrides only what it needs.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
