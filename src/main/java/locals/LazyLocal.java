package locals;

import functions.Producer;

// A local whose value the producer makes on the first read, once.
public final class LazyLocal<T> {
    private Producer<T> producer;
    private T value;

    public LazyLocal(Producer<T> producer) {
        this.producer = producer;
    }

    public T getValue() {
        // Checks the producer rather than the value, so a null result is still made only once.
        if (producer != null) {
            value = producer.produce();
            // Dropping the producer marks the value as made and releases the producer.
            producer = null;
        }
        return value;
    }
}
