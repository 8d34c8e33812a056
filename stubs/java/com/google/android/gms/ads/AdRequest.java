// Stand-in for play-services-ads: never fills an ad.
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing, since no ad is ever fetched.
 */
public class AdRequest {

    /** The error code passed to AdListener.onAdFailedToLoad: no ad to show. */
    static final int NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        /** Accepted and ignored. */
        public Builder addTestDevice(String deviceId) {
            // The real builder makes this device get test ads.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
