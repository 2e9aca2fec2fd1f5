/*
 * String searches with optional case folding, and a replace-all helper.
 */
package text;

import java.util.Locale;

public final class StringSearch {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches is false when the prefix is longer than the text.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean contains(String text, String part, boolean ignoreCase) {
        // Locale.ROOT keeps the lowering independent of the default locale.
        return ignoreCase ? text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT)) : text.contains(part);
    }

    // Replaces every occurrence.
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
