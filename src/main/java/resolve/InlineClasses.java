package resolve;

import descriptors.ClassDeclaration;
import descriptors.TypeClassifier;

import types.TypeReference;

public final class InlineClasses {
    private static int fieldCount(TypeClassifier classifier) {
        // A classifier that is not a ClassDeclaration, such as a type parameter, counts as 0
        // fields.
        return classifier instanceof ClassDeclaration ? ((ClassDeclaration) classifier).getValueClassFieldCount() : 0;
    }

    public static boolean isValueClass(TypeClassifier classifier) {
        return fieldCount(classifier) > 0;
    }

    // A value class of one field.
    public static boolean isInlineClass(TypeClassifier classifier) {
        return fieldCount(classifier) == 1;
    }

    // The type's class is a value class of more than one field.
    public static boolean isValueClassType(TypeReference type) {
        // A value class of exactly one field does not count here.
        return fieldCount(type.getConstructor().getDeclarationDescriptor()) > 1;
    }
}
