package parsing;

// A value from its start frame on.
public final class Keyframe {
    public final float startFrame;
    /**
     * Null when a keyframe object has no "s" key.
     */
    public final Object value;

    public Keyframe(float startFrame, Object value) {
        this.startFrame = startFrame;
        this.value = value;
    }
}
