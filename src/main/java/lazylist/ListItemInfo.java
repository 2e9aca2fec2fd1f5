package lazylist;

// An item of a list: its offset and size along the list's axis.
public final class ListItemInfo {
    private final int offset;
    private final int size;

    public ListItemInfo(int offset, int size) {
        // Both values are measured along the list's orientation.
        this.offset = offset;
        this.size = size;
    }

    public int getOffset() {
        return offset;
    }

    public int getSize() {
        return size;
    }
}
