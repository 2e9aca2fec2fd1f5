/*
 * Unchecked exception for JSON that can't be decoded, carrying a message.
 */
package jsonio;

public class DecodingError extends RuntimeException {
    public DecodingError(String message) {
        super(message);
    }
}
