package functions;

// Makes a value.
public interface Producer<T> {
    /**
     * LazyLocal calls this at most once.
     */
    T produce();
}
