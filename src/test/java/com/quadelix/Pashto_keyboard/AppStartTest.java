package com.quadelix.Pashto_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quadelix.Pashto_keyboard.New_Acts.MainActivity_New;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherFromManifestStarts() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity_New.class.getName(), launch.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(MainActivity_New.class, launch).setup().get()
                .findViewById(R.id.settings_btn));
    }

    @Test
    public void keyboardTypesPashtoLetterIntoEditText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        SoftKeyboard_st ime = Robolectric.buildService(SoftKeyboard_st.class).create().get();
        EditorInfo info = new EditorInfo();
        info.inputType = EditorInfo.TYPE_CLASS_TEXT;
        info.packageName = activity.getPackageName();
        ime.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
        ime.setInputView(ime.onCreateInputView());
        ime.onStartInputView(info, false);
        ime.onKey(0x0628, null);
        ime.onKey(32, null);
        assertEquals("\u0628 ", field.getText().toString());
    }
}
