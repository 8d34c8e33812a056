// Stand-in for play-services-ads: never fills an ad.
package com.google.android.gms.ads;

/**
 * The video of a native ad. There is never any video, so no callback is ever made.
 */
public class VideoController {

    public boolean hasVideoContent() {
        // Real one: true when the ad has video.
        return false;
    }

    /** Accepted and ignored: there is no video to report on. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
