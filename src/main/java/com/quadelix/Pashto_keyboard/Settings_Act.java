/*
 * Runs the settings screen, where switches for key preview, vibration, prediction, sound and
 * auto-completion are read from and written straight to the default SharedPreferences. onCreate
 * picks one of two layouts from a stored language flag, loads a banner ad, wires the views, and
 * then sets each switch from its stored value. Tapping a row flips its switch, and that change
 * reaches onCheckedChanged, which commits the new boolean under the switch's key. The language row
 * flips the flag, changes the resource locale and restarts the activity so the other layout is
 * inflated. A preference listener is registered while the activity lives and unregistered in
 * onDestroy.
 */
package com.quadelix.Pashto_keyboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Locale;

public class Settings_Act extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {

    LinearLayout key_preview_layout, vibrate_layout, lang_layout;
    ImageView back_btn;
    FrameLayout frameLayout_1;
    SwitchCompat key_preview_checkbox, vibrate_checkbox;
    /**
     * Refreshed from "prefVibrate" whenever any preference changes, with true as its default
     * there.
     */
    Boolean mVibrate = false;
    SharedPreferences sharedPreferences;

    LinearLayout prediction_layout, sound_layout;
    SwitchCompat prediction_checkbox, sound_checkbox;

    LinearLayout autocompletion_layout;
    SwitchCompat autocompletion_checkbox;


    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;

    private UnifiedNativeAd nativeAd;

    /**
     * Public static flags that restartActivity sets to true.
     */
    public static boolean set;

    public static boolean set_main;

    /**
     * Copy of the language flag read in onCreate; onClick uses it to decide which way to toggle.
     */
    boolean lang;

    boolean mainact;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Sets the theme before super.onCreate so that it applies when the window is created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);


        // Requesting no title and fullscreen has to happen before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The launching intent must carry extras, since getExtras returns null otherwise and this
        // line would throw.
        mainact=getIntent().getExtras().getBoolean(getResources().getString(R.string.mainAct));

        sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);

        lang=sharedPreferences.getBoolean(getResources().getString(R.string.language_en),false);



        // When the language_en flag is true the "_fa" layout is inflated, otherwise the default
        // one.
        if(lang){
            setContentView(R.layout.activity_settings_fa);
        }
        else
        {

            setContentView(R.layout.activity_settings_);

        }

        // Order matters: views must be found before getting_prefrence sets their checked state,
        // and the listeners they get are attached before those values are applied.
        initilize_adz();
        initilize_componenets();
        getting_prefrence();


    }




    private void initilize_adz() {
        BannerAdmob();
    }

    private void getting_prefrence() {

        // mSharedPreferences has to be assigned before the setChecked calls below, because each
        // call can fire onCheckedChanged, which edits this object.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);


        // Defaults used when a key is missing: vibrate and auto-complete start off, key preview,
        // prediction and sound start on.
        vibrate_checkbox.setChecked(mSharedPreferences.getBoolean("prefVibrate", false));
        key_preview_checkbox.setChecked(mSharedPreferences.getBoolean("prefKeyPreview", true));
        prediction_checkbox.setChecked(mSharedPreferences.getBoolean("prefPrediction", true));
        sound_checkbox.setChecked(mSharedPreferences.getBoolean("prefSound", true));
        autocompletion_checkbox.setChecked(mSharedPreferences.getBoolean("prefAutoComplate", false));
    }

    public void BannerAdmob() {

        final AdView adView =(AdView)findViewById(R.id.adsmain);
        String device_id=getResources().getString(R.string.uxi_device);

        String X_id=getResources().getString(R.string.vicky_s8);

        // Adds two ids from string resources as test devices, so those devices get test ads.
        AdRequest adRequest =new AdRequest.Builder().addTestDevice(device_id).addTestDevice(X_id).build();
        adView.loadAd(adRequest);
        // The banner is shown when an ad loads and collapsed with GONE when loading fails, so the
        // layout takes no space.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE);
            }
        });

    }



    private void initilize_componenets() {


        key_preview_layout = (LinearLayout) findViewById(R.id.key_preview_layout);
        vibrate_layout = (LinearLayout) findViewById(R.id.vibrate_layout);
        lang_layout = (LinearLayout) findViewById(R.id.key_lang_layout);

        prediction_layout = (LinearLayout) findViewById(R.id.prediction_layout);
        sound_layout = (LinearLayout) findViewById(R.id.sound_layout);

        autocompletion_layout = (LinearLayout) findViewById(R.id.autocompletion_layout);

        back_btn = (ImageView) findViewById(R.id.back_btn);


        key_preview_checkbox = (SwitchCompat) findViewById(R.id.key_preview_checkbox);
        vibrate_checkbox = (SwitchCompat) findViewById(R.id.vibrate_checkbox);

        prediction_checkbox = (SwitchCompat) findViewById(R.id.prediction_checkbox);
        sound_checkbox = (SwitchCompat) findViewById(R.id.sound_checkbox);
        autocompletion_checkbox = (SwitchCompat) findViewById(R.id.autocompletion_checkbox);

        // Each row is clickable as well as its switch, so tapping anywhere on the row toggles the
        // setting.
        key_preview_layout.setOnClickListener(this);
        lang_layout.setOnClickListener(this);
        vibrate_layout.setOnClickListener(this);
        prediction_layout.setOnClickListener(this);
        sound_layout.setOnClickListener(this);
        autocompletion_layout.setOnClickListener(this);

        back_btn.setOnClickListener(this);


        // A change of checked state, from a direct tap or a row click, ends in onCheckedChanged,
        // where it is saved.
        key_preview_checkbox.setOnCheckedChangeListener(this);
        vibrate_checkbox.setOnCheckedChangeListener(this);
        prediction_checkbox.setOnCheckedChangeListener(this);
        sound_checkbox.setOnCheckedChangeListener(this);
        autocompletion_checkbox.setOnCheckedChangeListener(this);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            // Writes the inverse of the current flag, applies the matching locale and restarts;
            // for example with lang true the flag becomes false and the locale "en".
            case R.id.key_lang_layout:
                // Changing the language when layout is clicked
                if (lang) {
                    editor = mSharedPreferences.edit();
                    editor.putBoolean(getResources().getString(R.string.language_en), false);
                    editor.commit();

                    setLocale("en");

                    Toast.makeText(this, R.string.lang_message_change, Toast.LENGTH_LONG).show();
                } else {


                    Toast.makeText(this, R.string.lang_message_change_fa, Toast.LENGTH_LONG).show();

                    editor = mSharedPreferences.edit();
                    editor.putBoolean(getResources().getString(R.string.language_en), true);
                    editor.commit();
                    setLocale("fa");

                }

                // Restarting re-runs onCreate, which reads the flag again and inflates the other
                // layout.
                restartActivity();


                break;

            case R.id.key_preview_layout:
                // Flipping the switch here does not save anything by itself; the listener on the
                // switch does the commit.
                key_preview_checkbox.setChecked(!key_preview_checkbox.isChecked());
                break;

            case R.id.vibrate_layout:
                vibrate_checkbox.setChecked(!vibrate_checkbox.isChecked());
                break;

            case R.id.prediction_layout:
                prediction_checkbox.setChecked(!prediction_checkbox.isChecked());
                break;

            case R.id.sound_layout:
                sound_checkbox.setChecked(!sound_checkbox.isChecked());
                break;

            case R.id.autocompletion_layout:
                autocompletion_checkbox.setChecked(!autocompletion_checkbox.isChecked());
                break;

            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        // Each case gets a fresh editor and commits synchronously, so the stored value matches the
        // switch as soon as this returns.
        switch (buttonView.getId()) {

            case R.id.key_preview_checkbox:
                editor = mSharedPreferences.edit();
                editor.putBoolean("prefKeyPreview", b);
                editor.commit();
                break;

            case R.id.vibrate_checkbox:
                editor = mSharedPreferences.edit();
                editor.putBoolean("prefVibrate", b);
                editor.commit();
                break;

            case R.id.prediction_checkbox:
                editor = mSharedPreferences.edit();
                editor.putBoolean("prefPrediction", b);
                editor.commit();
                break;
            case R.id.sound_checkbox:
                editor = mSharedPreferences.edit();
                editor.putBoolean("prefSound", b);
                editor.commit();
                break;
            case R.id.autocompletion_checkbox:
                editor = mSharedPreferences.edit();
                editor.putBoolean("prefAutoComplate", b);
                editor.commit();
                break;


        }
    }
    /**
     * Changes the locale on this activity's Resources configuration, which affects resources
     * loaded afterwards, such as the layout inflated after restartActivity.
     */
    public void setLocale(String lang) {

        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

    }

    @Override
    public void onBackPressed() {
        finish();

    }

    private void restartActivity() {

        // The same intent is reused, so the restarted activity gets the same extras that onCreate
        // requires.
        Intent mIntent = getIntent();
        finish();
        // FLAG_ACTIVITY_NO_ANIMATION replaces any flags the intent already had, and it stops the
        // restart from showing a transition.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(mIntent);

        set=true;
        set_main=true;



    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the registration in getting_prefrence, so the preferences no
        // longer hold a listener that points to this finished activity.
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        loadPreferences(sharedPreferences);

    }

    private void loadPreferences(SharedPreferences sharedPreferences) {
        mVibrate = sharedPreferences.getBoolean("prefVibrate", true);
    }


}
