// A small replacement of the emojicon library, written from the app's callers.
package github.ankushsachdeva.emojicon.emoji;

/**
 * One emoji, as the text to insert.
 */
public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
