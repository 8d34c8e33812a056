// Stand-in for play-services-ads: never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner slot for layouts. It stays empty: every load answers onAdFailedToLoad (no fill).
 */
public class AdView extends FrameLayout {

    private static final String ADS_NS = "http://schemas.android.com/apk/res-auto";

    // Read from the layout (ads:adSize, ads:adUnitId); kept only as given, nothing is fetched.
    private final String adSize;
    private final String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adSize = attrs == null ? null : attrs.getAttributeValue(ADS_NS, "adSize");
        adUnitId = attrs == null ? null : attrs.getAttributeValue(ADS_NS, "adUnitId");
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Answers later on the main thread, so a listener set after this call still hears it.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.NO_FILL);
                }
            }
        });
    }
}
