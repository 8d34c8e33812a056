/*
 * Shows a full-screen, title-less help screen from the alertlayout layout, with a banner ad and a
 * back button that closes it. onCreate must request the window feature before setContentView, then
 * loads the banner and wires the button. The banner view is shown or removed only once the ad load
 * reports back.
 */
package com.quadelix.Pashto_keyboard;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Help_st extends AppCompatActivity {
    ImageView back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting a window feature after setContentView throws, so this call must stay ahead of
        // it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.alertlayout);

        BannerAdmob();

        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    public void  BannerAdmob(){
        final AdView adView2 =findViewById(R.id.adview2);

        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.uxi_device)).addTestDevice(getResources().getString(R.string.vicky_s8)).build();
        adView2.loadAd(adRequest2);
        adView2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // GONE rather than INVISIBLE, so a failed ad leaves no empty gap in the layout.
                adView2.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() { super.onBackPressed();
        finish();
    }
}
