/*
 * Checks that the manifest's launcher intent resolves to MainActivity_New and that the activity
 * inflates its layout, and that the keyboard service commits a typed Pashto letter followed by a
 * space.
 */
package com.quadelix.Pashto_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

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
        // setup runs the activity through create, start and resume, so its layout is inflated by
        // the time of the lookup.
        assertNotNull(Robolectric.buildActivity(MainActivity_New.class, launch).setup().get()
                .findViewById(R.id.settings_btn));
    }

    @Test
    public void keyboardTypesPashtoLetterIntoEditText() {
        KeyboardHarness kb = new KeyboardHarness();
        assertNotNull(kb.ime.mInputView.getKeyboard());
        // Code 32 is the space key; the assertion shows the letter committed with the space after
        // it.
        kb.type(0x0628, 32);
        assertEquals("\u0628 ", kb.text());
    }
}
