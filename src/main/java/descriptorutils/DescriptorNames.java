/*
 * Reads a class declaration's fully qualified name through its getter.
 */
package descriptorutils;

import descriptors.ClassDeclaration;

public final class DescriptorNames {
    public static String getFqName(ClassDeclaration declaration) {
        return declaration.getFqName();
    }
}
