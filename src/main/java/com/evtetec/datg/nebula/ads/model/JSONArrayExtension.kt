/*
 * Converts a possibly null JSONArray to a List by mapping each index in order; a null array gives
 * an empty list.
 */
package com.evtetec.datg.nebula.ads.model

import org.json.JSONArray

internal fun JSONArray?.toStringList(): List<String> =
    this.toList { jsonArray: JSONArray, index: Int -> jsonArray.getString(index) }

internal fun <T> JSONArray?.toList(transform: (JSONArray, Int) -> T): List<T> =
        this?.let { (0 until this.length()).map { transform(this, it) } } ?: emptyList()
