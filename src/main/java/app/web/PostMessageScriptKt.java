/*
 * Wraps the JSON message in a window.postMessage call with target origin '*', trimming the
 * script's indentation.
 */
package app.web;

import jsontree.JsonTreeObject;

import text.Indentation;

public final class PostMessageScriptKt {
    public final static String postMessageScript(
            final JsonTreeObject message
    ) {
        return Indentation.trimIndent("\n         window.postMessage(" + message + ", '*')\n    ");
    }
}
