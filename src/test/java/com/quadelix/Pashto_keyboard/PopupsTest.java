/*
 * Tests the keyboard's emoji popup, voice popup and record-audio permission flow on a Robolectric
 * keyboard. Each test gets its keyboard from keyboard(), which fixes the input language, whether a
 * speech recognizer is installed and whether a network is up, all before the service starts. The
 * helpers click, touch or report a new selection, then idle the main looper so the service's
 * posted work runs before the assertions. Static state, the permission flag and
 * VoiceRecognitionAct.close, is reset for each test because static fields keep their values
 * between tests.
 */
package com.quadelix.Pashto_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.GridView;
import android.widget.TextView;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.quadelix.Pashto_keyboard.New_Acts.PermisisonConstant;
import com.quadelix.Pashto_keyboard.New_Acts.Permisson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetPermission() {
        // Tests that need the mic to open the popup set the flag to true themselves.
        PermisisonConstant.Permissioin = false;
    }

    /** The keyboard on a text field; the recognizer is registered before the service starts. */
    private KeyboardHarness keyboard(boolean english, boolean recognizer, boolean online) {
        VoiceRecognitionAct.close = true; // static: a new process starts with the popup closed
        // INPUT_LANGUAGE 1 selects English and 0 selects Pashto; commit writes synchronously, so
        // the service reads the value when it is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("INPUT_LANGUAGE", english ? 1 : 0).commit();
        if (recognizer) {
            // A service with the RecognitionService intent filter makes a recognizer available;
            // without one the mic shows the not_supported toast.
            ComponentName service = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
            shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("android.speech.RecognitionService"));
        }
        // A connected Wi-Fi network when online, no active network otherwise; Pashto voice input
        // needs the first.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        KeyboardHarness kb = new KeyboardHarness();
        // Key events (the popups' backspace) reach only a focused window.
        kb.field.getViewRootImpl().windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        return kb;
    }

    /** Tells the service of the new selection, as the system does after each edit. */
    private static void sync(KeyboardHarness kb) {
        // The old and new selections are both given as the current caret; the composing span
        // bounds are -1 when the field has no composing text.
        int sel = kb.field.getSelectionEnd();
        kb.ime.onUpdateSelection(sel, sel, sel, sel, BaseInputConnection.getComposingSpanStart(kb.field.getText()),
                BaseInputConnection.getComposingSpanEnd(kb.field.getText()));
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View voice(KeyboardHarness kb) {
        return kb.ime.voice_popup.getContentView();
    }

    private static String message(KeyboardHarness kb) {
        return ((TextView) voice(kb).findViewById(R.id.message)).getText().toString();
    }

    private static ShadowSpeechRecognizer recognizer(KeyboardHarness kb) {
        // Reads the service's private recognizer by reflection, so renaming that field breaks
        // these tests.
        return shadowOf((SpeechRecognizer) ReflectionHelpers.getField(kb.ime, "mSpeechRecognizer"));
    }

    private static Bundle results(String match) {
        // Shaped like a real recognition result: one match under RESULTS_RECOGNITION.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(match)));
        return bundle;
    }

    /**
     * Child 0 of the popup is the emoji grid and child 1 holds the backspace as its second child,
     * so a change to that layout must be mirrored here; sync follows because the service tracks
     * the caret through onUpdateSelection.
     */
    private static void emojiBackspace(KeyboardHarness kb) {
        ((ViewGroup) ((ViewGroup) kb.ime.popup.getContentView()).getChildAt(1)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        sync(kb);
    }

    private static void touch(View view, int action) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so the
        // touch lands at 0,0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    private Permisson askPermission(Intent intent, int answer) {
        // Runs the screen with the given intent, checks that it asked for record audio, then feeds
        // the answer back as the system would.
        Permisson activity = Robolectric.buildActivity(Permisson.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        return activity;
    }

    @Test
    public void emojiButtonAndKeyOpenPopupThatInsertsAfterWordAndDeletes() {
        KeyboardHarness kb = keyboard(false, false, true);
        kb.type(0x0628);
        tap(kb.ime.mainlayout, R.id.btn_insert_emoticon);
        assertTrue(kb.ime.popup.isShowing());
        GridView grid = (GridView) ((ViewGroup) kb.ime.popup.getContentView()).getChildAt(0);
        String emoji = (String) grid.getItemAtPosition(0);
        // Item 0 is chosen; the expected text below shows it inserted after the letter, with the
        // next key still landing after it.
        grid.performItemClick(null, 0, 0);
        kb.type(0x067E); // before the field reports its new selection
        sync(kb);
        assertEquals("\u0628" + emoji + "\u067E", kb.text());
        // Each popup backspace removes one character: first the last letter, then the emoji.
        emojiBackspace(kb);
        assertEquals("\u0628" + emoji, kb.text());
        emojiBackspace(kb);
        assertEquals("\u0628", kb.text());

        // Starting input again closes the popup; key code -999 opens it from the keys.
        kb.ime.onStartInputView(kb.info, false);
        assertFalse(kb.ime.popup.isShowing());
        kb.type(-999);
        assertTrue(kb.ime.popup.isShowing());
    }

    @Test
    public void emojiBackspaceShortensComposedWordAndShiftsEmptyEnglishField() {
        KeyboardHarness kb = keyboard(false, false, true);
        // With two letters composed, the popup backspace removes only the last one.
        kb.type(0x0628, 0x067E);
        tap(kb.ime.mainlayout, R.id.btn_insert_emoticon);
        emojiBackspace(kb);
        assertEquals("\u0628", kb.text());

        kb = keyboard(true, false, true);
        // In English with an empty field, the popup backspace deletes nothing and turns shift on.
        kb.type(-999);
        kb.ime.mInputView.setShifted(false);
        emojiBackspace(kb);
        assertEquals("", kb.text());
        assertTrue(kb.ime.mInputView.isShifted());
    }

    @Test
    public void micWithoutPermissionOpensPermissonThatRecordsTheAnswer() {
        // The permission flag is false here, because it is reset before each test.
        KeyboardHarness kb = keyboard(false, true, true);
        tap(kb.ime.mainlayout, R.id.mic);
        // The mic starts Permisson instead of the popup; NEW_TASK is required to start an activity
        // from a service context, and call=service travels as an extra.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Permisson.class.getName(), intent.getComponent().getClassName());
        assertEquals("service", intent.getStringExtra("call"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(kb.ime.voice_popup.isShowing());

        // The same intent is run twice: a denial leaves the flag false, a grant sets it, and both
        // close the screen.
        assertTrue(askPermission(intent, PackageManager.PERMISSION_DENIED).isFinishing());
        assertFalse(PermisisonConstant.Permissioin);
        assertTrue(askPermission(intent, PackageManager.PERMISSION_GRANTED).isFinishing());
        assertTrue(PermisisonConstant.Permissioin);
        // With the flag now set, the same mic tap opens the voice popup.
        tap(kb.ime.mainlayout, R.id.mic);
        assertTrue(kb.ime.voice_popup.isShowing());
    }

    @Test
    public void permissonAlreadyGrantedSetsFlagWithoutAsking() {
        // With the grant already in place, onCreate records it and finishes without making a
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Permisson activity = Robolectric.buildActivity(Permisson.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(PermisisonConstant.Permissioin);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void micOpensPashtoVoicePopupThatListensTypesAndCloses() {
        // Pashto input, with a recognizer and a network.
        PermisisonConstant.Permissioin = true;
        KeyboardHarness kb = keyboard(false, true, true);
        kb.type(0x0628);
        tap(kb.ime.mainlayout, R.id.mic);
        assertTrue(kb.ime.voice_popup.isShowing());
        // Theme 2 (the default) gives custome_voice2, whose background is back3.
        assertEquals(R.drawable.back3, shadowOf(voice(kb).getBackground()).getCreatedFromResId());
        // Pashto listening sends language tag fa to the recognizer and labels the popup with
        // farsi_message.
        assertEquals("fa", recognizer(kb).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(app.getString(R.string.farsi_message), ((TextView) voice(kb).findViewById(R.id.textview_language)).getText().toString());

        recognizer(kb).triggerOnReadyForSpeech(new Bundle());
        assertEquals(app.getString(R.string.listn_fa), message(kb));
        // The match is appended after the typed letter, followed by one space.
        recognizer(kb).triggerOnResults(results("salaam"));
        assertEquals("\u0628salaam ", kb.text());
        recognizer(kb).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(app.getString(R.string.error_recogniz_fa), message(kb));

        tap(voice(kb), R.id.dot);
        tap(voice(kb), R.id.comma);
        tap(voice(kb), R.id.space);
        assertEquals("\u0628salaam .\u060C ", kb.text());
        touch(voice(kb).findViewById(R.id.back), MotionEvent.ACTION_DOWN);
        touch(voice(kb).findViewById(R.id.back), MotionEvent.ACTION_UP);
        assertEquals("\u0628salaam .\u060C", kb.text());

        // Both eng and engg close the popup; the mic reopens it in between.
        tap(voice(kb), R.id.eng);
        assertFalse(kb.ime.voice_popup.isShowing());
        tap(kb.ime.mainlayout, R.id.mic);
        assertTrue(kb.ime.voice_popup.isShowing());
        tap(voice(kb), R.id.engg);
        assertFalse(kb.ime.voice_popup.isShowing());
    }

    @Test
    public void languageAndNetworkDecideWhetherListeningStarts() {
        PermisisonConstant.Permissioin = true;
        // No recognizer is installed here, so the mic only toasts not_supported.
        KeyboardHarness kb = keyboard(false, false, true);
        tap(kb.ime.mainlayout, R.id.mic);
        assertEquals(app.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        assertFalse(kb.ime.voice_popup.isShowing());

        // English with no network still starts listening, with tag en-US; Pashto with no network,
        // below, does not.
        kb = keyboard(true, true, false);
        tap(kb.ime.mainlayout, R.id.mic);
        assertTrue(kb.ime.voice_popup.isShowing());
        assertEquals("en-US", recognizer(kb).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(app.getString(R.string.Eng_message), ((TextView) voice(kb).findViewById(R.id.textview_language)).getText().toString());
        recognizer(kb).triggerOnReadyForSpeech(new Bundle());
        assertEquals(app.getString(R.string.listn), message(kb));
        // Errors in English show error_recogniz, and the comma key gives an ASCII comma.
        recognizer(kb).triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        assertEquals(app.getString(R.string.error_recogniz), message(kb));
        tap(voice(kb), R.id.comma);
        assertEquals(",", kb.text());

        kb = keyboard(false, true, false);
        // Pashto offline toasts net_required, never starts the recognizer and leaves close true.
        tap(kb.ime.mainlayout, R.id.mic);
        assertEquals(app.getString(R.string.net_required), ShadowToast.getTextOfLatestToast());
        assertFalse(kb.ime.voice_popup.isShowing());
        assertNull(recognizer(kb).getLastRecognizerIntent());
        assertTrue(VoiceRecognitionAct.close);
    }

    @Test
    public void voiceResultsAndButtonsFollowTheSession() {
        PermisisonConstant.Permissioin = true;
        KeyboardHarness kb = keyboard(false, true, true);
        tap(kb.ime.mainlayout, R.id.mic);
        View start = voice(kb).findViewById(R.id.start);
        View bars = voice(kb).findViewById(R.id.recognition_view);
        // Ready for speech shows the level bars and hides the start button.
        recognizer(kb).triggerOnReadyForSpeech(new Bundle());
        assertEquals(View.VISIBLE, bars.getVisibility());
        assertEquals(View.GONE, start.getVisibility());
        // Two results in a row type only the first; after it the start button returns and the
        // message reads press_listn_fa.
        recognizer(kb).triggerOnResults(results("a"));
        recognizer(kb).triggerOnResults(results("b"));
        assertEquals("a ", kb.text());
        assertEquals(app.getString(R.string.press_listn_fa), message(kb));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, bars.getVisibility());
        // After 500 ms of looper time results are accepted again, so c is typed.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        recognizer(kb).triggerOnResults(results("c"));
        assertEquals("a c ", kb.text());

        // Tapping start sends a fresh recognizer intent.
        Intent first = recognizer(kb).getLastRecognizerIntent();
        tap(voice(kb), R.id.start);
        assertNotEquals(first, recognizer(kb).getLastRecognizerIntent());

        // A hold on backspace repeats after 1000 ms, then every 50 ms, until release.
        View back = voice(kb).findViewById(R.id.back);
        // Trace from "a c ": the down removes the trailing space, 1000 ms later the c goes, 50 ms
        // later the space before it; after the up, nothing more is deleted.
        touch(back, MotionEvent.ACTION_DOWN);
        assertEquals("a c", kb.text());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("a ", kb.text());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals("a", kb.text());
        touch(back, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("a", kb.text());

        // The mic toggles the popup; the other top-bar buttons close it first.
        tap(kb.ime.mainlayout, R.id.mic);
        assertFalse(kb.ime.voice_popup.isShowing());
        // Each of these buttons is tapped with the popup open and closes it, setting close. The
        // last one leaves the emoji popup showing, and the single tap on the language button
        // leaves it reading eng_ime.
        for (int id : new int[]{R.id.btn_switch_language, R.id.btn_theme, R.id.btn_settings, R.id.btn_insert_emoticon}) {
            tap(kb.ime.mainlayout, R.id.mic);
            assertTrue(kb.ime.voice_popup.isShowing());
            tap(kb.ime.mainlayout, id);
            assertFalse(kb.ime.voice_popup.isShowing());
            assertTrue(VoiceRecognitionAct.close);
        }
        assertTrue(kb.ime.popup.isShowing());
        assertEquals(app.getString(R.string.eng_ime), ((TextView) kb.ime.mainlayout.findViewById(R.id.btn_switch_language)).getText().toString());
    }

    @Test
    public void popupsCoverTheKeyboardTheVoicePopupBelowTheTopBar() {
        PermisisonConstant.Permissioin = true;
        KeyboardHarness kb = keyboard(false, true, true);
        View layout = kb.ime.mainlayout;
        // The layout is measured at 480 px wide with free height and then laid out, so the popups
        // take their sizes from real view bounds.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        layout.layout(0, 0, 480, layout.getMeasuredHeight());
        tap(layout, R.id.mic);
        assertEquals(480, kb.ime.voice_popup.getWidth());
        // The voice popup spans the full width and everything under menuee, the top bar; the emoji
        // popup covers the whole layout.
        assertEquals(layout.getHeight() - layout.findViewById(R.id.menuee).getHeight(), kb.ime.voice_popup.getHeight());
        tap(layout, R.id.btn_insert_emoticon);
        assertEquals(480, kb.ime.popup.getWidth());
        assertEquals(layout.getHeight(), kb.ime.popup.getHeight());
    }

    /**
     * NATIVE graphics mode makes the canvas draw real pixels that getPixel can read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void speechViewDrawsBarsThatPlayAndStop() {
        RecognitionProgressView view = new RecognitionProgressView(app);
        // The view is 200 by 100, so x 100 is the middle; y 60 lies inside a loud bar but outside
        // the stopped dot, and y 50 lies inside the dot.
        view.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.play();
        view.onRmsChanged(10);
        view.draw(new Canvas(bitmap));
        // The middle bar grows to 24 px when loud; a stopped bar is an 8 px dot.
        assertNotEquals(0, bitmap.getPixel(100, 60));
        // The bitmap is cleared so the second draw is judged on its own.
        bitmap.eraseColor(0);
        view.stop();
        view.draw(new Canvas(bitmap));
        assertEquals(0, bitmap.getPixel(100, 60));
        assertNotEquals(0, bitmap.getPixel(100, 50));
    }
}
