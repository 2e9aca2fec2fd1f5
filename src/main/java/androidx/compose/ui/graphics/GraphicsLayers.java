package androidx.compose.ui.graphics;

import shapes.OutlineShape;

import ui.UiModifier;

/**
 * Layers are built through graphicsLayer, since the Layer constructor is not public.
 */
public final class GraphicsLayers {
    // A graphics layer in a modifier chain, clipping its content to the shape when clip is set.
    public static final class Layer extends UiModifier {
        public final OutlineShape shape;
        public final boolean clip;

        /**
         * When clip is false, the shape is kept but the content is not clipped to it.
         */
        Layer(UiModifier previous, OutlineShape shape, boolean clip) {
            super(previous);
            this.shape = shape;
            this.clip = clip;
        }
    }

    // The mask names the layer's other properties, which keep their defaults.
    public static UiModifier graphicsLayer(UiModifier modifier, OutlineShape shape, boolean clip, int mask) {
        // The mask is not passed on, so every other property of the layer keeps its default.
        return new Layer(modifier, shape, clip);
    }
}
