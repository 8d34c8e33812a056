/*
 * Extends the platform KeyboardView so that a long press on a labelled key sends an alternate key
 * code, and each such key shows a small hint of its alternate near its top edge. onLongPress and
 * onDraw match the same label strings: one emits a bare int code and the other paints a hint
 * string. Because nothing links the two lists, a label added to one must be added to the other by
 * hand. onDraw lets the base view paint the keys first, reads the saved theme number to pick a
 * hint color, then walks the keys of the current LatinKeyboard_st.
 */
package com.melrazo.Farsi_keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.farsi.keyboard.smart.R;
import com.quadelix.Pashto_keyboard.LatinKeyboard_st;

import java.util.List;

public class LatinKeyboardView_st extends KeyboardView {

    /**
     * Special key codes are negative so they cannot collide with character codes. They are
     * package-private so other classes in the package can compare the codes that reach the
     * listener.
     */
    static final int KEYCODE_OPTIONS = -100;
    static final int KEYCODE_URDU_SHIFT =-800  ;
    static final int KEYCODE_ENGLISH = -15;
    static final int KEYCODE_URDU= -14;
    static final int KEYCODE_ENGLISH_SHIFT = -11;
    static final int KEYCODE_ENGLISH_SYMBOLS = -200;
    static final int KEYCODE_EMOJI=-300;
    static final int KEYCODE_SMEMOJI=-301;
    static final int KEYCODE_ENGLISH_BACK = -12;
    static final int KEYCODE_ads=-15;
    static final int KEYCODE_SETTING=-16;
    static final int KEYCODE_THEMES=-17;
    static final int KEYCODE_CHANGE=-100;
    static final int KEYCODE_ALLEMOJI=-999;
    static final int KEYCODE_ASSENDING=-402;

    /**
     * Reassigned on every onDraw call rather than cached, so a theme change is picked up on the
     * next redraw.
     */
    private SharedPreferences mSharedPreferences;


    /**
     * Constructor used when the view is inflated from XML; it only forwards to KeyboardView.
     */
    public LatinKeyboardView_st(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatinKeyboardView_st(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true tells KeyboardView the long press was consumed, so it shows no popup keyboard
     * for that key. Falling through to super keeps the base behaviour for every key not matched
     * here.
     */
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Keys without a label, such as icon-only keys, skip all checks and go straight to the
        // base handling.
        if (key.label!=null){
            // The cancel-key test sits inside the label check, so a cancel key with no label gets
            // the base long-press behaviour instead of KEYCODE_OPTIONS.
            if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
                return true;
            }
            // Each matched label sends its code through the listener's onKey with a null codes
            // array, just as a tap would. The first match returns, so label order does not matter
            // while the labels stay distinct.
            if (key.label.equals("ص")){
                getOnKeyboardActionListener().onKey(1590, null);
                return true;
            }
            if (key.label.equals("ث")){
                getOnKeyboardActionListener().onKey(1611, null);
                return true;
            }
            if (key.label.equals("ع")){
                getOnKeyboardActionListener().onKey(1594, null);
                return true;
            }
            if (key.label.equals("ش")){
                getOnKeyboardActionListener().onKey(1614, null);
                return true;
            }
            if (key.label.equals("س")){
                getOnKeyboardActionListener().onKey(1615, null);
                return true;
            }
            if (key.label.equals("ی")){
                getOnKeyboardActionListener().onKey(1574, null);
                return true;
            }
            if (key.label.equals("ب")){
                getOnKeyboardActionListener().onKey(1617, null);
                return true;
            }
            if (key.label.equals("ل")){
                getOnKeyboardActionListener().onKey(1616, null);
                return true;
            }
            if (key.label.equals("ا")){
                getOnKeyboardActionListener().onKey(1570, null);
                return true;
            }
            if (key.label.equals("ط")){
                getOnKeyboardActionListener().onKey(1592, null);
                return true;
            }
            if (key.label.equals("ز")){
                getOnKeyboardActionListener().onKey(1688, null);
                return true;
            }
            if (key.label.equals("د")){
                getOnKeyboardActionListener().onKey(1584, null);
                return true;
            }
            if (key.label.equals("ئ")){
                getOnKeyboardActionListener().onKey(1569, null);
                return true;
            }
            // The Latin rows are matched by lowercase label only, because equals is
            // case-sensitive. If the keyboard relabels keys as "Q" in shifted state, those keys
            // fall through to super.
            if (key.label.equals("q")){
                getOnKeyboardActionListener().onKey(49, null);
                return true;
            }
            if (key.label.equals("w")){
                getOnKeyboardActionListener().onKey(50, null);
                return true;
            }
            if (key.label.equals("e")){
                getOnKeyboardActionListener().onKey(51, null);
                return true;
            }
            if (key.label.equals("r")){
                getOnKeyboardActionListener().onKey(52, null);
                return true;
            }
            if (key.label.equals("t")){
                getOnKeyboardActionListener().onKey(53, null);
                return true;
            }
            if (key.label.equals("y")){
                getOnKeyboardActionListener().onKey(54, null);
                return true;
            }
            if (key.label.equals("u")){
                getOnKeyboardActionListener().onKey(55, null);
                return true;
            }
            if (key.label.equals("i")){
                getOnKeyboardActionListener().onKey(56, null);
                return true;
            }
            if (key.label.equals("o")){
                getOnKeyboardActionListener().onKey(57, null);
                return true;
            } if (key.label.equals("p")){
                getOnKeyboardActionListener().onKey(48, null);
                return true;
            } if (key.label.equals("a")){
                getOnKeyboardActionListener().onKey(64, null);
                return true;
            }
            if (key.label.equals("s")){
                getOnKeyboardActionListener().onKey(35, null);
                return true;
            } if (key.label.equals("d")){
                getOnKeyboardActionListener().onKey(38, null);
                return true;
            }
            if (key.label.equals("f")){
                getOnKeyboardActionListener().onKey(42, null);
                return true;
            } if (key.label.equals("g")){
                getOnKeyboardActionListener().onKey(45, null);
                return true;
            }
            if (key.label.equals("h")){
                getOnKeyboardActionListener().onKey(43, null);
                return true;
            }
            if (key.label.equals("j")){
                getOnKeyboardActionListener().onKey(61, null);
                return true;
            }
            if (key.label.equals("k")){
                getOnKeyboardActionListener().onKey(40, null);
                return true;
            }
            if (key.label.equals("l")){
                getOnKeyboardActionListener().onKey(41, null);
                return true;
            }
            if (key.label.equals("z")){
                getOnKeyboardActionListener().onKey(95, null);
                return true;
            }
            if (key.label.equals("x")){
                getOnKeyboardActionListener().onKey(36, null);
                return true;
            }
            if (key.label.equals("c")){
                getOnKeyboardActionListener().onKey(34, null);
                return true;
            }
            if (key.label.equals("v")){
                getOnKeyboardActionListener().onKey(39, null);
                return true;
            }
            if (key.label.equals("b")){
                getOnKeyboardActionListener().onKey(58, null);
                return true;
            }
            if (key.label.equals("n")){
                getOnKeyboardActionListener().onKey(59, null);
                return true;
            }
            if (key.label.equals("m")){
                getOnKeyboardActionListener().onKey(47, null);
                return true;
            }



        } else {
            return super.onLongPress(key);
        }

        // Reached when a labelled key matched none of the checks above.
        return super.onLongPress(key);
    }

    /**
     * The cast throws ClassCastException if the view was given a keyboard that is not a
     * LatinKeyboard_st. onDraw relies on this method, so a keyboard must be set before the first
     * draw.
     */
    @Override
    public LatinKeyboard_st getKeyboard() {
        return (LatinKeyboard_st) super.getKeyboard();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The base view draws keys and labels first, so the hints painted below sit on top of the
        // key backgrounds.
        super.onDraw(canvas);
        // Right alignment means the x passed to drawText is where the hint text ends, not where it
        // starts.
        TextPaint paint = new TextPaint();
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.assistantKey_text_size));

        // The larger paint is used only for the single-mark hints on ث, ش, س, ب and ل, which would
        // be too small at the normal hint size.
        TextPaint paint2 = new TextPaint();
        paint2.setTextAlign(Paint.Align.RIGHT);
        paint2.setTextSize(getResources().getDimensionPixelSize(R.dimen.assistantKey_text_size_large));
        paint2.setStyle(Paint.Style.FILL);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Reads the theme number saved under the theme_pref key and falls back to 0 when none is
        // stored. Theme 0 therefore gets the GRAY hints.
        int theme=mSharedPreferences.getInt(getResources().getString(R.string.theme_pref), 0);

        // The listed theme numbers get light gray hints and all others get gray. For example,
        // theme 12 gives LTGRAY and theme 6 gives GRAY.
        if (theme== 4|theme== 5|theme==7|theme==9|theme==10|theme==11|theme==13|theme==12){
            paint.setColor(Color.LTGRAY);
            paint2.setColor(Color.LTGRAY);
        }else {
            paint.setColor(Color.GRAY);
            paint2.setColor(Color.GRAY);

        }
        final List<Keyboard.Key> keys= getKeyboard().getKeys();
        // These dimensions are in pixels for the current screen density. Each is added to key.y to
        // place the hint's text baseline below the key's top edge.
        float dp16= this.getResources().getDimensionPixelSize(R.dimen.dp16);
        float dp20= this.getResources().getDimensionPixelSize(R.dimen.dp20);
        float dp17= this.getResources().getDimensionPixelSize(R.dimen.dp17);

        for(Keyboard.Key key: keys) {
            // Keys with no label, such as icon keys, get no hint and are skipped before any equals
            // call.
            if (key.label==null){
                continue;
            }

            // The hint's right edge is 10 px left of the key's center. For a key at x=100 with
            // width 60, the center is 130, so "1" ends at x=120. Its baseline is at key.y + dp16.
            if (key.label.equals("q")){
                canvas.drawText("1",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("w")){
                canvas.drawText("2",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("e")){
                canvas.drawText("3",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("r")){
                canvas.drawText("4",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("t")){
                canvas.drawText("5",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("y")){
                canvas.drawText("6",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("u")){
                canvas.drawText("7",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("i")){
                canvas.drawText("8",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("o")){
                canvas.drawText("9",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("p")){
                canvas.drawText("0",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("a")){
                // A 9 px offset instead of 10 nudges the "@" hint 1 px right of the other Latin
                // hints.
                canvas.drawText("@",key.x +key.width/2 - 9, key.y + dp16,paint );
            } else if (key.label.equals("s")){
                canvas.drawText("#",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("d")){
                canvas.drawText("&",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("f")){
                canvas.drawText("*",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("g")){
                canvas.drawText("-",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("h")){
                canvas.drawText("+",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("j")){
                canvas.drawText("=",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("k")){
                canvas.drawText("(",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("l")){
                canvas.drawText(")",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("z")){
                canvas.drawText("_",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("x")){
                canvas.drawText("$",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("c")){
                canvas.drawText("\"",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("v")){
                canvas.drawText("'",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("b")){
                canvas.drawText(":",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("n")){
                canvas.drawText(";",key.x +key.width/2 - 10, key.y + dp16,paint );
            } else if (key.label.equals("m")){
                canvas.drawText("/",key.x +key.width/2 - 10, key.y + dp16,paint );
            }else if (key.label.equals("ص")){
                canvas.drawText("ض",key.x +key.width/2 + 5, key.y + dp16,paint );
            }else if (key.label.equals("ث")){
                canvas.drawText("ً",key.x +key.width/2 - 18, key.y + dp20,paint2 );
            }else if (key.label.equals("ع")){
                canvas.drawText("غ",key.x +key.width/2 - 10, key.y + dp17,paint );
            }else if (key.label.equals("ش")){
                canvas.drawText("َ",key.x +key.width/2 - 18, key.y + dp20,paint2 );
            }else if (key.label.equals("س")){
                canvas.drawText("ُ",key.x +key.width/2 - 18, key.y + dp20,paint2 );
            }else if (key.label.equals("ی")){
                canvas.drawText("ئ",key.x +key.width/2 - 10, key.y + dp16,paint );
            }else if (key.label.equals("ب")){
                canvas.drawText("ّ",key.x +key.width/2 - 18, key.y + dp20,paint2 );
            }else if (key.label.equals("ل")){
                // Unlike the other mark hints, this one keeps the dp16 baseline, so it sits higher
                // on its key.
                canvas.drawText("ِ",key.x +key.width/2 - 18, key.y + dp16,paint2 );
            }else if (key.label.equals("ا")){
                // A 13 px offset places this hint slightly further left than the 10 px used for
                // most letters.
                canvas.drawText("آ",key.x +key.width/2 - 13, key.y + dp17,paint );
            }else if (key.label.equals("ط")){
                canvas.drawText("ظ",key.x +key.width/2 - 10, key.y + dp17,paint );
            }else if (key.label.equals("ز")){
                canvas.drawText("ژ",key.x +key.width/2 - 10, key.y + dp17,paint );
            }else if (key.label.equals("د")){
                canvas.drawText("ذ",key.x +key.width/2 - 10, key.y + dp17,paint );
            } else if (key.label.equals(".")){
                canvas.drawText("؟",key.x +key.width/2 - 12, key.y + dp16,paint );
            }

        }
    }
}
