/*
 * Loads a word list from a stream into memory once and answers prefix queries by scanning that
 * list in its stored order.
 */
package com.quadelix.Pashto_keyboard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The word list of res/raw/dict: one word a line, most common first. Read once per process.
 */
public class Dictionary_st {
    /**
     * Set by the first getInstance call; the streams passed to any later call are never read.
     */
    private static Dictionary_st instance;
    private final List<String> words = new ArrayList<>();

    private Dictionary_st(InputStream in) {
        // Each line is trimmed at both ends and blank lines are skipped; on an IOException the
        // words read so far are kept.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    words.add(line.trim());
                }
            }
        } catch (IOException e) {
            LogUtil_st.LogError("Dictionary_st", "reading the word list", e);
        }
    }

    public static Dictionary_st getInstance(InputStream in) {
        if (instance == null) {
            instance = new Dictionary_st(in);
        }
        return instance;
    }

    /**
     * A new list of the words that begin with prefix: the word equal to prefix first, the rest in list order.
     */
    public List<String> complete(String prefix) {
        // Example, with words bar, ba, bat and prefix ba: bar is appended, ba goes to index 0, bat
        // is appended, giving ba, bar, bat; an empty prefix returns every word.
        List<String> result = new ArrayList<>();
        for (String word : words) {
            if (word.equals(prefix)) {
                result.add(0, word);
            } else if (word.startsWith(prefix)) {
                result.add(word);
            }
        }
        return result;
    }
}
