/*
 * Shows the launcher layout and routes each of its six buttons to a screen through two parallel
 * arrays; back leaves through the exit screen.
 */
package com.quadelix.Pashto_keyboard.New_Acts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadelix.Pashto_keyboard.Help_st;
import com.quadelix.Pashto_keyboard.R;
import com.quadelix.Pashto_keyboard.Settings_Act;
import com.quadelix.Pashto_keyboard.ThemeActivty;

/**
 * The launcher: one button for each of the app's screens. Back opens Exit_Act.
 */
public class MainActivity_New extends Activity implements View.OnClickListener {
    /**
     * BUTTONS[i] opens SCREENS[i], so the two arrays must keep the same length and order.
     */
    private static final int[] BUTTONS = {R.id.enable_btn, R.id.select_btn, R.id.language_btn,
            R.id.settings_btn, R.id.theme_btn, R.id.help_btn};
    private static final Class<?>[] SCREENS = {Loading_gif_enable.class, Loading_gif_select.class,
            Language_selecter.class, Settings_Act.class, ThemeActivty.class, Help_st.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Every button gets the mainAct extra set to true, not only the settings one; the loop has
        // no break, but with distinct ids only one entry matches.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (v.getId() == BUTTONS[i]) {
                Intent intent = new Intent(this, SCREENS[i]);
                // Settings_Act reads this extra and fails without extras.
                intent.putExtra(getString(R.string.mainAct), true);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so the launcher closes only through this
        // finish, after Exit_Act has been started.
        startActivity(new Intent(this, Exit_Act.class));
        finish();
    }
}
