/*
 * Holds one public flag, upp, which starts false; nothing else is defined.
 */
package com.quadelix.Pashto_keyboard.New_Acts;

import android.app.Activity;

/**
 * The keyboard service holds one to read upp: true would make it lower the keyboard.
 */
public class TypingActivity extends Activity {
    public boolean upp = false;
}
