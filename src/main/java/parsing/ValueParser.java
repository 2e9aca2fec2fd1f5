package parsing;

import reader.JsonStreamReader;
import reader.ReaderException;

// Reads one value at the reader's position with a scale.
public interface ValueParser {
    /**
     * Returns Object, so callers cast to the type that this parser makes. A parser may ignore the
     * scale.
     */
    Object parse(JsonStreamReader reader, float scale) throws ReaderException;
}
