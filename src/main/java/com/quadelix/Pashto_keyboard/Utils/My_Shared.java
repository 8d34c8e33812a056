/*
 * Wraps the context's default SharedPreferences behind a lazily created singleton that holds no
 * state; each call looks the store up again from the context it is given.
 */
package com.quadelix.Pashto_keyboard.Utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the context's default preferences, the same store the keyboard reads directly.
 */
public class My_Shared {
    private static My_Shared instance;

    public static My_Shared getInstance() {
        if (instance == null) {
            instance = new My_Shared();
        }
        return instance;
    }

    public void saveIntToPreferences(String key, int value, Context context) {
        // apply updates the in-memory store at once and writes to disk in the background, so a
        // read straight after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public void saveBooleanToPreferences(String key, boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns defaultValue when the key is absent; a key stored with another type throws
     * ClassCastException.
     */
    public int getIntValueFromPreference(String key, int defaultValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public boolean getBooleanValueFromPreference(String key, boolean defaultValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
