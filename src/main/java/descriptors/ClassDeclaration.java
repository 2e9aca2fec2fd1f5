package descriptors;

// A class: its fully qualified name, whether it is an interface, and how many underlying fields
// it has as a value class (0 for a class that is not one).
public final class ClassDeclaration implements TypeClassifier {
    /**
     * A value-class field count of 1 marks an inline class, and more than 1 marks a multi-field
     * value class.
     */
    private final String fqName;
    private final boolean isInterface;
    private final int valueClassFieldCount;

    public ClassDeclaration(String fqName, boolean isInterface, int valueClassFieldCount) {
        this.fqName = fqName;
        this.isInterface = isInterface;
        this.valueClassFieldCount = valueClassFieldCount;
    }

    public String getFqName() {
        return fqName;
    }

    public boolean isInterface() {
        return isInterface;
    }

    public int getValueClassFieldCount() {
        return valueClassFieldCount;
    }
}
