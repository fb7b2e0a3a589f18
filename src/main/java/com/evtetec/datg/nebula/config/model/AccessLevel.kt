/*
 * Maps access-level codes from configuration strings onto enum values, falling back to UNKNOWN.
 */
package com.evtetec.datg.nebula.config.model

enum class AccessLevel(val level: String) {
    ALL("0"),
    AUTHENTICATED("1"),
    UNAUTHENTICATED("2"),

    /**
     * Returned when no other level matches.
     */
    UNKNOWN("");

    companion object {
        @JvmStatic
        fun getAccessLevel(level: String?): AccessLevel {
            AccessLevel.values().forEach {
                if (it.level == level) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
