package builtins;

public final class BuiltinNames {
    // The one-field value class that needs no special handling.
    public static final String excludedClassName = "kotlin.Result";
}
