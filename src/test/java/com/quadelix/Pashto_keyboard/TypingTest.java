/*
 * Drives the input method service through the harness on a real EditText. It covers letters, shift
 * and caps lock, language and symbol switching, email suffix keys, enter actions, delete, hiding
 * and key feedback. The layout on screen is identified by comparing the first code of every key
 * with keyboards built from each XML in LAYOUTS, so assertions name layouts. open writes the
 * language and prediction preferences before the harness exists and marks the IME window visible,
 * so shift behaves as when the system shows the keyboard.
 */
package com.quadelix.Pashto_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Typing on every layout, through the service on a real EditText. */
@RunWith(RobolectricTestRunner.class)
public class TypingTest {
    static final int TEXT = InputType.TYPE_CLASS_TEXT;
    static final int EMAIL = TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    static final int NONE = EditorInfo.IME_ACTION_NONE;
    /**
     * Order matters: shown returns the first XML whose key codes match, so two layouts with
     * identical codes would both report the earlier name.
     */
    static final String[] LAYOUTS = {"qwerty_arb", "qwerty_arb_c", "arabic_email", "arabic_email2",
            "symbols_arabic", "symbols_arabic2", "urdu_symbols", "symbols_eng", "symbols_eng2",
            "keypad_num", "qwerty_eng", "qwerty_eng_c", "qwerty_eng_shift", "eng_email",
            "eng_c_email", "eng_shift_email", "qwerty_emoji"};

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The keyboard on a field in language lang (0 Pashto, 1 English), shown as the system shows it. */
    static KeyboardHarness open(int inputType, int imeOptions, int lang, boolean predictions) {
        // commit() makes the write synchronous, so the service built on the next line reads these
        // values.
        prefs().edit().putInt("INPUT_LANGUAGE", lang).putBoolean("prefPrediction", predictions).commit();
        KeyboardHarness k = new KeyboardHarness(inputType, imeOptions);
        // The system shows the IME window; isInputViewShown(), which gates shift, reads this.
        ReflectionHelpers.setField(k.ime, "mDecorViewVisible", true);
        return k;
    }

    static KeyboardHarness open(int inputType, int lang) {
        // Short form with no enter action and predictions off, so letters commit at once with no
        // composing span.
        return open(inputType, NONE, lang, false);
    }

    static List<Integer> codes(Keyboard keyboard) {
        List<Integer> codes = new ArrayList<>();
        // Only codes[0] of each key is kept; keys that differ only in label, icon or later codes
        // count as the same.
        for (Keyboard.Key key : keyboard.getKeys()) codes.add(key.codes[0]);
        return codes;
    }

    static int xml(String name) {
        // getIdentifier looks the layout up by name and returns 0 when no XML resource has that
        // name.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "xml", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Name of the XML the shown keyboard was built from. */
    static String shown(KeyboardHarness k) {
        List<Integer> now = codes(k.ime.mInputView.getKeyboard());
        for (String name : LAYOUTS) {
            // A fresh Keyboard is built for each candidate on every call. When nothing matches,
            // "?" is returned so a failing assertEquals still prints a readable value.
            if (codes(new Keyboard(k.ime, xml(name))).equals(now)) return name;
        }
        return "?";
    }

    static Keyboard.Key key(KeyboardHarness k, String label, int code) {
        for (Keyboard.Key key : k.ime.mInputView.getKeyboard().getKeys()) {
            // Pass code 0 to search by label and a null label to search by code. The first key in
            // keyboard order that matches wins.
            if (key.codes[0] == code || label != null && key.label != null && label.contentEquals(key.label)) {
                return key;
            }
        }
        throw new AssertionError("no key " + label + code + " on " + shown(k));
    }

    // ---- Pashto

    @Test
    public void pashtoKeysCommitTheirLetters() {
        KeyboardHarness k = open(TEXT, 0);
        assertEquals("qwerty_arb", shown(k));
        StringBuilder expected = new StringBuilder();
        for (int code : codes(k.ime.mInputView.getKeyboard())) {
            // Negative control codes and 10, enter, are skipped, so only keys that insert a
            // character are pressed. The expected text is their code points in key order.
            if (code > 0 && code != 10) {
                k.type(code);
                expected.appendCodePoint(code);
            }
        }
        assertEquals(expected.toString(), k.text());
    }

    @Test
    public void pashtoShiftShowsSecondPageForOneCharacter() {
        KeyboardHarness k = open(TEXT, 0);
        // On the Pashto layout, -100 and -1 each show the second page for exactly one letter, then
        // return to the base page.
        for (int shift : new int[]{-100, -1}) {
            k.type(shift);
            assertEquals("qwerty_arb_c", shown(k));
            k.type(0x636);
            assertEquals("qwerty_arb", shown(k));
        }
        assertEquals("\u0636\u0636", k.text());
    }

    @Test
    public void longPressSendsTheAlternate() {
        KeyboardHarness k = open(TEXT, 0);
        // onLongPress returns true when it handles the key. The text shows that each key's
        // alternate is committed, not its own letter.
        assertTrue(k.ime.mInputView.onLongPress(key(k, "\u0635", 0)));
        assertTrue(k.ime.mInputView.onLongPress(key(k, "\u0627", 0)));
        assertEquals("\u0636\u0622", k.text());
    }

    @Test
    public void hintsDrawOnEveryLayout() {
        KeyboardHarness k = open(TEXT, 0);
        LatinKeyboardView_st view = k.ime.mInputView;
        final List<String> drawn = new ArrayList<>();
        for (String name : LAYOUTS) {
            // Every layout is set on the same view and drawn into an offscreen bitmap. The Canvas
            // subclass records each string passed to drawText.
            view.setKeyboard(new LatinKeyboard_st(k.ime, xml(name)));
            // The width is fixed at 1080 and the height is left unspecified, so the view takes its
            // height from the keyboard rows. Measure must come before layout and draw.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(1080, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    drawn.add(text);
                    super.drawText(text, x, y, paint);
                }
            });
        }
        // The expected characters come from different layouts, so only the record of all layouts
        // together is checked.
        assertTrue(drawn.toString(), drawn.contains("\u0636") && drawn.contains("\u0622")
                && drawn.contains("\u0626") && drawn.contains("1") && drawn.contains("@"));
    }

    // ---- English

    @Test
    public void languageKeysSwitchLayoutAndStoreIt() {
        KeyboardHarness k = open(TEXT, 0);
        // -15 shows English and saves INPUT_LANGUAGE 1; -14 returns to Pashto and saves 0.
        k.type(-15);
        assertEquals("qwerty_eng", shown(k));
        assertEquals(1, prefs().getInt("INPUT_LANGUAGE", -1));
        k.type(-14);
        assertEquals("qwerty_arb", shown(k));
        assertEquals(0, prefs().getInt("INPUT_LANGUAGE", -1));
    }

    @Test
    public void emptyEnglishFieldStartsWithCapital() {
        KeyboardHarness k = open(TEXT, 1);
        // An empty English field starts shifted. After one letter the shift drops, so "hi" gives
        // "Hi".
        assertTrue(k.ime.mInputView.isShifted());
        k.type('h', 'i');
        assertEquals("Hi", k.text());
    }

    @Test
    public void englishShiftGivesOneCapital() {
        // The leading 'a' is capitalised by the empty-field rule. -1 then shows qwerty_eng_c for
        // one letter only, and 'c' comes out lower case.
        KeyboardHarness k = open(TEXT, 1).type('a', -1);
        assertEquals("qwerty_eng_c", shown(k));
        k.type('B');
        assertEquals("qwerty_eng", shown(k));
        k.type('c');
        assertEquals("ABc", k.text());
    }

    @Test
    public void capsLockKeepsCapitalsUntilMinus12() {
        // -11 locks capitals across a space and further letters until -12 releases them. The first
        // 'a' is capitalised by the empty-field rule.
        KeyboardHarness k = open(TEXT, 1).type('a', -11, 'B', 32, 'C');
        assertEquals("qwerty_eng_shift", shown(k));
        k.type(-12);
        assertEquals("qwerty_eng", shown(k));
        k.type('d');
        assertEquals("AB Cd", k.text());
    }

    @Test
    public void languageButtonSwitchesAndIsRemembered() {
        KeyboardHarness k = open(TEXT, 0).type(-15);
        VoiceRecognitionAct.close = true;
        Button button = k.ime.mInputView.getRootView().findViewById(R.id.btn_switch_language);
        // The button names the other language: label_arabic while English shows, eng_ime after
        // -14. A click switches language, and the choice is saved, so a new harness opens in
        // English.
        assertEquals(k.ime.getString(R.string.label_arabic), button.getText().toString());
        k.type(-14);
        assertEquals(k.ime.getString(R.string.eng_ime), button.getText().toString());
        button.performClick();
        assertEquals("qwerty_eng", shown(k));
        assertEquals(k.ime.getString(R.string.label_arabic), button.getText().toString());
        assertEquals("qwerty_eng", shown(new KeyboardHarness()));
    }

    // ---- Symbols, keypad, email

    @Test
    public void symbolKeysLeadToTheirLayoutsAndOut() {
        KeyboardHarness k = open(TEXT, 0);
        // entries[i] should lead to targets[i]. -14 first puts every run on the Pashto base, so
        // each entry key starts from the same layout.
        int[] entries = {-2, -200, -800, -300, -402};
        String[] targets = {"symbols_arabic", "symbols_eng", "urdu_symbols", "qwerty_emoji", "symbols_arabic2"};
        for (int i = 0; i < entries.length; i++) {
            k.type(-14, entries[i]);
            assertEquals(targets[i], shown(k));
            // Leaves a symbol layout by pressing its first key with an exit code, at most twice,
            // for layouts one step further from a base. Each run must end on a base layout.
            for (int step = 0; step < 2 && !shown(k).matches("qwerty_(arb|eng)"); step++) {
                int out = 0;
                for (int c : codes(k.ime.mInputView.getKeyboard())) {
                    // out == 0 keeps only the first exit code found in key order.
                    if (out == 0 && (c == -2 || c == -12 || c == -14 || c == -15)) out = c;
                }
                k.type(out);
            }
            assertTrue(targets[i] + " -> " + shown(k), shown(k).matches("qwerty_(arb|eng)"));
        }
    }

    @Test
    public void numericFieldsGetKeypadAndDigits() {
        // Number, phone and datetime fields all get keypad_num, even with the Pashto language
        // saved.
        for (int type : new int[]{InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE,
                InputType.TYPE_CLASS_DATETIME}) {
            KeyboardHarness k = open(type, 0).type('1', '2');
            assertEquals("keypad_num", shown(k));
            assertEquals("12", k.text());
        }
    }

    @Test
    public void emailFieldGetsEmailLayoutAndSuffixKeys() {
        KeyboardHarness k = open(EMAIL, 0);
        assertEquals("arabic_email", shown(k));
        // -46 to -54 each commit a domain suffix at once; the expected text is 'a', the nine
        // suffixes in order, then 'b'.
        k.type('a', -46, -47, -48, -49, -50, -51, -52, -53, -54, 'b');
        assertEquals("a.com.gov.go.us.edu.or.us.org.co.us.net.usb", k.text());
    }

    // ---- Enter, delete, close

    @Test
    public void enterPerformsTheActionAndTheKeyFollows() {
        int[] actions = {EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE};
        String[] labels = {"Go", "Next", null, "Send", null};
        int[] icons = {0, 0, R.mipmap.search, 0, R.mipmap.next};
        for (int i = 0; i < actions.length; i++) {
            KeyboardHarness k = open(TEXT, actions[i], 0, false);
            final int[] performed = {-1};
            // The listener records the action id and returns true, since every action id is at
            // least 0, so the field treats the action as handled.
            k.field.setOnEditorActionListener((v, action, event) -> (performed[0] = action) >= 0);
            k.type(10);
            assertEquals(actions[i], performed[0]);
            // With an action set, enter performs it and inserts nothing into the field.
            assertEquals("", k.text());
            // The enter key shows a label for Go, Next and Send, and an icon for Search and Done.
            assertEnterKey(k, labels[i], icons[i]);
        }
        // With no action, enter inserts a newline.
        assertEquals("\n", open(TEXT, 0).type(10).text());
        // Enter commits the composed word once: the next letter starts a new word.
        assertEquals("\u0628\n\u0627", open(TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, NONE, 0, true)
                .type(0x628, 10, 0x627).text());
        assertEquals("\u0628\u0627", open(TEXT, EditorInfo.IME_ACTION_SEARCH, 0, true).type(0x628, 10, 0x627).text());
    }

    static void assertEnterKey(KeyboardHarness k, String label, int icon) {
        Keyboard.Key enter = key(k, null, 10);
        // Keyboard.Key.label is a CharSequence, so it is turned into a String before comparing; a
        // null label stays null.
        assertEquals(label, enter.label == null ? null : enter.label.toString());
        if (icon == 0) assertNull(enter.icon);
        else assertEquals(icon, Shadows.shadowOf(enter.icon).getCreatedFromResId());
    }

    @Test
    public void deleteRemovesLastCharacter() {
        KeyboardHarness k = open(TEXT, 0);
        // Key events from the IME reach only a focused window.
        ((ShadowViewRootImpl) Shadow.extract(k.field.getViewRootImpl())).callWindowFocusChanged(true);
        k.type(0x628, 0x627, -5);
        // Idling the main looper runs queued work, so the delete has reached the field before the
        // text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("\u0628", k.text());
    }

    @Test
    public void cancelCommitsWordAndHidesKeyboard() {
        // Predictions are on, so the two letters compose and the hide key has a word to commit.
        KeyboardHarness k = open(TEXT, NONE, 0, true);
        // requestHideSelf goes to the system through these operations; count the hide requests.
        final int[] hides = {0};
        ((InputMethodPrivilegedOperations) ReflectionHelpers.getField(k.ime, "mPrivOps")).set(
                (IInputMethodPrivilegedOperations) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{IInputMethodPrivilegedOperations.class}, (proxy, method, args) -> {
                            if (method.getName().equals("hideMySoftInput")) {
                                hides[0]++;
                                ((CompletableFuture<?>) args[3]).complete(null);
                            }
                            return null;
                        }));
        k.type(0x698, 0x648);
        assertEquals(0, BaseInputConnection.getComposingSpanStart(k.field.getText()));
        // The hide key is found by its label because its code differs by layout. On English it is
        // Keyboard.KEYCODE_CANCEL, as the last line asserts.
        k.type(key(k, "Hide", 0).codes[0]);
        // Hiding commits the composed word as typed, ends the span, and sends exactly one hide
        // request.
        assertEquals("\u0698\u0648", k.text());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(k.field.getText()));
        assertEquals(1, hides[0]);
        assertEquals(Keyboard.KEYCODE_CANCEL, key(open(TEXT, 1), "Hide", 0).codes[0]);
    }

    // ---- Rules the jobs rest on

    /** Moves the focus to a new field, as the system does. */
    static void moveTo(KeyboardHarness k, int inputType) {
        // A second field is created and input is started on it through the service interface, then
        // onStartInputView runs, in the order the system uses when focus moves.
        EditText field = new EditText(k.activity);
        field.setInputType(inputType);
        EditorInfo info = new EditorInfo();
        info.packageName = k.activity.getPackageName();
        k.ime.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
        k.ime.onStartInputView(info, false);
    }

    @Test
    public void shiftRules() {
        // Pashto: two -1 presses return to the base page, -101 on the base page changes nothing,
        // and -100 followed by -101 cancels the shift. English: -1 on the auto-shifted empty field
        // turns shift off, and -1 presses after -11 leave caps lock on.
        KeyboardHarness k = open(TEXT, 0).type(-1, -1);
        assertEquals("qwerty_arb", shown(k));
        k.type(-101);
        assertEquals("qwerty_arb", shown(k));
        k.type(-100, -101);
        assertEquals("qwerty_arb", shown(k));
        k = open(TEXT, 1).type(-1);
        assertEquals("qwerty_eng", shown(k));
        assertFalse(k.ime.mInputView.isShifted());
        k.type('h', -100, -1, -1);
        assertEquals("qwerty_eng", shown(k));
        k.type(-1, -11, -1, 'X');
        assertEquals("qwerty_eng_shift", shown(k));
        assertEquals("hX", k.text());
    }

    @Test
    public void emailFieldRules() {
        // Email fields start unshifted even when empty, and letters never compose, though
        // predictions are on.
        KeyboardHarness k = open(EMAIL, EditorInfo.IME_ACTION_NEXT, 1, true);
        assertEquals("eng_email", shown(k));
        assertFalse(k.ime.mInputView.isShifted());
        assertEnterKey(k, "Next", 0);
        String[] steps = {"eng_c_email", "eng_email", "eng_shift_email", "eng_email", "arabic_email",
                "arabic_email2", "arabic_email", "symbols_arabic", "arabic_email", "eng_email"};
        // Pressing codes[i] shows steps[i]. A letter typed on a shifted or second page returns to
        // its base page, -2 goes into symbols and back, and -15 returns to the English email
        // layout.
        int[] codes = {-1, 'B', -11, -12, -14, -100, 0x636, -2, -2, -15};
        for (int i = 0; i < codes.length; i++) {
            k.type(codes[i]);
            assertEquals(i + ": " + codes[i], steps[i], shown(k));
        }
        k.type('x');
        assertEquals("B\u0636x", k.text());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(k.field.getText()));
        moveTo(k, TEXT);
        // Moving to a plain text field leaves the email layouts and applies the empty-field
        // capital again.
        assertEquals("qwerty_eng", shown(k));
        assertTrue(k.ime.mInputView.isShifted());
    }

    @Test
    public void numericFieldRules() {
        KeyboardHarness k = open(InputType.TYPE_CLASS_NUMBER, EditorInfo.IME_ACTION_DONE, 1, true);
        assertEquals("keypad_num", shown(k));
        assertEnterKey(k, null, R.mipmap.next);
        // On a number field, symbol, shift and caps keys leave the keypad in place, and digits
        // commit without composing. Only -14 leaves the keypad for Pashto, and -2 from there
        // returns to it.
        k.type(-2, -200, -800, -1, -12, '4', '2');
        assertEquals("keypad_num", shown(k));
        assertEquals("42", k.text());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(k.field.getText()));
        k.type(-14);
        assertEquals("qwerty_arb", shown(k));
        k.type(-2);
        assertEquals("keypad_num", shown(k));
    }

    // ---- Key feedback

    @Test
    public void vibrateAndPreviewFollowPreferences() {
        KeyboardHarness k = open(TEXT, 0);
        // With default preferences onPress turns the key preview on for a letter and off for
        // space.
        k.ime.onPress(0x628);
        assertTrue(k.ime.mInputView.isPreviewEnabled());
        k.ime.onPress(32);
        assertFalse(k.ime.mInputView.isPreviewEnabled());
        k.type(0x628);
        Vibrator vibrator = k.ime.getSystemService(Vibrator.class);
        assertFalse(Shadows.shadowOf(vibrator).isVibrating());
        // The write reaches the live service, so the same harness now vibrates for 70 ms on a key
        // and keeps the preview off even for a letter.
        prefs().edit().putBoolean("prefVibrate", true).putBoolean("prefKeyPreview", false).commit();
        k.type(0x628);
        assertEquals(70, Shadows.shadowOf(vibrator).getMilliseconds());
        k.ime.onPress(0x628);
        assertFalse(k.ime.mInputView.isPreviewEnabled());
    }
}
