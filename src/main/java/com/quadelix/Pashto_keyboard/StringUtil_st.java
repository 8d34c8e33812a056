/*
 * Applies the casing of typed text to a suggestion.
 */
package com.quadelix.Pashto_keyboard;

/**
 * Casing of dictionary words, which are looked up in lower case.
 */
public class StringUtil_st {
    /**
     * The candidate in the typed word's casing: all capitals when two or more letters were typed
     * in capitals, a capital first letter when the typed word starts with one, else as it is.
     */
    public static String normalizeWordCasePreserve(String typed, String candidate) {
        // The last check needs at least one cased letter: typed 12 equals both its upper and lower
        // forms and falls through. Example: typed AB with candidate abc gives ABC; typed A gives
        // Abc. Letters without case, such as Arabic script, leave the candidate unchanged.
        if (typed.length() > 1 && typed.equals(typed.toUpperCase()) && !typed.equals(typed.toLowerCase())) {
            return candidate.toUpperCase();
        }
        if (typed.length() > 0 && Character.isUpperCase(typed.charAt(0)) && candidate.length() > 0) {
            return Character.toUpperCase(candidate.charAt(0)) + candidate.substring(1);
        }
        return candidate;
    }
}
