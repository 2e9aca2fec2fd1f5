package base;

import java.util.Objects;

public final class Equality {
    // True when both are null or equal.
    public static boolean equal(Object first, Object second) {
        // Calls first.equals(second) only when first is not null.
        return Objects.equals(first, second);
    }
}
