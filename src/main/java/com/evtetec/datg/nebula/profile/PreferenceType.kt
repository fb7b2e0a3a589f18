/*
 * Maps preference type strings to constants; getModuleType lowercases input with Locale.ROOT,
 * treats null as empty, and returns null when nothing matches.
 */
package com.evtetec.datg.nebula.profile

import java.util.Locale

enum class PreferenceType(private val value: String) {
    NOTIFICATION("notification"),
    REWARDS("rewards");

    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun getModuleType(value: String?): PreferenceType? {
            val string = value?.lowercase(Locale.ROOT) ?: ""

            return values().find {
                it.value == string
            }
        }
    }
}
