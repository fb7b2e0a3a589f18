@file:JvmName("JSONExtensionsKt")

package com.evtetec.datg.nebula.config

import org.json.JSONArray

/**
 * Extension function used in order to transform [JSONArray] items to a [List] using the [transform] lambda
 *
 * @param transform: Function to [T] to be used for each item
 *
 * @return [List] of all the items transformed by [transform] in the array. If the array is null,
 * it returns an emptyList()
 */
fun <T> JSONArray?.toList(transform: (Any) -> T): List<T> {
    if (this == null) {
        return emptyList()
    }

    // Indices run from 0 to length() - 1, so an empty array yields an empty list; get() may return
    // JSONObject.NULL, which transform receives as is.
    return (0 until length()).map { transform(get(it)) }
}

/**
 * Extension function used in order to transform [JSONArray] items to a [List] of [String]
 *
 * @return [List] of all the items in the array. If the array is null, it returns an emptyList()
 */
fun JSONArray?.toStringList(): List<String> {
    // The cast throws ClassCastException for any item that is not a String, including numbers and
    // JSONObject.NULL.
    return toList { it as String }
}
