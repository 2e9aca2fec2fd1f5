package ui;

// A chain of modifiers: each one holds the modifier that it follows (null for the first).
public class UiModifier {
    public final UiModifier previous;

    public UiModifier(UiModifier previous) {
        // A null previous marks the start of the chain.
        this.previous = previous;
    }
}
