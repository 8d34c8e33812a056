/*
 * Runs an Android input method that shows a themed on-screen keyboard with Urdu-script and English
 * layouts, symbol and numeric pages, an emoji popup, a voice-typing popup, a word-suggestion strip
 * fed from a bundled dictionary, and a native ad slot above the keys. onCreate prepares
 * preferences, the speech recognizer and the dictionary, and onInitializeInterface builds every
 * keyboard layout once. onCreateInputView inflates the theme's layout, wires the top-bar buttons
 * and starts an ad load. onStartInput and onStartInputView pick the layout from the editor's input
 * type and the saved language. Key presses then flow through onKey into handlers that grow or
 * commit the uncommitted word in mComposing and write to the current InputConnection. The handlers
 * share mutable state: lngCode (0 for the Urdu-script layouts, 1 for English), stored under
 * "INPUT_LANGUAGE", plus isEmail, isSymble, the shift flags and the static
 * VoiceRecognitionAct.close flag that tracks whether the voice popup is open.
 */
package com.quadelix.Pashto_keyboard;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quadelix.Pashto_keyboard.New_Acts.MainActivity_New;
import com.quadelix.Pashto_keyboard.New_Acts.PermisisonConstant;
import com.quadelix.Pashto_keyboard.New_Acts.Permisson;
import com.quadelix.Pashto_keyboard.New_Acts.TypingActivity;
import com.quadelix.Pashto_keyboard.Utils.My_Shared;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Constants;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives every soft-key event from LatinKeyboardView_st through OnKeyboardActionListener, and
 * every preference change through the listener that onCreate registers on the default preferences.
 */
public class SoftKeyboard_st extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {
    static final boolean DEBUG = false;
    static final boolean PROCESS_HARD_KEYS = true;
    private static final int REQUEST_CODE = 100;
    public static boolean auto;
    /**
     * Set to this service in onCreate, so other classes can reach the running input method through
     * a static reference.
     */
    public static Context mycontext;
    /**
     * Static list that onCreate fills with thirteen lowercase English words.
     */
    private static final List<String> COMMON_WORDS = new ArrayList<>();
    UnifiedNativeAdView adView;
    Suggestion_Adapter adapter;
    private CandidateView_st mCandidateView;
    Context c;
    private Context context;
    String lang;
    /**
     * The word being typed but not yet committed. updatePredictions and updateStripPredictions
     * mirror it into the editor as composing text. It is cleared after each commit and at the
     * start and end of input.
     */
    private StringBuilder mComposing = new StringBuilder();
    private LatinKeyboard_st mCurKeyboard;
    /**
     * Enables the composing-and-suggestion path in handleCharacter and handleEnter. onStartInput
     * sets it to true first, then loadPredictionPreferences overwrites it from "prefPrediction".
     * Auto-complete fields turn it off.
     */
    private boolean mPredictionOn;
    /**
     * True only for fields that set TYPE_TEXT_FLAG_AUTO_COMPLETE while the IME is fullscreen. In
     * that mode the editor's own completions replace the dictionary suggestions.
     */
    private boolean mCompletionOn;
    /**
     * Last array received in onDisplayCompletions. pickSuggestionManually and settext index into
     * it and check the bounds first.
     */
    private CompletionInfo[] mCompletions;
    /**
     * Read by updateCandidates and updateStripCandidates. When it is null or empty, the typed word
     * itself becomes the single suggestion.
     */
    private List<String> mPredictions;
    private InputMethodManager mInputMethodManager;
    public LatinKeyboardView_st mInputView;
    /**
     * Width from the last layout build. onInitializeInterface compares against it to skip
     * rebuilding keyboards when only the configuration changed and the width did not.
     */
    private int mLastDisplayWidth;
    /**
     * Bit set of hardware meta-key states (shift, alt and their locked forms), updated by the
     * MetaKeyKeyListener calls in translateKeyDown and onKeyUp.
     */
    private long mMetaState;
    private boolean mAutoCompletionOn;
    private LatinKeyboard_st keyPad;
    /**
     * Dictionary loaded from the raw resource. complete(prefix) returns the candidate words that
     * the suggestion code recases and shows.
     */
    private Dictionary_st mDictionary;
    /**
     * Each character of this resource string counts as a word separator in onKey. A separator
     * commits the pending word and is then sent on its own.
     */
    private String mWordSeparators;
    /**
     * Subset of separators that onKey passes to handleCharacter instead of the commit-then-send
     * path.
     */
    private String mSpecialSeparators;
    /**
     * Passed on to setSuggestions and setStripSuggestions, which only print it.
     */
    private String[][] mWordChoices;
    /**
     * OR-ed into mCapsLock together with the editor's cursor caps mode in both updateShiftKeyState
     * overloads.
     */
    private boolean mCapsLocked;
    /**
     * Layouts built in onInitializeInterface. Layout switching compares mInputView.getKeyboard()
     * against these fields by reference, so each field must keep one shared instance. A layout
     * rebuilt elsewhere would match none of the checks. The C variants are the shifted pages, and
     * the Email variants are used while isEmail is set.
     */
    private LatinKeyboard_st mEngKeyboard;
    private LatinKeyboard_st mEngKeyboardC;
    private LatinKeyboard_st mUrduKeyboard;
    private LatinKeyboard_st mUrduKeyboardC;
    private LatinKeyboard_st mEngKeyboardEmail;
    private LatinKeyboard_st mEngKeyboardCEmail;
    private LatinKeyboard_st mUrduKeyboardEmail;
    private LatinKeyboard_st mUrduKeyboardCEmail;
    /**
     * Built from the same XML as urSymbolsCKeyboard but as a separate object. The reference checks
     * in handleChange, enableEnglish and enableUrdu therefore tell the two apart.
     */
    private LatinKeyboard_st assending_order;
    private LatinKeyboard_st enSymbolsKeyboard;
    private LatinKeyboard_st enSymbolsKeyboardEmail;
    private LatinKeyboard_st emojiKeyboard;
    private LatinKeyboard_st enSymbolsCKeyboard;
    private LatinKeyboard_st enSymbolsCKeyboardEmail;
    private LatinKeyboard_st urSymbolsKeyboard;
    private LatinKeyboard_st ursymbols;
    private LatinKeyboard_st urSymbolsCKeyboard;
    private LatinKeyboard_st mEngKeyboardShift;
    private LatinKeyboard_st mEngKeyboardShiftEmail;
    /**
     * True while the English base layout is in its one-shot shifted state. updateShiftKeyState and
     * setKeyboardLanguage set it, and handleShift clears it when the user unshifts.
     */
    private boolean EngShift;
    /**
     * True after handleEngShift selects the caps-lock page. While it is false, typing an uppercase
     * A to Z makes onKey return to the lowercase English layout after that one letter.
     */
    private boolean mCapsLock;
    /**
     * True for number, date/time and phone fields. It sends symbol and shift handling to keyPad,
     * and it makes setKeyboardLanguage show keyPad in either language.
     */
    Boolean isSymble = false;
    private SharedPreferences mSharedPreferences;
    private SpeechRecognizer mDeliverySpeech;
    private Intent mSpeechIntent;
    Intent mSpeechRecognizerIntent;
    private RecognitionListener mSpeechlistener;
    private SpeechRecognizer mSpeechRecognizer;
    private boolean mSound;
    private boolean mPreview;
    private boolean mVibrate;
    private SpeechRecognizer sr;
    /**
     * 0 selects the Urdu-script layouts, the Farsi recognizer language and the Arabic comma on the
     * voice popup. 1 selects English. setLanguageCode persists it under "INPUT_LANGUAGE", and
     * onStartInputView reads it back.
     */
    private int lngCode;
    private Vibrator vibrator;
    private SpeechRecognizer speechRecognizer;
    /**
     * Time of the last handleBackspace call. Feedback plays only when more than 80 ms have passed
     * since then.
     */
    long lstpresstime = 0;
    /**
     * Set while the shifted Urdu page is showing after handleShift or handleChange. The next
     * ordinary character in onKey calls handleUrBack, which returns to the base Urdu layout.
     */
    private boolean urShift = false;
    /**
     * Sixteen background drawables. Only setLandscapeKbThemes reads the array, at index 1.
     */
    private int[] themes = {R.drawable.back1, R.drawable.back2,
            R.drawable.back3, R.drawable.back4, R.drawable.back5, R.drawable.back6, R.drawable.back7,
            R.drawable.back8, R.drawable.back9, R.drawable.back10, R.drawable.back11, R.drawable.back12,
            R.drawable.back13, R.drawable.back14, R.drawable.back15, R.drawable.back16};
    private boolean mListening = false;
    private final int REQ_CODE = 100;
    /**
     * Marker that pickSuggestionManually and settext set to "ADD_SPACE". commitTyped then adds a
     * space after the chosen suggestion and resets the marker to "".
     */
    private String mAutoSpace = "";
    EditorInfo attribute;
    MainActivity_New mainActivity_new = new MainActivity_New();
    boolean isEmail = false;
    int variation = 0;
    /**
     * Set by the ad listener. allrecognize and onStartInputView read it together with
     * LatinKeyboard_st.ad_will_show to decide whether the ad frame shows.
     */
    Boolean ad_loaded = false;
    /**
     * Theme index from the theme preference, default 2. It selects one of sixteen layouts (0 to
     * 15) and the matching button background and text colours for the ad, the language button and
     * the suggestion rows.
     */
    int theme = 0;
    Boolean isListneing = false;
    TypingActivity typingActivity;
    private boolean Sugession_clicked = false;
    List<String> suggestions;
    /**
     * Guards the mic button so recognition is not started again while the recognizer reports
     * speech in progress.
     */
    public boolean ismIslistening = false;
    int ad_bg_position = 0;
    /**
     * Set in onStartInputView when the editor's package is in the fixed exclusion list.
     * allrecognize then does not reserve room for the ad.
     */
    Boolean is_google_product = false;
    /**
     * Debounce flag. showResults ignores any further result that arrives within 500 ms of
     * committing one.
     */
    Boolean get_speach_txt = false;
    /*
     * Main initialization of the input method component.  Be sure to call
     * to super class.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // lang_ comes from a separate boolean preference. The toast code uses it to choose between
        // the "_fa" message strings and the plain ones.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        lang_ = sharedPreferences.getBoolean(getResources().getString(R.string.language_en), false);
        // Create speech recognizer 'on' ready (on initialization)
        c = getApplicationContext();
        VoiceRecognitionAct.context = c;
        // This recognizer is the one the voice popup controls. startListning attaches it to the
        // recognition progress view, and onDestroy releases it.
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        // Checked by the mic button before it starts listening. When it is false, the button shows
        // a "not supported" toast instead.
        supported = SpeechRecognizer.isRecognitionAvailable(this);
        SpeechRecognizer.createSpeechRecognizer(this);
        RecognitionListener listener = new SpeechRecognitionListener();
        // SpeechRecognitionListener, defined at the end of this class, receives the recognizer
        // callbacks registered here.
        mSpeechRecognizer.setRecognitionListener(listener);//We register the newly created listener to speech recognizer
        typingActivity = new TypingActivity();

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Registering here makes onSharedPreferenceChanged reload the sound, vibrate, preview,
        // completion and prediction toggles whenever any key changes, including the language
        // writes from setLanguageCode.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Default 0 means a first run starts on the Urdu-script layout.
        lngCode = mSharedPreferences.getInt("INPUT_LANGUAGE", 0);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both separator strings must be loaded before the first onKey call, because
        // isWordSeparator and isSpecialSeparator read them on every key.
        mWordSeparators = getResources().getString(R.string.word_separators);
        mSpecialSeparators = getResources().getString(R.string.special_separators);
        mycontext = this;
        // Default Dict.
        mDictionary = Dictionary_st.getInstance(getResources().openRawResource(R.raw.dict));
        // COMMON_WORDS is static, so these adds run on every service creation against the same
        // list.
        COMMON_WORDS.add("the");
        COMMON_WORDS.add("of");
        COMMON_WORDS.add("and");
        COMMON_WORDS.add("to");
        COMMON_WORDS.add("in");
        COMMON_WORDS.add("for");
        COMMON_WORDS.add("is");
        COMMON_WORDS.add("on");
        COMMON_WORDS.add("that");
        COMMON_WORDS.add("by");
        COMMON_WORDS.add("with");
        COMMON_WORDS.add("this");
        COMMON_WORDS.add("i");
    }

    /**
     * Root of the inflated theme layout. onCreateInputView and onStartInputView replace it, and
     * the popup sizing code measures it.
     */
    public LinearLayout mainlayout;
    RelativeLayout buttontop;
    String packageName;
    boolean supported;
    /**
     * Voice-typing popup, created in onCreateInputView with the keyboard view as anchor and the
     * current theme and language.
     */
    VoiceRecognitionAct voice_popup;
    /**
     * Shows the voice popup over the keyboard, sized so it fills mainlayout minus the menu bar
     * and, when the ad is visible, minus the ad height too. It then registers the popup's button
     * handlers. Example: a 900 px layout with a 100 px menu bar and a 200 px ad gives a 600 px
     * popup. Offline, the ad and progress rows are hidden and the popup is 800 px.
     */
    private void allrecognize(){
        voice_popup.setSizeForSoftKeyboard();
        voice_popup.setBackgroundDrawable(null);

        // Without a network the ad frame and its loading row are hidden, so only the menu bar
        // height is subtracted.
        if (!isNetworkAvailable()){
            frameLayout_1.setVisibility(View.GONE);
            progress_layout.setVisibility(View.GONE);
            voice_popup.setSize(mainlayout.getWidth(), mainlayout.getHeight() - menuee.getHeight());
        }else {

            if (ad_loaded){
                // The ad is reserved for only when it loaded, the shared ad_will_show flag is set
                // and the editor is not in the excluded package list. Otherwise only the menu bar
                // is subtracted.
                if (LatinKeyboard_st.ad_will_show) {
                    if (!is_google_product){
                        frameLayout_1.setVisibility(View.VISIBLE);
                        voice_popup.setSize(mainlayout.getWidth(),
                                mainlayout.getHeight() - (adView.getHeight() + menuee.getHeight()));
                    }else {
                        voice_popup.setSize(mainlayout.getWidth(), mainlayout.getHeight() - menuee.getHeight());
                    }




                } else {
                    frameLayout_1.setVisibility(View.GONE);
                    voice_popup.setSize(mainlayout.getWidth(), mainlayout.getHeight() - menuee.getHeight());
                }
            }else {
                voice_popup.setSize(mainlayout.getWidth(), mainlayout.getHeight() - menuee.getHeight());
            }
        }

        // Shows the popup first. The listener registrations that follow connect its buttons to
        // this service's key handlers.
        voice_popup.showAtBottom();
        //Here we initalize the voiceicon space button adapters
        voice_popup.setOnSpaceiconClickedListener(new VoiceRecognitionAct.OnSpaceiconClickedListener() {
            @Override
            public void onSpaceiconClickedListener(View v) {
                if (v != null) {
                    // Code 32 is a space. It goes through handleCharacter, so it gets feedback,
                    // shift updates and commits like a typed space.
                    handleCharacter(32);//space icon
                }
            }
        });//Here we are finish with space adapters
        //Here we initalize the voiceicon dot adapters
        voice_popup.setOnDoticonClickedListener(new VoiceRecognitionAct.OnDoticonClickedListener() {
            @Override
            public void onDoticonClickedListener(View v) {
                if (v != null) {
                    // Code 46 is '.', sent through the same handleCharacter path as a typed key.
                    handleCharacter(46);//dot icon

                }
            }
        });//Here we are finish with dot adapters
        //Here we initalize the voiceicon comma adapters
        voice_popup.setOnCommaiconClickedListener(new VoiceRecognitionAct.OnCommaiconClickedListener() {
            @Override
            public void onCommaiconClickedListener(View v) {
                if (v != null) {
                    // Urdu-script input gets the Arabic comma U+060C; English input gets the ASCII
                    // comma, code 44.
                    if (lngCode == 0) {
                        handleCharacter(0x60C);//urdu comma icon
                    } else {
                        handleCharacter(44);//english comma icon
                    }
                }

            }
        });//Here we are finish with comma adapters
        ////Here we initalize the voiceicon backspace adapters
        voice_popup.setOnVoiceiconBackspaceClickedListener(new VoiceRecognitionAct.OnVoiceiconBackspaceClickedListener() {
            @Override
            public void onVoiceiconBackspaceClickedListener(View v) {
                // Reads the whole field before deleting, to set the English shift. An empty field
                // makes the keyboard shifted and a non-empty one unshifted. The delete runs only
                // when the field has text. A missing connection or extracted text throws, and the
                // handlers below then delete anyway.
                try {
                    CharSequence s = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                    int length = s.length();
                    if (lngCode == 1 && !isEmail) {
                        try {
                            if (length > 0) {
                                mInputView.setShifted(false);

                            } else {
                                mInputView.setShifted(true);

                            }
                        } catch (NullPointerException e) {
                            mInputView.setShifted(true);

                        } catch (Exception e) {
                            mInputView.setShifted(true);
                        }
                    }
                    if (!s.equals("")) {
                        handleBackspace(Keyboard.KEYCODE_DELETE);
                    }
                } catch (NullPointerException e) {
                    handleBackspace(Keyboard.KEYCODE_DELETE);
                } catch (Exception e) {
                    handleBackspace(Keyboard.KEYCODE_DELETE);
                }

            }

        });//Here we are finish with backspace adapters
       //Here we initalize the voiceicon start adapters
        voice_popup.setOnStarticonClickedListener(new VoiceRecognitionAct.OnStarticonClickedListener() {
            @Override
            public void onStarticonClickedListener(View v) {
                // Restarts recognition with a fresh intent and re-shows the popup through
                // startListning.
                startListning();
            }
        });//Here we are finish with start adapters
        //Here we initalize the voiceicon stop adapters
        voice_popup.setOnStopiconClickedListener(new VoiceRecognitionAct.OnStopiconClickedListener() {

            @Override
            public void onStopiconClickedListener(View v) {
                // stopListening makes the recognizer finish with what it has heard. The view's
                // stop then play resets the bar animation to its idle state.
                mSpeechRecognizer.stopListening();
                recognitionProgressView.stop();
                recognitionProgressView.play();
            }
        });//Here we are finish with stop adapters
        //Here we initalize the softkeyboard state
        voice_popup.setOnSoftKeyboardOpenCloseListener(new VoiceRecognitionAct.OnSoftKeyboardOpenCloseListener() {

            @Override
            public void onKeyboardOpen(int keyBoardHeight) {
                // VoiceRecognitionAct.close is shared static state. The mic, emoji, theme,
                // settings and language buttons all check it to know whether the popup is open.
                VoiceRecognitionAct.close = false;//If the soft keyboard is open then the  voicerecognition popup window is open
            }

            @Override
            public void onKeyboardClose() {
                // Stops recognition when the popup closes, so no result arrives later into a
                // hidden popup.
                mSpeechRecognizer.stopListening();
                recognitionProgressView.stop();
                VoiceRecognitionAct.close = true;//If the soft keyboard is close then the  voicerecognition popup window is close
            }
        });//Here we are finish with softkeyboard adapters
    }
    /**
     * Taken from the voice popup in startListning. The stop and emoji handlers use it after a
     * session has started.
     */
    RecognitionProgressView recognitionProgressView;
    /**
     * Connects the popup's progress view to mSpeechRecognizer, installs result and error callbacks
     * that update the popup message, styles the bars, then builds a free-form recognition intent.
     * For lngCode 0 the Farsi path needs a network and otherwise only shows a toast. The English
     * path starts without that check.
     */
    private void startListning() {
        //Initialize the recognition progress view
        recognitionProgressView = voice_popup.recognitionProgressView;
        recognitionProgressView.setSpeechRecognizer(mSpeechRecognizer);
        //Start recognition progress view
        recognitionProgressView.setRecognitionListener(new RecognitionListenerAdapter() {
            //When the listning complete
            @Override
            public void onResults(Bundle results) {
                // Commits the top match first, then switches the popup message back to its "press
                // to listen" text in the current language.
                showResults(results);
                if (lngCode == 0) {
                    voice_popup.setmessage(false, getResources().getString(R.string.press_listn_fa));

                } else {
                    voice_popup.setmessage(false, getResources().getString(R.string.press_listn));

                }
                voice_popup.stopplay(true);
            }
            //If error occur when listning
            @Override
            public void onError(int error) {
                // Passing false to stopplay here, against true on success, tells the popup which
                // state to end in. The error message string follows.
                voice_popup.stopplay(false);
                if (lngCode == 0) {
                    voice_popup.setmessage(true, getResources().getString(R.string.error_recogniz_fa));

                } else {
                    voice_popup.setmessage(true, getResources().getString(R.string.error_recogniz));

                }
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
                super.onEvent(eventType, params);
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
                // Starts the popup's listening animation once the recognizer is ready to hear
                // audio.
                voice_popup.play_();
                if (lngCode == 0) {
                    voice_popup.setmessage(false, getResources().getString(R.string.listn_fa));

                } else {
                    voice_popup.setmessage(false, getResources().getString(R.string.listn));

                }
                // Cleared here; SpeechRecognitionListener.onBeginningOfSpeech sets it true when
                // speech actually starts.
                ismIslistening = false;

            }
        });
        // Init colors values
        int[] colors = {
                ContextCompat.getColor(this, R.color.color1),
                ContextCompat.getColor(this, R.color.color2),
                ContextCompat.getColor(this, R.color.color3),
                ContextCompat.getColor(this, R.color.color4),
                ContextCompat.getColor(this, R.color.color5)
        };
        // Five colours, one for each of the five bars configured below, in the same order as the
        // bar heights.
        recognitionProgressView.setColors(colors);

        // Init dp bar values, in this case I pass 5 values
        recognitionProgressView.setBarMaxHeightsInDp(new int[]{20, 24, 18, 23, 16});

        // Size of the circle shown at the beginning of the animation
        recognitionProgressView.setCircleRadiusInDp(4);

        // Spacing between circles and bars
        recognitionProgressView.setSpacingInDp(5);

        // Circle sizes in idle state
        recognitionProgressView.setIdleStateAmplitudeInDp(4);

        // Diameter of a circle in rotating state
        recognitionProgressView.setRotationRadiusInDp(10);

        //Here we start listning both for English and Farsi
        mSpeechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getApplicationContext().getPackageName());
        mSpeechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Up to three alternatives are requested, but showResults uses only the first one.
        mSpeechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
        if (lngCode == 0) {
            // The Farsi recognition path is started only when a network is available. Offline it
            // shows a toast in the language lang_ selects.
            if (isNetworkAvailable()) {
                mSpeechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
                voice_popup.setlang(getResources().getString(R.string.farsi_message));

                // allrecognize must run before startListening so the popup and its progress view
                // are on screen when recognition callbacks begin.
                allrecognize();
                mSpeechRecognizer.startListening(mSpeechIntent);
                recognitionProgressView.stop();
                // stop followed by play restarts the bar animation from its initial state for the
                // new session.
                recognitionProgressView.play();
            } else {
                if (lang_) {
                    Toast.makeText(c, R.string.net_required_fa, Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(c, R.string.net_required, Toast.LENGTH_SHORT).show();

                }
                // Marks the popup closed, so the next mic press takes the start path again instead
                // of the dismiss path.
                VoiceRecognitionAct.close = true;
            }
        } else {
            mSpeechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
            voice_popup.setlang(getResources().getString(R.string.Eng_message));
            allrecognize();
            mSpeechRecognizer.startListening(mSpeechIntent);
            recognitionProgressView.stop();
            recognitionProgressView.play();
        }
    }

    /**
     * Commits any pending composed text plus the top match and a trailing space, then clears the
     * buffer. Example: with "ab" composing and a top match of "salam", it commits "absalam ". The
     * flag then blocks another result for 500 ms, after which the posted runnable clears it.
     */
    private void showResults(Bundle results) {
        if(!get_speach_txt){
            ArrayList<String> matches = results
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // getStringArrayList can return null if the bundle lacks that key, and get(0) needs at
            // least one match.
            getCurrentInputConnection().commitText(mComposing+matches.get(0) + " ", 1);
            mComposing.setLength(0);
            get_speach_txt = true;
            // A Handler created with no arguments posts to the looper of the calling thread, here
            // the service's main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    get_speach_txt = false;
                }
            },500);
        }
        ismIslistening=false;
    }

    /**
     * Builds all keyboard layouts from XML. The first call builds unconditionally because
     * mUrduKeyboard is still null. Later calls rebuild only when getMaxWidth() differs from the
     * width stored last time. Example: 1080 then 1080 returns early, while 1080 then 2160 rebuilds
     * everything.
     */
    @Override
    public void onInitializeInterface() {
        if (mUrduKeyboard != null) {
            // Configuration changes can happen after the keyboard gets recreated,
            // so we need to be able to re-build the keyboards if the available
            // space has changed.
            int displayWidth = getMaxWidth();
            // Skipping the rebuild keeps the existing objects, so the by-reference layout checks
            // elsewhere still match the keyboard currently on screen.
            if (displayWidth == mLastDisplayWidth) return;
            mLastDisplayWidth = displayWidth;
        }
        mUrduKeyboard = new LatinKeyboard_st(this, R.xml.qwerty_arb);
        mUrduKeyboardEmail = new LatinKeyboard_st(this, R.xml.arabic_email);
        mUrduKeyboardC = new LatinKeyboard_st(this, R.xml.qwerty_arb_c);
        mUrduKeyboardCEmail = new LatinKeyboard_st(this, R.xml.arabic_email2);
        urSymbolsKeyboard = new LatinKeyboard_st(this, R.xml.symbols_arabic);
        urSymbolsCKeyboard = new LatinKeyboard_st(this, R.xml.symbols_arabic2);
        ursymbols = new LatinKeyboard_st(this, R.xml.urdu_symbols);
        enSymbolsKeyboard = new LatinKeyboard_st(this, R.xml.symbols_eng);
        enSymbolsCKeyboard = new LatinKeyboard_st(this, R.xml.symbols_eng2);
        keyPad = new LatinKeyboard_st(this, R.xml.keypad_num);
        mEngKeyboard = new LatinKeyboard_st(this, R.xml.qwerty_eng);
        mEngKeyboardEmail = new LatinKeyboard_st(this, R.xml.eng_email);
        mEngKeyboardC = new LatinKeyboard_st(this, R.xml.qwerty_eng_c);
        mEngKeyboardCEmail = new LatinKeyboard_st(this, R.xml.eng_c_email);
        mEngKeyboardShift = new LatinKeyboard_st(this, R.xml.qwerty_eng_shift);
        mEngKeyboardShiftEmail = new LatinKeyboard_st(this, R.xml.eng_shift_email);
        emojiKeyboard = new LatinKeyboard_st(this, R.xml.qwerty_emoji);
        assending_order = new LatinKeyboard_st(this, R.xml.symbols_arabic2);

    }
    /**
     * Inflates the layout for the saved theme (0 to 15), hooks the keyboard view to this service,
     * loads the toggle preferences, finds the bar widgets, creates the voice and emoji popups,
     * starts the ad load and sets every top-bar click handler. onStartInputView calls it again
     * after a theme change and installs the returned view.
     */
    @Override
    public View onCreateInputView() {
        mainlayout = null;
        mInputView = null;
        // Default theme 2 matches the default used by onStartInputView's rebuild check. Only
        // values 0 to 15 have a layout case.
        theme = mSharedPreferences.getInt(getResources().getString(R.string.theme_pref),2);
        switch (theme) {
            case 0:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);
                break;
            case 1:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);
                break;
            case 2:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_2, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                break;
            case 3:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_3, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                break;
            case 4:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_4, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                break;
            case 5:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_5, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                break;
            case 6:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_6, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                break;
            case 7:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_7, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                break;
            case 8:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_8, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                break;
            case 9:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_9, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);
                break;
            case 10:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_10, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);
                break;
            case 11:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_11, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);
                break;
            case 12:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_12, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);
                break;
            case 13:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_13, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);
                break;
            case 14:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_14, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);
                break;
            case 15:
                mainlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_15, null);
                mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);
                break;

        }

        // Routes every key press of the keyboard view to onKey, onPress, onRelease, onText and the
        // swipe methods of this service.
        mInputView.setOnKeyboardActionListener(this);

        // Loaded before any key can be pressed, because handleCharacter and the other handlers
        // read mVibrate, mSound, mPreview and the prediction flags directly.
        loadPreferences(mSharedPreferences);
        loadPreviewPreferences(mSharedPreferences);
        loadAutocompletionPreferences(mSharedPreferences);
        loadPredictionPreferences(mSharedPreferences);
        // Must be found before setKeyboardLanguage and onCreateCandidatesView run, since both set
        // this button's text or style.
        btnSwitchLanguage = (Button) mainlayout.findViewById(R.id.btn_switch_language);

        list_suggestion = (RecyclerView)mainlayout.findViewById(R.id.prediction);
        // Horizontal so suggestions scroll sideways in the single bar above the keys.
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        list_suggestion.setLayoutManager(horizontalLayoutManagaer);
        suggestions = new ArrayList<String>();

        buttontop= (RelativeLayout) mainlayout.findViewById(R.id.buttons_top);

        // Chooses the keyboard view's layout from lngCode, isSymble, isEmail and the current field
        // length.
        setKeyboardLanguage();
        // onCreateCandidatesView also picks the theme's button background and text colour. Those
        // values are stored in background and textcolor, which the suggestion adapter uses later.
        setCandidatesView(onCreateCandidatesView());
        mInputView.setPreviewEnabled(false);
        // Placeholder ad view, so allrecognize can read adView.getHeight() before the first real
        // ad replaces this reference.
        adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_above_kb, null);
        if (lngCode == 0){
            voice_popup = new VoiceRecognitionAct(mInputView, this, theme, "Farsi");
        }else {
            voice_popup = new VoiceRecognitionAct(mInputView, this, theme, "English");
        }

        voice_popup.setSizeForSoftKeyboard();
        // Starts the popup at full width and the current keyboard's height. allrecognize resizes
        // it each time it is shown.
        voice_popup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, mInputView.getKeyboard().getHeight());
        // Initialize emoticons popup window
        popup = new EmojiconsPopup(mInputView, this);
        // Give specific sizes if you are using keyboard or you can just do
        // popup.setSizeForSoftKeyboard()
        popup.setSizeForSoftKeyboard();
        // Before the first layout pass mainlayout's height is 0. allemoji sets the real size each
        // time it opens the popup.
        popup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, mainlayout.getHeight());
        // The ad listeners and allrecognize use these views, so they are assigned before
        // loading_native_advance_ad starts the request.
        frameLayout_1 = (FrameLayout)mainlayout.findViewById(R.id.fl_adplaceholder);
        btnSettings =mainlayout.findViewById( R.id.btn_settings);
        menuee = mainlayout.findViewById(R.id.menuee);
        progress_layout =(LinearLayout)mainlayout.findViewById(R.id.progress_layout);

        // Package of the app that owns the focused field. The exclusion list below, and again in
        // the ad listener and onStartInputView, compares against it.
        packageName = getCurrentInputEditorInfo().packageName;
        loading_native_advance_ad();
        // When the focused editor belongs to any package in this fixed list, the ad frame is
        // hidden. Otherwise visibility follows LatinKeyboard_st.ad_will_show.
        if (packageName.equalsIgnoreCase("com.google.android.googlequicksearchbox")
                || packageName.equalsIgnoreCase("com.android.vending")
                || packageName.equalsIgnoreCase("com.google.android.music")
                || packageName.equalsIgnoreCase("com.android.chrome")
                || packageName.equalsIgnoreCase("com.google.android.apps.searchlite")
                || packageName.equalsIgnoreCase("com.google.android.apps.photos")
                || packageName.equalsIgnoreCase("com.google.android.apps.plus")
                || packageName.equalsIgnoreCase("com.google.android.apps.translate")
                || packageName.equalsIgnoreCase("com.google.earth")
                || packageName.equalsIgnoreCase("com.google.android.apps.docs")
                || packageName.equalsIgnoreCase("com.google.android.apps.googleassistant")
                || packageName.equalsIgnoreCase("com.google.android.keep")
                || packageName.equalsIgnoreCase("com.google.android.apps.tasks")
                || packageName.equalsIgnoreCase("com.google.android.apps.subscriptions.red")
                || packageName.equalsIgnoreCase("com.google.android.contacts")
                || packageName.equalsIgnoreCase("com.google.android.apps.docs.editors.slides")
                || packageName.equalsIgnoreCase("com.google.android.inputmethod.latin")
                || packageName.equalsIgnoreCase("com.google.android.play.games")
                || packageName.equalsIgnoreCase("com.google.android.apps.adwords")
                || packageName.equalsIgnoreCase("com.google.android.apps.magazines")
                || packageName.equalsIgnoreCase("com.google.android.apps.photos.scanner")
                || packageName.equalsIgnoreCase("com.google.android.apps.cultural")
                || packageName.equalsIgnoreCase("com.google.ar.lens")
                || packageName.equalsIgnoreCase("com.google.android.apps.fitness")
                || packageName.equalsIgnoreCase("com.google.android.street")
                || packageName.equalsIgnoreCase("com.google.android.gm")
                || packageName.equalsIgnoreCase("com.google.android.apps.classroom")
                || packageName.equalsIgnoreCase("com.google.android.apps.tachyon")
                || packageName.equalsIgnoreCase("com.google.android.apps.adm")
                || packageName.equalsIgnoreCase("com.google.android.apps.mapslite")
                || packageName.equalsIgnoreCase("com.google.android.apps.docs.editors.docs")
                || packageName.equalsIgnoreCase("com.google.samples.apps.iosched")
                || packageName.equalsIgnoreCase("com.google.android.apps.docs.editors.sheets")
                || packageName.equalsIgnoreCase("com.google.android.apps.enterprise.dmagent")
                || packageName.equalsIgnoreCase("com.google.android.spotlightstories")
                || packageName.equalsIgnoreCase("com.google.android.apps.village.boond")
                || packageName.equalsIgnoreCase("com.google.android.apps.photosgo")
                || packageName.equalsIgnoreCase("com.chrome.beta")
                || packageName.equalsIgnoreCase("com.google.android.apps.forscience.whistlepunk")
                || packageName.equalsIgnoreCase("com.google.android.apps.meetings")
                || packageName.equalsIgnoreCase("com.google.enterprise.topaz.mobile.android")
                || packageName.equalsIgnoreCase("com.google.android.apps.chromecast.app")
                || packageName.equalsIgnoreCase("com.google.vr.expeditions")
                || packageName.equalsIgnoreCase("com.google.android.apps.giant")
                || packageName.equalsIgnoreCase("com.google.android.apps.helprtc")
                || packageName.equalsIgnoreCase("com.google.android.apps.vega")
                || packageName.equalsIgnoreCase("com.google.android.apps.wallpaper")
                || packageName.equalsIgnoreCase("com.google.android.GoogleCamera")
                || packageName.equalsIgnoreCase("com.google.android.tts")
                || packageName.equalsIgnoreCase("com.chrome.dev")
                || packageName.equalsIgnoreCase("com.google.android.apps.podcasts")
                || packageName.equalsIgnoreCase("com.google.android.apps.enterprise.cpanel")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.kids")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.mango")
                || packageName.equalsIgnoreCase("com.google.android.youtube")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.creator")
                || packageName.equalsIgnoreCase("com.niksoftware.snapseed")
                || packageName.equalsIgnoreCase("com.google.android.webview")
                || packageName.equalsIgnoreCase("com.google.android.talk")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.music")
                || packageName.equalsIgnoreCase("com.google.android.apps.nbu.file")
                || packageName.equalsIgnoreCase("com.google.android.calendar")
                || packageName.equalsIgnoreCase("com.google.android.calculator")
                || packageName.equalsIgnoreCase("com.google.android.apps.messaging")
                || packageName.equalsIgnoreCase("com.google.android.apps.dynamite")
                || packageName.equalsIgnoreCase("com.google.android.apps.kids.familylink")
                || packageName.equalsIgnoreCase("com.google.android.apps.pdfviewer")
                || packageName.equalsIgnoreCase("com.google.android.ims")
                || packageName.equalsIgnoreCase("com.google.android.apps.authenticator2")
                || packageName.equalsIgnoreCase("com.google.android.marvin.talkback")
                || packageName.equalsIgnoreCase("com.google.android.tv.remote")
                || packageName.equalsIgnoreCase("com.google.chromeremotedesktop")
                || packageName.equalsIgnoreCase("com.google.android.apps.navlite")
                || packageName.equalsIgnoreCase("com.google.android.apps.hangoutsdialer")
                || packageName.equalsIgnoreCase("com.google.android.deskclock")
                || packageName.equalsIgnoreCase("com.google.android.youtube.tvkids")
                || packageName.equalsIgnoreCase("com.google.samples.apps.cardboarddemo")
                || packageName.equalsIgnoreCase("com.google.android.apps.accessibility.voiceaccess")
                || packageName.equalsIgnoreCase("com.google.android.apps.access.wifi.consumer")
                || packageName.equalsIgnoreCase("com.chrome.canary")
                || packageName.equalsIgnoreCase("com.google.android.apps.kids.familylinkhelper")
                || packageName.equalsIgnoreCase("com.google.android.gm.lite")
                || packageName.equalsIgnoreCase("com.google.android.apps.playconsole")
                || packageName.equalsIgnoreCase("com.google.android.wearable.app")
                || packageName.equalsIgnoreCase("com.google.android.apps.cloudconsole")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.vr")
                || packageName.equalsIgnoreCase("com.google.android.apps.recorder")
                || packageName.equalsIgnoreCase("com.google.android.apps.nexuslauncher")
                || packageName.equalsIgnoreCase("com.google.android.katniss")) {

            frameLayout_1.setVisibility(View.GONE);
        } else {

            if (LatinKeyboard_st.ad_will_show) {

                frameLayout_1.setVisibility(View.VISIBLE);
            } else {
                // The loading row is hidden together with the ad frame, so no empty space remains
                // above the keys.
                frameLayout_1.setVisibility(View.GONE);
                progress_layout.setVisibility(View.GONE);
            }

        }
        // Settings tap: runs down_keyboard when typingActivity.upp is set, opens the settings
        // activity, and closes the voice popup if it is open.
        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typingActivity.upp) {
                    down_keyboard();
                }
                setting();

                if (!VoiceRecognitionAct.close) {
                    voice_popup.stopplay_();
                    ismIslistening = false;
                    voice_popup.dismiss();
                    VoiceRecognitionAct.close = true;
                }
            }
        });

        // Mic tap toggles the voice popup. When it is open, the tap closes it. When it is closed,
        // the tap starts recognition, but only if the shared permission flag is set, no speech is
        // in progress and recognition is available. Without permission it opens the Permisson
        // activity instead.
        btnMic = mainlayout.findViewById(R.id.mic);
        btnMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!VoiceRecognitionAct.close) {
                    voice_popup.dismiss();
                    VoiceRecognitionAct.close = true;
                }else {
                    if (PermisisonConstant.Permissioin) {

                        if (!ismIslistening) {
                            try {
                                if (supported) {
                                    VoiceRecognitionAct.close = false;

                                    startListning();
                                } else {
                                    if (lang_) {
                                        Toast.makeText(c, R.string.not_supported_fa, Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(c, R.string.not_supported, Toast.LENGTH_SHORT).show();

                                    }

                                }
                            } catch (ActivityNotFoundException a) {
                                if (lang_) {
                                    Toast.makeText(getApplicationContext(), R.string.not_supported_fa,
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.not_supported,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    }else {

                        Intent i = new Intent(SoftKeyboard_st.this, Permisson.class);
                        // A service has no task of its own, so starting an activity from it
                        // requires FLAG_ACTIVITY_NEW_TASK.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The "call"="service" extra is given to the Permisson activity.
                        i.putExtra("call", "service");
                        startActivity(i);

                    }
                }
            }
        });




        // Emoji tap: if the voice popup is open, it stops the recognizer and its animation and
        // marks the popup closed, then opens the emoji popup through allemoji.
        btnEmoji =  mainlayout.findViewById(R.id.btn_insert_emoticon);
        btnEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!VoiceRecognitionAct.close) {
                    voice_popup.stopplay_();
                    ismIslistening = false;
                    mSpeechRecognizer.stopListening();
                    recognitionProgressView.stop();
                    VoiceRecognitionAct.close = true;
                }
                allemoji();
            }
        });
        // Theme tap closes the voice popup if needed, then opens ThemeActivty in a new task. The
        // chosen theme is applied on the next onStartInputView through the theme_selected flag.
        btnTheme = mainlayout.findViewById(R.id.btn_theme);
        btnTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!VoiceRecognitionAct.close) {
                    voice_popup.stopplay_();
                    ismIslistening = false;
                    voice_popup.dismiss();
                    VoiceRecognitionAct.close = true;
                }
                if (typingActivity.upp) {

                    down_keyboard();
                }
                Intent intent = new Intent(getApplicationContext(), ThemeActivty.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The nested ifs mean taps are ignored in numeric (isSymble) and email fields. With the
        // voice popup open, the first tap only closes it and the next one switches language.
        // KEYCODE_URDU and KEYCODE_ENGLISH are the codes onKey uses for the language keys. Only the
        // English path plays feedback here, because enableUrdu plays its own.
        btnSwitchLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSymble)
                if (!isEmail){
                    if (!VoiceRecognitionAct.close) {
                        voice_popup.stopplay_();
                        ismIslistening = false;
                        voice_popup.dismiss();
                        VoiceRecognitionAct.close = true;
                    } else {
                        if (lngCode == 1) {
                            enableUrdu(LatinKeyboardView_st.KEYCODE_URDU);
                            btnSwitchLanguage.setText(R.string.eng_ime);
                        } else {

                            if (mVibrate) {
                                vibrateOnChars((char) LatinKeyboardView_st.KEYCODE_ENGLISH);
                            }

                            if (mSound) {
                                soundOnChars((char) LatinKeyboardView_st.KEYCODE_ENGLISH);
                            }
                            enableEnglish(LatinKeyboardView_st.KEYCODE_ENGLISH);
                            btnSwitchLanguage.setText(R.string.label_arabic);
                        }
                    }
                }

            }
        });

        // Returned to the framework as the input view. onStartInputView passes a fresh one to
        // setInputView after a theme change.
        return mainlayout;
    }

    /**
     * Ad container inside the theme layout. Its visibility is set from the ad state, the network
     * state and the package exclusion list.
     */
    FrameLayout frameLayout_1;
    boolean permitted;
    private Button btnSwitchLanguage;
    RecyclerView list_suggestion;
    private ImageView btnEmoji, btnTheme, btnSettings;
    /**
     * Loading row shown while the ad loads. Every path that finishes or skips the ad hides it.
     */
    LinearLayout progress_layout;
    /**
     * Text colour and button background chosen per theme in onCreateCandidatesView.
     * setStripSuggestions and pickSuggestionManually pass them to each new Suggestion_Adapter.
     */
    int textcolor;
    RelativeLayout menuee;
    private ImageView btnMic;
    Drawable background;
    /**
     * Binds each asset view of the inflated ad layout, fills in the assets the ad provides and
     * hides the optional ones it lacks. It then colours the headline, body and call-to-action to
     * match the current theme, and finally hands the ad to the view.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline and media content are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // GONE removes the body's space from the layout when the ad has no body text.
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }


        // Uses the same theme index as the keyboard layout, so the ad's text and button match the
        // keys. Each case pairs one text colour with one button drawable.
        switch (theme) {
            case 0:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn1));

                break;
            case 1:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.Black));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.Black));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.Black));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn2));

                break;
            case 2:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.Black));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.Black));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.Black));

                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn3));
                break;
            case 3:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn4));
                break;
            case 4:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn5));

                break;
            case 5:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn6));
                break;
            case 6:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.bg_color7));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.bg_color7));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.bg_color7));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn7));
                break;
            case 7:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));

                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn8));
                break;
            case 8:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.bg_color8));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.bg_color8));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.bg_color8));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn9));
                break;
            case 9:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.bg_color9));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.bg_color9));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.bg_color9));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_10));
                break;
            case 10:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn11));
                break;
            case 11:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_12));
                break;
            case 12:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_13));
                break;
            case 13:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_14));
                break;
            case 14:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.bg_color14));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.bg_color14));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.bg_color14));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_15));
                break;
            case 15:
                ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.bg_color15));
                ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.bg_color15));
                ((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.bg_color15));
                ((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_16));
                break;
        }
        // Missing optional assets are hidden. Price uses INVISIBLE, which keeps its space, while
        // the other assets use GONE.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Callbacks are registered only for ads that carry video. onVideoEnd defers to the default
        // implementation.
        if (vc.hasVideoContent()) {

            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * The ad currently shown. It is kept so it can be destroyed when the next ad arrives.
     */
    private UnifiedNativeAd nativeAd;

    /**
     * Requests one native ad with the unit id from resources. On success the previous ad is
     * destroyed, a new view is inflated and populated, and the container's contents are replaced.
     * The ad listener updates ad_loaded and the frame visibility, hiding the frame again for
     * excluded packages.
     */
    private void loading_native_advance_ad() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_advance));

        frameLayout_1 = (FrameLayout) mainlayout.findViewById(R.id.fl_adplaceholder);

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // You must call destroy on old ads when you are done with them,
                        // otherwise you will have a memory leak.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        FrameLayout frameLayout =
                                (FrameLayout) mainlayout.findViewById(R.id.fl_adplaceholder);
                        adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_above_kb, null);
                        populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        // Clearing first keeps exactly one ad view in the placeholder, even after
                        // repeated loads.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });

        // Video ads start muted, so they play no sound from inside the keyboard.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the frame and loading row are hidden and ad_loaded is false, so
                // allrecognize does not subtract an ad height.
                frameLayout_1.setVisibility(View.GONE);
                progress_layout.setVisibility(View.GONE);
                ad_loaded = false;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (LatinKeyboard_st.ad_will_show) {

                    frameLayout_1.setVisibility(View.VISIBLE);
                } else {
                    frameLayout_1.setVisibility(View.GONE);
                }

                progress_layout.setVisibility(View.GONE);
                ad_loaded = true;

                // The same exclusion list as onCreateInputView. It runs after the ad_will_show
                // check, so excluded packages end with the frame hidden whatever that flag says.
                if (packageName.equalsIgnoreCase("com.google.android.googlequicksearchbox")
                        || packageName.equalsIgnoreCase("com.android.vending")
                        || packageName.equalsIgnoreCase("com.google.android.music")
                        || packageName.equalsIgnoreCase("com.android.chrome")
                        || packageName.equalsIgnoreCase("com.google.android.apps.searchlite")
                        || packageName.equalsIgnoreCase("com.google.android.apps.photos")
                        || packageName.equalsIgnoreCase("com.google.android.apps.plus")
                        || packageName.equalsIgnoreCase("com.google.android.apps.translate")
                        || packageName.equalsIgnoreCase("com.google.earth")
                        || packageName.equalsIgnoreCase("com.google.android.apps.docs")
                        || packageName.equalsIgnoreCase("com.google.android.apps.googleassistant")
                        || packageName.equalsIgnoreCase("com.google.android.keep")
                        || packageName.equalsIgnoreCase("com.google.android.apps.tasks")
                        || packageName.equalsIgnoreCase("com.google.android.apps.subscriptions.red")
                        || packageName.equalsIgnoreCase("com.google.android.contacts")
                        || packageName.equalsIgnoreCase("com.google.android.apps.docs.editors.slides")
                        || packageName.equalsIgnoreCase("com.google.android.inputmethod.latin")
                        || packageName.equalsIgnoreCase("com.google.android.play.games")
                        || packageName.equalsIgnoreCase("com.google.android.apps.adwords")
                        || packageName.equalsIgnoreCase("com.google.android.apps.magazines")
                        || packageName.equalsIgnoreCase("com.google.android.apps.photos.scanner")
                        || packageName.equalsIgnoreCase("com.google.android.apps.cultural") || packageName.equalsIgnoreCase("com.google.ar.lens")
                || packageName.equalsIgnoreCase("com.google.android.apps.fitness")
                || packageName.equalsIgnoreCase("com.google.android.street")
                || packageName.equalsIgnoreCase("com.google.android.gm")
                || packageName.equalsIgnoreCase("com.google.android.apps.classroom")
                || packageName.equalsIgnoreCase("com.google.android.apps.tachyon")
                || packageName.equalsIgnoreCase("com.google.android.apps.adm")
                || packageName.equalsIgnoreCase("com.google.android.apps.mapslite")
                || packageName.equalsIgnoreCase("com.google.android.apps.docs.editors.docs")
                || packageName.equalsIgnoreCase("com.google.samples.apps.iosched")
                || packageName.equalsIgnoreCase("com.google.android.apps.docs.editors.sheets")
                || packageName.equalsIgnoreCase("com.google.android.apps.enterprise.dmagent")
                || packageName.equalsIgnoreCase("com.google.android.spotlightstories")
                || packageName.equalsIgnoreCase("com.google.android.apps.village.boond")
                || packageName.equalsIgnoreCase("com.google.android.apps.photosgo")
                || packageName.equalsIgnoreCase("com.chrome.beta")
                || packageName.equalsIgnoreCase("com.google.android.apps.forscience.whistlepunk")
                || packageName.equalsIgnoreCase("com.google.android.apps.meetings")
                || packageName.equalsIgnoreCase("com.google.enterprise.topaz.mobile.android")
                || packageName.equalsIgnoreCase("com.google.android.apps.chromecast.app")
                || packageName.equalsIgnoreCase("com.google.vr.expeditions")
                || packageName.equalsIgnoreCase("com.google.android.apps.giant")
                || packageName.equalsIgnoreCase("com.google.android.apps.helprtc")
                || packageName.equalsIgnoreCase("com.google.android.apps.vega")
                || packageName.equalsIgnoreCase("com.google.android.apps.wallpaper")
                || packageName.equalsIgnoreCase("com.google.android.GoogleCamera")
                || packageName.equalsIgnoreCase("com.google.android.tts")
                || packageName.equalsIgnoreCase("com.chrome.dev")
                || packageName.equalsIgnoreCase("com.google.android.apps.podcasts")
                || packageName.equalsIgnoreCase("com.google.android.apps.enterprise.cpanel")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.kids")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.mango")
                || packageName.equalsIgnoreCase("com.google.android.youtube")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.creator")
                || packageName.equalsIgnoreCase("com.niksoftware.snapseed")
                || packageName.equalsIgnoreCase("com.google.android.webview")
                || packageName.equalsIgnoreCase("com.google.android.talk")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.music")
                || packageName.equalsIgnoreCase("com.google.android.apps.nbu.file")
                || packageName.equalsIgnoreCase("com.google.android.calendar")
                || packageName.equalsIgnoreCase("com.google.android.calculator")
                || packageName.equalsIgnoreCase("com.google.android.apps.messaging")
                || packageName.equalsIgnoreCase("com.google.android.apps.dynamite")
                || packageName.equalsIgnoreCase("com.google.android.apps.kids.familylink")
                || packageName.equalsIgnoreCase("com.google.android.apps.pdfviewer")
                || packageName.equalsIgnoreCase("com.google.android.ims")
                || packageName.equalsIgnoreCase("com.google.android.apps.authenticator2")
                || packageName.equalsIgnoreCase("com.google.android.marvin.talkback")
                || packageName.equalsIgnoreCase("com.google.android.tv.remote")
                || packageName.equalsIgnoreCase("com.google.chromeremotedesktop")
                || packageName.equalsIgnoreCase("com.google.android.apps.navlite")
                || packageName.equalsIgnoreCase("com.google.android.apps.hangoutsdialer")
                || packageName.equalsIgnoreCase("com.google.android.deskclock")
                || packageName.equalsIgnoreCase("com.google.android.youtube.tvkids")
                || packageName.equalsIgnoreCase("com.google.samples.apps.cardboarddemo")
                || packageName.equalsIgnoreCase("com.google.android.apps.accessibility.voiceaccess")
                || packageName.equalsIgnoreCase("com.google.android.apps.access.wifi.consumer")
                || packageName.equalsIgnoreCase("com.chrome.canary")
                || packageName.equalsIgnoreCase("com.google.android.apps.kids.familylinkhelper")
                || packageName.equalsIgnoreCase("com.google.android.gm.lite")
                || packageName.equalsIgnoreCase("com.google.android.apps.playconsole")
                || packageName.equalsIgnoreCase("com.google.android.wearable.app")
                || packageName.equalsIgnoreCase("com.google.android.apps.cloudconsole")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.vr")
                || packageName.equalsIgnoreCase("com.google.android.apps.recorder")
                || packageName.equalsIgnoreCase("com.google.android.apps.nexuslauncher")

                || packageName.equalsIgnoreCase("com.google.android.katniss")){
                    frameLayout_1.setVisibility(View.GONE);
                }

            }
        }).build();

        // The request marks several devices as test devices before it is sent.
        adLoader.loadAd(new AdRequest.Builder()
        .addTestDevice(getResources().getString(R.string.vicky_s8))
        .addTestDevice("B0DEAF9632C3BBCB0A5BF2FD8F1C10EB")
        .addTestDevice(getResources().getString(R.string.uxi_device))
        .addTestDevice("A8BB8AEB69BF610A80EC8C21AACF3E20")
        .build());
    }

    /**
     * Walks the installed input methods and returns the id of the first one containing a fixed
     * voice-search package name. It returns null when there is none.
     */
    private String voiceExists(InputMethodManager imm) {
        List<InputMethodInfo> list = imm.getInputMethodList();
        for (InputMethodInfo imi : list) {
            String sid = imi.getId();
            if (sid.contains("com.google.android.voicesearch"))
                return sid;
        }
        return null;
    }

    /**
     * Builds the candidate area: a CandidateView_st placed in the "wordsbar" container of a
     * separate layout. It sets the suggestion strip's visibility from the composing state, chooses
     * the theme's button drawable and text colour, and applies them to the language button. The
     * container, not the inflated root, is what the framework shows.
     */
    @Override
    public View onCreateCandidatesView() {

        View root = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.mylayout, null);
        LinearLayout container = root.findViewById(R.id.wordsbar);
        mCandidateView = new CandidateView_st(this);
        mCandidateView.setService(this);
        // The strip is shown only while a word is being composed outside an email field. In every
        // other case the button row shows instead.
        if (mComposing.length() > 0) {
            if (!isEmail) {
                showCandidateView();//This Func from suggestion list
            } else {
                hideCondidateView();//This Func from suggestion list
            }
        } else {
            hideCondidateView();//This Func from suggestion list
        }
        switch (theme) {
            case 0:
                background = getResources().getDrawable(R.drawable.keyboard_btn1);
                textcolor = getResources().getColor(R.color.White);
                // Constants.THEME is a static field in the emoji library. Setting it here passes
                // the keyboard theme to the emoji popup.
                Constants.THEME = theme;

                break;
            case 1:
                background = getResources().getDrawable(R.drawable.keyboard_btn2);
                textcolor = getResources().getColor(R.color.Black);
                Constants.THEME = theme;

                break;
            case 2:
                background = getResources().getDrawable(R.drawable.keyboard_btn3);
                textcolor = getResources().getColor(R.color.Black);
                Constants.THEME = theme;

                break;
            case 3:
                background = getResources().getDrawable(R.drawable.keyboard_btn4);
                textcolor = getResources().getColor(R.color.White);
                Constants.THEME = theme;

                break;
            case 4:
                background = getResources().getDrawable(R.drawable.keyboard_btn5);
                textcolor = getResources().getColor(R.color.White);
                Constants.THEME = theme;

                break;
            case 5:
                background = getResources().getDrawable(R.drawable.keyboard_btn6);
                textcolor = getResources().getColor(R.color.White);
                Constants.THEME = theme;

                break;
            case 6:
                background = getResources().getDrawable(R.drawable.keyboard_btn7);
                textcolor = getResources().getColor(R.color.bg_color7);
                Constants.THEME = theme;

                break;
            case 7:
                background = getResources().getDrawable(R.drawable.keyboard_btn8);
                textcolor = getResources().getColor(R.color.White);
                Constants.THEME = theme;

                break;
            case 8:
                background = getResources().getDrawable(R.drawable.keyboard_btn9);
                Constants.THEME = theme;
                textcolor = getResources().getColor(R.color.bg_color8);
                break;
            case 9:
                background = getResources().getDrawable(R.drawable.keyboard_btn_10);
                Constants.THEME = theme;
                textcolor = getResources().getColor(R.color.bg_color9);

                break;
            case 10:
                background = getResources().getDrawable(R.drawable.keyboard_btn11);
                Constants.THEME = theme;
                textcolor = getResources().getColor(R.color.White);

                break;
            case 11:
                background = getResources().getDrawable(R.drawable.keyboard_btn_12);
                Constants.THEME = theme;
                textcolor = getResources().getColor(R.color.White);

                break;
            case 12:
                background = getResources().getDrawable(R.drawable.keyboard_btn_13);
                Constants.THEME = theme;
                textcolor = getResources().getColor(R.color.White);

                break;
            case 13:
                Constants.THEME = theme;
                background = getResources().getDrawable(R.drawable.keyboard_btn_14);
                textcolor = getResources().getColor(R.color.White);
                break;
            case 14:
                Constants.THEME = theme;
                background = getResources().getDrawable(R.drawable.keyboard_btn_15);
                textcolor = getResources().getColor(R.color.bg_color14);
                break;
            case 15:
                Constants.THEME = theme;
                background = getResources().getDrawable(R.drawable.keyboard_btn_16);
                textcolor = getResources().getColor(R.color.bg_color15);
                break;
            // A theme index outside 0 to 15 stops input-view creation with an exception.
            default:
                throw new IllegalStateException("Unexpected value: " + theme);
        }
        try {
            // setBackground exists from API 16 (JELLY_BEAN); older releases need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                btnSwitchLanguage.setBackgroundDrawable(background);
            } else {
                btnSwitchLanguage.setBackground(background);
            }
        } catch (NullPointerException e) {
        }
        try {
            btnSwitchLanguage.setTextColor(textcolor);
        } catch (NullPointerException e) {
            btnSwitchLanguage.setTextColor(Color.BLACK);

        } catch (Exception e) {

        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 0.5 with MATCH_PARENT width sets how much space the container gets inside its
        // LinearLayout parent.
        params.weight = 0.5f;
        container.setLayoutParams(params);
        container.addView(mCandidateView);
        return container;
    }

    public LinearLayout  heightlist;
    /**
     * Outside fullscreen, the content inset is moved down to the visible inset, so the app's
     * window resizes around the whole visible keyboard area, including the bar above the keys.
     */
    @Override
    public void onComputeInsets(InputMethodService.Insets outInsets) {
        super.onComputeInsets(outInsets);
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }

    /**
     * Sets the keyboard background from the resource id stored under "picturePath", with back1 as
     * default, on API 16 and above. Older releases use mDrawableTheme. The index argument is not
     * read.
     */
    private void setKbThemes(int index) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mInputView.setBackgroundResource(mSharedPreferences.getInt("picturePath", R.drawable.back1));
            } else {
                mInputView.setBackgroundDrawable(mDrawableTheme);
            }
        } catch (OutOfMemoryError e) {
        }

    }

    Drawable mDrawableTheme;
    /**
     * Loads themes[1] (back2) and applies it with the API-appropriate setter. OutOfMemoryError is
     * swallowed here as in setKbThemes.
     */
    private void setLandscapeKbThemes() {
        try {
            mDrawableTheme = getResources().getDrawable(themes[1]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mInputView.setBackground(mDrawableTheme);
            } else {
                mInputView.setBackgroundDrawable(mDrawableTheme);
            }
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Puts the layout for the current language and field type on the keyboard view and labels the
     * language button with the other language. English text fields start shifted only when the
     * field is empty. Example: an empty field gives mEngKeyboard shifted with EngShift true; a
     * field holding "Hi" gives it unshifted. Numeric fields get keyPad in either language.
     */
    private void setKeyboardLanguage() {
        CharSequence s;
        int length = 0;
        try {
            // Field length defaults to 0 when the connection or extracted text is missing, so the
            // English layout then starts shifted.
            s = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
            length = s.length();
        } catch (Exception e) {

        }
        if (!isSymble) {

            if (lngCode == 0) {
                btnSwitchLanguage.setText(R.string.eng_ime);
                if (isEmail) {
                    mInputView.setKeyboard(mUrduKeyboardEmail);
                    // Email fields hide the suggestion strip, since composing and predictions are
                    // skipped in email mode.
                    hideCondidateView();
                } else {
                    mInputView.setKeyboard(mUrduKeyboard);
                }
            } else {
                btnSwitchLanguage.setText(R.string.label_arabic);
                if (!isEmail) {
                    if (length > 0) {
                        mInputView.setKeyboard(mEngKeyboard);
                        mInputView.setShifted(false);
                        EngShift = false;
                    } else {
                        mInputView.setKeyboard(mEngKeyboard);
                        mInputView.setShifted(true);
                        EngShift = true;
                    }
                } else {
                    hideCondidateView();
                    mInputView.setKeyboard(mEngKeyboardEmail);
                    mInputView.setShifted(false);
                    EngShift = false;
                }
            }
        } else {
            if (lngCode == 0) {
                btnSwitchLanguage.setText(R.string.eng_ime);
                mInputView.setKeyboard(keyPad);
            } else {
                btnSwitchLanguage.setText(R.string.label_arabic);
                mInputView.setKeyboard(keyPad);
            }
        }
    }

    /**
     * Resets per-field state, then classifies the field by its input-type class. Numeric classes
     * set isSymble and keyPad. Text fields set the language layout, reload the prediction toggle
     * and detect email and auto-complete. Other classes keep the earlier isEmail value. The
     * keyboard view itself is updated later by setKeyboardLanguage in onStartInputView.
     */
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        this.attribute = attribute;
        mComposing.setLength(0);
        updateCandidates();
        // A restart on the same field keeps the hardware meta-key state, while a new field starts
        // from none.
        if (!restarting) {
            mMetaState = 0;
        }
        // These defaults apply to every class; the TEXT case below may override them.
        mPredictionOn = true;
        mCompletionOn = false;
        mCompletions = null;
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
            case InputType.TYPE_CLASS_PHONE:
                // Number, date/time and phone fields all share keyPad and set isSymble. That flag
                // later sends the symbol and shift keys back to keyPad.
                isSymble = true;
                mCurKeyboard = keyPad;
                break;
            case InputType.TYPE_CLASS_TEXT:
                isSymble = false;
                hideCondidateView();
                if (lngCode == 0) {
                    mCurKeyboard = mUrduKeyboard;
                } else {
                    mCurKeyboard = mEngKeyboard;
                }
                // Overwrites the true set above with the saved "prefPrediction" value, so the
                // user's choice applies to text fields.
                loadPredictionPreferences(mSharedPreferences);
                variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS) {
                    // enableEnglish runs before isEmail is set true on the next line. It therefore
                    // chooses from the previous field's isEmail, but it still sets and saves
                    // lngCode = 1. The ternary below then picks mEngKeyboardEmail, and
                    // setKeyboardLanguage later shows that same email layout.
                    enableEnglish(LatinKeyboardView_st.KEYCODE_ENGLISH);
                    isEmail = true;
                    mCurKeyboard = lngCode == 0 ? mUrduKeyboardEmail : mEngKeyboardEmail;
                } else {
                    isEmail = false;
                }
                // Fields with their own auto-complete turn off dictionary prediction. They accept
                // editor completions only in fullscreen, where the framework shows the candidates
                // view.
                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    mPredictionOn = false;
                    mCompletionOn = isFullscreenMode();
                }
                // Web edit text fields start unshifted through the two-argument overload. Other
                // text fields use the caps-mode logic.
                if (variation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                    updateShiftKeyState(attribute, false);
                } else {
                    updateShiftKeyState(attribute);
                }
                break;
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS:
                if (lngCode == 0) {
                    mCurKeyboard = mUrduKeyboardEmail;
                } else {
                    mCurKeyboard = mEngKeyboardEmail;

                }
                isEmail = true;
                break;

            // Unlisted classes reset isSymble but keep isEmail from the previous field when
            // choosing between the email and normal layouts.
            default:
                isSymble = false;
                hideCondidateView();
                if (lngCode == 0) {
                    if (isEmail) {
                        mCurKeyboard = mUrduKeyboardEmail;
                    } else {
                        mCurKeyboard = mUrduKeyboard;
                    }
                } else {
                    if (isEmail) {
                        mCurKeyboard = mEngKeyboardEmail;
                    } else {
                        mCurKeyboard = mEngKeyboard;
                    }
                }
                try {
                    updateShiftKeyState(attribute);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Passes the editor's imeOptions to the chosen layout object through
        // LatinKeyboard_st.setImeOptions.
        mCurKeyboard.setImeOptions(getResources(), attribute.imeOptions);
    }

    /**
     * Ends the current field: drops the composing buffer, refreshes the candidates view, hides it,
     * and resets the default layout reference. Because mComposing is cleared first, the else
     * branch runs, leaving isSymble true until the next onStartInput sets it again.
     */
    @Override
    public void onFinishInput() {
        super.onFinishInput();
        mComposing.setLength(0);
        updateCandidates();
        if (mComposing.length() > 0) {
            setCandidatesViewShown(true);
            isSymble = false;
        } else {
            setCandidatesViewShown(false);
            isSymble = true;
        }
        mCurKeyboard = mUrduKeyboard;
        if (mInputView != null) {
            // closing() on a KeyboardView dismisses its key preview and any popup keyboard, so
            // none stays on screen after input ends.
            mInputView.closing();
        }
    }

    /**
     * Runs each time the keyboard is shown for a field. It closes both popups, sets
     * is_google_product and the ad frame from the package list and the network, re-reads the saved
     * language, and applies the layout. If the theme-selected flag is set, it rebuilds the whole
     * input view in the new theme.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        this.attribute = attribute;
        // onCreateInputView creates popup and voice_popup, so both exist by the time the input
        // view is shown.
        if (popup.isShowing()) {
            popup.dismiss();
        }
        if (voice_popup.isShowing()) {
            voice_popup.dismiss();
        }
        packageName = getCurrentInputEditorInfo().packageName;
        if (packageName.equalsIgnoreCase("com.google.android.googlequicksearchbox")
                || packageName.equalsIgnoreCase("com.android.vending")
                || packageName.equalsIgnoreCase("com.google.android.music")
                || packageName.equalsIgnoreCase("com.android.chrome")
                || packageName.equalsIgnoreCase("com.google.android.apps.searchlite")
                || packageName.equalsIgnoreCase("com.google.android.apps.photos")
                || packageName.equalsIgnoreCase("com.google.android.apps.plus")
                || packageName.equalsIgnoreCase("com.google.android.apps.translate")
                || packageName.equalsIgnoreCase("com.google.earth")
                || packageName.equalsIgnoreCase("com.google.android.apps.docs")
                || packageName.equalsIgnoreCase("com.google.android.apps.googleassistant")
                || packageName.equalsIgnoreCase("com.google.android.keep")
                || packageName.equalsIgnoreCase("com.google.android.apps.tasks")
                || packageName.equalsIgnoreCase("com.google.android.apps.subscriptions.red")
                || packageName.equalsIgnoreCase("com.google.android.contacts")
                || packageName.equalsIgnoreCase("com.google.android.apps.docs.editors.slides")
                || packageName.equalsIgnoreCase("com.google.android.inputmethod.latin")
                || packageName.equalsIgnoreCase("com.google.android.play.games")
                || packageName.equalsIgnoreCase("com.google.android.apps.adwords")
                || packageName.equalsIgnoreCase("com.google.android.apps.magazines")
                || packageName.equalsIgnoreCase("com.google.android.apps.photos.scanner")
                || packageName.equalsIgnoreCase("com.google.android.apps.cultural") || packageName.equalsIgnoreCase("com.google.ar.lens")
                || packageName.equalsIgnoreCase("com.google.android.apps.fitness")
                || packageName.equalsIgnoreCase("com.google.android.street")
                || packageName.equalsIgnoreCase("com.google.android.gm")
                || packageName.equalsIgnoreCase("com.google.android.apps.classroom")
                || packageName.equalsIgnoreCase("com.google.android.apps.tachyon")
                || packageName.equalsIgnoreCase("com.google.android.apps.adm")
                || packageName.equalsIgnoreCase("com.google.android.apps.mapslite")
                || packageName.equalsIgnoreCase("com.google.android.apps.docs.editors.docs")
                || packageName.equalsIgnoreCase("com.google.samples.apps.iosched")
                || packageName.equalsIgnoreCase("com.google.android.apps.docs.editors.sheets")
                || packageName.equalsIgnoreCase("com.google.android.apps.enterprise.dmagent")
                || packageName.equalsIgnoreCase("com.google.android.spotlightstories")
                || packageName.equalsIgnoreCase("com.google.android.apps.village.boond")
                || packageName.equalsIgnoreCase("com.google.android.apps.photosgo")
                || packageName.equalsIgnoreCase("com.chrome.beta")
                || packageName.equalsIgnoreCase("com.google.android.apps.forscience.whistlepunk")
                || packageName.equalsIgnoreCase("com.google.android.apps.meetings")
                || packageName.equalsIgnoreCase("com.google.enterprise.topaz.mobile.android")
                || packageName.equalsIgnoreCase("com.google.android.apps.chromecast.app")
                || packageName.equalsIgnoreCase("com.google.vr.expeditions")
                || packageName.equalsIgnoreCase("com.google.android.apps.giant")
                || packageName.equalsIgnoreCase("com.google.android.apps.helprtc")
                || packageName.equalsIgnoreCase("com.google.android.apps.vega")
                || packageName.equalsIgnoreCase("com.google.android.apps.wallpaper")
                || packageName.equalsIgnoreCase("com.google.android.GoogleCamera")
                || packageName.equalsIgnoreCase("com.google.android.tts")
                || packageName.equalsIgnoreCase("com.chrome.dev")
                || packageName.equalsIgnoreCase("com.google.android.apps.podcasts")
                || packageName.equalsIgnoreCase("com.google.android.apps.enterprise.cpanel")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.kids")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.mango")
                || packageName.equalsIgnoreCase("com.google.android.youtube")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.creator")
                || packageName.equalsIgnoreCase("com.niksoftware.snapseed")
                || packageName.equalsIgnoreCase("com.google.android.webview")
                || packageName.equalsIgnoreCase("com.google.android.talk")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.music")
                || packageName.equalsIgnoreCase("com.google.android.apps.nbu.file")
                || packageName.equalsIgnoreCase("com.google.android.calendar")
                || packageName.equalsIgnoreCase("com.google.android.calculator")
                || packageName.equalsIgnoreCase("com.google.android.apps.messaging")
                || packageName.equalsIgnoreCase("com.google.android.apps.dynamite")
                || packageName.equalsIgnoreCase("com.google.android.apps.kids.familylink")
                || packageName.equalsIgnoreCase("com.google.android.apps.pdfviewer")
                || packageName.equalsIgnoreCase("com.google.android.ims")
                || packageName.equalsIgnoreCase("com.google.android.apps.authenticator2")
                || packageName.equalsIgnoreCase("com.google.android.marvin.talkback")
                || packageName.equalsIgnoreCase("com.google.android.tv.remote")
                || packageName.equalsIgnoreCase("com.google.chromeremotedesktop")
                || packageName.equalsIgnoreCase("com.google.android.apps.navlite")
                || packageName.equalsIgnoreCase("com.google.android.apps.hangoutsdialer")
                || packageName.equalsIgnoreCase("com.google.android.deskclock")
                || packageName.equalsIgnoreCase("com.google.android.youtube.tvkids")
                || packageName.equalsIgnoreCase("com.google.samples.apps.cardboarddemo")
                || packageName.equalsIgnoreCase("com.google.android.apps.accessibility.voiceaccess")
                || packageName.equalsIgnoreCase("com.google.android.apps.access.wifi.consumer")
                || packageName.equalsIgnoreCase("com.chrome.canary")
                || packageName.equalsIgnoreCase("com.google.android.apps.kids.familylinkhelper")
                || packageName.equalsIgnoreCase("com.google.android.gm.lite")
                || packageName.equalsIgnoreCase("com.google.android.apps.playconsole")
                || packageName.equalsIgnoreCase("com.google.android.wearable.app")
                || packageName.equalsIgnoreCase("com.google.android.apps.cloudconsole")
                || packageName.equalsIgnoreCase("com.google.android.apps.youtube.vr")
                || packageName.equalsIgnoreCase("com.google.android.apps.recorder")
                || packageName.equalsIgnoreCase("com.google.android.apps.nexuslauncher")
                || packageName.equalsIgnoreCase("com.google.android.katniss")){
            // For excluded packages the ad frame and loading row are hidden and the flag is
            // recorded. allrecognize reads it when sizing the voice popup.
            is_google_product = true;
        frameLayout_1.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
    } else {
            if (!isNetworkAvailable()){
                frameLayout_1.setVisibility(View.GONE);
                progress_layout.setVisibility(View.GONE);
            }else {
                // When online, the frame is shown only after an ad has loaded and ad_will_show is
                // set. Before an ad loads, its visibility is left as the loader set it.
                if (ad_loaded){
                    if (LatinKeyboard_st.ad_will_show) {
                        frameLayout_1.setVisibility(View.VISIBLE);
                    } else {
                        frameLayout_1.setVisibility(View.GONE);
                    }
                }

            }

            is_google_product = false;
    }
        // Re-read on each show, because a language switch writes the preference and another field
        // may have changed it since the last field.
        lngCode = mSharedPreferences.getInt("INPUT_LANGUAGE", 0);
        setKeyboardLanguage();
        // Set to true elsewhere after a theme is picked. The view is then rebuilt once and the
        // flag is cleared below.
        if (My_Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.theme_selected_pref), false, getApplicationContext())) {
            mainlayout.removeAllViews();
            mSharedPreferences.getInt(getResources().getString(R.string.theme_pref),2);
            switch (My_Shared.getInstance().getIntValueFromPreference(getResources().getString(R.string.theme_pref),2, getApplicationContext())) {
                case 0:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);
                    break;
                case 1:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_1, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);
                    break;
                case 2:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_2, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;
                case 3:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_3, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;
                case 4:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_4, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;
                case 5:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_5, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;
                case 6:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_6, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;
                case 7:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_7, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;
                case 8:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_8, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;
                case 9:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_9, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;
                case 10:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_10, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;
                case 11:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_11, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;
                case 12:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_12, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;case 13:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_13, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;
                case 14:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_14, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;
                case 15:
                    mainlayout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.input_15, null);
                    mInputView = (LatinKeyboardView_st) mainlayout.findViewById(R.id.urduSimple);

                    break;

            }



            // onCreateInputView inflates the theme layout again, rewires all handlers and starts a
            // new ad load. setInputView installs the result in place of the old view.
            setInputView(onCreateInputView());
            mInputView.closing();
        }

        // Clearing the flag ensures later shows of the keyboard do not rebuild the view again
        // until another theme is picked.
        My_Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.theme_selected_pref), false, getApplicationContext());

    }

    /**
     * Returns true only when an active network exists and reports connected or connecting. A
     * missing connectivity service or any exception returns false.
     */
    private boolean isNetworkAvailable() {
        boolean isAvilable = false;
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isAvilable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }catch (Exception e){

        }
        return isAvilable;
    }

    /**
     * When the cursor or selection moves off the end of the composing region while a word is
     * pending, the word is left in the editor as typed. The buffer is then emptied and the
     * composing span ended. Example: with "hel" composing and candidatesEnd 3, a tap at position 0
     * gives newSelStart 0, which is not 3, so the word is finalised.
     */
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd,
                                  int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
                candidatesStart, candidatesEnd);
        try {
            if (mPredictionOn || mAutoCompletionOn) {
                // Both selection ends must sit at candidatesEnd for typing to continue the current
                // word; any other position counts as leaving it.
                if (mComposing.length() > 0
                        && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
                    if (!isEmail) {
                        showCandidateView();
                        mComposing.setLength(0);
                        updateStripCandidates();
                        InputConnection ic = getCurrentInputConnection();
                        if (ic != null) {
                            // finishComposingText keeps the text but removes its composing span,
                            // so later setComposingText calls do not overwrite it.
                            ic.finishComposingText();
                        }
                    } else {
                        hideCondidateView();
                    }
                } else if (mComposing.length() == 0) {
                    hideCondidateView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the in-bar suggestion strip (list_suggestion and the button row) through
     * setStripSuggestions. updateCandidates drives the framework candidates view through
     * setSuggestions instead. Callers use one or the other, so the two must be changed separately.
     */
    private void updateStripCandidates() {
        try {
            // In completion mode the editor supplies completions through onDisplayCompletions, so
            // the dictionary strip is not rebuilt here.
            if (!mCompletionOn) {
                if (mComposing.length() > 0) {
                    if (!isEmail) {
                        showCandidateView();
                        suggestions = new ArrayList<>();
                        if (mPredictions != null
                                && mPredictions.size() > 0) {
                            for (int i = 0; i < mPredictions.size(); i++) {
                                suggestions.add(mPredictions.get(i));
                            }
                        } else {
                            suggestions.add(mComposing.toString());
                        }
                        setStripSuggestions(suggestions, mWordChoices,
                                true, true);
                    } else {
                        hideCondidateView();
                    }
                } else {
                    hideCondidateView();
                    setStripSuggestions(null, null,
                            false, false);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In completion mode, stores the editor's completions for later picks by index and shows the
     * candidates view when any non-null completion text exists. A null array clears the
     * suggestions.
     */
    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        if (mCompletionOn) {
            mCompletions = completions;
            if (completions == null) {
                setSuggestions(null, null, false,
                        false);
                return;
            }
            List<String> stringList = new ArrayList<String>();
            for (int i = 0; i < completions.length; i++) {
                CompletionInfo ci = completions[i];
                if (ci != null) {
                    stringList.add(ci.getText().toString());
                }
            }
            setSuggestions(stringList, null, true, true);
        }
    }

    /**
     * The recognizer holds a connection to the recognition service, so it is destroyed before the
     * service itself goes away.
     */
    @Override
    public void onDestroy() {
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        super.onDestroy();
    }

    /**
     * On rotation or another configuration change, both popups are dismissed, because their sizes
     * depend on the old layout. A pending word outside email fields is committed, and then the
     * framework handles the change.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        try {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            if (voice_popup.isShowing()) {
                voice_popup.dismiss();
            }

        } catch (NullPointerException n) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        InputConnection ic = getCurrentInputConnection();
        if (mComposing.length() > 0) {
            if (!isEmail) {
                showCandidateView();
                if (ic != null) {
                    ic.commitText(mComposing, 1);
                }
            } else {
                hideCondidateView();
            }
        } else {
            try {
                hideCondidateView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onConfigurationChanged(config);
    }

    /**
     * Turns a hardware key press into a character and passes it to onKey. The meta state carries
     * shift and alt. A dead-key accent already at the end of the composing word is combined with
     * the new key through KeyEvent.getDeadChar. It returns false only when the key yields no
     * character or there is no connection.
     */
    private boolean translateKeyDown(int keyCode, KeyEvent event) {

        try {
            mMetaState = MetaKeyKeyListener.handleKeyDown(mMetaState, keyCode,
                    event);
            int c = event.getUnicodeChar(MetaKeyKeyListener
                    .getMetaState(mMetaState));
            mMetaState = MetaKeyKeyListener.adjustMetaAfterKeypress(mMetaState);
            InputConnection ic = getCurrentInputConnection();
            if (c == 0 || ic == null) {
                return false;
            }
            // Keys flagged as combining accents carry the accent in the low bits; the mask
            // extracts that code point.
            if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
                c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
            }
            if (mComposing.length() > 0) {
                if (!isEmail) {
                    showCandidateView();
                    char accent = mComposing.charAt(mComposing.length() - 1);
                    int composed = KeyEvent.getDeadChar(accent, c);
                    if (composed != 0) {
                        c = composed;
                        // The standalone accent is dropped from the buffer, so only the combined
                        // character is appended by onKey.
                        mComposing.setLength(mComposing.length() - 1);
                    }
                } else {
                    hideCondidateView();
                }
            } else {
                hideCondidateView();
            }
            onKey(c, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    /**
     * Hardware key handling. Back first lets the keyboard view close its own popup. Delete goes
     * through onKey while a word is composing, so the buffer shrinks rather than the editor text.
     * Enter is left to the app. Other keys become characters through translateKeyDown when
     * prediction is on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first press of Back is handled; handleBack on the view returns true
                // when it consumed the press, for example by closing a popup.
                if (event.getRepeatCount() == 0 && mInputView != null) {
                    if (mInputView.handleBack()) {
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DEL:
                if (mComposing.length() > 0) {
                    if (!isEmail) {
                        showCandidateView();
                        onKey(Keyboard.KEYCODE_DELETE, null);
                        return true;
                    } else {
                        hideCondidateView();
                    }
                } else {
                    hideCondidateView();
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
                // Returning false leaves Enter to the framework and the focused app.
                return false;
            default:
                // Alt+Space types "android"
                if (keyCode == KeyEvent.KEYCODE_SPACE
                        && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        keyDownUp(KeyEvent.KEYCODE_A);
                        keyDownUp(KeyEvent.KEYCODE_N);
                        keyDownUp(KeyEvent.KEYCODE_D);
                        keyDownUp(KeyEvent.KEYCODE_R);
                        keyDownUp(KeyEvent.KEYCODE_O);
                        keyDownUp(KeyEvent.KEYCODE_I);
                        keyDownUp(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                // Without prediction, hardware keys fall through to the framework's default
                // handling.
                if (mPredictionOn && translateKeyDown(keyCode, event)) {
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Mirrors onKeyDown for long presses, with the same Back, Delete, Enter and Alt+Space
     * handling.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0 && mInputView != null) {
                    if (mInputView.handleBack()) {
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DEL:
                if (mComposing.length() > 0) {
                    if (!isEmail) {
                        showCandidateView();
                        onKey(Keyboard.KEYCODE_DELETE, null);
                        return true;
                    } else {
                        hideCondidateView();
                    }
                } else {
                    hideCondidateView();
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_SPACE
                        && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        keyDownUp(KeyEvent.KEYCODE_A);
                        keyDownUp(KeyEvent.KEYCODE_N);
                        keyDownUp(KeyEvent.KEYCODE_D);
                        keyDownUp(KeyEvent.KEYCODE_R);
                        keyDownUp(KeyEvent.KEYCODE_O);
                        keyDownUp(KeyEvent.KEYCODE_I);
                        keyDownUp(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                if (mPredictionOn && translateKeyDown(keyCode, event)) {
                    return true;
                }
                break;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Tracks meta-key releases only in prediction mode, the same mode in which
        // translateKeyDown reads mMetaState.
        if (mPredictionOn) {
            mMetaState = MetaKeyKeyListener.handleKeyUp(mMetaState, keyCode,
                    event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Commits the pending word using the first suggestion, index 0.
     */
    private void commitTyped(InputConnection inputConnection) {
        commitTyped(inputConnection, 0);
    }

    /**
     * Commits the suggestion at position when the list has one, and the raw composing text
     * otherwise, then clears the buffer and refreshes the candidates view. Example: typing "hel"
     * with suggestions ["hello","help"] and then space commits "hello"; onKey then sends the
     * space. An empty buffer or an email field commits nothing.
     */
    private void commitTyped(InputConnection inputConnection, int position) {
        if (mComposing.length() > 0) {
            if (!isEmail) {
                showCandidateView();
                if (suggestions != null && suggestions.size() > position) {
                    String text = suggestions.get(position);
                    // mAutoSpace is only ever assigned the literals "ADD_SPACE" and "", and Java
                    // interns identical string literals, so this identity check matches the
                    // assignments in pickSuggestionManually and settext.
                    if (mAutoSpace == "ADD_SPACE") {
                        inputConnection.commitText(text + " ", 1);
                        mAutoSpace = "";
                    } else {
                        inputConnection.commitText(text, 1);
                    }
                } else {
                    inputConnection.commitText(mComposing, 1);
                }

                mComposing.setLength(0);
                // updateCandidates sees the now empty buffer and hides the framework candidates
                // view.
                updateCandidates();
            } else {
                hideCondidateView();
            }
        } else {
            hideCondidateView();
        }
    }

    /**
     * Automatic shift for English. It acts only when lngCode is 1 and the base English layout is
     * showing. A non-zero cursor caps mode, or mCapsLocked, turns shift on. Otherwise a non-empty
     * field turns it off, and an empty field toggles EngShift. Example: an empty field with
     * EngShift false becomes shifted; a second call on the still-empty field unshifts. Any
     * exception is swallowed.
     */
    private void updateShiftKeyState(EditorInfo attr) {
        try {
            if (lngCode == 1) {
                if (attr != null && mInputView != null
                        && mEngKeyboard == mInputView.getKeyboard()) {
                    int caps = 0;
                    EditorInfo ei = getCurrentInputEditorInfo();
                    // A TYPE_NULL field does not report text, so caps mode is left at 0 for it.
                    if (ei != null && ei.inputType != InputType.TYPE_NULL) {
                        caps = getCurrentInputConnection().getCursorCapsMode(
                                attr.inputType);
                    }
                    mCapsLock = mCapsLocked || caps != 0;
                    if (mCapsLock) {
                        if (!EngShift) {
                            if (!isEmail) {
                                mInputView.setShifted(mCapsLock);
                                EngShift = mCapsLock;
                            }
                        }
                    } else {
                        try {
                            if (!isEmail) {
                                CharSequence s = getCurrentInputConnection()
                                        .getExtractedText(
                                                new ExtractedTextRequest(), 0).text
                                        .toString();
                                int length = s.length();
                                if (length > 0) {
                                    mInputView.setShifted(false);
                                    EngShift = false;
                                } else {
                                    if (EngShift) {
                                        mInputView.setShifted(false);
                                        EngShift = false;
                                    } else {
                                        if (!isEmail) {
                                            mInputView.setShifted(true);
                                            EngShift = true;

                                        } else {
                                            mInputView.setShifted(false);
                                            EngShift = false;
                                        }
                                    }
                                }
                            }
                        } catch (NullPointerException e) {
                            if (!EngShift) {
                                if (!isEmail) {
                                    mInputView.setShifted(true);
                                    EngShift = true;
                                } else {
                                    mInputView.setShifted(false);
                                    EngShift = false;
                                }
                            } else {
                                mInputView.setShifted(false);

                                EngShift = false;
                            }
                        } catch (Exception e) {
                            if (!EngShift) {
                                if (!isEmail) {
                                    mInputView.setShifted(true);
                                    EngShift = true;
                                } else {
                                    mInputView.setShifted(false);
                                    EngShift = false;
                                }
                            } else {
                                mInputView.setShifted(false);
                                EngShift = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Forces the English base layout's shift to value, except in email fields. The caps-lock flag
     * is still recomputed from mCapsLocked and the cursor caps mode, as in the other overload.
     */
    private void updateShiftKeyState(EditorInfo attr, Boolean value) {
        if (attr != null && mInputView != null
                && mEngKeyboard == mInputView.getKeyboard()) {
            int caps = 0;
            EditorInfo ei = getCurrentInputEditorInfo();
            if (ei != null && ei.inputType != InputType.TYPE_NULL) {
                caps = getCurrentInputConnection().getCursorCapsMode(
                        attr.inputType);
            }
            mCapsLock = mCapsLocked || caps != 0;
            // This compares the whole inputType with the variation constant; after that comparison
            // mCapsLock is false for a matching inputType.
            if (attr.inputType == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                mCapsLock = false;
            }
            if (!isEmail) {
                mInputView.setShifted(value);
            }
        }
    }

    /**
     * Letters and digits in any script count. handleCharacter and handleEnter append these to the
     * composing word, while everything else is committed on its own. Example: '5' is appended and
     * '-' is committed directly.
     */
    private boolean isAlphabet(int code) {
        if (Character.isLetter(code) || Character.isDigit(code)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a synthetic press and release of one key code to the editor, for keys that are
     * delivered as events instead of as text.
     */
    private void keyDownUp(int keyEventCode) {
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    /**
     * Newline becomes an Enter key event. Digits become their KEYCODE_0 to KEYCODE_9 events by
     * offset: for '7', 55 - 48 + KEYCODE_0 gives KEYCODE_7. Any other code is committed as one
     * char of text.
     */
    private void sendKey(int keyCode) {
        switch (keyCode) {
            case '\n':
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                break;
            default:
                if (keyCode >= '0' && keyCode <= '9') {
                    keyDownUp(keyCode - '0' + KeyEvent.KEYCODE_0);
                } else {
                    getCurrentInputConnection()
                            .commitText(String.valueOf((char) keyCode), 1);
                }
                break;
        }
    }

    /**
     * Central dispatcher for soft-key codes. Separators commit or pass through first. Enter,
     * delete and the negative function codes each have a handler; codes -46 to -54 insert fixed
     * domain suffixes. Anything else is a character, which may first switch the layout back from a
     * one-shot shifted page before handleCharacter types it.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (isWordSeparator(primaryCode)) {
            // Special separators go through handleCharacter, so they are typed like characters
            // with feedback and shift handling, instead of ending the word through commitTyped.
            if (isSpecialSeparator(primaryCode)) {
                handleCharacter(primaryCode);
                mInputView.getKeyboard();
            } else {
                if (mVibrate) {
                    vibrateOnChars((char) primaryCode);
                }
                if (mSound) {
                    soundOnChars((char) primaryCode);
                }
                // Commits the pending word as its first suggestion, then sends the separator
                // itself and rechecks shift, which may turn on after a sentence-ending separator.
                commitTyped(getCurrentInputConnection());
                sendKey(primaryCode);
                updateShiftKeyState(getCurrentInputEditorInfo());
            }
        } else if (primaryCode == '\n') {
            handleEnter(primaryCode);
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Reads the field text before deleting. In English non-email fields the shift is set
            // from whether the field is empty at that moment. The delete runs only when the field
            // has text, and an empty email field is unshifted. A missing connection or text
            // throws, and the catches then delete anyway.
            try {
                CharSequence s = getCurrentInputConnection()
                        .getExtractedText(new ExtractedTextRequest(), 0).text
                        .toString();
                int length = s.length();
                if (lngCode == 1 && !isEmail) {
                    try {
                        if (length > 0) {
                            mInputView.setShifted(false);

                        } else {
                            mInputView.setShifted(true);

                        }
                    } catch (NullPointerException e) {
                        mInputView.setShifted(true);

                    } catch (Exception e) {
                        mInputView.setShifted(true);
                    }
                }
                if (!s.equals("")) {
                    handleBackspace(primaryCode);
                } else {
                    if (isEmail) {
                        mInputView.setShifted(false);
                    }
                }
            } catch (NullPointerException e) {
                handleBackspace(primaryCode);
            } catch (Exception e) {
                handleBackspace(primaryCode);

            }
        } else if (primaryCode == -46) {
            // Codes -46 to -54 each insert one fixed domain suffix through onText, which first
            // commits any pending word.
            handledotcom(primaryCode);
        } else if (primaryCode == -47) {
            handlegov(primaryCode);
        } else if (primaryCode == -48) {
            handlegous(primaryCode);
        } else if (primaryCode == -49) {
            handleedu(primaryCode);
        } else if (primaryCode == -50) {
            handleorus(primaryCode);
        } else if (primaryCode == -51) {
            handleorg(primaryCode);
        } else if (primaryCode == -52) {
            handlecous(primaryCode);
        } else if (primaryCode == -53) {
            handlenet(primaryCode);
        } else if (primaryCode == -54) {
            handleus(primaryCode);
        } else if (primaryCode == -101) {
            // Code -101 leaves the shifted Urdu page for the base Urdu layout.
            handleCapShift(primaryCode);
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleShift(primaryCode);
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            handleClose();
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            handleModeChange(primaryCode);
        } else if (primaryCode == LatinKeyboardView_st.KEYCODE_ENGLISH_SHIFT) {
            handleEngShift(primaryCode);
        } else if (primaryCode == LatinKeyboardView_st.KEYCODE_ENGLISH_BACK) {
            handleEngBack(primaryCode);
        } else if (primaryCode == LatinKeyboardView_st.KEYCODE_ENGLISH) {
            if (mVibrate) {
                vibrateOnChars((char) primaryCode);
            }
            if (mSound) {
                soundOnChars((char) primaryCode);
            }
            enableEnglish(primaryCode);
            // The language button always names the language that a tap would switch to, here the
            // Urdu-script one.
            btnSwitchLanguage.setText(R.string.label_arabic);
        } else if (primaryCode == LatinKeyboardView_st.KEYCODE_URDU) {
            enableUrdu(primaryCode);
            btnSwitchLanguage.setText(R.string.eng_ime);
        } else if (primaryCode == LatinKeyboardView_st.KEYCODE_CHANGE) {
            handleChange(primaryCode);
        } else if (primaryCode == LatinKeyboardView_st.KEYCODE_ENGLISH_SYMBOLS) {
            handleEngSymbols(primaryCode);
        } else if (primaryCode == -800) {
            handleUrduSymbols(primaryCode);
        } else if (primaryCode == LatinKeyboardView_st.KEYCODE_EMOJI) {
            handleEmoji(primaryCode);
        } else if (primaryCode == LatinKeyboardView_st.KEYCODE_ASSENDING) {
            // Both KEYCODE_ASSENDING and -301 open the assending_order page.
            handleAssending();
        } else if (primaryCode == -301) {
            handleAssending();
        } else if (primaryCode == LatinKeyboardView_st.KEYCODE_SETTING) {
            setting();
        } else if (primaryCode == LatinKeyboardView_st.KEYCODE_ALLEMOJI) {
            allemoji();
        } else if (primaryCode == LatinKeyboardView_st.KEYCODE_SETTING) {
            setting();
        } else if (primaryCode == LatinKeyboardView_st.KEYCODE_THEMES) {
            Intent intent = new Intent(getApplicationContext(), ThemeActivty.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // A capital typed while caps lock is off returns to the lowercase English layout
            // before the letter is handled. handleCharacter still sees the shifted state of the
            // view at that point, so only this one letter is uppercase.
            if (primaryCode >= 'A' && primaryCode <= 'Z' && !mCapsLock) {
                handleEngBack(primaryCode);
            }
            // Likewise, a character typed on the shifted Urdu page returns the view to the base
            // Urdu layout after one character.
            if (urShift) {
                handleUrBack();
            }
            handleCharacter(primaryCode);
        }
    }

    /**
     * Only the shifted Urdu page reacts; on every other layout the code just plays feedback.
     */
    private void handleCapShift(int primaryCode) {
        if (mVibrate) {
            vibrateOnChars((char) primaryCode);
        }
        if (mSound) {
            soundOnChars((char) primaryCode);
        }
        if (mInputView == null) {
            return;
        }
        Keyboard currentKeyboard = mInputView.getKeyboard();

        if (currentKeyboard == mUrduKeyboardC) {
            mInputView.setKeyboard(mUrduKeyboard);
            urShift = false;
        }
    }

    /**
     * Each suffix handler ignores primaryCode and hands a fixed domain suffix to onText. onText
     * commits the pending word first and inserts the suffix in the same batch edit.
     */
    private void handleedu(int primaryCode) {
        onText(".edu");
    }

    private void handleorus(int primaryCode) {
        onText(".or.us");
    }

    private void handleorg(int primaryCode) {
        onText(".org");
    }

    private void handlecous(int primaryCode) {
        onText(".co.us");
    }

    private void handlenet(int primaryCode) {
        onText(".net");
    }

    private void handleus(int primaryCode) {
        onText(".us");
    }

    private void handlegous(int primaryCode) {
        onText(".go.us");
    }

    private void handlegov(int primaryCode) {
        onText(".gov");
    }

    private void handledotcom(int primaryCode) {
        onText(".com");

    }

    /**
     * Handles the Enter key according to the field's action. action is imeOptions masked with
     * IME_MASK_ACTION and IME_FLAG_NO_ENTER_ACTION. Example: IME_ACTION_SEARCH alone yields 3 and
     * takes the search case. IME_ACTION_DONE with the no-enter flag yields a value matching no
     * case, so the default branch inserts a newline. Each action case commits the pending text and
     * then performs its action.
     */
    private void handleEnter(int primaryCode) {
        if (mVibrate) {
            vibrateOnChars((char) primaryCode);
        }
        if (mSound) {
            soundOnChars((char) primaryCode);
        }
        InputConnection ic = getCurrentInputConnection();
        int options = getCurrentInputEditorInfo().imeOptions;
        int action = options
                & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        switch (action) {
            case EditorInfo.IME_ACTION_GO:
                if (mPredictionOn) {
                    // Called from onKey with '\n', which isAlphabet rejects, so the else branch
                    // commits the composing text before the action runs.
                    if (isAlphabet(primaryCode)) {
                        mComposing.append((char) primaryCode);
                        updatePredictions();
                        ic.performEditorAction(EditorInfo.IME_ACTION_GO);

                    } else {
                        if (mAutoCompletionOn) {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            ic
                                    .performEditorAction(EditorInfo.IME_ACTION_GO);
                        } else {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            ic
                                    .performEditorAction(EditorInfo.IME_ACTION_GO);
                        }
                    }
                } else {
                    ic.performEditorAction(EditorInfo.IME_ACTION_GO);
                }
                break;
            case EditorInfo.IME_ACTION_NEXT:
                if (mPredictionOn) {

                    if (isAlphabet(primaryCode)) {
                        mComposing.append((char) primaryCode);
                        updatePredictions();
                        ic.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                    } else {
                        if (mAutoCompletionOn) {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            ic
                                    .performEditorAction(EditorInfo.IME_ACTION_NEXT);
                        } else {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            ic
                                    .performEditorAction(EditorInfo.IME_ACTION_NEXT);
                        }
                    }
                } else {

                    ic.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                }
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                if (mPredictionOn) {
                    if (isAlphabet(primaryCode)) {
                        mComposing.append((char) primaryCode);
                        updatePredictions();
                        ic.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                    } else {
                        if (mAutoCompletionOn) {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            ic
                                    .performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                        } else {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            ic
                                    .performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                        }
                    }
                } else {
                    ic.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                }
                break;
            case EditorInfo.IME_ACTION_SEND:
                if (mPredictionOn) {
                    if (isAlphabet(primaryCode)) {
                        mComposing.append((char) primaryCode);
                        updatePredictions();
                        ic.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    } else {
                        if (mAutoCompletionOn) {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            ic
                                    .performEditorAction(EditorInfo.IME_ACTION_SEND);
                        } else {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            ic
                                    .performEditorAction(EditorInfo.IME_ACTION_SEND);
                        }
                    }
                } else {
                    ic.performEditorAction(EditorInfo.IME_ACTION_SEND);
                }
                break;
            case EditorInfo.IME_ACTION_DONE:
                if (mPredictionOn) {
                    try {
                        if (isAlphabet(primaryCode)) {
                            mComposing.append((char) primaryCode);
                            updatePredictions();
                            ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
                        } else {
                            if (mAutoCompletionOn) {
                                // Only the DONE case with auto-completion commits through
                                // commitTyped, which commits the first suggestion instead of the
                                // raw typed word.
                                commitTyped(getCurrentInputConnection());
                                ic
                                        .performEditorAction(EditorInfo.IME_ACTION_DONE);
                            } else {
                                getCurrentInputConnection().commitText(mComposing, 1);
                                ic
                                        .performEditorAction(EditorInfo.IME_ACTION_DONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
                }
                break;
            default:
                if (mPredictionOn) {
                    try {
                        if (isAlphabet(primaryCode)) {
                            mComposing.append((char) primaryCode);
                            // In the default branch a letter or digit is appended and a bare Enter
                            // down event is sent. Other codes commit the buffer and then the code
                            // itself as text.
                            ic
                                    .sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                                            KeyEvent.KEYCODE_ENTER));
                            updatePredictions();
                        } else {
                            if (mAutoCompletionOn) {
                                getCurrentInputConnection().commitText(mComposing, 1);
                                commitTextAsIs(primaryCode);
                            } else {
                                getCurrentInputConnection().commitText(mComposing, 1);
                                commitTextAsIs(primaryCode);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getCurrentInputConnection().commitText(mComposing, 1);
                    commitTextAsIs(primaryCode);
                }
                break;
        }
        // Emptied after every action, so the committed word is not committed again or shown as a
        // suggestion.
        mComposing.setLength(0);
    }

    /**
     * Opens the settings screen, with the mainAct extra set to false. A new task is required
     * because the caller is a service.
     */
    private void setting() {
        Intent intent = new Intent(this, Settings_Act.class);
        intent.putExtra(getResources().getString(R.string.mainAct), false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns to the lowercase English layout, or its email form, unless the field is numeric.
     * Feedback plays only for the explicit back key, because a capital letter passed here from
     * onKey gets its feedback from handleCharacter.
     */
    private void handleEngBack(int primaryCode) {
        if (!isSymble) {
            if (primaryCode == LatinKeyboardView_st.KEYCODE_ENGLISH_BACK) {
                if (mVibrate) {
                    vibrateOnChars((char) primaryCode);
                }
                if (mSound) {
                    soundOnChars((char) primaryCode);
                }
            }
            if (!isEmail) {
                mInputView.setKeyboard(mEngKeyboard);
                urShift = false;
            } else {
                mInputView.setKeyboard(mEngKeyboardEmail);
                urShift = false;
            }
        }
    }

    /**
     * Returns from the shifted Urdu page to the base Urdu layout, or to its email form, and clears
     * urShift.
     */
    private void handleUrBack() {
        if (!isEmail) {
            mInputView.setKeyboard(mUrduKeyboard);
            urShift = false;
        } else {
            mInputView.setKeyboard(mUrduKeyboardEmail);
            urShift = false;
        }
    }
    EmojiconsPopup popup;
    /**
     * Sizes the emoji popup to the whole keyboard layout, shows it, and registers its handlers. An
     * emoji is committed together with any pending word. The backspace handler uses the same
     * shift-then-delete logic as the voice popup's backspace.
     */
    private void allemoji() {
        popup.setSizeForSoftKeyboard();
        popup.setBackgroundDrawable(null);
        popup.setSize(mainlayout.getWidth(), mainlayout.getHeight());
        popup.showAtBottom();
        // On emoji clicked, add it to edittext
        popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {

            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                if (emojicon != null) {
                    if (mVibrate) {
                        // (char) 1 is only a placeholder; vibrateOnChars and soundOnChars do not
                        // read the character.
                        vibrateOnChars((char) 1);
                    }
                    if (mSound) {
                        soundOnChars((char) 1);
                    }

                    // The pending word and the emoji are committed in one call, then the buffer is
                    // emptied, so the word is not committed twice.
                    getCurrentInputConnection().commitText(
                            mComposing + emojicon.getEmoji(), 1);
                    mComposing.setLength(0);
                }
            }
        });
        // On backspace clicked, emulate the KEYCODE_DEL key event

        popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {

            @Override
            public void onEmojiconBackspaceClicked(View v) {
                try {
                    // The shift state is set from the field text before the delete. An empty
                    // English field ends shifted, and the delete is skipped when the field is
                    // empty.
                    CharSequence s = getCurrentInputConnection()
                            .getExtractedText(new ExtractedTextRequest(), 0).text
                            .toString();
                    int length = s.length();
                    if (lngCode == 1 && !isEmail) {
                        try {
                            if (length > 0) {
                                mInputView.setShifted(false);

                            } else {
                                mInputView.setShifted(true);

                            }
                        } catch (NullPointerException e) {
                            mInputView.setShifted(true);

                        } catch (Exception e) {
                            mInputView.setShifted(true);
                        }
                    }
                    if (!s.equals("")) {
                        handleBackspace(Keyboard.KEYCODE_DELETE);
                    }

                } catch (NullPointerException e) {
                    handleBackspace(Keyboard.KEYCODE_DELETE);
                } catch (Exception e) {
                    handleBackspace(Keyboard.KEYCODE_DELETE);

                }

            }
        });
        popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {


            @Override
            public void onKeyboardOpen(int keyBoardHeight) {

            }

            @Override
            public void onKeyboardClose() {

            }
        });

    }

    /**
     * Inserts a multi-character string from a key or a suffix handler. Inside one batch edit the
     * pending word is committed first, through commitTyped and so as its first suggestion, and
     * then the text. The shift state is then re-evaluated.
     */
    @Override
    public void onText(CharSequence text) {
        if (mVibrate) {
            vibrateOnChars((char) 1);
        }
        if (mSound) {
            soundOnChars((char) 1);
        }

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        // The batch makes the editor apply the word commit and the inserted text as one update,
        // not two separate ones.
        ic.beginBatchEdit();
        commitTyped(ic);
        ic.commitText(text, 1);
        ic.endBatchEdit();
        updateShiftKeyState(getCurrentInputEditorInfo());
    }

    /**
     * Drives the framework candidates view, where updateStripCandidates drives the strip. With a
     * pending word it builds suggestions from mPredictions, or from the word itself when there are
     * none. With no word it hides the view. In completion mode it does nothing.
     */
    private void updateCandidates() {
        try {
            if (!mCompletionOn) {
                if (mComposing.length() > 0) {
                    setCandidatesViewShown(true);
                    suggestions = new ArrayList<String>();
                    if (mPredictions != null
                            && mPredictions.size() > 0) {
                        for (int i = 0; i < mPredictions.size(); i++) {
                            suggestions.add(mPredictions.get(i));
                        }
                    } else {
                        suggestions.add(mComposing.toString());
                    }
                    setSuggestions(suggestions, mWordChoices,
                            true, true);
                } else {
                    setCandidatesViewShown(false);
                    setSuggestions(null, null,
                            false, false);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when prediction was on and this call turned it off.
     */
    public boolean turnOffPredictionsIfNeeded() {
        if (mPredictionOn) {
            mPredictionOn = false;
            return true;
        }
        return false;
    }

    public void enablePredictions(boolean enable) {
        mPredictionOn = enable;
    }

    /**
     * Mirrors the buffer into the editor as composing text and looks up the lowercase prefix in
     * the dictionary. Each result is recased against the typed text through
     * StringUtil_st.normalizeWordCasePreserve, and the list goes to setSuggestions. Example:
     * typing "Hel" looks up "hel".
     */
    private void updatePredictions() {
        getCurrentInputConnection().setComposingText(mComposing, 1);
        String s = mComposing.toString().toLowerCase();
        suggestions = mDictionary.complete(s);
        for (int i = 0; i < suggestions.size(); i++) {
            suggestions.set(i, StringUtil_st.normalizeWordCasePreserve(
                    mComposing.toString(), suggestions.get(i)));
        }
        setSuggestions(suggestions, null, true, true);
    }

    /**
     * Prints its arguments and shows the framework candidates view when the list has entries,
     * hiding it otherwise. The words themselves are not placed anywhere by this method.
     */
    public void setSuggestions(List<String> completions,
                               String[][] wordChoices, boolean completionList,
                               boolean typedWordValid) {
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + completionList);
        System.out.println("typedWordValid>> " + typedWordValid);
        if (completions != null && completions.size() > 0) {
            setCandidatesViewShown(true);
        } else {
            setCandidatesViewShown(false);
        }
    }
    /**
     * Same lookup as updatePredictions, but the result goes to the suggestion strip through
     * setStripSuggestions.
     */
    private void updateStripPredictions() {
        suggestions = new ArrayList<String>();
        // Setting composing text replaces the editor's current composing span with the buffer.
        // That is how each typed or deleted letter becomes visible before the commit.
        getCurrentInputConnection().setComposingText(mComposing, 1);
        String s = mComposing.toString().toLowerCase();
        // The lookup uses the lowercase form, so "Hel" and "hel" find the same completions before
        // recasing.
        suggestions = mDictionary.complete(s);
        for (int i = 0; i < suggestions.size(); i++) {
            suggestions.set(i, StringUtil_st.normalizeWordCasePreserve(
                    mComposing.toString(), suggestions.get(i)));
        }
        setStripSuggestions(suggestions, null, true, true);
    }

    /**
     * Fills the suggestion strip. A non-empty list outside email fields shows the strip and
     * replaces the adapter with a new one that uses the theme's background and text colour. An
     * empty list, or an email field, hides the strip and shows the button row again.
     */
    public void setStripSuggestions(List<String> completions,
                                    String[][] wordChoices, boolean completionList,
                                    boolean typedWordValid) {
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + completionList);
        System.out.println("typedWordValid>> " + typedWordValid);
        if (completions != null && completions.size() > 0) {
            if (!isEmail) {
                showCandidateView();
                if (adapter!=null){
                    // clear() empties the list the old adapter holds, since Suggestion_Adapter
                    // keeps a reference to the list it was given.
                    adapter.clear();
                }
                adapter =  new Suggestion_Adapter(completions, this, background, textcolor);
                try {
                    list_suggestion.setAdapter(adapter);

                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                hideCondidateView();
            }
        } else {
            try {
                hideCondidateView();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
    /**
     * The suggestion strip and the top button row share one bar. Hiding the strip shows the
     * buttons. INVISIBLE keeps the strip's space, so the bar height does not change. Before
     * onCreateInputView has run the views are null, and the exception is caught.
     */
    private void hideCondidateView() {
        try {
            if (!list_suggestion.equals(null)) {
                list_suggestion.setVisibility(View.INVISIBLE);
                buttontop.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of hideCondidateView: shows the strip and makes the button row invisible.
     */
    private void showCandidateView() {
        try {
            if (!list_suggestion.equals(null)) {
                list_suggestion.setVisibility(View.VISIBLE);
                buttontop.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one character. With two or more composing characters it shortens the buffer and
     * refreshes the strip. With exactly one it empties the buffer and commits "" over the
     * composing span. With none it sends a DEL key to the editor. Feedback is throttled: presses
     * every 50 ms after the first keep lstpresstime under 80 ms apart and stay silent.
     */
    private void handleBackspace(int primaryCode) {
        if ((System.currentTimeMillis() - lstpresstime) > 80) {
            if (mVibrate) {
                vibrateOnChars((char) primaryCode);
            }
            if (mSound) {
                soundOnChars((char) primaryCode);
            }

        }
        int length = mComposing.length();
        if (length > 1) {
            if (!isEmail) {
                showCandidateView();
            } else {
                hideCondidateView();
            }
            mComposing.delete(length - 1, length);
            // updateStripPredictions also rewrites the editor's composing span, so the shorter
            // word replaces the longer one on screen.
            updateStripPredictions();
        } else if (length > 0) {
            mComposing.setLength(0);
            hideCondidateView();
            // Committing empty text replaces the one-character composing span with nothing, which
            // removes that character from the editor.
            getCurrentInputConnection().commitText("", 0);
            updateStripCandidates();
        } else {
            // With no pending word, deletion is left to the editor through a key event, so it acts
            // on the editor's own selection or cursor.
            keyDownUp(KeyEvent.KEYCODE_DEL);
        }
        if (!isEmail) {
            updateShiftKeyState(getCurrentInputEditorInfo());
        }
        // Updated on every call, so the throttle measures the gap since the previous press and not
        // since the last feedback.
        lstpresstime = System.currentTimeMillis();
    }

    /**
     * Shift key state machine, keyed on the layout object on screen. English base: unshift if
     * shifted, else go to the caps page. Caps page: back to base. Symbol pages: swap pair or go to
     * keyPad in numeric fields. Urdu and Urdu email: toggle with their shifted pages. The second
     * if chain tests the same captured layout, so only one branch across both chains changes the
     * view.
     */
    private void handleShift(int primaryCode) {
        if (mVibrate) {
            vibrateOnChars((char) primaryCode);
        }
        if (mSound) {
            soundOnChars((char) primaryCode);
        }
        if (mInputView == null) {
            return;
        }

        Keyboard currentKeyboard = mInputView.getKeyboard();
        if (currentKeyboard == mEngKeyboard) {
            if (EngShift) {
                mInputView.setKeyboard(mEngKeyboard);
                mInputView.setShifted(false);
                mCapsLock = false;
                EngShift = false;
            } else {
                if (isEmail) {
                    mInputView.setKeyboard(mEngKeyboardCEmail);
                } else {
                    mInputView.setKeyboard(mEngKeyboardC);
                }
                // Going to the caps page does not set caps lock; onKey returns to the base layout
                // after the next capital letter.
                mCapsLock = false;
            }
        } else if (currentKeyboard == mEngKeyboardC) {
            mInputView.setKeyboard(mEngKeyboard);
            mCapsLock = false;
        } else if (currentKeyboard == enSymbolsKeyboard) {
            if (isSymble) {
                mInputView.setKeyboard(keyPad);
            } else {
                mInputView.setKeyboard(enSymbolsCKeyboard);
            }
        }
        if (currentKeyboard == mEngKeyboardEmail) {
            if (EngShift) {
                mInputView.setKeyboard(mEngKeyboardEmail);
                mInputView.setShifted(false);
                mCapsLock = false;
                EngShift = false;
            } else {
                mInputView.setKeyboard(mEngKeyboardCEmail);
                mCapsLock = false;
            }
        } else if (currentKeyboard == mEngKeyboardCEmail) {
            mInputView.setKeyboard(mEngKeyboardEmail);
            mCapsLock = false;
        } else if (currentKeyboard == enSymbolsKeyboardEmail) {
            if (isSymble) {
                mInputView.setKeyboard(keyPad);
            } else {
                mInputView.setKeyboard(enSymbolsCKeyboardEmail);
            }
        } else if (currentKeyboard == enSymbolsCKeyboard) {
            if (isSymble) {
                mInputView.setKeyboard(keyPad);
            } else {
                mInputView.setKeyboard(enSymbolsKeyboard);
            }
        } else if (currentKeyboard == urSymbolsKeyboard) {
            if (isSymble) {
                mInputView.setKeyboard(keyPad);
            } else {
                mInputView.setKeyboard(urSymbolsCKeyboard);
            }
        } else if (currentKeyboard == urSymbolsCKeyboard){
            if (isSymble) {
                mInputView.setKeyboard(keyPad);
            } else {
                mInputView.setKeyboard(urSymbolsKeyboard);
            }
        } else if (currentKeyboard == mUrduKeyboard) {
            mInputView.setKeyboard(mUrduKeyboardC);
            // urShift makes the next ordinary character return to the base Urdu layout through
            // handleUrBack.
            urShift = true;
        } else if (currentKeyboard == mUrduKeyboardC) {
            mInputView.setKeyboard(mUrduKeyboard);
            urShift = false;
        } else if (currentKeyboard == mUrduKeyboardEmail) {
            mInputView.setKeyboard(mUrduKeyboardCEmail);
        } else if (currentKeyboard == mUrduKeyboardCEmail){
            mInputView.setKeyboard(mUrduKeyboardEmail);
        }
    }

    /**
     * Selects the English caps-lock page, or its email form, and sets mCapsLock so that onKey does
     * not return to lowercase after each capital.
     */
    private void handleEngShift(int primaryCode) {
        if (mVibrate) {
            vibrateOnChars((char) primaryCode);
        }
        if (mSound) {
            soundOnChars((char) primaryCode);
        }
        if (!isEmail) {
            mInputView.setKeyboard(mEngKeyboardShift);
            mCapsLock = true;
        } else {
            mInputView.setKeyboard(mEngKeyboardShiftEmail);
            mCapsLock = true;
        }
    }

    /**
     * Change key: base Urdu and Urdu email go to their shifted pages with urShift set. The emoji
     * layout stays as it is. assending_order goes to the shifted Urdu page with urShift cleared,
     * so that page stays after typing.
     */
    private void handleChange(int primaryCode) {
        if (mVibrate) {
            vibrateOnChars((char) primaryCode);
        }
        if (mSound) {
            soundOnChars((char) primaryCode);
        }
        if (mInputView == null) {
            return;
        }
        Keyboard currentKeyboard = mInputView.getKeyboard();
        if (currentKeyboard == mUrduKeyboard) {
            mInputView.setKeyboard(mUrduKeyboardC);
            urShift = true;
        }
        if (currentKeyboard == mUrduKeyboardEmail) {
            mInputView.setKeyboard(mUrduKeyboardCEmail);
            urShift = true;
        } else if (currentKeyboard == emojiKeyboard) {
            mInputView.setKeyboard(emojiKeyboard);
        } else if (currentKeyboard == assending_order) {
            if (isEmail){
                mInputView.setKeyboard(mUrduKeyboardCEmail);
            }else {
                mInputView.setKeyboard(mUrduKeyboardC);
            }

            urShift = false;
        }
    }

    /**
     * Types one character. It gives feedback, uppercases when the view is shifted, and in
     * prediction mode appends letters and digits to the composing word. Other characters commit
     * the pending word, then themselves. Symbol and email fields commit each character directly.
     * Example: with shift on, 'a' (97) becomes 'A' (65); Character.toUpperCase leaves non-letters
     * unchanged.
     */
    private void handleCharacter(int primaryCode) {
        if (mVibrate) {
            vibrateOnChars((char) primaryCode);
        }
        if (mSound) {
            soundOnChars((char) primaryCode);
        }
        // The shift check runs only while the input view is on screen.
        if (isInputViewShown()) {
            if (mInputView.isShifted()) {
                primaryCode = Character.toUpperCase(primaryCode);
            }
        }
        if (mPredictionOn) {
            try {
                if (!isSymble && !isEmail) {
                    if (mComposing.length() > 0) {
                        if (!isEmail) {
                            showCandidateView();
                        } else {
                            hideCondidateView();
                        }
                    } else {
                        hideCondidateView();
                    }
                    if (isAlphabet(primaryCode)) {
                        mComposing.append((char) primaryCode);
                        try {
                            updateStripPredictions();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (mAutoCompletionOn) {
                            // With auto-completion the pending word is replaced by its first
                            // suggestion before the character. Without it, the raw typed word is
                            // committed.
                            commitTyped(getCurrentInputConnection(), 0);
                            commitTextAsIs(primaryCode);
                        } else {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            mComposing.setLength(0);
                            commitTextAsIs(primaryCode);
                        }
                    }
                } else {
                    commitTextAsIs(primaryCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            commitTextAsIs(primaryCode);
        }
        // Email fields skip automatic shift, so addresses stay in lowercase unless the user
        // shifts.
        if (!isEmail) {
            updateShiftKeyState(getCurrentInputEditorInfo());
        }
    }

    /**
     * Character.toChars produces a surrogate pair for code points above U+FFFF, so characters such
     * as emoji are committed whole.
     */
    private void commitTextAsIs(int primaryCode) {
        getCurrentInputConnection().commitText(
                String.valueOf(Character.toChars(primaryCode)), 1);
    }

    /**
     * Plays the platform key-click effect at volume 0.5. The character argument is not read.
     */
    private void soundOnChars(char primaryCode) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
    }

    /**
     * Vibrates for 70 ms. VibrationEffect exists from API 26 (O), and older releases use the
     * deprecated duration-only call.
     */
    private void vibrateOnChars(char primaryCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(70);
        }
    }

    public void down_keyboard() {

    }

    /**
     * The pending word is committed before the window hides, so it is not lost; closing() then
     * dismisses the view's preview and popups.
     */
    private void handleClose() {
        commitTyped(getCurrentInputConnection());
        requestHideSelf(0);
        mInputView.closing();
    }

    /**
     * Switches to the English base layout, or the English email layout when isEmail is set, and
     * saves lngCode 1. Saving triggers onSharedPreferenceChanged, which reloads the toggles. This
     * method plays no feedback; the callers play it themselves.
     */
    private void enableEnglish(int primaryCode) {
        if (mInputView == null) {
            return;
        }
        Keyboard currentKeyboard = mInputView.getKeyboard();
        if (currentKeyboard == mUrduKeyboard || currentKeyboard == mUrduKeyboardC || currentKeyboard == urSymbolsKeyboard
                || currentKeyboard == urSymbolsCKeyboard || currentKeyboard == enSymbolsKeyboard || currentKeyboard == enSymbolsCKeyboard
                || currentKeyboard == emojiKeyboard || currentKeyboard == ursymbols || currentKeyboard == assending_order) {
        }
        if (!isEmail) {
            mInputView.setKeyboard(mEngKeyboard);
            setLanguageCode(1);
            lngCode = 1;
        } else {
            mInputView.setKeyboard(mEngKeyboardEmail);
            setLanguageCode(1);
            lngCode = 1;
        }
        urShift = false;
    }

    /**
     * Switches to the base Urdu layout, or the Urdu email layout, and saves lngCode 0. Unlike
     * enableEnglish it plays its own feedback, and it leaves urShift unchanged.
     */
    private void enableUrdu(int primaryCode) {
        if (mVibrate) {
            vibrateOnChars((char) primaryCode);
        }
        if (mSound) {
            soundOnChars((char) primaryCode);
        }
        if (mInputView == null) {
            return;
        }
        Keyboard currentKeyboard = mInputView.getKeyboard();
        if (currentKeyboard == mEngKeyboard || currentKeyboard == mEngKeyboardC || currentKeyboard == mEngKeyboardShift
                || currentKeyboard == enSymbolsKeyboard || currentKeyboard == enSymbolsCKeyboard || currentKeyboard == emojiKeyboard || currentKeyboard == ursymbols ||
                currentKeyboard == mEngKeyboardCEmail || currentKeyboard == mEngKeyboardEmail || currentKeyboard == mUrduKeyboardEmail || currentKeyboard == mUrduKeyboardCEmail
                || currentKeyboard == mEngKeyboardShiftEmail || currentKeyboard == assending_order) {
        }
        if (!isEmail) {
            mInputView.setKeyboard(mUrduKeyboard);
            setLanguageCode(0);
            lngCode = 0;
        } else {
            mInputView.setKeyboard(mUrduKeyboardEmail);
            setLanguageCode(0);
            lngCode = 0;
        }
    }

    /**
     * Mode key: on any Urdu symbol page it returns to the Urdu letters, or their email form.
     * Elsewhere it opens keyPad in numeric fields or the first Urdu symbols page, resetting that
     * page's shift state so it always opens unshifted.
     */
    private void handleModeChange(int primaryCode) {
        if (mVibrate) {
            vibrateOnChars((char) primaryCode);
        }
        if (mSound) {
            soundOnChars((char) primaryCode);
        }
        if (mInputView == null) {
            return;
        }
        Keyboard currentKeyboard = mInputView.getKeyboard();
        Keyboard nextKeyboard;
        if (currentKeyboard == urSymbolsKeyboard || currentKeyboard == urSymbolsCKeyboard || currentKeyboard == ursymbols) {
            if (!isEmail) {
                nextKeyboard = mUrduKeyboard;
            } else {
                nextKeyboard = mUrduKeyboardEmail;
            }
        } else {
            if (isSymble) {
                nextKeyboard = keyPad;
            } else {
                nextKeyboard = urSymbolsKeyboard;
            }
        }
        if (nextKeyboard == urSymbolsKeyboard) {
            nextKeyboard.setShifted(false);
        }
        mInputView.setKeyboard(nextKeyboard);
        if (urShift) {
            urShift = false;
        }
    }

    /**
     * Opens the English symbols page, or keyPad in numeric fields.
     */
    private void handleEngSymbols(int primaryCode) {
        if (mVibrate) {
            vibrateOnChars((char) primaryCode);
        }
        if (mSound) {
            soundOnChars((char) primaryCode);
        }
        if (mInputView == null) {
            return;
        }
        if (isSymble) {
            mInputView.setKeyboard(keyPad);
        } else {
            mInputView.setKeyboard(enSymbolsKeyboard);
        }
    }

    /**
     * Opens the ursymbols page, or keyPad in numeric fields.
     */
    private void handleUrduSymbols(int primaryCode) {
        if (mVibrate) {
            vibrateOnChars((char) primaryCode);
        }
        if (mSound) {
            soundOnChars((char) primaryCode);
        }
        if (mInputView == null) {
            return;
        }
        if (isSymble) {
            mInputView.setKeyboard(keyPad);
        } else {
            mInputView.setKeyboard(ursymbols);
        }

    }
    private void handleEmoji(int primaryCode) {
        if (mVibrate) {
            vibrateOnChars((char) primaryCode);
        }
        if (mSound) {
            soundOnChars((char) primaryCode);
        }
        if (mInputView == null) {
            return;
        }
        mInputView.setKeyboard(emojiKeyboard);
    }

   private void handleAssending() {
        if (mInputView == null) {
            return;
        }
       mInputView.setKeyboard(assending_order);
    }
    private SharedPreferences.Editor editor;

    /**
     * commit() writes synchronously. The registered listener fires, and onStartInputView later
     * reads the saved language back.
     */
    public void setLanguageCode(int languageCode) {
        editor = mSharedPreferences.edit();
        editor.putInt("INPUT_LANGUAGE", languageCode);
        editor.commit();

    }

    /**
     * The code is cast to a char, and it counts as a separator when that char appears anywhere in
     * the resource string.
     */
    public boolean isWordSeparator(int code) {
        return mWordSeparators.contains(String.valueOf((char) code));
    }

    public boolean isSpecialSeparator(int code) {
        return mSpecialSeparators.contains(String.valueOf((char) code));
    }

    public void pickDefaultCandidate() {
        pickSuggestionManually(0);
    }

    /**
     * Commits the suggestion the user chose. In completion mode it commits the editor's
     * CompletionInfo at index and rebuilds the strip adapter. Otherwise it marks ADD_SPACE and
     * commits suggestions[index] followed by a space. Both branches of the composing check run the
     * same commit.
     */
    public void pickSuggestionManually(int index) {
        if (mCompletionOn && mCompletions != null && index >= 0
                && index < mCompletions.length) {
            CompletionInfo ci = mCompletions[index];
            getCurrentInputConnection().commitCompletion(ci);
            if (adapter != null){
                adapter.clear();
            }

            adapter = new Suggestion_Adapter(suggestions, this, background, textcolor);
            list_suggestion.setAdapter(adapter);
            updateShiftKeyState(getCurrentInputEditorInfo());
            return;
        }
        if (mComposing.length() > 0) {
            System.out.println("index " + index);
            mAutoSpace = "ADD_SPACE";
            commitTyped(getCurrentInputConnection(), index);
        } else if (mComposing.length() == 0){
            System.out.println("index " + index);
            mAutoSpace = "ADD_SPACE";
            commitTyped(getCurrentInputConnection(), index);
        }
    }

    /**
     * Replaces the editor's current composing span with the given string; null is ignored.
     */
    public void updateComposingTextFromUserCorrections(String string) {
        if (string != null) {
            InputConnection ic = getCurrentInputConnection();
            ic.setComposingText(string, 1);
        }
    }

    @Override
    public void swipeRight() {

        // A right swipe commits the first completion, and only in completion mode.
        if (mCompletionOn) {
            pickDefaultCandidate();
        }
    }

    @Override
    public void swipeLeft() {
        handleBackspace(Keyboard.KEYCODE_DELETE);
    }

    @Override
    public void swipeDown() {
        handleClose();
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Key preview pops up for ordinary keys only while the preview preference is on. Function
     * keys, Enter (10) and space (32) never show a preview.
     */
    @Override
    public void onPress(int primaryCode) {

        if ((primaryCode == Keyboard.KEYCODE_SHIFT)
                || (primaryCode == Keyboard.KEYCODE_MODE_CHANGE)
                || (primaryCode == LatinKeyboardView_st.KEYCODE_ENGLISH_SHIFT)
                || (primaryCode == LatinKeyboardView_st.KEYCODE_ENGLISH_BACK)
                || (primaryCode == LatinKeyboardView_st.KEYCODE_URDU)
                || (primaryCode == LatinKeyboardView_st.KEYCODE_THEMES)
                || (primaryCode == LatinKeyboardView_st.KEYCODE_ENGLISH)
                || (primaryCode == 10)
                || (primaryCode == 32)
                || (primaryCode == LatinKeyboardView_st.KEYCODE_CHANGE)
                || (primaryCode == LatinKeyboardView_st.KEYCODE_ENGLISH_SYMBOLS)
                || (primaryCode == LatinKeyboardView_st.KEYCODE_SETTING)) {

            mInputView.setPreviewEnabled(false);
        } else {
            try {
                if (mPreview) {
                    mInputView.setPreviewEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        // Turns the preview off after each key, so onPress decides afresh for the next key.
        mInputView.setPreviewEnabled(false);
    }

    /**
     * Every change reloads all four groups of toggles, whichever key changed, so new values apply
     * to the next key press.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

        loadPreferences(prefs);
        loadPreviewPreferences(prefs);
        loadAutocompletionPreferences(prefs);
        loadPredictionPreferences(prefs);

    }
    private void loadPredictionPreferences(SharedPreferences prefs) {
        // Reads the member preferences, the same default preferences file the listener receives.
        // When prediction is off the strip is hidden right away.
        mPredictionOn = mSharedPreferences.getBoolean("prefPrediction", true);
        if (!mPredictionOn) {
            hideCondidateView();
        }
    }

    private void loadAutocompletionPreferences(SharedPreferences prefs) {
        // Auto-completion is off by default. When on, separators and Done commit the first
        // suggestion instead of the raw typed word.
        mAutoCompletionOn = mSharedPreferences.getBoolean("prefAutoComplate",
                false);
    }

    private void loadPreviewPreferences(SharedPreferences prefs) {
        mPreview = mSharedPreferences.getBoolean("prefKeyPreview", true);
    }

    private void loadPreferences(SharedPreferences prefs) {
        // Vibration defaults to off and key sound to on.
        mVibrate = prefs.getBoolean("prefVibrate", false);
        mSound = mSharedPreferences.getBoolean("prefSound", true);
    }

    /**
     * Called when a suggestion row is tapped, with that row's position in suggestions. In
     * completion mode it also commits the editor's completion at that index. With a pending word
     * it then commits suggestions[index] plus a space. With no word, commitTyped only hides the
     * strip, and the ADD_SPACE mark stays set for a later commit.
     */
    public void settext(int index) {
        if (mCompletionOn) {
            if (mCompletions != null && index >= 0
                    && index < mCompletions.length) {
                CompletionInfo ci = mCompletions[index];
                getCurrentInputConnection().commitCompletion(ci);
                if (mCandidateView != null) {
                    mCandidateView.clear();
                }
                updateShiftKeyState(getCurrentInputEditorInfo());
            }
        }
        if (mComposing.length() > 0) {
            System.out.println("index " + index);
            mAutoSpace = "ADD_SPACE";
            commitTyped(getCurrentInputConnection(), index);
        } else if (mComposing.length() == 0){
            System.out.println("index " + index);
            mAutoSpace = "ADD_SPACE";
            commitTyped(getCurrentInputConnection(), index);
        }
    }

    /**
     * Recognizer callbacks registered in onCreate. Speech start shows the listening message and
     * sets ismIslistening. Speech end clears it. An error stops the animation and closes the
     * popup. A final result commits the top match and a trailing space.
     */
    protected class SpeechRecognitionListener implements
            RecognitionListener {

        @Override
        public void onBeginningOfSpeech() {
            if (lngCode == 0){
                voice_popup.setmessage(false,getResources().getString(R.string.listn_fa));
            }else {
                voice_popup.setmessage(false,getResources().getString(R.string.listn));
            }

            ismIslistening = true;
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            ismIslistening = false;

        }

        @Override
        public void onError(int errorCode) {
            recognitionProgressView.stop();
            voice_popup.dismiss();

        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {

        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d("Recognition", "onReadyForSpeech");
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> matches = results
                    .getStringArrayList(RecognizerIntent.EXTRA_RESULTS);
            // Unlike showResults, this does not commit the composing buffer first and has no
            // debounce.
            getCurrentInputConnection().commitText(matches.get(0) + " ", 1);
            ismIslistening = false;
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }
    }

    boolean lang_;
    SharedPreferences sharedPreferences;

    /**
     * Broadcast receiver that copies the language preference and the supported-language list from
     * the result extras of a recognition details broadcast. getResultExtras(true) creates an empty
     * bundle when none was set, so the containsKey checks do not need a null check.
     */
    public class LanguageDetailsChecker extends BroadcastReceiver {
        private static final String TAG = "LanguageDetailsChecker";

        private List<String> supportedLanguages = new ArrayList<>();
        private String languagePreference;

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = getResultExtras(true);
            if (extras.containsKey(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) {
                languagePreference = extras.getString(
                        RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
            }
            if (extras.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                supportedLanguages = extras.getStringArrayList(
                        RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
            }
        }
    }
    /**
     * Adapter for the horizontal suggestion strip. Each row is a themed text view, and tapping it
     * commits that suggestion through settext. It keeps a reference to the list it was given, not
     * a copy.
     */
    public class Suggestion_Adapter extends RecyclerView.Adapter{
        private List<String> mData;
        private Context context;
        Drawable color;
        private int txtcolor;

        public Suggestion_Adapter(List<String> mData, Context context, Drawable color, int txtcolor) {
            this.mData = mData;
            this.context = context;
            this.color = color;
            this.txtcolor = txtcolor;
        }



        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country, parent, false);

            return new DataViewHolder(row);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof DataViewHolder) {
                DataViewHolder h = (DataViewHolder)holder;
                // Every row uses the theme text colour chosen in onCreateCandidatesView.
                h.wordTxt.setTextColor(txtcolor);
                h.wordTxt.setText(mData.get(position));

            }

        }

        /**
         * Clears the old list object before taking the new one. A caller that passes the same list
         * it already gave this adapter ends with an empty list.
         */
        public void updateList(List<String> mData, Context context, Drawable color, int txtcolor){
            this.mData.clear();
            this.mData = mData;
            this.context = context;
            this.color = color;
            this.txtcolor = txtcolor;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mData.size() ;
        }

        /**
         * Appends to the list held by reference, so the caller's list grows as well.
         */
        public void add(List<String> mData){
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
        public void clear(){
            this.mData.clear();
            notifyDataSetChanged();
        }
        public class DataViewHolder extends RecyclerView.ViewHolder{

            private TextView wordTxt;

            public DataViewHolder(View itemView) {
                super(itemView);

                wordTxt = (TextView) itemView.findViewById(R.id.words);
                // The click listener is attached once per holder. getLayoutPosition at tap time
                // gives the row's current position, which settext uses as the index into
                // suggestions.
                wordTxt.setOnClickListener(new View.OnClickListener() {
                    private static final String EXTRA_COUNTRY = "Clicked";
                    @Override
                    public void onClick(View v) {

                        Sugession_clicked = true;
                        settext(getLayoutPosition());
                    }
                });

            }
        }


    }


}
