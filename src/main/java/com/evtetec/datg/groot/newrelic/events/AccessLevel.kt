/*
 * Maps the gated/ungated flag between its integer and string codes and the enum, whose value is
 * what video events report.
 */
package com.evtetec.datg.groot.newrelic.events

enum class AccessLevel(val value: Int) {
    GATED(1),
    UNGATED(0);

    companion object {
        /**
         * Any code other than 1 gives UNGATED, so 2 or -1 are treated as ungated; fromString does
         * the same for text, so "01" or " 1" also give UNGATED.
         */
        fun fromInt(value: Int): AccessLevel {
            return when (value) {
                0 -> UNGATED
                1 -> GATED
                else -> UNGATED
            }
        }

        fun fromString(value: String): AccessLevel {
            return when (value) {
                "0" -> UNGATED
                "1" -> GATED
                else -> UNGATED
            }
        }
    }
}
