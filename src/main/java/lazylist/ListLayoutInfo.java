package lazylist;

import orientation.Axis;

// A list's layout; the viewport size packs the width in the high 32 bits and the height in the low.
public final class ListLayoutInfo {
    private final Axis orientation;
    private final long viewportSize;
    private final int beforeContentPadding;
    private final int afterContentPadding;

    public ListLayoutInfo(Axis orientation, long viewportSize, int beforeContentPadding, int afterContentPadding) {
        this.orientation = orientation;
        // For example, (300L << 32) | 800 gives a width of 300 and a height of 800.
        this.viewportSize = viewportSize;
        // The two paddings are kept apart from the viewport size, which does not include them.
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
    }

    public Axis getOrientation() {
        return orientation;
    }

    public long getViewportSize() {
        return viewportSize;
    }

    public int getBeforeContentPadding() {
        return beforeContentPadding;
    }

    public int getAfterContentPadding() {
        return afterContentPadding;
    }
}
