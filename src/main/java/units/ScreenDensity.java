package units;

// The density that sizes are computed in.
public final class ScreenDensity {
    public final float density;

    public ScreenDensity(float density) {
        // The tests use 1f, so scroll offsets come out in the item's own units.
        this.density = density;
    }
}
