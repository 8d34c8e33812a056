/*
 * Checks word prediction end to end. Letters typed through the harness stay in a composing span,
 * the strip R.id.prediction lists dictionary completions, and space, a tap on a row, delete or a
 * symbol ends the word. The helpers write the language and prediction preferences before a harness
 * is built. They read the strip only after forcing a layout, so its rows exist as children. The
 * dictionary and the case rule are also checked on their own.
 */
package com.quadelix.Pashto_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Word suggestions: the composing word, the strip R.id.prediction and its rules. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {

    /** A text field on the English layout, with predictions on or off. */
    private static KeyboardHarness english(boolean predictions) {
        // INPUT_LANGUAGE 1 gives the English layout. commit() writes synchronously, so the values
        // are stored before the harness is created on the next line.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("INPUT_LANGUAGE", 1).putBoolean("prefPrediction", predictions).commit();
        return new KeyboardHarness();
    }

    /** The strip laid out wide enough for every row. */
    private static RecyclerView strip(KeyboardHarness kb) {
        RecyclerView rv = kb.ime.mainlayout.findViewById(R.id.prediction);
        // A RecyclerView creates children only for rows that fit. An exact width of 20000 pixels
        // leaves room for every suggestion, so the child count equals the number of words offered.
        rv.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 20000, 100);
        return rv;
    }

    /** The words the strip shows; none while it is hidden. */
    private static List<String> shown(KeyboardHarness kb) {
        RecyclerView rv = strip(kb);
        List<String> out = new ArrayList<>();
        // Visibility is tested in the loop condition, so a hidden strip yields an empty list even
        // if it still holds children.
        for (int i = 0; rv.getVisibility() == View.VISIBLE && i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.words)).getText().toString());
        }
        return out;
    }

    /** The composing span of the field as "start..end", "-1..-1" for none. */
    private static String composing(KeyboardHarness kb) {
        // BaseInputConnection returns -1 for both ends when the text has no composing span, which
        // gives "-1..-1".
        return BaseInputConnection.getComposingSpanStart(kb.field.getText()) + ".."
                + BaseInputConnection.getComposingSpanEnd(kb.field.getText());
    }

    @Test
    public void typedLettersComposeAndStripOffersDictionaryWords() {
        KeyboardHarness pashto = new KeyboardHarness().type(0x06A9, 0x0627);
        assertEquals("\u06A9\u0627", pashto.text());
        // "0..2": both letters are still composing and nothing has been committed.
        assertEquals("0..2", composing(pashto));
        assertEquals(Arrays.asList("\u06A9\u0627\u0644", "\u06A9\u0627\u0628\u0644",
                "\u06A9\u0627\u0631"), shown(pashto));
        KeyboardHarness kb = english(true).type('t', 'h');
        assertEquals("th", kb.text());
        assertEquals("0..2", composing(kb));
        List<String> words = shown(kb);
        // Only the first three are fixed in order; the rest are checked by membership and by the
        // shared prefix.
        assertEquals(Arrays.asList("the", "that", "this"), words.subList(0, 3));
        assertTrue(words.contains("thanks"));
        for (String w : words) {
            assertTrue(w, w.startsWith("th"));
        }
    }

    @Test
    public void capitalFirstLetterAndSpaceCommitsFirstSuggestion() {
        KeyboardHarness kb = english(true).type('T', 'h');
        // A capital first letter puts the suggestions in title case, following
        // normalizeWordCasePreserve as tested below.
        assertEquals(Arrays.asList("The", "That", "This"), shown(kb).subList(0, 3));
        kb.type(' ');
        // Space replaces the composing "Th" with the first suggestion and appends the space, which
        // ends the span.
        assertEquals("The ", kb.text());
        assertEquals("-1..-1", composing(kb));
        kb.type('h', 'e', ' ');
        assertEquals("The he ", kb.text());
        // With auto-completion off a symbol commits the word as typed, and the next word is new.
        kb.type('h', 'i', '@', 'x', '(', 'y');
        assertEquals("The he hi@x(y", kb.text());
    }

    @Test
    public void tappingSuggestionCommitsItAndSpace() {
        KeyboardHarness kb = english(true).type('t', 'h', 'r');
        assertEquals(Arrays.asList("through", "three"), shown(kb));
        // Child 1 is the second row, "three". The click is sent to the R.id.words view inside the
        // row.
        strip(kb).getChildAt(1).findViewById(R.id.words).performClick();
        assertEquals("three ", kb.text());
        assertEquals("-1..-1", composing(kb));
    }

    @Test
    public void deleteShortensWordThenClearsIt() {
        // -5 removes the last composing letter, so the span shrinks from 0..2 to 0..1 and the
        // suggestions follow the shorter word.
        KeyboardHarness kb = english(true).type('t', 'h', -5);
        assertEquals("t", kb.text());
        assertEquals("0..1", composing(kb));
        assertTrue(shown(kb).contains("to"));
        kb.type(-5);
        assertEquals("", kb.text());
        // Once the word is empty the strip is hidden, so shown returns no words.
        assertEquals(Arrays.asList(), shown(kb));
    }

    @Test
    public void predictionsOffOrEmailFieldCommitLettersWithoutStrip() {
        // The email field is typed into first: a preference write reloads every live service.
        assertCommittedWithoutStrip(new KeyboardHarness(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, EditorInfo.IME_ACTION_NONE));
        // english(false) writes preferences, so by the note above it must come after the email
        // case.
        assertCommittedWithoutStrip(english(false));
    }

    private static void assertCommittedWithoutStrip(KeyboardHarness kb) {
        kb.type('t', 'h');
        assertEquals("th", kb.text());
        assertEquals("-1..-1", composing(kb));
        assertEquals(Arrays.asList(), shown(kb));
    }

    @Test
    public void dictionaryGivesNewMutableListsInListOrder() {
        // The asserts show completions in dictionary order, an empty list for no match, and a
        // fresh list on each call. Changing a returned list leaves later results unchanged.
        Dictionary_st dict = Dictionary_st.getInstance(
                RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.dict));
        assertTrue(dict.complete("xqz").isEmpty());
        assertEquals(Arrays.asList("use", "used"), dict.complete("use"));
        List<String> first = dict.complete("thr");
        assertEquals(Arrays.asList("through", "three"), first);
        assertNotSame(first, dict.complete("thr"));
        first.set(0, "x");
        first.clear();
        assertEquals(Arrays.asList("through", "three"), dict.complete("thr"));
    }

    @Test
    public void caseFollowsTypedWord() {
        // All capitals give all capitals, and a leading capital gives title case even after one
        // letter. Other mixed case keeps the dictionary form, and a script without case passes
        // through unchanged.
        assertEquals("THREE", StringUtil_st.normalizeWordCasePreserve("THR", "three"));
        assertEquals("Three", StringUtil_st.normalizeWordCasePreserve("Thr", "three"));
        assertEquals("Three", StringUtil_st.normalizeWordCasePreserve("T", "three"));
        assertEquals("three", StringUtil_st.normalizeWordCasePreserve("tHr", "three"));
        assertEquals("\u06A9\u0627\u0644",
                StringUtil_st.normalizeWordCasePreserve("\u06A9\u0627", "\u06A9\u0627\u0644"));
    }
}
