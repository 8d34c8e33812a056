/*
 * Gives tests a keyboard service wired to a focused EditText, so key presses reach the field
 * through a real input connection and the field's text can be read back.
 */
package com.quadelix.Pashto_keyboard;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Brings the keyboard service up on a real EditText as the system does: startInput, the input
 * view, then onStartInputView.
 */
public class KeyboardHarness {
    /**
     * Fields initialise in declaration order, so the activity exists before the EditText that
     * needs it as context.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final EditText field = new EditText(activity);
    public final SoftKeyboard_st ime = Robolectric.buildService(SoftKeyboard_st.class).create().get();
    public final EditorInfo info = new EditorInfo();

    public KeyboardHarness(int inputType, int imeOptions) {
        activity.setContentView(field);
        // Input type and IME options must be set before onCreateInputConnection, which copies them
        // into info.
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        field.requestFocus();
        info.packageName = activity.getPackageName();
        ime.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
        ime.setInputView(ime.onCreateInputView());
        ime.onStartInputView(info, false);
        // Runs the work the service posted to the main looper during startup.
        ShadowLooper.idleMainLooper();
    }

    public KeyboardHarness() {
        this(EditorInfo.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE);
    }

    /** Presses keys as the keyboard view does. */
    public KeyboardHarness type(int... codes) {
        // Each code is sent as its own one-element codes array.
        for (int code : codes) {
            ime.onPress(code);
            ime.onKey(code, new int[]{code});
            ime.onRelease(code);
        }
        return this;
    }

    public String text() {
        return field.getText().toString();
    }
}
