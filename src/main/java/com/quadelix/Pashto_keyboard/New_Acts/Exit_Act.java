/*
 * Exit screen. It picks one of two layouts from the stored language flag, loads a banner ad, and,
 * when a network is connected, fills up to three promoted-app slots from drawables and titles
 * cached statically in Shared. One onClick dispatches every tap by view id. Taps open store pages
 * with a fallback to the web, start a mailto-filtered feedback chooser, return to
 * MainActivity_New, or close the screen. initializecomponenets must run before the banner and slot
 * code, because both use the view fields it assigns.
 */
package com.quadelix.Pashto_keyboard.New_Acts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.quadelix.Pashto_keyboard.R;
import com.quadelix.Pashto_keyboard.Shared;

import java.util.List;
import java.util.Stack;

public class Exit_Act extends AppCompatActivity implements View.OnClickListener {
    LinearLayout exit_layout, back_to_app, more_apps, rate_us, feedback, ad1_layout, ad2_layout, ad3_layout, ads_layout;
    ImageView g1, g2, g3, back_btn;
    Animation animation;
    AdView mAdView;
    TextView title1_txtview, title2_txtview, title3_txtview;
    private UnifiedNativeAd nativeAd;
    FrameLayout frameLayout_2;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Language_selecter stores true under this key when its "far" option is picked, and that
        // case uses the exit_act_fa layout. A missing key counts as false.
        if (sharedPreferences.getBoolean(getResources().getString(R.string.language_en), false)) {
            setContentView(R.layout.exit_act_fa);

        } else {
            setContentView(R.layout.exit_act);
        }


        initializecomponenets();
       loading_admob_banner();


        // A single Animation instance is started on each filled slot image.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);

        // Promoted apps are only shown when online
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // must come before isConnected.
        if ((cm.getActiveNetworkInfo() != null) && (cm.getActiveNetworkInfo().isConnected())) {
            // The three slots are handled independently, and the ads container is made visible if
            // at least one drawable is cached. Otherwise the container keeps its layout
            // visibility.
            if (Shared.drawableG1 != null) {
                g1.setImageDrawable(Shared.drawableG1);
                title1_txtview.setText(Shared.title1);
                g1.startAnimation(animation);
                ads_layout.setVisibility(View.VISIBLE);
            }
            if (Shared.drawableG2 != null) {
                g2.setImageDrawable(Shared.drawableG2);
                title2_txtview.setText(Shared.title2);
                g2.startAnimation(animation);
                ads_layout.setVisibility(View.VISIBLE);
            }
            if (Shared.drawableG3 != null) {
                g3.setImageDrawable(Shared.drawableG3);
                title3_txtview.setText(Shared.title3);
                g3.startAnimation(animation);
                ads_layout.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Binds all views and registers this activity as the single click listener for every clickable
     * one, so new clickable views also need a case in onClick.
     */
    private void initializecomponenets() {


        back_to_app = findViewById(R.id.backto_app_layout);
        more_apps = findViewById(R.id.more_apps_layout);
        rate_us = findViewById(R.id.rate_app_layout);
        exit_layout = findViewById(R.id.exit_layout);
        title1_txtview = findViewById(R.id.title1);
        title2_txtview = findViewById(R.id.title2);
        title3_txtview = findViewById(R.id.title3);
        feedback = findViewById(R.id.feedback_layout);
        g1 = findViewById(R.id.g1);
        g2 = findViewById(R.id.g2);
        g3 = findViewById(R.id.g3);
        ad1_layout = findViewById(R.id.ad1_layout);
        ad2_layout = findViewById(R.id.ad2_layout);
        ad3_layout = findViewById(R.id.ad3_layout);
        ads_layout = findViewById(R.id.ads_layout);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        ad1_layout.setOnClickListener(this);
        ad2_layout.setOnClickListener(this);
        ad3_layout.setOnClickListener(this);
        back_to_app.setOnClickListener(this);
        feedback.setOnClickListener(this);
        more_apps.setOnClickListener(this);
        rate_us.setOnClickListener(this);
        exit_layout.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad1_layout:
                try {
                    // Tries the market scheme first. If no installed app handles it, startActivity
                    // throws ActivityNotFoundException, and the catch opens the same package id as
                    // a web store page.
                    Uri uri = Uri.parse("market://details?id=" + Shared.getInstance().gridPackage1);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));


                } catch (ActivityNotFoundException anfe) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Shared.getInstance().gridPackage1);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            // Same pattern as the first slot, using the second cached package id; the web fallback
            // uses http.
            case R.id.ad2_layout:
                try {
                    Uri uri = Uri.parse("market://details?id=" + Shared.getInstance().gridPackage2);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException er) {

                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + Shared.getInstance().gridPackage2);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            // Same pattern again, for the third cached package id.
            case R.id.ad3_layout:
                try {
                    Uri uri = Uri.parse("market://details?id=" + Shared.getInstance().gridPackage3);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException er) {
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + Shared.getInstance().gridPackage3);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            // The back arrow only closes this screen, while the "back to app" row below also
            // starts MainActivity_New before finishing.
            case R.id.back_btn:
                finish();
                break;
            case R.id.backto_app_layout:
                startActivity(new Intent(Exit_Act.this, MainActivity_New.class));
                finish();
                break;
            case R.id.more_apps_layout:

                try {
                    // Searches the store for the publisher name taken from resources. The fallback
                    // opens the developer page with the same name.
                    Uri uri = Uri.parse("market://search?q=pub:" + getResources().getString(R.string.account_name));
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException error) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name));
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            case R.id.feedback_layout:

                // Builds a generic send intent with the feedback address and a subject made from
                // the app name plus "FeedBack", then narrows it to mail apps through
                // createEmailOnlyChooserIntent.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.account_email)});
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " " + "FeedBack");
                startActivity(createEmailOnlyChooserIntent(intent, "Send via email"));
                break;
            case R.id.rate_app_layout:
                // Rates this app itself, so the store link uses the running package name.
                final String id = getPackageName();

                try {
                    Uri uri = Uri.parse("market://details?id=" + id);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException error) {
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + id);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            case R.id.exit_layout:
                finish();
                break;


        }
    }

    // Offers the given intent only to apps that can handle mailto links
    public Intent createEmailOnlyChooserIntent(Intent source,
                                               CharSequence chooserTitle) {
        // Each copy of source is pinned to one package that resolves a mailto SENDTO intent. The
        // first copy becomes the chooser's main target and the rest go in EXTRA_INITIAL_INTENTS.
        // For example, with three mail apps found, the chooser wraps the first copy and lists the
        // other two as extra choices.
        Stack<Intent> intents = new Stack<Intent>();
        Intent i = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "", null));
        List<ResolveInfo> activities = getPackageManager()
                .queryIntentActivities(i, 0);

        for (ResolveInfo ri : activities) {
            // The Intent copy constructor keeps source's type, recipient and subject, and
            // setPackage then restricts that copy to one app.
            Intent target = new Intent(source);
            target.setPackage(ri.activityInfo.packageName);
            intents.add(target);
        }

        if (!intents.isEmpty()) {
            // Stack is a Vector, so remove(0) takes the first-added intent, not the top of the
            // stack.
            Intent chooserIntent = Intent.createChooser(intents.remove(0),
                    chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Parcelable[intents.size()]));

            return chooserIntent;
        } else {
            // If no app resolves mailto, it falls back to a chooser over the unfiltered send
            // intent, so any app that accepts ACTION_SEND may be offered.
            return Intent.createChooser(source, chooserTitle);
        }
    }



    /**
     * Requests a banner for the adView in the layout. The listener hides the view when loading
     * fails and shows it once an ad arrives.
     */
    private void loading_admob_banner() {
        mAdView = (AdView) findViewById(R.id.adView);
        // Devices added with addTestDevice receive test ads instead of live ones. One id comes
        // from resources and the rest are listed inline.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.uxi_device))
                .addTestDevice("0CB41B4706AD068D0DBEC744180C8833")
                .addTestDevice("242834381E32DB944079DA8C76EE2FD3")
                .addTestDevice("A8BB8AEB69BF610A80EC8C21AACF3E20")
                .addTestDevice("B0DEAF9632C3BBCB0A5BF2FD8F1C10EB")
                .addTestDevice("6B338D30CA599F3811A19AF4F61BFC33")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mAdView.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }
}
