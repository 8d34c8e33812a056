/*
 * Smoke run that starts the launcher activity, prints the visible text of its screen, then brings
 * up the keyboard on a text field and types a short word and a space. Each step prints its result
 * rather than asserting it, so the run shows how far startup gets.
 */
package com.quadelix.Pashto_keyboard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadelix.Pashto_keyboard.New_Acts.MainActivity_New;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on the Robolectric host: the launcher screen, then the keyboard on a text
 * field, typing a word through its keys. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // The intent comes from the package manager, so the activity starts as a launcher would
        // start it. setup() takes it through create, start and resume before the window is read.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = Robolectric.buildActivity(MainActivity_New.class, launch).setup().get();
        StringBuilder words = new StringBuilder();
        // collect walks the whole view tree depth first and appends into one shared builder, so
        // the printed text follows tree order.
        collect(main.getWindow().getDecorView(), words);
        System.out.println("Screen " + main.getClass().getSimpleName() + ":" + words);

        KeyboardHarness kb = new KeyboardHarness();
        System.out.println("Keyboard shown: " + kb.ime.mInputView.getKeyboard().getKeys().size()
                + " keys, language button '" + ((TextView) kb.ime.mainlayout
                .findViewById(R.id.btn_switch_language)).getText() + "'");
        // Four code points, then 32, a space; the printed field text shows what the space did to
        // the composed word.
        kb.type(0x0633, 0x0644, 0x0627, 0x0645, 32);
        System.out.println("Typed \u0633 \u0644 \u0627 \u0645 and space; the field shows: '" + kb.text() + "'");
    }

    private static void collect(View view, StringBuilder out) {
        // Only visible text views are appended, so hidden labels stay out of the dump.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
