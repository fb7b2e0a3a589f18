package com.evtetec.datg.rocket;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ByteArrayUtils {
    /**
     * Returns null for null input; malformed text throws JSONException.
     */
    public static final JSONArray decodeJsonArray(byte[] bArr) throws JSONException {
        String decodeString = decodeString(bArr);
        return decodeString != null ? new JSONArray(decodeString) : null;
    }

    public static final JSONObject decodeJsonObject(byte[] bArr) throws JSONException {
        String decodeString = decodeString(bArr);
        return decodeString != null ? new JSONObject(decodeString) : null;
    }

    /**
     * Bytes are always read as UTF-8; null input gives null instead of throwing.
     */
    public static final String decodeString(byte[] bArr) {
        if (bArr != null) {
            return new String(bArr, Charsets.UTF_8);
        }
        return null;
    }
}
