package parsing;

import android.util.JsonToken;

import java.util.ArrayList;
import java.util.List;

import model.Composition;

import reader.JsonStreamReader;
import reader.ReaderException;

public final class KeyframeParsing {
    // Reads an animated property: its key "k" holds a static value, which gives one keyframe at
    // frame 0, or an array of keyframes {"t": start frame, "s": value}. A string under "k" is an
    // expression, which is not evaluated: it gives a warning and no keyframes.
    public static List<Keyframe> parse(JsonStreamReader reader, Composition composition, float scale,
            ValueParser parser, boolean isVector) throws ReaderException {
        // Several "k" keys would all add their keyframes to this one list, in order.
        List<Keyframe> keyframes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys other than "k" are skipped whole, nested values included.
            if (!reader.nextName().equals("k")) {
                reader.skipValue();
            } else if (reader.peek() == JsonToken.STRING) {
                // The string test has to come first, since a non-array check alone would pass the
                // string to the parser.
                reader.skipValue();
                composition.addWarning("Expressions are not supported");
            } else if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                // A number or object here is one static value, so it gives a single keyframe at
                // frame 0.
                keyframes.add(new Keyframe(0, parser.parse(reader, scale)));
            } else {
                reader.beginArray();
                // A vector's numbers are read from inside the array that was just begun.
                if (isVector && reader.peek() == JsonToken.NUMBER) {
                    keyframes.add(new Keyframe(0, parser.parse(reader, scale)));
                }
                // For keyframe objects the first token is BEGIN_OBJECT, so the vector branch is
                // skipped. After a vector, the parser must have read up to the array's end.
                while (reader.hasNext()) {
                    keyframes.add(parseKeyframe(reader, scale, parser));
                }
                // Malformed input such as an unclosed array makes these calls throw
                // ReaderException.
                reader.endArray();
            }
        }
        reader.endObject();
        return keyframes;
    }

    /**
     * A missing "t" gives frame 0, and unknown keys are skipped. A repeated key keeps its last
     * value.
     */
    private static Keyframe parseKeyframe(JsonStreamReader reader, float scale, ValueParser parser)
            throws ReaderException {
        float startFrame = 0;
        Object value = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("t")) {
                startFrame = (float) reader.nextDouble();
            } else if (name.equals("s")) {
                value = parser.parse(reader, scale);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new Keyframe(startFrame, value);
    }
}
