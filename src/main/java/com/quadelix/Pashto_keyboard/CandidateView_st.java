/*
 * Provides the view placed in the framework candidates area; it draws nothing of its own, keeps
 * the service handed to setService and only redraws when clear is called.
 */
package com.quadelix.Pashto_keyboard;

import android.content.Context;
import android.view.View;

/**
 * The view inside the framework candidates area. Suggestions show in the input view's strip, so
 * this one holds none.
 */
public class CandidateView_st extends View {
    private SoftKeyboard_st mService;

    public CandidateView_st(Context context) {
        super(context);
    }

    public void setService(SoftKeyboard_st listener) {
        mService = listener;
    }

    public void clear() {
        invalidate();
    }
}
