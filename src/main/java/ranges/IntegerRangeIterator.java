/*
 * Yields first to last inclusive without ever incrementing past last, so a range ending at
 * Integer.MAX_VALUE can't overflow; first above last gives an empty range.
 */
package ranges;

import iterators.IntegerIterator;

import java.util.NoSuchElementException;

public final class IntegerRangeIterator extends IntegerIterator {
    // True while a value is left.
    private boolean hasNext;
    private int next;
    private final int last;

    IntegerRangeIterator(int first, int last) {
        this.next = first;
        this.last = last;
        this.hasNext = first <= last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        // For 3 to 4, it returns 3, then 4 without moving on.
        hasNext = next != last;
        return hasNext ? next++ : next;
    }
}
