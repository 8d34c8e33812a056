// Stand-in for play-services-ads: never fills an ad.
package com.google.android.gms.ads;

/**
 * Video settings for native ads. It carries nothing, since no ad is ever shown.
 */
public class VideoOptions {

    private VideoOptions() {
    }

    public static class Builder {

        /** Accepted and ignored. */
        public Builder setStartMuted(boolean startMuted) {
            // Real SDK: controls whether video starts muted.
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
