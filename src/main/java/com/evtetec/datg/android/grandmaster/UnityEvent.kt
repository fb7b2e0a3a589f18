/*
 * A Unity event type plus string arguments kept in insertion order; a duplicate key overwrites the
 * earlier value.
 */
package com.evtetec.datg.android.grandmaster

import java.util.LinkedHashMap

class UnityEvent(val type: String) {
    val args: MutableMap<String, String> = LinkedHashMap()

    fun addArgument(key: String, value: String) {
        args[key] = value
    }
}
