/*
 * Reports game activity as Omniture action events named "game_event". The constructor fills the
 * shared defaults with game details once, and every action method builds only its own fields and a
 * link name under the "games" section. It then hands these to track with a fixed tag ID. Actions
 * run from f_game01 for start up to f_game07 for ad end.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties

/**
 * gameName is kept as a property because the close, start, ping and selvinex actions append it to
 * their link names, while the other arguments only feed defaults.
 */
class OmnitureGameEvent(
    val gameName: String,
    showName: String?,
    videoPrefix: String?,
    contentLockFlag: Boolean?,
    gameGenre: String? = null
) : OmnitureLogEvent("game_event",
    OmnitureEvent.Specifier.ACTION) {

    init {
        // The base class combines defaults into every tracked call, so each action below carries
        // the genre, name, show, prefix and lock flag without repeating them.
        defaults = EventProperties().apply {
            put("game_genre", gameGenre.valueOrNone().reformat())
            put("game_name", gameName)
            put("video_show_name", showName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
        }
    }

    fun adEnd(
        videoNetwork: String = getVideoNetwork(),
        adBreakNumber: Int,
        adInstanceNumber: Int,
        adId: String?,
        adRenditionId: String?,
        deviceAdId: String? = null
    ) {
        val properties = EventProperties().apply {
            put("ad_break_number", adBreakNumber)
            put("ad_instance_number", adInstanceNumber)
            put("ad_id", adId.valueOrNone())
            put("ad_rendition_id", adRenditionId.valueOrNone())
            // Unlike the other ad fields, a missing device ad ID goes through orEmpty, so null
            // becomes an empty string rather than whatever valueOrNone substitutes.
            put("device_ad_id", deviceAdId.orEmpty())

            putAll(buildLinkName("games", videoNetwork, "ad end"))
        }
        // f_game07 becomes both the tagid and the key for the custom event lookup; adStart differs
        // only in its "ad start" suffix and f_game06.
        track(properties, "f_game07")
    }

    fun adStart(
        videoNetwork: String = getVideoNetwork(),
        adBreakNumber: Int,
        adInstanceNumber: Int,
        adId: String?,
        adRenditionId: String?,
        deviceAdId: String? = null
    ) {
        val properties = EventProperties().apply {
            put("ad_break_number", adBreakNumber)
            put("ad_instance_number", adInstanceNumber)
            put("ad_id", adId.valueOrNone())
            put("ad_rendition_id", adRenditionId.valueOrNone())
            put("device_ad_id", deviceAdId.orEmpty())

            putAll(buildLinkName("games", videoNetwork, "ad start"))
        }
        track(properties, "f_game06")
    }

    fun close(videoNetwork: String = getVideoNetwork()) {
        val properties = EventProperties().apply {
            // The action text embeds the game, so a game named X yields "close:X"; start, ping and
            // both selvinex actions follow the same pattern.
            putAll(buildLinkName("games", videoNetwork, "close:${gameName}"))
        }
        track(properties, "f_game05")
    }

    fun selvinexClose(videoNetwork: String = getVideoNetwork()) {
        val properties = EventProperties().apply {
            putAll(buildLinkName("games", videoNetwork, "selvinex close:${gameName}"))
        }
        track(properties, "f_game04")
    }

    fun selvinexStart(videoNetwork: String = getVideoNetwork()) {
        val properties = EventProperties().apply {
            putAll(buildLinkName("games", videoNetwork, "selvinex start:${gameName}"))
        }
        track(properties, "f_game02")
    }

    fun ping(contentPlayDuration: Int, videoNetwork: String = getVideoNetwork()) {
        val properties = EventProperties().apply {
            put("content_play_duration", contentPlayDuration)

            putAll(buildLinkName("games", videoNetwork, "ping:${gameName}"))
        }
        track(properties, "f_game03")
    }

    fun start(videoNetwork: String = getVideoNetwork()) {
        val properties = EventProperties().apply {
            putAll(buildLinkName("games", videoNetwork, "start:${gameName}"))
        }
        track(properties, "f_game01")
    }
}
