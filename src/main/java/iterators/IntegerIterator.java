package iterators;

import java.util.Iterator;

// An iterator whose next() gives a boxed Integer.
public abstract class IntegerIterator implements Iterator<Integer> {
}
