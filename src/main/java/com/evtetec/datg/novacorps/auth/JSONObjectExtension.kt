package com.evtetec.datg.novacorps.auth

import org.json.JSONArray
import org.json.JSONObject

/**
 * Extracts the json array with the corresponding key of a JSONObject
 *
 * @receiver The json object to extract the array from
 * @param key key to determine which array to extract
 * @return the resulting [JSONArray] extraction by the key identifier
 */
fun JSONObject?.jsonArray(key: String): JSONArray? =
    if (this != null && has(key) && !isNull(key)) {
        // The has and isNull checks make a missing key and a JSON null both give null;
        // optJSONArray still gives null when the value is not an array.
        optJSONArray(key)
    } else {
        null
    }

/**
 * Extracts the long with the corresponding key of a JSONObject
 *
 * @receiver The json object to extract the long from
 * @param key key to determine which long to extract
 * @return the resulting [Long] extraction by the key identifier
 */
fun JSONObject?.jsonLong(key: String): Long? =
    if (this != null && has(key) && !isNull(key)) {
        // optLong converts numeric strings and gives 0 when the value can't be read as a number,
        // so 0 may mean the value was unreadable.
        optLong(key)
    } else {
        null
    }

/**
 * Extracts the inner json object with the corresponding key of a JSONObject
 *
 * @receiver The json object to extract the json object from
 * @param key key to determine which json object to extract
 * @return the resulting [JSONObject] extraction by the key identifier
 */
fun JSONObject?.jsonObject(key: String): JSONObject? =
    if (this != null && has(key) && !isNull(key)) {
        // Gives null when the value exists but is not an object.
        optJSONObject(key)
    } else {
        null
    }

/**
 * Extracts the string with the corresponding key of a JSONObject
 *
 * @receiver The json object to extract the string from
 * @param key key to determine which string to extract
 * @return the resulting string extraction by the key identifier
 */
fun JSONObject?.jsonString(key: String): String? =
    if (this != null && has(key) && !isNull(key)) {
        // The has and isNull checks make a missing key and a JSON null both give null,
        // as in the other getters.
        optString(key)
    } else {
        null
    }
