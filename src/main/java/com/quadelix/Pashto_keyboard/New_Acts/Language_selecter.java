/*
 * Language picker with two options, English and the "far" option. The choice is stored as a
 * boolean under the R.string.language_en key: true means "far" and false means English. The locale
 * of this activity's Resources is switched to match. On open, the stored value (false by default)
 * is written back, and the matching option is highlighted through select_far or select_eng. Each
 * select method restyles both rows, commits the flag and applies the locale. Done and back both go
 * to MainActivity_New.
 */
package com.quadelix.Pashto_keyboard.New_Acts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadelix.Pashto_keyboard.R;

import java.util.Locale;

public class Language_selecter extends Activity {
    SharedPreferences sharedPreferences;
    LinearLayout eng_radio, far_radio, lang;
    ImageView radio_eng, radio_far;
    RelativeLayout main_layout;
    Context context;
    TextView far_text, eng_text;
    SharedPreferences.Editor editor;
    Button done;
    boolean langu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_loadg_gif_en);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false, meaning English, when the key has never been written.
        langu =    sharedPreferences.getBoolean(getResources().getString(R.string.language_en),false);
           editor =  sharedPreferences.edit();
       lang = (LinearLayout)findViewById(R.id.lang);
        context = this;
        eng_radio = (LinearLayout) findViewById(R.id.eng_radio);
        radio_eng = (ImageView) findViewById(R.id.eng_check);
        radio_far = (ImageView) findViewById(R.id.far_check);
        far_radio = (LinearLayout) findViewById(R.id.far_radio);

        far_text = (TextView) findViewById(R.id.far_text);
        eng_text = (TextView) findViewById(R.id.eng_text);
        lang = (LinearLayout)findViewById(R.id.lang);
        // The fa locale is applied first, then the select_eng or select_far call below replaces it
        // with the stored choice.
        setLocale("fa");

            // Writes back the value just read, so the key exists after the first visit even if the
            // user changes nothing.
            editor.putBoolean(getResources().getString(R.string.language_en), langu);
            editor.commit();
            done = findViewById(R.id.done);
        // Highlights the stored choice. This also commits the flag again and sets the locale that
        // matches it.
        if (langu){
            select_far();
        }else {
            select_eng();
        }
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main screen without a transition animation, then finishes so the
                // picker is not left on the back stack.
                Intent i = new Intent(Language_selecter.this, MainActivity_New.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        });

        far_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_far();

            }
        });
        eng_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_eng();

            }
        });
    }

    /**
     * Marks English as chosen: highlights its row, dims the other, stores false, and switches to
     * the en locale. commit writes synchronously, so the next screen reads the new value.
     */
    private void select_eng() {



        far_radio.setBackground(getResources().getDrawable(R.drawable.unselected_bg));
        far_text.setTextColor(getResources().getColor(R.color.white));

        eng_text.setTextColor(getResources().getColor(R.color.loading_forg));
        radio_far.setImageResource(R.drawable.unselected);
        eng_radio.setBackground(getResources().getDrawable(R.drawable.selected_bg));
        radio_eng.setImageResource(R.drawable.selected);
        editor.putBoolean(getResources().getString(R.string.language_en), false);
        editor.commit();
        setLocale("en");
    }

    /**
     * Mirror of select_eng for the "far" option: stores true and switches to the fa locale.
     */
    private void select_far() {



        far_radio.setBackground(getResources().getDrawable(R.drawable.selected_bg));
        eng_text.setTextColor(getResources().getColor(R.color.white));
        far_text.setTextColor(getResources().getColor(R.color.loading_forg));
        radio_far.setImageResource(R.drawable.selected);
        eng_radio.setBackground(getResources().getDrawable(R.drawable.unselected_bg));
        radio_eng.setImageResource(R.drawable.unselected);
            editor.putBoolean(getResources().getString(R.string.language_en), true);
            editor.commit();
            setLocale("fa");
    }
    /**
     * Changes the configuration of this activity's Resources in place. Strings loaded later from
     * them use the new locale, while text already on screen is not reloaded.
     */
    public void setLocale(String languageCode) {
        Locale locale = new Locale(languageCode);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

    }

    /**
     * Back goes to the main screen instead of only closing the picker.
     */
    @Override
    public void onBackPressed() {
        Intent i1 = new Intent(Language_selecter.this, MainActivity_New.class);
        startActivity(i1);
        finish();
    }
}
