/*
 * Transparent overlay that plays the enable_keyboard animation with Glide for 2000 ms, then opens
 * the system input method settings and finishes. Back presses are ignored and background taps are
 * consumed, so the user waits for the timer. onDestroy removes the pending callback, so leaving
 * early never opens settings.
 */
package com.quadelix.Pashto_keyboard.New_Acts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.quadelix.Pashto_keyboard.R;

public class Loading_gif_enable extends Activity {
    ImageView test;
    RelativeLayout main_layout;
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_loading_gif_en);

        try {
            // Any failure while making the window background transparent is ignored, and the
            // screen still works.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {

        }
        test = (ImageView)findViewById(R.id.imagetest);
        Glide.with(getApplicationContext()).load(R.raw.enable_keyboard).into(test);
        // The delayed runnable both launches settings and finishes this activity, which leaves
        // only the settings screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startIntent();
                finish();

            }
        }, 2000);


        // Swallows taps on the background
        main_layout = (RelativeLayout)findViewById(R.id.main_layout);
        // An empty listener marks the layout clickable, so taps stop here.
        main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback on this handler, including the delayed
        // settings launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Left empty so the back key cannot dismiss the animation early.
     */
    @Override
    public void onBackPressed() {

    }
    private void startIntent() {
        startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }
}
