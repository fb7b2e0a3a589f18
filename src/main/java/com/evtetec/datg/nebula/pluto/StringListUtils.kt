/*
 * Joins distinct strings with commas in first-seen order; null gives an empty string.
 */
@file:JvmName("StringListUtils")

package com.evtetec.datg.nebula.pluto

fun List<String>?.commaSeparate(): String {
    return this?.distinct()?.joinToString(",") ?: ""
}
