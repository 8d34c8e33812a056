// A small replacement of the emojicon library, written from the app's callers.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

/**
 * A grid of emoji. A tap on one tells the clicked listener which emoji it was.
 */
public class EmojiconGridView extends GridView {

    /**
     * A single grid with one fixed list, unlike the library, whose popup shows its emoji by
     * category.
     */
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F60E, 0x1F618, 0x1F61C, 0x1F914, 0x1F644,
            0x1F610, 0x1F634, 0x1F622, 0x1F62D, 0x1F620, 0x1F631, 0x1F633, 0x1F607,
            0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F44B, 0x1F44C, 0x270C,
            0x2764, 0x1F494, 0x1F525, 0x1F389, 0x1F381, 0x1F339, 0x1F31F, 0x2600,
            0x1F319, 0x2615, 0x1F382, 0x1F4AF
    };

    private OnEmojiconClickedListener onEmojiconClickedListener;

    public EmojiconGridView(Context context) {
        super(context);
        List<String> emoji = new ArrayList<>();
        for (int codePoint : CODE_POINTS) {
            emoji.add(new String(Character.toChars(codePoint)));
        }
        setNumColumns(AUTO_FIT);
        setColumnWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
        setAdapter(new ArrayAdapter<String>(context, 0, emoji) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) convertView;
                if (cell == null) {
                    cell = new TextView(getContext());
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextColor(Color.BLACK);
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                }
                cell.setText(getItem(position));
                return cell;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onEmojiconClickedListener != null) {
                    onEmojiconClickedListener.onEmojiconClicked(
                            new Emojicon((String) parent.getItemAtPosition(position)));
                }
            }
        });
    }

    void setOnEmojiconClickedListener(OnEmojiconClickedListener listener) {
        onEmojiconClickedListener = listener;
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
