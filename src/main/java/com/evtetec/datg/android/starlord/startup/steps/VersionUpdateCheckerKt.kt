/*
 * Compares dotted numeric versions part by part and pads the shorter one with zeros. So "2.10" is
 * newer than "2.9", while "3" and "3.0" are equal.
 */
@file:JvmName("VersionUpdateCheckerKt")

package com.evtetec.datg.android.starlord.startup.steps

internal fun String.isNewerThan(other: String): Boolean {
    val thisParts = this.split('.').map { it.toInt() }
    val thatParts = other.split('.').map { it.toInt() }

    return (0 until maxOf(thisParts.size, thatParts.size))
            .map { (thisParts.getOrNull(it) ?: 0) to (thatParts.getOrNull(it) ?: 0) }
            .firstOrNull { it.first != it.second }
            ?.let { (first, second) -> first > second } ?: false
}
