package parsing;

import android.graphics.PointF;
import android.util.JsonToken;

import reader.JsonStreamReader;

public final class ResourceParser {
    // [x, y] times the scale, as a PointF; the numbers are also read from inside an array that
    // the caller has begun.
    public static final ValueParser instance = (reader, scale) -> {
        // Checking for an array first lets the same parser read "[x, y]" and the numbers inside an
        // array begun by the caller.
        boolean wrapped = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (wrapped) {
            reader.beginArray();
        }
        // Needs at least two numbers, otherwise the reader throws. With a scale of 2, [10, 20]
        // gives (20, 40).
        PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
        // Extra numbers are skipped, so the array is left at its end for the caller's endArray.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (wrapped) {
            reader.endArray();
        }
        return point;
    };
}
