/*
 * Maps orientation strings to enum values; fromString lowercases its input, so "Landscape" gives
 * LANDSCAPE, and it throws when nothing matches.
 */
package com.evtetec.datg.mraid

enum class Orientation(private val value: String) {

    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
    NONE("none");

    companion object {

        @JvmStatic
        fun fromString(value: String): Orientation {
            return values().first { it.value == value.toLowerCase() }
        }
    }
}
