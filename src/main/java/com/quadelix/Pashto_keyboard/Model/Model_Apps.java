/*
 * Holds one theme entry for a list: the drawable resource id to show and a flag marking the chosen
 * entry, which start at 0 and false.
 */
package com.quadelix.Pashto_keyboard.Model;

/**
 * One theme in the theme list: its image and whether it is the selected one.
 */
public class Model_Apps {
    private int image_resouce;
    private boolean boolean_selected;

    public int getimage_resouce() {
        return image_resouce;
    }

    public void setimage_resouce(int image_resouce) {
        this.image_resouce = image_resouce;
    }

    public boolean isBoolean_selected() {
        return boolean_selected;
    }

    public void setBoolean_selected(boolean boolean_selected) {
        this.boolean_selected = boolean_selected;
    }
}
