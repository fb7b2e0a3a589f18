/*
 * Turns byte arrays into UTF-8 text and then into JSON. decodeString does the charset step and
 * both JSON methods build on it, so a null array gives null from each method instead of an
 * exception. Malformed JSON still throws JSONException.
 */
package com.evtetec.datg.rocket;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ByteArrayUtils {
    public static final JSONArray decodeJsonArray(byte[] bytes) throws JSONException {
        String text = decodeString(bytes);
        return text != null ? new JSONArray(text) : null;
    }

    public static final JSONObject decodeJsonObject(byte[] bytes) throws JSONException {
        String text = decodeString(bytes);
        return text != null ? new JSONObject(text) : null;
    }

    public static final String decodeString(byte[] bytes) {
        if (bytes != null) {
            return new String(bytes, Charsets.UTF_8);
        }
        return null;
    }
}
