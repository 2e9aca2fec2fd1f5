/*
 * Holds the classifier a type is built on; its package-private constructor limits creation to the
 * types package.
 */
package types;

import descriptors.TypeClassifier;

// What a type is built on.
public final class TypeConstructor {
    private final TypeClassifier declarationDescriptor;

    TypeConstructor(TypeClassifier declarationDescriptor) {
        this.declarationDescriptor = declarationDescriptor;
    }

    public TypeClassifier getDeclarationDescriptor() {
        return declarationDescriptor;
    }
}
