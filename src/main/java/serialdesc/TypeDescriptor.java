package serialdesc;

// Describes a serializable type: its serial name and the name of its kind, such as CLASS or LIST.
public final class TypeDescriptor {
    private final String serialName;
    private final String kind;

    public TypeDescriptor(String serialName, String kind) {
        this.serialName = serialName;
        // The kind is a plain name such as CLASS, and it is shown in map-key errors.
        this.kind = kind;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getKind() {
        return kind;
    }
}
