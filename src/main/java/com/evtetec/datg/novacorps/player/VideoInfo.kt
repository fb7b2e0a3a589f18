/*
 * Holds a video's id, access level and live flag, plus casting types mapped to string values.
 */
package com.evtetec.datg.novacorps.player

import com.evtetec.datg.groot.newrelic.events.AccessLevel

data class VideoInfo(val videoId: String, val accessLevel: AccessLevel, val live: Boolean) {
    enum class CastingType(val value: String) {
        CHROMECAST("chromecast"),
        NONE("native")
    }
}
