package imaging;

import parsing.ValueParser;

public final class ImageParsers {
    // A number, rounded to an Integer.
    public static final ValueParser imageValueParser = (reader, scale) -> (int) Math.round(reader.nextDouble());
}
