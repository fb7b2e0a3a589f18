package com.evtetec.datg.nebula.config.model

/**
 * Possible feed types in which a channel can be associated with.
 * - WEST: A channel with west channel feeds
 * - EAST: A channel with east channel feeds
 * - NOT_AVAILABLE: A channel with no feeds
 * To reference the string value of the enum (West/East), we must reference the [value] attribute
 * of the enum:
 * Ex:
 *   ChannelFeedType.EAST.value
 */
enum class ChannelFeedType(internal val value: String) {
    WEST("WEST"),
    EAST("EAST"),
    /**
     * The empty value marks the absence of a feed, so callers comparing by value should expect ""
     * rather than null.
     */
    NOT_AVAILABLE(""),
    ;

    companion object {
        private const val LOCALE_US_PACIFIC = "US/Pacific"
        private const val LOCALE_US_EASTERN = "US/Eastern"

        /**
         * Maps a valid string representation of channel feeds ("US/Pacific" or "US/Eastern") to an instance
         * of the ChannelFeedType enum. If an invalid string is provided,
         * returns ChannelFeedType.NOT_AVAILABLE.
         */
        fun fromLocaleString(str: String?): ChannelFeedType =
            when (str) {
                LOCALE_US_PACIFIC -> WEST
                LOCALE_US_EASTERN -> EAST
                else -> NOT_AVAILABLE
            }
    }
}
