package intrinsics;

public final class StringConcat {
    // The string followed by the number, in a builder of the given capacity.
    public static String concat(int capacity, String text, int number) {
        // The capacity is only a size hint, so concat(1, "x", 3) still gives "x3". A negative
        // capacity throws.
        return new StringBuilder(capacity).append(text).append(number).toString();
    }
}
