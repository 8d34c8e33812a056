// A small replacement of the emojicon library, written from the app's callers.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup over the keyboard: a grid of emoji above a row with "ABC", which closes the popup, and
 * a backspace. The listeners are called only while they are set.
 */
public class EmojiconsPopup extends PopupWindow {

    private final View rootView;
    private final EmojiconGridView gridView;
    private OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;

    /**
     * @param rootView the keyboard view: the popup is shown over it
     */
    public EmojiconsPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;

        gridView = new EmojiconGridView(context);
        TextView close = controlView(context, "ABC");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView backspace = controlView(context, "\u232B");
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEmojiconBackspaceClickedListener != null) {
                    onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(view);
                }
            }
        });

        LinearLayout controls = new LinearLayout(context);
        controls.addView(close, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        controls.addView(backspace, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The keyboard may set a null background on the popup, so the content carries its own.
        content.setBackgroundColor(Color.WHITE);
        content.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(controls, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }

    private static TextView controlView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /** Sizes the popup to the keyboard view as it is laid out now. */
    public void setSizeForSoftKeyboard() {
        // This stub takes the height the root view has at the moment of the call, while the
        // library works out the keyboard's height from the window's visible frame as the layout
        // changes.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, rootView.getHeight());
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        gridView.setOnEmojiconClickedListener(listener);
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        onEmojiconBackspaceClickedListener = listener;
    }

    /** Accepted and ignored: the keyboard's own handlers for these do nothing. */
    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View view);
    }

    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }
}
