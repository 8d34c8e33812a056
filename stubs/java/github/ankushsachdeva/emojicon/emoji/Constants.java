// A small replacement of the emojicon library, written from the app's callers.
package github.ankushsachdeva.emojicon.emoji;

/**
 * Values shared with the app.
 */
public class Constants {

    /** The keyboard's theme index (0 to 15): the keyboard writes it, its voice popup reads it. */
    public static int THEME;
}
