package values;

import java.util.List;

// Keyframes read for a decoded painter.
public final class DecodedPainter {
    /**
     * A raw list that holds Keyframe objects.
     */
    public final List keyframes;

    public DecodedPainter(List keyframes) {
        this.keyframes = keyframes;
    }
}
