/*
 * Holds one ad progress milestone: its type, its playback position, and a mutable fired flag that
 * records whether it has already been reported.
 */
package com.evtetec.datg.novacorps.player.ad

data class AdQuartile(val type: Type, val position: Int, var fired: Boolean) {
    enum class Type {
        START,
        FIRST_QUARTILE,
        MIDPOINT,
        THIRD_QUARTILE,
        COMPLETE;

        /**
         * Gives plural lowercase labels, so MIDPOINT prints "mids".
         */
        override fun toString(): String {
            return when (this) {
                START -> "starts"
                FIRST_QUARTILE -> "firstquartiles"
                MIDPOINT -> "mids"
                THIRD_QUARTILE -> "thirdquartiles"
                COMPLETE -> "completes"
            }
        }
    }
}
