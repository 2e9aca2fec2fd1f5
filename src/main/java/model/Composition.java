package model;

import java.util.ArrayList;
import java.util.List;

// The animation that read values belong to; it collects the warnings of the reading.
public final class Composition {
    private final List<String> warnings = new ArrayList<>();

    public void addWarning(String warning) {
        warnings.add(warning);
    }

    public List<String> getWarnings() {
        // Returns the live list, so callers see warnings added later.
        return warnings;
    }
}
