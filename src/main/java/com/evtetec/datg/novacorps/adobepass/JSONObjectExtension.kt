/*
 * Null-safe JSONObject readers: each returns null when the receiver is null, the key is absent or
 * its value is JSON null, and otherwise uses the matching opt getter.
 */
package com.evtetec.datg.novacorps.adobepass

import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns null for a null object, a missing key or a JSON null.
 */
internal fun JSONObject?.jsonString(key: String): String? {
    return when {
        this != null && has(key) && !isNull(key) -> optString(key)
        else -> null
    }
}

internal fun JSONObject?.jsonLong(key: String): Long? {
    return when {
        // A present value that is not numeric makes optLong return 0, not null.
        this != null && has(key) && !isNull(key) -> optLong(key)
        else -> null
    }
}

internal fun JSONObject?.jsonObject(key: String): JSONObject? {
    return when {
        this != null && has(key) && !isNull(key) -> optJSONObject(key)
        else -> null
    }
}

internal fun JSONObject?.jsonArray(key: String): JSONArray? {
    return when {
        this != null && has(key) && !isNull(key) -> optJSONArray(key)
        else -> null
    }
}
