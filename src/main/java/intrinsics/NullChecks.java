/*
 * Runtime checks: null checks that throw NullPointerException with a message naming the parameter
 * or expression, a null-safe equality, and an int comparison.
 */
package intrinsics;

import java.util.Objects;

public final class NullChecks {
    public static void requireParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void requireExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Negative, zero or positive as first is below, equal to or above second.
     */
    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }
}
