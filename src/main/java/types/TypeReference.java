/*
 * A use of a type built from a classifier, wrapped in its own TypeConstructor that callers read
 * through getConstructor.
 */
package types;

import descriptors.TypeClassifier;

// A use of a type.
public final class TypeReference {
    private final TypeConstructor constructor;

    public TypeReference(TypeClassifier classifier) {
        this.constructor = new TypeConstructor(classifier);
    }

    public TypeConstructor getConstructor() {
        return constructor;
    }
}
