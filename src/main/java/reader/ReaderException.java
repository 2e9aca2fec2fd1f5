package reader;

// Malformed or unexpected JSON.
public class ReaderException extends Exception {
    public ReaderException(Throwable cause) {
        // The cause holds the original exception from the reader.
        super(cause);
    }
}
