/*
 * Throws IllegalStateException with a fixed message whenever a condition is false.
 */
package slots;

public final class SlotChecks {
    public static void runtimeCheck(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("Check failed");
        }
    }
}
