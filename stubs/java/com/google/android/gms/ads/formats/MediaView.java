// Stand-in for play-services-ads: never fills an ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The slot for a native ad's image or video, for layouts. It stays empty.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        // Real one shows the ad's media.
        super(context, attrs);
    }
}
