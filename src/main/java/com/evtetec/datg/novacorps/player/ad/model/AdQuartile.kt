/*
 * Describes one ad playback milestone by its type and float position, with a mutable flag
 * recording whether it has fired.
 */
package com.evtetec.datg.novacorps.player.ad.model

data class AdQuartile(
    val type: Type,
    val position: Float,
    var fired: Boolean) {

    enum class Type {
        START,
        FIRST_QUARTILE,
        MIDPOINT,
        THIRD_QUARTILE,
        COMPLETE;

        /**
         * Gives each type a fixed lowercase plural label instead of the constant's name.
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
