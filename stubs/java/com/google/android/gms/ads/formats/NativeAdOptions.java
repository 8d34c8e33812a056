// Stand-in for play-services-ads: never fills an ad.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Options for native ads. It carries nothing, since no ad is ever shown.
 */
public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {

        /** Accepted and ignored. */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            // The real options pass these video settings on.
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
