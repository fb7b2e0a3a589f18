/*
 * Null-tolerant JSONObject readers: each returns null when the key is absent or holds JSON null,
 * and otherwise calls the typed getter, which still throws if the value cannot be converted.
 */
package com.evtetec.datg.novacorps.player.chromecast

import org.json.JSONObject

private fun <T> JSONObject.safe(key: String, function: (String) -> T) : T? {
    return if (has(key) && !isNull(key)) {
        function(key)
    } else null
}

fun JSONObject.safeString(key: String): String? = safe(key) {
    getString(key)
}

fun JSONObject.safeDouble(key: String): Double? = safe(key) {
    getDouble(key)
}

fun JSONObject.safeInt(key: String): Int? = safe(key) {
    getInt(key)
}

fun JSONObject.safeJSONObject(key: String): JSONObject? = safe(key) {
    getJSONObject(key)
}
