package jsontree;

import java.util.Map;

import org.json.JSONObject;

// A JSON object; its string form is its JSON text on one line.
public final class JsonTreeObject {
    private final Map<String, ?> content;

    public JsonTreeObject(Map<String, ?> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // The map is read again on each call, so later changes to it show up in the text.
        return new JSONObject(content).toString();
    }
}
