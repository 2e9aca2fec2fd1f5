package androidx.compose.ui.platform;

// ASCII case helpers.
public final class l0_2 {
    // Whether the char at the index is an ASCII capital A to Z.
    public static boolean E(String text, int index) {
        char c = text.charAt(index);
        return 'A' <= c && c <= 'Z';
    }

    // Lower-cases ASCII letters only.
    public static String L(String text) {
        StringBuilder lowered = new StringBuilder(text);
        for (int i = 0; i < lowered.length(); i++) {
            if (E(text, i)) {
                lowered.setCharAt(i, (char) (text.charAt(i) + ('a' - 'A')));
            }
        }
        return lowered.toString();
    }
}
