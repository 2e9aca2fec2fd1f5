package jsonio;

import app.web.AppUtils;

// The reader of a JSON text, holding the text and the position that it has read up to.
public class JsonReader {
    public final String source;
    /**
     * Starts at 0, and fail reports it when mask bit 2 is set.
     */
    public int currentPosition;

    public JsonReader(String source) {
        this.source = source;
    }

    // Never returns. Mask bit 2 takes the reader's current position, bit 4 leaves out the hint.
    public static Void fail(JsonReader reader, String message, int position, String hint, int mask, Object unused) {
        // Without bit 2 the position argument is used as given, for example 2 in the tests.
        if ((mask & 2) != 0) {
            position = reader.currentPosition;
        }
        if ((mask & 4) != 0) {
            hint = "";
        }
        // Always throws, so the Void return never happens. An empty hint adds no line.
        throw AppUtils.jsonErrorWithInput(position, hint.isEmpty() ? message : message + "\n" + hint, reader.source);
    }
}
