/*
 * Hosts the keyboard's preference screen and a theme-picker dialog that saves the chosen theme as
 * an integer. onCreate puts UrduSimplePreferenceFragment in place as the whole content view and
 * prepares one SharedPreferences editor. themesDialog shows the static interstitial if one has
 * loaded, then opens a dialog of nine theme images that all report to this activity's onClick.
 * onClick turns the tapped image into an index from 0 to 8, stores it under "theme", commits, and
 * closes the dialog, so the dialog must have been built before any click arrives.
 */
package com.quadelix.Pashto_keyboard;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

public class PreferenceActivity_st extends PreferenceActivity implements View.OnClickListener{


    /**
     * Builds its whole preference hierarchy from the preferences XML resource, so the shown
     * screens and keys come from that file.
     */
    public static class UrduSimplePreferenceFragment extends PreferenceFragment
     {


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);

            // Logs at error level under tag "kk" each time the fragment is created.
            Log.e("kk", "onCreate");
        }
    }


    private Dialog dialog;
    private SharedPreferences mSharedPreferences;
    /**
     * Created once in onCreate and reused by every onClick, so each theme choice goes through the
     * same editor instance.
     */
    private SharedPreferences.Editor editor;

    /**
     * Static, so a single interstitial reference is shared by all instances of this activity.
     */
    private static InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Replacing android.R.id.content makes the fragment fill the window without any layout
        // file of this activity's own.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new UrduSimplePreferenceFragment())
                .commit();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = mSharedPreferences.edit();


    }




    private void themesDialog() {

        // The ad is shown only if it has finished loading; the theme dialog below is built and
        // shown either way.
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }

        // Reassigns the field that onClick later dismisses, so the most recent dialog is the one
        // closed.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.themes);

        ImageView A = (ImageView) dialog.findViewById(R.id.theme_a);
        ImageView B = (ImageView) dialog.findViewById(R.id.theme_b);
        ImageView C = (ImageView) dialog.findViewById(R.id.theme_c);
        ImageView D = (ImageView) dialog.findViewById(R.id.theme_d);
        ImageView E = (ImageView) dialog.findViewById(R.id.theme_e);
        ImageView F = (ImageView) dialog.findViewById(R.id.theme_f);
        ImageView G = (ImageView) dialog.findViewById(R.id.theme_g);
        ImageView H = (ImageView) dialog.findViewById(R.id.theme_h);
        ImageView I = (ImageView) dialog.findViewById(R.id.theme_i);


        // Every image uses this activity as its listener, and onClick tells them apart by view id.
        A.setOnClickListener(this);
        B.setOnClickListener(this);
        C.setOnClickListener(this);
        D.setOnClickListener(this);
        E.setOnClickListener(this);
        F.setOnClickListener(this);
        G.setOnClickListener(this);
        H.setOnClickListener(this);
        I.setOnClickListener(this);

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        try{
            // Each image id maps to a fixed index, for example theme_c stores 2 and theme_i stores
            // 8; an unmatched id puts nothing.
            switch (v.getId()){
                case R.id.theme_a:
                    editor.putInt("theme", 0);
                    break;
                case R.id.theme_b:
                    editor.putInt("theme", 1);
                    break;
                case R.id.theme_c:
                    editor.putInt("theme", 2);
                    break;
                case R.id.theme_d:
                    editor.putInt("theme", 3);
                    break;
                case R.id.theme_e:
                    editor.putInt("theme", 4);
                    break;
                case R.id.theme_f:
                    editor.putInt("theme", 5);
                    break;
                case R.id.theme_g:
                    editor.putInt("theme", 6);
                    break;
                case R.id.theme_h:
                    editor.putInt("theme", 7);
                    break;
                case R.id.theme_i:
                    editor.putInt("theme", 8);
                    break;
            }
            // commit writes synchronously and runs even when no case matched, in which case
            // nothing changes.
            editor.commit();
            Toast.makeText(this, "Theme is changed", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void BannerAdmob() {

    }
}
