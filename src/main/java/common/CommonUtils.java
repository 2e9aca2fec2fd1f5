package common;

public final class CommonUtils {
    // Spreads a key's hash code (0 for null) over the bits that a table's mask keeps.
    public static int smearedHash(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        // The multiplications wrap on overflow. The rotation brings high bits down into the low
        // bits that a mask keeps.
        return Integer.rotateLeft(hash * 0xcc9e2d51, 15) * 0x1b873593;
    }

    public static void addSuppressed(Throwable primary, Throwable suppressed) {
        // Throws when suppressed is null or is primary itself.
        primary.addSuppressed(suppressed);
    }
}
