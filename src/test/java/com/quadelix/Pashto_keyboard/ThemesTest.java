/*
 * Checks the theme screen and how the keyboard follows the choice made there. Tests save a theme
 * index or tap a picture in ThemeActivty. They then call onStartInputView on a harness that
 * already exists, so the keyboard rebuilds, and compare background drawables by ConstantState.
 * Helpers from ScreensTest open the activity, read preferences and wait for images loaded by
 * Picasso.
 */
package com.quadelix.Pashto_keyboard;

import static com.quadelix.Pashto_keyboard.ScreensTest.awaitImage;
import static com.quadelix.Pashto_keyboard.ScreensTest.open;
import static com.quadelix.Pashto_keyboard.ScreensTest.prefs;
import static com.quadelix.Pashto_keyboard.ScreensTest.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The theme screen and the keyboard that follows its choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough for all eight rows of the grid
public class ThemesTest {

    @Before
    public void picasso() {
        // Registers Picasso's content provider before each test, since Robolectric starts
        // providers only when told, so the screen's image loads have Picasso ready.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Positions whose checkbox is checked, over all laid-out rows. */
    static List<Integer> checked(RecyclerView grid) {
        // Runs pending main-thread work first, so checkbox states changed by a click or by binding
        // are in place before they are read.
        ShadowLooper.idleMainLooper();
        List<Integer> on = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((CheckBox) grid.getChildAt(i).findViewById(R.id.chekboz)).isChecked()) {
                // The adapter position is recorded rather than the child index, so the result
                // names the theme row itself.
                on.add(grid.getChildAdapterPosition(grid.getChildAt(i)));
            }
        }
        return on;
    }

    static Drawable.ConstantState art(int drawable) {
        // Drawables from the same resource share one ConstantState, so assertSame on it tells
        // which resource a background came from.
        return RuntimeEnvironment.getApplication().getDrawable(drawable).getConstantState();
    }

    @Test
    public void pickedThemeIsSavedAndTheKeyboardRebuildsInIt() throws Exception {
        // Index 5 is saved before the harness starts and the keyboard shows back6. In these tests
        // index n pairs with back(n+1), as 7 with back8 and 0 with back1.
        prefs().edit().putInt(str(R.string.theme_pref), 5).commit();
        KeyboardHarness kb = new KeyboardHarness();
        assertSame(art(R.drawable.back6), kb.ime.mInputView.getBackground().getConstantState());
        ThemeActivty t = open(ThemeActivty.class, null);
        RecyclerView grid = t.findViewById(R.id.recycler_view1);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // All sixteen rows are laid out only because the tall screen qualifier on the class fits
        // eight rows of two.
        assertEquals(16, grid.getChildCount());
        for (int i = 0; i < 16; i++) {
            assertNotNull(awaitImage(grid.getChildAt(i).findViewById(R.id.iv_image)));
        }
        assertEquals(List.of(5), checked(grid));
        // Tapping the image selects the theme. One tap moves the check, saves the index and
        // picturePath, and sets the selected flag.
        grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.iv_image).performClick();
        assertEquals(List.of(7), checked(grid));
        assertEquals(7, prefs().getInt(str(R.string.theme_pref), -1));
        assertEquals(R.drawable.back8, prefs().getInt("picturePath", -1));
        assertTrue(prefs().getBoolean(str(R.string.theme_selected_pref), false));

        // The keyboard takes up a new theme only when input starts again. The voice popup's
        // background follows it as well.
        kb.ime.onStartInputView(kb.info, false);
        assertSame(art(R.drawable.back8), kb.ime.mInputView.getBackground().getConstantState());
        assertSame(art(R.drawable.back8), kb.ime.voice_popup.getContentView().getBackground().getConstantState());
        assertNotNull(kb.ime.mInputView.getKeyboard());
        kb.type(0x0628);
        assertEquals("\u0628", kb.text());
    }

    @Test
    public void gridPictureIsSavedOnlyWhenTheDialogIsAnsweredYes() {
        ThemeActivty t = open(ThemeActivty.class, null);
        GridView grid = t.findViewById(R.id.grid_view);
        // Tapping a grid picture opens a confirm dialog. No leaves picturePath unset and the
        // screen open; yes stores back4 for position 3 and finishes the activity.
        grid.performItemClick(null, 3, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(-1, prefs().getInt("picturePath", -1));
        assertFalse(t.isFinishing());
        grid.performItemClick(null, 3, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.back4, prefs().getInt("picturePath", -1));
        assertTrue(t.isFinishing());
    }

    @Test
    public void savedDefaultAgreesOnlyAnImageTapSelectsAndOneChangeRebuildsOnce() {
        KeyboardHarness kb = new KeyboardHarness();
        // With nothing saved, the keyboard shows back3 and the grid checks position 2, so both
        // sides agree on the default.
        assertSame(art(R.drawable.back3), kb.ime.mInputView.getBackground().getConstantState());
        RecyclerView grid = open(ThemeActivty.class, null).findViewById(R.id.recycler_view1);
        assertEquals(List.of(2), checked(grid));
        // Clicking the checkbox itself changes neither the check nor the selected flag; only the
        // image tap on the next lines selects.
        grid.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.chekboz).performClick();
        assertEquals(List.of(2), checked(grid));
        assertFalse(prefs().getBoolean(str(R.string.theme_selected_pref), false));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        kb.ime.onStartInputView(kb.info, false);
        View rebuilt = kb.ime.mInputView;
        assertSame(art(R.drawable.back1), rebuilt.getBackground().getConstantState());
        kb.ime.onStartInputView(kb.info, false);
        // A second start with no change in between keeps the same view object, so one theme change
        // rebuilds the keyboard once.
        assertSame(rebuilt, kb.ime.mInputView);
    }
}
