/*
 * Transparent overlay that plays the select_keyboard animation with Glide for 2000 ms. It then
 * asks InputMethodManager to show the system keyboard picker and finishes. It reuses the same
 * layout as Loading_gif_enable. Back is ignored and background taps are consumed, and onDestroy
 * cancels the pending callback so the picker is not shown after an early exit.
 */
package com.quadelix.Pashto_keyboard.New_Acts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.quadelix.Pashto_keyboard.R;

public class Loading_gif_select extends Activity {
    ImageView test;
    RelativeLayout main_layout;
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_loading_gif_en);

        try {
            // Any failure while setting the transparent window background is ignored.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {

        }
        test = (ImageView)findViewById(R.id.imagetest);
        Glide.with(getApplicationContext()).load(R.raw.select_keyboard).into(test);
        // After the 2000 ms delay the picker is requested and this activity finishes at once,
        // leaving the picker dialog for the user.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startIntent();
                finish();

            }
        }, 2000);


        // Swallows taps on the background
        main_layout = (RelativeLayout)findViewById(R.id.main_layout);
        // An empty listener makes the layout clickable, so background taps are absorbed.
        main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    private void startIntent() {
        // INPUT_METHOD_SERVICE is a static constant, so reading it through the application context
        // gives the same value as Context.INPUT_METHOD_SERVICE.
        InputMethodManager imeManager = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();

    }

    @Override
    protected void onDestroy() {
        // Removes the queued runnable so the picker is never requested after this activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Empty on purpose: the back key does nothing while the animation plays.
     */
    @Override
    public void onBackPressed() {

    }
}
