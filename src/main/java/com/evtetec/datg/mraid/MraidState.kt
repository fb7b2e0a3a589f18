/*
 * Lists the MRAID ad states, each pairing the lowercase name the page reports with the JavaScript
 * expression sent back to it, and maps each state to the one a close leads to.
 */
package com.evtetec.datg.mraid

enum class MraidState(internal val value: String, internal val mraidValue: String) {
    LOADING("loading", "mraid.STATES.LOADING"),
    DEFAULT("default", "mraid.STATES.DEFAULT"),
    EXPANDED("expanded", "mraid.STATES.EXPANDED"),
    HIDDEN("hidden", "mraid.STATES.HIDDEN"),
    RESIZED("resized", "mraid.STATES.RESIZED");

    /**
     * The state to move to when the ad is closed from this state.
     */
    fun closedState(): MraidState {
        return when (this) {
            LOADING -> {
                LOADING
            }
            EXPANDED -> {
                DEFAULT
            }
            DEFAULT -> {
                HIDDEN
            }
            HIDDEN -> {
                HIDDEN
            }
            RESIZED -> {
                DEFAULT
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromString(value: String): MraidState {
            // Only the input is lowercased, so "Expanded" gives EXPANDED; a string that matches no
            // state makes first throw NoSuchElementException.
            return values().first { it.value == value.toLowerCase() }
        }
    }
}
