package typeutils;

import descriptors.ClassDeclaration;
import descriptors.TypeClassifier;
import descriptors.TypeParameter;

import types.TypeReference;

public final class TypeBounds {
    // The first upper bound whose class is a class and not an interface, else the first upper bound.
    public static TypeReference representativeUpperBound(TypeParameter parameter) {
        for (TypeReference bound : parameter.getUpperBounds()) {
            TypeClassifier classifier = bound.getConstructor().getDeclarationDescriptor();
            // Interfaces and type parameters are passed over, since only a non-interface class can
            // be chosen here.
            if (classifier instanceof ClassDeclaration && !((ClassDeclaration) classifier).isInterface()) {
                return bound;
            }
        }
        // With no non-interface class bound, the first bound is returned. A parameter with no
        // bounds throws here.
        return parameter.getUpperBounds().get(0);
    }
}
