package ranges;

import iterators.IntegerIterator;

// The ints from first to last, both ends included.
public final class IntegerRange {
    private final int first;
    private final int last;

    public IntegerRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public IntegerIterator iterator() {
        // When first is greater than last, the iterator is empty from the start.
        return new IntegerRangeIterator(first, last);
    }
}
