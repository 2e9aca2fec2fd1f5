package names;

// A declaration's name; a special one is written in angle brackets, such as <init>.
public final class DeclarationName {
    public final boolean isSpecial;
    private final String name;

    private DeclarationName(String name) {
        this.name = name;
        // True for names such as <init>. Throws for a null name.
        this.isSpecial = name.startsWith("<") && name.endsWith(">");
    }

    public String getIdentifier() {
        return name;
    }

    public static DeclarationName identifier(String name) {
        return new DeclarationName(name);
    }

    public static boolean isValidIdentifier(String name) {
        // Rejects empty names, names starting with '<', and names holding '.', '/' or '\'.
        return !name.isEmpty() && !name.startsWith("<") && name.indexOf('.') < 0 && name.indexOf('/') < 0
                && name.indexOf('\\') < 0;
    }
}
