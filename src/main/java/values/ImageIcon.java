package values;

import java.util.List;

// Keyframes read for an animated value, and the type it was made with.
public final class ImageIcon {
    /**
     * A raw list that holds Keyframe objects.
     */
    public final List keyframes;
    public final int type;

    public ImageIcon(List keyframes, int type) {
        this.keyframes = keyframes;
        this.type = type;
    }
}
