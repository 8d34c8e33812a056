/*
 * Builds a themed popup panel for voice input, shows it over the keyboard, and forwards its button
 * taps to listeners the owner registers. The constructor inflates one of sixteen themed layouts,
 * looks up its views and wires every button; a tap on a button whose listener is null does
 * nothing. setSizeForSoftKeyboard measures the soft keyboard's height on each global layout pass,
 * resizes the popup to match, reports open and close, and shows the popup if an open was pending.
 * The owner drives the recording display through play_, stopplay, stop, stopplay_ and setmessage,
 * which swap the wave animation and start icon and recolor the status text per theme.
 */
package com.quadelix.Pashto_keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;

import github.ankushsachdeva.emojicon.emoji.Constants;

public class VoiceRecognitionAct extends PopupWindow {
    private static final int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1;
    private final int REQ_CODE = 100;
    /**
     * Static, so it is shared by every instance; both language buttons set it to true just before
     * dismissing the popup.
     */
    public static boolean close=true;
    Context mContext;
    View rootView;
    TextView text,message;
    ImageView play;
    RecognitionProgressView recognitionProgressView;
    int theme;
    private int keyBoardHeight = 0;
    /**
     * Remembers whether the last layout pass saw the keyboard open, so onKeyboardOpen fires only
     * on the closed-to-open transition and not on every pass.
     */
    private Boolean isOpened = false;
    /**
     * While true, the next layout pass that detects an open keyboard shows the popup at the bottom
     * and then clears this flag.
     */
    private Boolean pendingOpen = false;
    String lang;
    /**
     * Used for color lookups in stopplay and setmessage, not mContext; the constructor's parameter
     * of the same name shadows it, so it has to be non-null before those methods run.
     */
    public static Context context;
    OnDoticonClickedListener onDoticonClickedListener;
    OnCommaiconClickedListener onCommaiconClickedListener;
    OnSpaceiconClickedListener onSpaceiconClickedListener;
    OnVoiceiconBackspaceClickedListener onVoiceiconBackspaceClickedListener;
    OnStopiconClickedListener onStopiconClickedListener;
    OnStarticonClickedListener onStarticonClickedListener;
    OnSoftKeyboardOpenCloseListener onSoftKeyboardopenCloseListener;
    private SpeechRecognizer speechRecognizer;


    /**
     * theme picks the inflated layout and lang is stored; the popup is not shown here, so
     * showAtBottom or a pending open does that.
     */
    public VoiceRecognitionAct(View aView, Context context, int theme, String lang) {
        super(context);
        this.mContext = context;
        this.rootView = aView;
        this.theme = theme;
        this.lang = lang;

        // Must come after this.theme is assigned, because createCustomView switches on it and
        // fills the view fields the other methods use.
        View view = createCustomView();
        setContentView(view);
        // Keeps the soft keyboard visible while the popup is up, which the keyboard-height
        // measurement depends on.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Initial size comes from the keyboard_height dimension; setSizeForSoftKeyboard later
        // replaces it with full width by the measured keyboard height.
        setSize((int)context.getResources().getDimension(R.dimen.keyboard_height), WindowManager.LayoutParams.MATCH_PARENT);


    }

    /**
     * Width comes first, then height, both in pixels or a LayoutParams constant such as
     * MATCH_PARENT.
     */
    public void setSize(int w, int h) {
        setWidth(w);
        setHeight(h);
    }

    public interface OnDoticonClickedListener {
        void onDoticonClickedListener(View view);
    }

    public void setOnDoticonClickedListener(OnDoticonClickedListener dotIconClickedListener) {
        this.onDoticonClickedListener = dotIconClickedListener;
    }

    public interface OnCommaiconClickedListener {
        void onCommaiconClickedListener(View view);
    }

    public void setOnCommaiconClickedListener(OnCommaiconClickedListener commaIconClickedListener) {
        this.onCommaiconClickedListener = commaIconClickedListener;
    }

    public interface OnSpaceiconClickedListener {
        void onSpaceiconClickedListener(View view);
    }

    public void setOnSpaceiconClickedListener(OnSpaceiconClickedListener spaceIconClickedListener) {
        this.onSpaceiconClickedListener = spaceIconClickedListener;
    }

    public interface OnVoiceiconBackspaceClickedListener {
        void onVoiceiconBackspaceClickedListener(View view);
    }

    public void setOnVoiceiconBackspaceClickedListener(OnVoiceiconBackspaceClickedListener voiceiconbackspaceIconClickedListener) {
        this.onVoiceiconBackspaceClickedListener = voiceiconbackspaceIconClickedListener;
    }

    public interface OnStopiconClickedListener {
        void onStopiconClickedListener(View view);
    }

    public void setOnStopiconClickedListener(OnStopiconClickedListener stopIconClickedListener) {
        this.onStopiconClickedListener = stopIconClickedListener;
    }

    public interface OnStarticonClickedListener {
        void onStarticonClickedListener(View view);
    }

    public void setOnStarticonClickedListener(OnStarticonClickedListener starticonClickedListener) {
        this.onStarticonClickedListener = starticonClickedListener;
    }

    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener mListener) {
        this.onSoftKeyboardopenCloseListener = mListener;
    }


    /**
     * Each call adds another listener that stays for the view's lifetime. The keyboard height is
     * the usable screen height minus the visible frame height minus the status bar. Example:
     * screen 1920, frame top 72 and bottom 1100 gives 1920 − 1028 = 892, minus a 72 px status bar
     * gives 820, so the keyboard counts as open.
     */
    public void setSizeForSoftKeyboard() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = getUsableScreenHeight();
                int keyboardHeight = screenHeight - (r.bottom - r.top);

                // The status bar height is subtracted only when the platform resource exists;
                // otherwise it stays in the result.
                int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    keyboardHeight -= mContext.getResources().getDimensionPixelSize(resourceId);
                }
                // Heights of 100 px or less, such as a leftover inset, count as closed.
                // onKeyboardClose fires on every such pass, not only on the open-to-closed
                // transition.
                if (keyboardHeight > 100) {
                    keyBoardHeight = keyboardHeight;
                    setSize(WindowManager.LayoutParams.MATCH_PARENT, keyBoardHeight);
                    if (!isOpened) {
                        if (onSoftKeyboardopenCloseListener != null) {
                            onSoftKeyboardopenCloseListener.onKeyboardOpen(keyBoardHeight);
                        }
                    }
                    // Set after the callback so that later passes with the keyboard still open do
                    // not report onKeyboardOpen again.
                    isOpened = true;
                    if (pendingOpen) {
                        showAtBottom();
                        pendingOpen = false;
                    }
                } else {
                    isOpened = false;
                    if (onSoftKeyboardopenCloseListener != null) {
                        onSoftKeyboardopenCloseListener.onKeyboardClose();
                    }
                }
            }
        });
    }

    public void showAtBottom() {
        // Anchors to the bottom of rootView's window with no offset.
        showAtLocation(rootView, Gravity.BOTTOM,0,0);
    }

    private int getUsableScreenHeight() {

        // API 17 and later read the display's height from its metrics; older versions fall back to
        // the root view's current height, which is 0 before layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;

        } else {
            return rootView.getRootView().getHeight();
        }
    }

    /**
     * Themes 0 to 15 each pick their own layout, and any other value falls back to the theme-0
     * layout. Every layout must contain the ids looked up below, or findViewById returns null and
     * the wiring that follows throws.
     */
    private View createCustomView()
    {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=null;
        switch (theme)
        {
            case 0:
                view = inflater.inflate(R.layout.custome_voice, null, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.custome_voice1, null, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.custome_voice2, null, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.custome_voice3, null, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.custome_voice4, null, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.custome_voice5, null, false);
                break;
            case 6:
                view = inflater.inflate(R.layout.custome_voice6, null, false);
                break;
            case 7:
                view = inflater.inflate(R.layout.custome_voice7, null, false);
                break;
            case 8:
                view = inflater.inflate(R.layout.custome_voice8, null, false);
                break;
            case 9:
                view = inflater.inflate(R.layout.custome_voice9, null, false);
                break;
            case 10:
                view = inflater.inflate(R.layout.custome_voice10, null, false);
                break;
            case 11:
                view = inflater.inflate(R.layout.custome_voice11, null, false);
                break;
            case 12:
                view = inflater.inflate(R.layout.custome_voice12, null, false);
                break;
            case 13:
                view = inflater.inflate(R.layout.custome_voice13, null, false);
                break;
            case 14:
                view = inflater.inflate(R.layout.custome_voice14, null, false);
                break;
            case 15:
                view = inflater.inflate(R.layout.custome_voice15, null, false);
                break;
            default:
                view = inflater.inflate(R.layout.custome_voice, null, false);
                break;
        }

         recognitionProgressView = view.findViewById(R.id.recognition_view);
         play = view.findViewById(R.id.start);
         text = view.findViewById(R.id.textview_language);
         message=view.findViewById(R.id.message);
        View btn=(View) view.findViewById(R.id.back);
        // Backspace fires once on press, again after 1000 ms, then every 50 ms while the button is
        // held, so holding it deletes repeatedly.
        btn.setOnTouchListener(new RepeatListener(1000, 50, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onVoiceiconBackspaceClickedListener != null) {
                    onVoiceiconBackspaceClickedListener.onVoiceiconBackspaceClickedListener(view);
                }
            }
        }));

         // The start button only forwards the tap; the owner decides when to call play_ to switch
         // to the wave animation.
         view.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 if (onStarticonClickedListener != null) {
                     onStarticonClickedListener.onStarticonClickedListener(view);
                 }

             }
         });

         view.findViewById(R.id.dot).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 if (onDoticonClickedListener != null) {
                     onDoticonClickedListener.onDoticonClickedListener(view);
                 }
             }
         });
         view.findViewById(R.id.comma).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 if (onCommaiconClickedListener != null) {
                     onCommaiconClickedListener.onCommaiconClickedListener(view);
                 }
             }
         });
         view.findViewById(R.id.space).setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View view) {
                 if (onSpaceiconClickedListener != null) {
                     onSpaceiconClickedListener.onSpaceiconClickedListener(view);
                 }
             }
         });
         view.findViewById(R.id.engg).setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View view) {
                    // Both language buttons do the same thing: set the shared close flag, dismiss,
                    // then reset the animation by stopping and restarting it.
                    close=true;
                    dismiss();
                 recognitionProgressView.stop();
                 recognitionProgressView.play();

             }
         });
         view.findViewById(R.id.eng).setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View view) {
                 close=true;
                 dismiss();
                 recognitionProgressView.stop();
                 recognitionProgressView.play();

             }
         });
        return view;
    }
    /**
     * Both branches hide the wave view and show the start icon, and flag only chooses the text
     * color. With true, themes 1, 2, 8 and 9 get Black and the rest white; with false, themes 5
     * and 12 get white and the rest FireBrick. The switch uses Constants.THEME, not this.theme.
     */
    public void stopplay(boolean flag) {
        if (flag)
        {
            switch (Constants.THEME)
            {
                case 0:
                    recognitionProgressView.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    message.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case 1:
                    recognitionProgressView.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);

                    message.setTextColor(context.getResources().getColor(R.color.Black));
                    break;
                case 2:
                    recognitionProgressView.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    message.setTextColor(context.getResources().getColor(R.color.Black));
                    break;
                case 5:
                    recognitionProgressView.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    message.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case 8:
                    recognitionProgressView.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);

                    message.setTextColor(context.getResources().getColor(R.color.Black));
                    break;
                case 9:
                    recognitionProgressView.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);

                    message.setTextColor(context.getResources().getColor(R.color.Black));
                    break;
                case 12:
                    recognitionProgressView.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);

                    message.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                default:
                    recognitionProgressView.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);

                    message.setTextColor(context.getResources().getColor(R.color.white));
                    break;
            }
        }
        else {
            switch (Constants.THEME)
            {
                case 0:
                    recognitionProgressView.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    message.setTextColor(context.getResources().getColor(R.color.FireBrick));
                    break;

                case 5:

                    message.setTextColor(context.getResources().getColor(R.color.white));
                    recognitionProgressView.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    break;

                case 12:
                    recognitionProgressView.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);

                    message.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                default:
                    recognitionProgressView.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    message.setTextColor(context.getResources().getColor(R.color.FireBrick));
                    break;
            }
        }
    }
    /**
     * Stop then play resets the animation without changing which view is visible.
     */
    public void stop() {
        recognitionProgressView.stop();
        recognitionProgressView.play();
    }
    public void setlang(String name) {
        text.setText(name);
    }
    /**
     * The reverse of stopplay: shows the wave animation and hides the start icon.
     */
    public void play_() {
        recognitionProgressView.setVisibility(View.VISIBLE);
        play.setVisibility(View.GONE);
    }
    /**
     * Same steps as the language buttons, except that close is left as it is.
     */
    public void stopplay_() {
        dismiss();
        recognitionProgressView.stop();
        recognitionProgressView.play();

    }
    /**
     * When mm is false the text takes the same color table as stopplay(true); when true the
     * current color is kept. The text itself is set in both cases.
     */
    public void setmessage(boolean mm, String name) {
        if (!mm) {
            switch (Constants.THEME) {
                case 1:
                    message.setTextColor(context.getResources().getColor(R.color.Black));
                    break;
                case 2:
                    message.setTextColor(context.getResources().getColor(R.color.Black));
                    break;
                case 5:
                    message.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case 8:
                    message.setTextColor(context.getResources().getColor(R.color.Black));
                    break;
                case 9:
                    message.setTextColor(context.getResources().getColor(R.color.Black));
                    break;
                case 12:
                    message.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                default:
                    message.setTextColor(context.getResources().getColor(R.color.white));
                    break;
            }
        }
        message.setText(name);
    }

    /**
     * Turns a press-and-hold into repeated clicks on the main thread's Handler, using the pressed
     * view as the token for every posted callback.
     */
    public static class RepeatListener implements View.OnTouchListener {

        private Handler handler = new Handler();

        private int initialInterval;
        private final int normalInterval;
        private final View.OnClickListener clickListener;

        private View downView;

        /**
         * Reschedules itself before calling the listener, so the interval is measured from one
         * post to the next. It stops once a release has cleared downView.
         */
        private Runnable handlerRunnable = new Runnable() {
            @Override
            public void run() {
                if(downView == null) {
                    return;
                }
                // Removes any queued copy first, so at most one repeat is pending per view.
                handler.removeCallbacksAndMessages(downView);
                handler.postAtTime(this, downView, SystemClock.uptimeMillis() + normalInterval);
                clickListener.onClick(downView);
            }
        };

        /**
         * @param initialInterval The interval after first click event
         * @param normalInterval The interval after second and subsequent click
         *       events
         * @param clickListener The OnClickListener, that will be called
         *       periodically
         */
        public RepeatListener(int initialInterval, int normalInterval,
                              View.OnClickListener clickListener) {
            // Rejects a null listener and negative intervals; zero is allowed and makes repeats
            // run as fast as the Handler can post them.
            if (clickListener == null)
                throw new IllegalArgumentException("null runnable");
            if (initialInterval < 0 || normalInterval < 0)
                throw new IllegalArgumentException("negative interval");

            this.initialInterval = initialInterval;
            this.normalInterval = normalInterval;
            this.clickListener = clickListener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Records the view as the token and drops any runnable left from an earlier
                    // press, then clicks at once. Example: initial 1000, normal 50 gives clicks at
                    // 0, 1000, 1050, 1100 ms and so on.
                    downView = view;
                    handler.removeCallbacks(handlerRunnable);
                    handler.postAtTime(handlerRunnable, downView, SystemClock.uptimeMillis() + initialInterval);
                    clickListener.onClick(view);
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Cancels every callback posted with this view as its token. Returning true
                    // consumes the event, so the view's own click handling does not also run.
                    handler.removeCallbacksAndMessages(downView);
                    downView = null;
                    return true;
                default:
                    break;
            }

            // Moves and other actions are not consumed, so the view still receives them.
            return false;
        }
    }

}
