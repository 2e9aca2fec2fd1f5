package decoding;

import parsing.ValueParser;

public final class DecodingParsers {
    // A number times the scale, as a Float.
    public static final ValueParser decodedValueParser = (reader, scale) -> (float) reader.nextDouble() * scale;
}
