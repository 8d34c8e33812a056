/*
 * Draws and handles a keyboard whose keys carry a second character. A long press on a recognised
 * key sends that character through the action listener instead of opening the default popup, and
 * every draw paints a small hint of the character near the top of the key. Both methods branch on
 * the key's label text, so a key with no label gets neither behaviour, and adding or changing an
 * alternate means editing both chains. The hint colour follows a theme index read from default
 * shared preferences on each draw.
 */
package com.quadelix.Pashto_keyboard;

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

import java.util.List;

public class LatinKeyboardView_st extends KeyboardView {

    /**
     * Custom key codes are negative so they never clash with the positive character codes sent for
     * ordinary keys. KEYCODE_CHANGE and KEYCODE_OPTIONS are both -100, and KEYCODE_ENGLISH and
     * KEYCODE_ads are both -15, so a listener receiving either value of a pair sees the same code.
     */
    final static int KEYCODE_ENGLISH_SYMBOLS = -200;
    final static int KEYCODE_THEMES = -17;
    final static int KEYCODE_CHANGE = -100;
    final static int KEYCODE_OPTIONS = -100;
    final static int KEYCODE_URDU = -14;
    final static int KEYCODE_SETTING = -16;
    final static int KEYCODE_ENGLISH = -15;
    final static int KEYCODE_URDU_SHIFT = -800;
    final static int KEYCODE_ENGLISH_BACK = -12;
    final static int KEYCODE_ENGLISH_SHIFT = -11;
    final static int KEYCODE_ALLEMOJI = -999;
    final static int KEYCODE_ads = -15;
    final static int KEYCODE_ASSENDING = -402;
    final static int KEYCODE_EMOJI = -300;
    final static int KEYCODE_SMEMOJI  = -301;

    /**
     * Reassigned on every onDraw rather than once in a constructor, and only read there.
     */
    private SharedPreferences mSharedPreferences;

    public LatinKeyboardView_st(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatinKeyboardView_st(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Covariant override that casts, so any keyboard set on this view must be a LatinKeyboard_st
     * or this throws ClassCastException; onDraw calls it on every draw.
     */
    @Override
    public LatinKeyboard_st getKeyboard() {
        return (LatinKeyboard_st) super.getKeyboard();
    }

    /**
     * Returning true tells KeyboardView the press is handled, so no popup keyboard opens and the
     * code goes straight to the listener with null key codes. Unmatched labels fall through to the
     * base behaviour. For example, a long press on the key labelled q calls onKey with '1', which
     * widens to code 49.
     */
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Keys without a label, such as icon-only keys, skip every branch, including the cancel
        // check below.
        if (key.label != null) {
            // A labelled cancel key sends KEYCODE_OPTIONS (-100) instead of cancelling.
            if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
                return true;
            } else if (key.label.equals("ص")) {
                getOnKeyboardActionListener().onKey(1590, null);
                return true;
            } else if (key.label.equals("ث")) {
                getOnKeyboardActionListener().onKey(1611, null);
                return true;
            } else if (key.label.equals("ع")) {
                getOnKeyboardActionListener().onKey(1594, null);
                return true;
            } else if (key.label.equals("ش")) {
                getOnKeyboardActionListener().onKey(1614, null);
                return true;
            } else if (key.label.equals("س")) {
                getOnKeyboardActionListener().onKey(1615, null);
                return true;
            } else if (key.label.equals("ی")) {
                getOnKeyboardActionListener().onKey(1574, null);
                return true;
            } else if (key.label.equals("ب")) {
                getOnKeyboardActionListener().onKey(1617, null);
                return true;
            } else if (key.label.equals("ل")) {
                getOnKeyboardActionListener().onKey(1616, null);
                return true;
            } else if (key.label.equals("ا")) {
                getOnKeyboardActionListener().onKey(1570, null);
                return true;
            } else if (key.label.equals("ط")) {
                getOnKeyboardActionListener().onKey(1592, null);
                return true;
            } else if (key.label.equals("ز")) {
                getOnKeyboardActionListener().onKey(1688, null);
                return true;
            } else if (key.label.equals("د")) {
                getOnKeyboardActionListener().onKey(1584, null);
                return true;
            } else if (key.label.equals("ئ")) {
                getOnKeyboardActionListener().onKey(1569, null);
                return true;
            } else if (key.label.equals("q")) {
                // Latin letters send char literals widened to their codes; the row q to p gives
                // the digits 1 to 9 and then 0, in keyboard order.
                getOnKeyboardActionListener().onKey('1', null);
                return true;
            } else if (key.label.equals("w")) {
                getOnKeyboardActionListener().onKey('2', null);
                return true;
            } else if (key.label.equals("e")) {
                getOnKeyboardActionListener().onKey('3', null);
                return true;
            } else if (key.label.equals("r")) {
                getOnKeyboardActionListener().onKey('4', null);
                return true;
            } else if (key.label.equals("t")) {
                getOnKeyboardActionListener().onKey('5', null);
                return true;
            } else if (key.label.equals("y")) {
                getOnKeyboardActionListener().onKey('6', null);
                return true;
            } else if (key.label.equals("u")) {
                getOnKeyboardActionListener().onKey('7', null);
                return true;
            } else if (key.label.equals("i")) {
                getOnKeyboardActionListener().onKey('8', null);
                return true;
            } else if (key.label.equals("o")) {
                getOnKeyboardActionListener().onKey('9', null);
                return true;
            } else if (key.label.equals("p")) {
                getOnKeyboardActionListener().onKey('0', null);
                return true;
            } else if (key.label.equals("a")) {
                // The a and z rows map to symbols in the same order as the hints drawn for those
                // labels in onDraw.
                getOnKeyboardActionListener().onKey('@', null);
                return true;
            } else if (key.label.equals("s")) {
                getOnKeyboardActionListener().onKey('#', null);
                return true;
            } else if (key.label.equals("d")) {
                getOnKeyboardActionListener().onKey('&', null);
                return true;
            } else if (key.label.equals("f")) {
                getOnKeyboardActionListener().onKey('*', null);
                return true;
            } else if (key.label.equals("g")) {
                getOnKeyboardActionListener().onKey('-', null);
                return true;
            } else if (key.label.equals("h")) {
                getOnKeyboardActionListener().onKey('+', null);
                return true;
            } else if (key.label.equals("j")) {
                getOnKeyboardActionListener().onKey('=', null);
                return true;
            } else if (key.label.equals("k")) {
                getOnKeyboardActionListener().onKey('(', null);
                return true;
            } else if (key.label.equals("l")) {
                getOnKeyboardActionListener().onKey(')', null);
                return true;
            } else if (key.label.equals("z")) {
                getOnKeyboardActionListener().onKey('_', null);
                return true;
            } else if (key.label.equals("x")) {
                getOnKeyboardActionListener().onKey('$', null);
                return true;
            } else if (key.label.equals("c")) {
                getOnKeyboardActionListener().onKey('"', null);
                return true;
            } else if (key.label.equals("v")) {
                getOnKeyboardActionListener().onKey('\'', null);
                return true;
            } else if (key.label.equals("b")) {
                getOnKeyboardActionListener().onKey(':', null);
                return true;
            } else if (key.label.equals("n")) {
                getOnKeyboardActionListener().onKey(';', null);
                return true;
            } else if (key.label.equals("m")) {
                getOnKeyboardActionListener().onKey('/', null);
                return true;
            }
        }
        // Any other labelled key, and every key without a label, gets KeyboardView's default
        // long-press handling.
        return super.onLongPress(key);
    }


    /**
     * Paints the alternate-character hints over the keys the base class has already drawn. Nothing
     * is cached between draws: two paints are allocated and preferences are read on every call.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // super must run first, or the key backgrounds would paint over the hints.
        super.onDraw(canvas);
        TextPaint paint = new TextPaint();
        // With RIGHT alignment the x passed to drawText is where the text ends, so each hint sits
        // to the left of that x.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.assistantKey_text_size));

        // Larger paint used only for the five hints on ث, ل, ش, س and ب.
        TextPaint paint1 = new TextPaint();
        paint1.setTextAlign(Paint.Align.RIGHT);
        paint1.setTextSize(getResources().getDimensionPixelSize(R.dimen.assistantKey_text_size_large));
        paint1.setStyle(Paint.Style.FILL);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Theme index stored under a key taken from string resources; 0 is used when nothing is
        // saved.
        final int theme = mSharedPreferences.getInt(getResources().getString(R.string.theme_pref), 0);
        // The eight listed theme indices get light gray hints; every other index, including the
        // default 0, gets gray.
        if (theme == 4 || theme == 5 || theme == 7 || theme == 9 || theme == 10 || theme == 11 || theme == 13 || theme == 12) {
            paint.setColor(Color.LTGRAY);
            paint1.setColor(Color.LTGRAY);
        } else {
            paint.setColor(Color.GRAY);
            paint1.setColor(Color.GRAY);
        }
        List<Keyboard.Key> keys = getKeyboard().getKeys();

        // Baseline offsets from the key's top edge come from dimension resources, so they scale
        // with density, unlike the raw pixel x offsets used below.
        int dp16 = getResources().getDimensionPixelSize(R.dimen.dp16);
        int dp20 = getResources().getDimensionPixelSize(R.dimen.dp20);
        int dp17 = getResources().getDimensionPixelSize(R.dimen.dp17);
        for (Keyboard.Key key : keys) {
            // Keys without a label, such as icon keys, get no hint and cannot reach the equals
            // calls below.
            if (key.label == null) continue;
            // Each label gets one hint. Its x is the key's centre minus a fixed pixel offset, and
            // its y is the key's top plus a dimension offset, used as the text baseline. For a key
            // at x = 100 with width 61, integer division gives 30, so the q hint ends at 100 + 30
            // - 10 = 120. Most Latin hints use offset 10 (a uses 9). The Arabic ones range from +5
            // to -18, and the marks drawn with paint1 use -18.
            if (key.label.equals("q"))
                canvas.drawText("1", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("w"))
                canvas.drawText("2", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("e"))
                canvas.drawText("3", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("r"))
                canvas.drawText("4", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("t"))
                canvas.drawText("5", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("y"))
                canvas.drawText("6", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("u"))
                canvas.drawText("7", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("i"))
                canvas.drawText("8", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("o"))
                canvas.drawText("9", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("p"))
                canvas.drawText("0", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("a"))
                canvas.drawText("@", key.x + key.width / 2 - 9, key.y + dp16, paint);
            else if (key.label.equals("s"))
                canvas.drawText("#", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("d"))
                canvas.drawText("&", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("f"))
                canvas.drawText("*", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("g"))
                canvas.drawText("-", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("h"))
                canvas.drawText("+", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("j"))
                canvas.drawText("=", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("k"))
                canvas.drawText("(", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("l"))
                canvas.drawText(")", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("z"))
                canvas.drawText("_", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("x"))
                canvas.drawText("$", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("c"))
                canvas.drawText("\"", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("v"))
                canvas.drawText("'", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("b"))
                canvas.drawText(":", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("n"))
                canvas.drawText(";", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("m"))
                canvas.drawText("/", key.x + key.width / 2 - 10, key.y + dp16, paint);

            else if (key.label.equals("ص"))
                canvas.drawText("ض", key.x + key.width / 2 + 5, key.y + dp16, paint);
            else if (key.label.equals("ث"))
                canvas.drawText("ً", key.x + key.width / 2 - 18, key.y + dp20, paint1);
            else if (key.label.equals("ع"))
                canvas.drawText("غ", key.x + key.width / 2 - 10, key.y + dp17, paint);
            else if (key.label.equals("ل"))
                canvas.drawText("ِ", key.x + key.width / 2 - 18, key.y + dp16, paint1);
            else if (key.label.equals("ا"))
                canvas.drawText("آ", key.x + key.width / 2 - 13, key.y + dp17, paint);
            else if (key.label.equals("ط"))
                canvas.drawText("ظ", key.x + key.width / 2 - 10, key.y + dp17, paint);
            else if (key.label.equals("ز"))
                canvas.drawText("ژ", key.x + key.width / 2 - 10, key.y + dp17, paint);
            else if (key.label.equals("د"))
                canvas.drawText("ذ", key.x + key.width / 2 - 10, key.y + dp17, paint);
            else if (key.label.equals("ش"))
                canvas.drawText("َ", key.x + key.width / 2 - 18, key.y + dp20, paint1);
            else if (key.label.equals("س"))
                canvas.drawText("ُ", key.x + key.width / 2 - 18, key.y + dp20, paint1);
            else if (key.label.equals("ب"))
                canvas.drawText("ّ", key.x + key.width / 2 - 18, key.y + dp20, paint1);
            else if (key.label.equals("ی"))
                canvas.drawText("ئ", key.x + key.width / 2 - 10, key.y + dp16, paint);
            else if (key.label.equals("."))
                canvas.drawText("؟", key.x + key.width / 2 - 12, key.y + dp16, paint);

        }
    }
}
