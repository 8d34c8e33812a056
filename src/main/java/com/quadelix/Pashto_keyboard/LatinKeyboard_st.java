/*
 * Keyboard layout that remembers its enter and space keys while the base class parses the XML, and
 * relabels the enter key to match the editor's action. Parsing in the constructor must find a key
 * with code 10 before setImeOptions has any effect. Each call that gets past that check also sets
 * the shared static ad_will_show flag.
 */
package com.quadelix.Pashto_keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

public class LatinKeyboard_st extends Keyboard {

    static final int KEYCODE_ENGLISH = -15;
    static final int KEYCODE_THEMES = -17;
    static final int KEYCODE_SETTING = -16;
    static final int KEYCODE_URDU = -14;
    static final int KEYCODE_ENGLISH_SHIFT = -11;
    static final int KEYCODE_ENGLISH_BACK = -12;


    static final int KEYCODE_CHANGE = -100;
    private Key mEnterKey;
    private Key space_btn;
    static final int KEYCODE_ENGLISH_SYMBOLS = -200;

    /**
     * Static, so one value is shared by every instance and reflects the last setImeOptions call
     * that got past the null check.
     */
    public static Boolean ad_will_show = false;




    public LatinKeyboard_st(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }


    /**
     * Called by the base constructor once per key; when several keys share code 10 or 32, the last
     * one parsed is kept.
     */
    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   XmlResourceParser parser) {
        Key key = new LatinKey(res, parent, x, y, parser);
        if (key.codes[0] == 10) {
            mEnterKey = key;
        }
        if (key.codes[0] == 32) {
            space_btn = key;
        }

        return key;
    }
    @SuppressWarnings("deprecation")
    void setImeOptions(Resources res, int options) {
        // This does nothing until a key with code 10 has been parsed.
        if (mEnterKey == null) {
            return;
        }

        // Masking keeps the action bits and the no-enter-action flag, so an editor with that flag
        // set never matches a case. For example, IME_ACTION_SEARCH with the flag lands in default
        // and gets the next icon.
        switch (options & (EditorInfo.IME_MASK_ACTION
                | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                ad_will_show = false;
                mEnterKey.label = res.getText(R.string.label_go_key);
                break;
            case EditorInfo.IME_ACTION_NEXT:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                ad_will_show = true;
                mEnterKey.label = res.getText(R.string.label_next_key);
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                mEnterKey.icon = res.getDrawable(R.mipmap.search);
                mEnterKey.label = null;
                ad_will_show = false;
                break;
            case EditorInfo.IME_ACTION_SEND:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                ad_will_show = true;
                mEnterKey.label = res.getText(R.string.label_send_key);
                break;
            default:
                mEnterKey.icon = res.getDrawable(R.mipmap.next);
                mEnterKey.label = null;
                ad_will_show = true;
                break;
        }
    }
    static class LatinKey extends Keyboard.Key {

        public LatinKey(Resources res, Keyboard.Row parent, int x, int y,
                        XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        @Override
        public boolean isInside(int x, int y) {
            // Tests a cancel-key touch as if it were 10 pixels higher, which moves that key's hit
            // area 10 pixels down.
            return super.isInside(x, codes[0] == Keyboard.KEYCODE_CANCEL ? y - 10 : y);
        }
    }
}
