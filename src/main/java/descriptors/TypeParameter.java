package descriptors;

import java.util.Arrays;
import java.util.List;

import types.TypeReference;

// A type parameter with its upper bounds in order.
public final class TypeParameter implements TypeClassifier {
    private final List<TypeReference> upperBounds;

    public TypeParameter(TypeReference... upperBounds) {
        // Arrays.asList gives a fixed-size list, so adding or removing a bound throws.
        this.upperBounds = Arrays.asList(upperBounds);
    }

    public List<TypeReference> getUpperBounds() {
        return upperBounds;
    }
}
