package androidx.activity;

public final class f_2 {
    // A new builder holding the string.
    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
