/*
 * Wraps android.util.JsonReader over an in-memory string, and every read goes through one helper,
 * read. That helper rethrows any IOException or RuntimeException, such as the
 * IllegalStateException of an unexpected token, as a checked ReaderException. Callers must walk
 * the JSON in order, pairing each begin with its end and reading a name before its value.
 */
package reader;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.StringReader;

// Reads a JSON text as a stream of tokens through android.util.JsonReader.
public final class JsonStreamReader {
    /**
     * A read that may throw IOException, which Supplier can't declare.
     */
    private interface Step<T> {
        T run() throws IOException;
    }

    private final JsonReader reader;

    public JsonStreamReader(String text) {
        this.reader = new JsonReader(new StringReader(text));
    }

    private static <T> T read(Step<T> step) throws ReaderException {
        try {
            return step.run();
        } catch (IOException | RuntimeException e) {
            throw new ReaderException(e);
        }
    }

    public JsonToken peek() throws ReaderException {
        return read(reader::peek);
    }

    public boolean hasNext() throws ReaderException {
        return read(reader::hasNext);
    }

    public String nextName() throws ReaderException {
        return read(reader::nextName);
    }

    public double nextDouble() throws ReaderException {
        return read(reader::nextDouble);
    }

    public void skipValue() throws ReaderException {
        // Reads with no result return null only to fit Step's type.
        read(() -> { reader.skipValue(); return null; });
    }

    public void beginObject() throws ReaderException {
        read(() -> { reader.beginObject(); return null; });
    }

    public void endObject() throws ReaderException {
        read(() -> { reader.endObject(); return null; });
    }

    public void beginArray() throws ReaderException {
        read(() -> { reader.beginArray(); return null; });
    }

    public void endArray() throws ReaderException {
        read(() -> { reader.endArray(); return null; });
    }
}
