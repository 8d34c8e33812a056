/*
 * Keeps promoted-app data in static drawables and titles, plus package names on a lazily created
 * singleton; all of these start null until assigned.
 */
package com.quadelix.Pashto_keyboard;

import android.graphics.drawable.Drawable;

/**
 * The three promoted apps that Exit_Act shows: icons, titles and store packages.
 */
public class Shared {
    public static Drawable drawableG1, drawableG2, drawableG3;
    public static String title1, title2, title3;
    private static Shared instance;
    public String gridPackage1, gridPackage2, gridPackage3;

    public static Shared getInstance() {
        if (instance == null) {
            instance = new Shared();
        }
        return instance;
    }
}
