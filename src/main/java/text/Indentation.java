/*
 * Text helper that strips shared indentation from multi-line strings.
 */
package text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class Indentation {
    // Drops a blank first and last line and the indent common to the non-blank lines.
    public static String trimIndent(String text) {
        // Limit -1 keeps trailing empty strings, so a final newline leaves a blank last line;
        // split always gives at least one element, so get(0) is safe.
        List<String> lines = new ArrayList<>(Arrays.asList(text.split("\n", -1)));
        if (lines.get(0).isBlank()) {
            lines.remove(0);
        }
        if (!lines.isEmpty() && lines.get(lines.size() - 1).isBlank()) {
            lines.remove(lines.size() - 1);
        }
        // Blank lines don't set the indent; with no non-blank line the indent is 0.
        int indent = lines.stream().filter(line -> !line.isBlank())
                .mapToInt(line -> line.length() - line.stripLeading().length()).min().orElse(0);
        // Math.min keeps short blank lines in range; lines "  a" and "    b" have indent 2 and
        // become "a" and "  b".
        return lines.stream().map(line -> line.substring(Math.min(indent, line.length())))
                .collect(Collectors.joining("\n"));
    }
}
