package androidx.compose.ui.platform;

// ASCII case helpers.
public final class AsciiCase {
    // Whether the char at the index is an ASCII capital A to Z.
    public static boolean isUpperCaseCharAt(String text, int index) {
        char c = text.charAt(index);
        return 'A' <= c && c <= 'Z';
    }

    // Lower-cases ASCII letters only.
    public static String toLowerCaseAsciiOnly(String text) {
        // Only ASCII letters change, so the length stays the same. Indexes in text and in lowered
        // therefore match.
        StringBuilder lowered = new StringBuilder(text);
        for (int i = 0; i < lowered.length(); i++) {
            if (isUpperCaseCharAt(text, i)) {
                // Adds the fixed ASCII gap between the cases, so "ABc" becomes "abc". Other
                // letters, such as 'É', are left alone.
                lowered.setCharAt(i, (char) (text.charAt(i) + ('a' - 'A')));
            }
        }
        return lowered.toString();
    }
}
