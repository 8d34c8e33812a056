/*
 * Drives the app's activities and the keyboard service through Robolectric, checking the intents
 * each action starts, the preferences it writes and the labels that follow the language flag.
 * Shared helpers open a screen through its full start-up, click a view and return the activity it
 * started, and read the back button's content description, which says Back in English and gives a
 * Farsi label otherwise. Preference keys, their defaults and the service fields that mirror them
 * sit in three parallel arrays used by the settings tests. A keyboard harness is created before a
 * screen whenever a test checks that the live service follows preference changes.
 */
package com.quadelix.Pashto_keyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.quadelix.Pashto_keyboard.New_Acts.Exit_Act;
import com.quadelix.Pashto_keyboard.New_Acts.Language_selecter;
import com.quadelix.Pashto_keyboard.New_Acts.Loading_gif_enable;
import com.quadelix.Pashto_keyboard.New_Acts.Loading_gif_select;
import com.quadelix.Pashto_keyboard.New_Acts.MainActivity_New;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app's screens, started as a person would, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * PREF_KEYS[i], PREF_DEFAULTS[i] and KB_FLAGS[i] describe one setting, so the arrays keep one
     * order, which is also the order of the rows and switches in the settings test.
     */
    static final String[] PREF_KEYS = {"prefKeyPreview", "prefVibrate", "prefPrediction", "prefSound", "prefAutoComplate"};
    static final boolean[] PREF_DEFAULTS = {true, false, true, true, false};
    static final String[] KB_FLAGS = {"mPreview", "mVibrate", "mPredictionOn", "mSound", "mAutoCompletionOn"};

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent settingsIntent(boolean mainAct) {
        return new Intent(RuntimeEnvironment.getApplication(), Settings_Act.class).putExtra(str(R.string.mainAct), mainAct);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Clicks the view and returns the screen that started. */
    static Intent click(Activity a, int id) {
        // getNextStartedActivity removes the intent it returns and gives null when nothing
        // started, so each click's result can be read only once.
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Lets an image loader finish on its own threads. */
    static Drawable awaitImage(ImageView view) throws InterruptedException {
        // Each sleep lets the loader's threads run and each looper advance lets their results post
        // back; after 100 rounds, about 2 s of real time, null is returned.
        for (int k = 0; k < 100 && view.getDrawable() == null; k++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        return view.getDrawable();
    }

    static Intent nextFromApp() {
        // Screens started by the keyboard service go through the application context, so they are
        // recorded on the application, not on an activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String backLabel(Activity a) {
        // The label shows which language the screen was laid out in.
        return a.findViewById(R.id.back_btn).getContentDescription().toString();
    }

    static void assertStarts(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void launcherButtonsStartEachScreenAndBackOpensExit() {
        // Opened with no intent, as the launcher would open it.
        MainActivity_New main = open(MainActivity_New.class, null);
        int[] buttons = {R.id.enable_btn, R.id.select_btn, R.id.language_btn, R.id.settings_btn, R.id.theme_btn, R.id.help_btn};
        Class<?>[] screens = {Loading_gif_enable.class, Loading_gif_select.class, Language_selecter.class,
                Settings_Act.class, ThemeActivty.class, Help_st.class};
        for (int i = 0; i < buttons.length; i++) {
            assertStarts(screens[i], click(main, buttons[i]));
        }
        // The extra is read from a fresh settings click, because click consumed the earlier
        // intents.
        assertTrue(click(main, R.id.settings_btn).getBooleanExtra(str(R.string.mainAct), false));
        // Back is recorded on the activity and also finishes it.
        main.onBackPressed();
        assertStarts(Exit_Act.class, shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void enableScreenShowsGifThenOpensImeSettingsAndCloses() throws Exception {
        Loading_gif_enable a = open(Loading_gif_enable.class, null);
        // A back press is ignored: at 1900 ms nothing has started, and at 2000 ms the input-method
        // settings open and the screen finishes.
        a.onBackPressed();
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(a.isFinishing());
        // The gif loads on the image loader's own threads, hence the wait.
        assertTrue(awaitImage(a.findViewById(R.id.imagetest)) instanceof GifDrawable);
    }

    @Test
    public void selectScreenShowsPickerAfterTwoSecondsAndCloses() throws Exception {
        // No shadow records the picker, so the input-method service is wrapped to see the call.
        Class<?> invoker = Class.forName("android.view.inputmethod.IInputMethodManagerGlobalInvoker");
        // The real service is taken before the cache is replaced, so the proxy can forward to it
        // and finally can restore it for later tests.
        Object service = ReflectionHelpers.callStaticMethod(invoker, "getService");
        List<String> calls = new ArrayList<>();
        Class<?> api = Class.forName("com.android.internal.view.IInputMethodManager");
        // Every call is forwarded unchanged once its method name is noted.
        ReflectionHelpers.setStaticField(invoker, "sServiceCache", Proxy.newProxyInstance(api.getClassLoader(),
                new Class<?>[]{api}, (p, m, args) -> { calls.add(m.getName()); return m.invoke(service, args); }));
        try {
            Loading_gif_select a = open(Loading_gif_select.class, null);
            a.onBackPressed();
            ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
            // Same timing as the enable screen: nothing at 1900 ms, then the picker and the finish
            // at 2000 ms.
            assertFalse(calls.contains("showInputMethodPickerFromClient") || a.isFinishing());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertTrue(calls.contains("showInputMethodPickerFromClient"));
            assertTrue(a.isFinishing());
            assertTrue(awaitImage(a.findViewById(R.id.imagetest)) instanceof GifDrawable);
        } finally {
            ReflectionHelpers.setStaticField(invoker, "sServiceCache", service);
        }
    }

    @Test
    public void languageChoiceIsHighlightedAndStoredAndDoneOpensMain() {
        Language_selecter a = open(Language_selecter.class, null);
        // loading_forg is the text colour of the chosen language.
        int selected = a.getColor(R.color.loading_forg);
        // The Farsi choice stores true under language_en; the English choice stores false.
        a.findViewById(R.id.far_radio).performClick();
        assertTrue(prefs().getBoolean(str(R.string.language_en), false));
        assertEquals(selected, ((TextView) a.findViewById(R.id.far_text)).getCurrentTextColor());
        a.findViewById(R.id.eng_radio).performClick();
        assertFalse(prefs().getBoolean(str(R.string.language_en), true));
        assertEquals(selected, ((TextView) a.findViewById(R.id.eng_text)).getCurrentTextColor());
        // Done opens the launcher and closes this screen.
        assertStarts(MainActivity_New.class, click(a, R.id.done));
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsRowsAndSwitchesWritePrefsTheKeyboardFollowsAndLanguageRowReopens() {
        // The harness comes first, so a running service is there to follow each preference change.
        KeyboardHarness kb = new KeyboardHarness();
        Settings_Act s = open(Settings_Act.class, settingsIntent(true));
        assertEquals("Back", backLabel(s));
        int[] rows = {R.id.key_preview_layout, R.id.vibrate_layout, R.id.prediction_layout, R.id.sound_layout, R.id.autocompletion_layout};
        int[] switches = {R.id.key_preview_checkbox, R.id.vibrate_checkbox, R.id.prediction_checkbox, R.id.sound_checkbox, R.id.autocompletion_checkbox};
        // For each setting, the switch starts at its default, a row click flips the preference and
        // the service field, and a switch click flips both back.
        for (int i = 0; i < rows.length; i++) {
            boolean was = ((CompoundButton) s.findViewById(switches[i])).isChecked();
            assertEquals(PREF_KEYS[i], PREF_DEFAULTS[i], was);
            s.findViewById(rows[i]).performClick();
            assertEquals(PREF_KEYS[i], !was, prefs().getBoolean(PREF_KEYS[i], was));
            assertEquals(KB_FLAGS[i], !was, ReflectionHelpers.getField(kb.ime, KB_FLAGS[i]));
            s.findViewById(switches[i]).performClick();
            assertEquals(PREF_KEYS[i], was, prefs().getBoolean(PREF_KEYS[i], !was));
            assertEquals(KB_FLAGS[i], was, ReflectionHelpers.getField(kb.ime, KB_FLAGS[i]));
        }
        // The language row flips the flag to Farsi, toasts in Farsi, finishes and reopens
        // Settings_Act, whose back label is then the Farsi one; that screen's language row
        // switches back to English.
        Intent again = click(s, R.id.key_lang_layout);
        assertTrue(prefs().getBoolean(str(R.string.language_en), false));
        assertEquals(str(R.string.lang_message_change_fa), ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
        assertStarts(Settings_Act.class, again);
        Settings_Act fa = open(Settings_Act.class, again);
        assertEquals("بازگشت", backLabel(fa));
        Intent back = click(fa, R.id.key_lang_layout);
        assertFalse(prefs().getBoolean(str(R.string.language_en), true));
        assertEquals("Back", backLabel(open(Settings_Act.class, back)));
    }

    @Test
    public void keyboardTopBarAndKeysOpenSettingsAndThemes() {
        KeyboardHarness kb = new KeyboardHarness();
        // Both the settings button and key code -16 open Settings_Act, whose back label shows it
        // laid out in English; key code -17 and the theme button open ThemeActivty.
        kb.ime.mainlayout.findViewById(R.id.btn_settings).performClick();
        Intent fromButton = nextFromApp();
        assertStarts(Settings_Act.class, fromButton);
        assertEquals("Back", backLabel(open(Settings_Act.class, fromButton)));
        kb.type(-16);
        assertStarts(Settings_Act.class, nextFromApp());
        kb.type(-17);
        assertStarts(ThemeActivty.class, nextFromApp());
        kb.ime.mainlayout.findViewById(R.id.btn_theme).performClick();
        assertStarts(ThemeActivty.class, nextFromApp());
    }

    @Test
    public void helpOpensAndItsBackButtonClosesIt() {
        Help_st h = open(Help_st.class, null);
        assertFalse(h.isFinishing());
        h.findViewById(R.id.back_btn).performClick();
        assertTrue(h.isFinishing());
    }

    @Test
    public void exitScreenLayoutByLanguageAndEachRowDoesItsJob() {
        Exit_Act e = open(Exit_Act.class, null);
        // With no language flag stored, the exit screen is in English and its ad row is hidden.
        assertEquals("Back", backLabel(e));
        assertEquals(View.GONE, e.findViewById(R.id.ads_layout).getVisibility());
        // With activity checks off, market: links are started as they are; the last test shows the
        // web fallback.
        assertEquals("market://details?id=" + e.getPackageName(), click(e, R.id.rate_app_layout).getDataString());
        assertEquals("market://search?q=pub:" + str(R.string.account_name), click(e, R.id.more_apps_layout).getDataString());
        // Feedback opens a chooser around a SEND intent addressed to account_email; the screen
        // stays open until back-to-app starts the launcher.
        Intent chooser = click(e, R.id.feedback_layout);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{str(R.string.account_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertFalse(e.isFinishing());
        assertStarts(MainActivity_New.class, click(e, R.id.backto_app_layout));
        assertTrue(e.isFinishing());

        // Storing true under language_en switches the screen to Farsi; the exit row, the back
        // button and a back press each finish it.
        prefs().edit().putBoolean(str(R.string.language_en), true).commit();
        Exit_Act fa = open(Exit_Act.class, null);
        assertEquals("بازگشت", backLabel(fa));
        fa.findViewById(R.id.exit_layout).performClick();
        assertTrue(fa.isFinishing());
        Exit_Act viaButton = open(Exit_Act.class, null);
        viaButton.findViewById(R.id.back_btn).performClick();
        assertTrue(viaButton.isFinishing());
        Exit_Act viaBack = open(Exit_Act.class, null);
        viaBack.onBackPressed();
        assertTrue(viaBack.isFinishing());
    }

    @Test
    public void imeSettingsActivityShowsThePreferencesTheKeyboardReads() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The app's input-method service is found through its manifest intent filter, and its
        // settings activity through its meta-data.
        ResolveInfo service = pm.queryIntentServices(new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA).get(0);
        InputMethodInfo info = new InputMethodInfo(RuntimeEnvironment.getApplication(), service);
        assertEquals(PreferenceActivity_st.class.getName(), info.getSettingsActivity());
        KeyboardHarness kb = new KeyboardHarness();
        PreferenceActivity_st a = open(PreferenceActivity_st.class, null);
        PreferenceFragment f = (PreferenceFragment) a.getFragmentManager().findFragmentById(android.R.id.content);
        // Each checkbox starts at its default, matching the service field, and setting it changes
        // that field at once.
        for (int i = 0; i < PREF_KEYS.length; i++) {
            CheckBoxPreference box = (CheckBoxPreference) f.findPreference(PREF_KEYS[i]);
            assertEquals(PREF_KEYS[i], PREF_DEFAULTS[i], box.isChecked());
            assertEquals(KB_FLAGS[i], PREF_DEFAULTS[i], ReflectionHelpers.getField(kb.ime, KB_FLAGS[i]));
            box.setChecked(!PREF_DEFAULTS[i]);
            assertEquals(KB_FLAGS[i], !PREF_DEFAULTS[i], ReflectionHelpers.getField(kb.ime, KB_FLAGS[i]));
        }
    }

    @Test
    public void bannersAndKeyboardAdSlotHideAfterNoFill() {
        // Registers Picasso's provider, which gives Picasso its context, before the screens are
        // opened.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // In the test environment no ad fills, so each banner and the keyboard's ad and progress
        // areas end up hidden.
        assertEquals(View.GONE, open(Help_st.class, null).findViewById(R.id.adview2).getVisibility());
        assertEquals(View.GONE, open(Settings_Act.class, settingsIntent(true)).findViewById(R.id.adsmain).getVisibility());
        assertEquals(View.GONE, open(ThemeActivty.class, null).findViewById(R.id.adsmain).getVisibility());
        assertEquals(View.GONE, open(Exit_Act.class, null).findViewById(R.id.adView).getVisibility());
        KeyboardHarness kb = new KeyboardHarness();
        assertEquals(View.GONE, kb.ime.mainlayout.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.GONE, kb.ime.mainlayout.findViewById(R.id.progress_layout).getVisibility());
    }

    @Test
    public void languageFlagMeansFarsiOnEveryScreenAndTheLanguageScreenOpensOnIt() {
        // Opening the language screen writes language_en at once, defaulting to English, which is
        // shown highlighted.
        Language_selecter first = open(Language_selecter.class, null);
        int selected = first.getColor(R.color.loading_forg);
        assertTrue(prefs().contains(str(R.string.language_en)));
        assertEquals(selected, ((TextView) first.findViewById(R.id.eng_text)).getCurrentTextColor());
        first.findViewById(R.id.far_radio).performClick();
        // A reopened screen highlights the stored Farsi choice, and settings and exit show the
        // Farsi back label.
        Language_selecter again = open(Language_selecter.class, null);
        assertEquals(selected, ((TextView) again.findViewById(R.id.far_text)).getCurrentTextColor());
        assertTrue(prefs().getBoolean(str(R.string.language_en), false));
        assertEquals("بازگشت", backLabel(open(Settings_Act.class, settingsIntent(false))));
        assertEquals("بازگشت", backLabel(open(Exit_Act.class, null)));
        // Back on this screen opens the launcher and finishes.
        again.onBackPressed();
        assertStarts(MainActivity_New.class, shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void withoutAStoreAppExitOpensTheWebStoreAndFeedbackGoesToAMailApp() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A browser handles http and https views and a mail app handles mailto sends; no store app
        // is registered.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        ComponentName mailer = new ComponentName("org.example.mail", "org.example.mail.Main");
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, filter(Intent.ACTION_VIEW, "http", "https"));
        pm.addActivityIfNotPresent(mailer);
        pm.addIntentFilterForActivity(mailer, filter(Intent.ACTION_SENDTO, "mailto"));
        // With activity checks on, startActivity fails for intents nothing handles, so the market:
        // links fail and the exit screen falls back to web store pages that the browser can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Exit_Act e = open(Exit_Act.class, null);
        assertEquals("http://play.google.com/store/apps/details?id=" + e.getPackageName(),
                click(e, R.id.rate_app_layout).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=" + str(R.string.account_name),
                click(e, R.id.more_apps_layout).getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false); // the system's chooser
        // The wrapped mail intent is aimed at the one app that handles mailto.
        Intent mail = click(e, R.id.feedback_layout).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.mail", mail.getPackage());
    }

    static IntentFilter filter(String action, String... schemes) {
        // CATEGORY_DEFAULT is added because an implicit startActivity resolves only to activities
        // whose filters carry it.
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            f.addDataScheme(scheme);
        }
        return f;
    }
}
