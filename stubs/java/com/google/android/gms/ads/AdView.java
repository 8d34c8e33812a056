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

    private AdListener adListener;

    /** From layouts. Their ads:adSize and ads:adUnitId are not needed: nothing is fetched. */
    public AdView(Context context, AttributeSet attrs) {
        // The real AdView reads ads:adSize and ads:adUnitId from these attributes.
        super(context, attrs);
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
