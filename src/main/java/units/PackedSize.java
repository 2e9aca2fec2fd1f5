package units;

public final class PackedSize {
    // The height: the low 32 bits of a packed size.
    public static int height(long packedSize) {
        // The cast keeps the low 32 bits, so a height with bit 31 set reads as negative.
        return (int) packedSize;
    }
}
