/*
 * Unchecked exception that carries only a message and no cause.
 */
package jsonio;

public class EncodingError extends RuntimeException {
    public EncodingError(String message) {
        super(message);
    }
}
