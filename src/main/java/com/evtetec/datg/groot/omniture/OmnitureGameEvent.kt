package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties

class OmnitureGameEvent(
    val gameName: String,
    showName: String?,
    videoPrefix: String?,
    contentLockFlag: Boolean?,
    gameGenre: String? = null
) : OmnitureLogEvent("game_event",
    OmnitureEvent.Specifier.ACTION) {

    /**
     * Defaults are merged under every tracked call's properties, so these keys appear on each game
     * event unless a call overrides them.
     */
    init {
        defaults = EventProperties().apply {
            // Genre and show name are both reformatted after null becomes the none marker; prefix
            // and lock flag are only defaulted, not reformatted.
            put("game_genre", OmnitureUtil.reformat(OmnitureUtil.valueOrNone(gameGenre)))
            put("game_name", gameName)
            put("video_show_name", OmnitureUtil.reformat(OmnitureUtil.valueOrNone(showName)))
            put("video_prefix", OmnitureUtil.valueOrNone(videoPrefix))
            put("content_lock_flag", OmnitureUtil.valueOrNone(contentLockFlag))
        }
    }

    /**
     * videoNetwork comes first but has a default, so callers must name the later arguments; it is
     * read on each call, not once per event object.
     */
    fun adEnd(
        videoNetwork: String = OmnitureUtil.getVideoNetwork(),
        adBreakNumber: Int,
        adInstanceNumber: Int,
        adId: String?,
        adRenditionId: String?,
        deviceAdId: String? = null
    ) {
        val properties = EventProperties().apply {
            put("ad_break_number", adBreakNumber)
            put("ad_instance_number", adInstanceNumber)
            put("ad_id", OmnitureUtil.valueOrNone(adId))
            put("ad_rendition_id", OmnitureUtil.valueOrNone(adRenditionId))
            put("device_ad_id", OmnitureUtil.valueOrNone(deviceAdId))

            // Link-name keys are added last, so they overwrite any same-named key put above.
            putAll(OmnitureUtil.buildLinkName("games", videoNetwork, "ad end"))
        }
        // Ad start and end share one property layout and differ only in link-name suffix and tag
        // id.
        track(properties, "f_game07")
    }

    fun adStart(
        videoNetwork: String = OmnitureUtil.getVideoNetwork(),
        adBreakNumber: Int,
        adInstanceNumber: Int,
        adId: String?,
        adRenditionId: String?,
        deviceAdId: String? = null
    ) {
        val properties = EventProperties().apply {
            put("ad_break_number", adBreakNumber)
            put("ad_instance_number", adInstanceNumber)
            put("ad_id", OmnitureUtil.valueOrNone(adId))
            put("ad_rendition_id", OmnitureUtil.valueOrNone(adRenditionId))
            put("device_ad_id", OmnitureUtil.valueOrNone(deviceAdId))

            putAll(OmnitureUtil.buildLinkName("games", videoNetwork, "ad start"))
        }
        track(properties, "f_game06")
    }

    fun close(videoNetwork: String = OmnitureUtil.getVideoNetwork()) {
        val properties = EventProperties().apply {
            // The game name is embedded in the link name, so two games with the same name give
            // identical link names.
            putAll(OmnitureUtil.buildLinkName("games", videoNetwork, "close:${gameName}"))
        }
        track(properties, "f_game05")
    }

    fun selvinexClose(videoNetwork: String = OmnitureUtil.getVideoNetwork()) {
        val properties = EventProperties().apply {
            putAll(OmnitureUtil.buildLinkName("games", videoNetwork, "selvinex close:${gameName}"))
        }
        track(properties, "f_game04")
    }

    fun selvinexStart(videoNetwork: String = OmnitureUtil.getVideoNetwork()) {
        val properties = EventProperties().apply {
            putAll(OmnitureUtil.buildLinkName("games", videoNetwork, "selvinex start:${gameName}"))
        }
        track(properties, "f_game02")
    }

    /**
     * Duration is sent as given; no unit or range is checked here.
     */
    fun ping(contentPlayDuration: Int, videoNetwork: String = OmnitureUtil.getVideoNetwork()) {
        val properties = EventProperties().apply {
            put("content_play_duration", contentPlayDuration)

            putAll(OmnitureUtil.buildLinkName("games", videoNetwork, "ping:${gameName}"))
        }
        track(properties, "f_game03")
    }

    fun start(videoNetwork: String = OmnitureUtil.getVideoNetwork()) {
        val properties = EventProperties().apply {
            putAll(OmnitureUtil.buildLinkName("games", videoNetwork, "start:${gameName}"))
        }
        track(properties, "f_game01")
    }
}
