/*
 * The top-level helpers turn nullable values into report strings. Missing values become "none", or
 * "false" for flags. Some helpers lowercase their result or strip characters that are not letters
 * or digits, and millisecond durations become seconds. HeartbeatMeasurement creates a Media
 * tracker when it is constructed and stores it in the inherited mediaHeartbeat. Each track method
 * builds EventProperties and sends them through track to Groot.log. Session and ad starts first
 * add a shared map of custom context keys, then event-specific keys, and finally the payload's
 * extraVariables, so a later put of the same key replaces an earlier one. QoE updates and playhead
 * updates go straight to the tracker instead of through Groot.
 */
package com.evtetec.datg.novacorps.player.ext.heartbeat

import android.annotation.SuppressLint
import java.util.concurrent.TimeUnit
import com.adobe.marketing.mobile.Media
import com.evtetec.datg.groot.EventProperties
import java.util.Locale

/**
 * Null, empty and whitespace-only strings all give "none". Any other value is returned untrimmed,
 * so " abc " stays " abc ".
 */
fun valueOrNone(value: String?): String {
    return if (value.isNullOrBlank()) {
        "none"
    } else {
        value
    }
}

/**
 * Only null becomes "none". Zero is sent as "0".
 */
fun valueOrNone(value: Int?): String {
    return value?.toString() ?: "none"
}

/**
 * Null gives "none", otherwise "true" or "false".
 */
fun valueOrNone(value: Boolean?): String {
    return value?.toString() ?: "none"
}

/**
 * Each character outside ASCII letters and digits is replaced, then the result is lowercased.
 * "Grey's Anatomy" gives "greysanatomy", or "grey-s-anatomy" with "-" as the replacement. Only
 * null gives "none": an input made only of symbols comes out as an empty string.
 */
@SuppressLint("DefaultLocale")
fun reformat(value: String?, replacement: String = "") =
    value?.replace("[^a-zA-Z0-9]".toRegex(), replacement)?.lowercase() ?: "none"

/**
 * Treats the Int as milliseconds. TimeUnit.convert truncates toward zero, so 1500 gives 1.0 and
 * 999 gives 0.0. Null stays null.
 */
fun Int?.toSecondsAsDouble(): Double? =
    this?.toLong()?.let { TimeUnit.SECONDS.convert(it, TimeUnit.MILLISECONDS).toDouble() }

/**
 * Like valueOrNone, but a missing flag is reported as "false" instead of "none".
 */
fun valueOrDefault(value: Boolean?): String = value?.toString() ?: "false"

/**
 * Each instance owns its own Media tracker and its own current QoE object.
 */
@SuppressLint("DefaultLocale")
internal class HeartbeatMeasurement : HeartbeatLogEvent() {

    /**
     * Starts with all-zero QoE values until updateQoSMediaObject replaces it.
     */
    private var qoSMediaObject = Media.createQoEObject(0L, 0.0, 0.0, 0L)

    /**
     * Created once per instance. The tracker is built from Heartbeat.config as it is at
     * construction time.
     */
    init {
        // Initialize Heartbeat Media Tracker
        mediaHeartbeat = Media.createTracker(Heartbeat.config)
    }

    /**
     * Builds the context keys shared by session starts and ad starts. mediaType feeds the site
     * section levels 2 to 4, and tagId separates the event kinds: "f_hb01" for sessions and
     * "f_hb02" for ads. Callers add their own keys after this map, so they can overwrite entries
     * from it.
     */
    private fun HeartbeatData.getCommonCustomContextProperties(
        mediaType: String,
        tagId: String
    ): Map<String, String?> {
        // Most values are lowercased with Locale.ROOT. Some are not, such as app_version, tms_id,
        // the authenticated and digital flags, and the news fields from hic.category to
        // video.view_type, so those keep their case. global.swid_sender is always "none".
        return hashMapOf(
            "global.tagid" to tagId,
            "content_lock_flag" to contentLocked.toString(),
            "is_live_flag" to valueOrDefault(isLive),
            "video_content_type" to contentType,
            "global.device_type" to valueOrNone(deviceType).lowercase(Locale.ROOT),
            "global.platform" to valueOrNone(platform).lowercase(Locale.ROOT),
            "global.app_name" to valueOrNone(appName).lowercase(Locale.ROOT),
            "global.app_version" to valueOrNone(appVersion),
            "video_start_source" to valueOrNone(videoStartSource).lowercase(Locale.ROOT),
            "global.site_differentiator" to valueOrNone(siteDifferentiator).lowercase(Locale.ROOT),
            "global.site_section" to valueOrNone(siteSection).lowercase(Locale.ROOT),
            "global.site_section_level2" to getSiteSection2(mediaType),
            "global.site_section_level3" to getSiteSection3(mediaType),
            "global.site_section_level4" to getSiteSection4(mediaType),
            "global.media_display_outlet" to valueOrNone(mediaDisplayOutlet).lowercase(Locale.ROOT),
            "global.orientation" to valueOrNone(orientation).lowercase(Locale.ROOT),
            "global.swid" to valueOrNone(swid).lowercase(Locale.ROOT),
            "global.mvpd" to valueOrNone(mvpdName).lowercase(Locale.ROOT),
            "global.mvpd_user_id" to valueOrNone(mvpdId).lowercase(Locale.ROOT),
            "global.connection_type" to valueOrNone(connectionType).lowercase(Locale.ROOT),
            "affiliate_id" to valueOrNone(affiliateId).lowercase(Locale.ROOT),
            "global.authenticated_user_flag" to valueOrNone(isAuthenticated),
            "global.session_id" to valueOrNone(sessionId).lowercase(Locale.ROOT),
            "global.oneid_clientid" to valueOrNone(oneIdClient).lowercase(Locale.ROOT),
            "global.personalization" to valueOrNone(personalization).lowercase(Locale.ROOT),
            "global.registered_user_flag" to valueOrNone(registeredUserFlag).lowercase(Locale.ROOT),
            "global.subscription" to valueOrNone(subscription).lowercase(Locale.ROOT),
            "global.swid_profile" to valueOrNone(swidProfile).lowercase(Locale.ROOT),
            "global.user_tier" to valueOrNone(userTier).lowercase(Locale.ROOT),
            "global.mvpd_country" to valueOrNone(mvpdCountry).lowercase(Locale.ROOT),
            "video_mylist_content" to valueOrNone(videoMyListContent).lowercase(Locale.ROOT),
            "campaign_id" to valueOrNone(campaignId).lowercase(Locale.ROOT),
            "video_play_type" to (videoPlayType?.toString() ?: "none"),
            "global.swid_sender" to "none",
            "global.device_ad_id" to valueOrNone(advertisingId).lowercase(Locale.ROOT),
            "video_first_consumption" to valueOrDefault(isVideoFirstConsumption),
            "global.limit_ad_tracking" to valueOrDefault(limitAdTracking).lowercase(Locale.ROOT),
            "content_language" to valueOrNone(language).lowercase(Locale.ROOT),
            "video_show_name" to resolveShowName(),
            "video_prefix" to valueOrNone(videoPrefix).lowercase(Locale.ROOT),
            "video_track_code" to valueOrNone(trackCode).lowercase(Locale.ROOT),
            "digital_flag" to valueOrNone(isDigitalOnly),
            "global.video_network" to valueOrNone(videoNetwork).lowercase(Locale.ROOT),
            "video_daypart" to valueOrNone(dayPart).lowercase(Locale.ROOT),
            "video_episode_release_date" to valueOrNone(availableDate).lowercase(Locale.ROOT),
            "video_episode_length" to valueOrNone(videoEpisodeLength),
            "video_episode_title" to reformat(title),
            "tms_id" to valueOrNone(tmsId),
            "a.media.airDate" to valueOrNone(airdate),
            "live_stream_name" to reformat(liveStreamName),
            "modified.time" to valueOrNone(modifiedTime).lowercase(Locale.ROOT),
            "page_name_custom" to valueOrNone(pageNameCustom).lowercase(Locale.ROOT),
            "property" to valueOrNone(property).lowercase(Locale.ROOT),
            "publish.time" to valueOrNone(publishTime).lowercase(Locale.ROOT),
            "video.asset_title" to valueOrNone(videoAssetTitle).lowercase(Locale.ROOT),
            "video.content_type" to valueOrNone(videoContentType).lowercase(Locale.ROOT),
            "video.vod_title" to valueOrNone(videoVODTitle).lowercase(Locale.ROOT),
            "video_isBreaking" to valueOrNone(isVideoBreaking),
            "video_isLive" to valueOrNone(isVideoLive),
            "hic.category" to valueOrNone(hicCategory),
            "reporter" to valueOrNone(reporter),
            "video.headline" to valueOrNone(videoHeadline),
            "video.topics" to valueOrNone(videoTopics),
            "video.view_type" to valueOrNone(videoViewType),
            "setting.breaking_news" to valueOrNone(settingBreakingNews).lowercase(Locale.ROOT),
            "setting.live_broadcast" to valueOrNone(settingLiveBroadcast).lowercase(Locale.ROOT),
            "setting.next_video" to valueOrNone(settingNextVideo).lowercase(Locale.ROOT),
            "video_placement" to valueOrNone(videoPlacement).lowercase(Locale.ROOT),
            "time_of_day" to valueOrNone(timeOfDay)
        ).apply {
            // client_time is only sent when present
            clientTime?.let { put("client_time", it) }
        }
    }

    /**
     * Sends only the break's name, position and start time. No context keys are added, and name
     * may be null.
     */
    fun trackAdBreakStarted(name: String?, position: Int, startTime: Double) {
        val data = EventProperties()
        data.put("name", name)
        data.put("position", position.toLong())
        data.put("start_time", startTime)

        track(
            HeartbeatConstants.EventType.AD_BREAK_START,
            data
        )
    }

    @Suppress("LongParameterList")
    fun trackAdStarted(
        podName: String?,
        adId: String?,
        adInstanceNumber: Int,
        length: Double,
        renditionId: String?,
        adBreakNumber: Int,
        heartbeatData: HeartbeatData,
        adLogData: Boolean
    ) {

        val adInfo = EventProperties()
        adInfo.put("name", valueOrNone(adId))
        adInfo.put("id", valueOrNone(adId))
        adInfo.put("position", adInstanceNumber.toLong())
        adInfo.put("length", length)

        // Added after the basic ad info, so any context key with the same name as name, id,
        // position or length would replace it.
        adInfo.putAll(heartbeatData.getCommonCustomContextProperties("video ad", "f_hb02"))
        // valueOrNone on a non-null Int is just its text, so break number 2 is sent as "2".
        adInfo.put("ad_break_number", valueOrNone(adBreakNumber))
        adInfo.put("ad_instance_number", valueOrNone(adInstanceNumber))
        adInfo.put("ad_id", valueOrNone(adId))
        adInfo.put("ad_rendition_id", valueOrNone(renditionId))
        // These extra copies are only sent when adLogData is true. An ad length of 30.0 becomes
        // "30.0".
        if (adLogData) {
            adInfo.put("ad_length", "$length")
            adInfo.put("ad_name", valueOrNone(adId))
            adInfo.put("pod_name", valueOrNone(podName))
            adInfo.put("pod_position", adInstanceNumber.toLong().toString())
            adInfo.put(
                "player_name", valueOrNone(
                    Heartbeat.provideMediaPlayerName()
                )
            )
        }
        // Added last, so extra variables override any earlier key with the same name.
        heartbeatData.extraVariables?.let {
            adInfo.putAll(it)
        }

        track(HeartbeatConstants.EventType.AD_START, adInfo)
    }

    /**
     * The errorId is sent as given, without going through valueOrNone.
     */
    fun trackError(errorId: String) {
        val error = EventProperties()
        error.put("error_id", errorId)

        track(HeartbeatConstants.EventType.ERROR, error)
    }

    /**
     * contentPosition defaults to 0. An explicit null is sent as the text "null", because
     * Int?.toString() is used.
     */
    fun trackSessionStarted(
        heartbeatData: HeartbeatData,
        contentPosition: Int? = 0,
    ) {
        val videoInfo = EventProperties()
        videoInfo.put("name", heartbeatData.title)
        // Lowercased with Locale.ROOT, so "ABC123" is sent as "abc123".
        videoInfo.put("id", heartbeatData.id.lowercase(Locale.ROOT))
        // For live payloads with no duration this is 86400.0. A null duration gives a null length.
        videoInfo.put("length", heartbeatData.duration.toSecondsAsDouble())
        // The same value is sent under two key spellings.
        videoInfo.put("stream_type", heartbeatData.streamType)
        videoInfo.put("streamType", heartbeatData.streamType)
        videoInfo.put("cposition", contentPosition.toString())
        // Always "0" at session start.
        videoInfo.put("content_play_duration", "0")
        // True when playback starts past position 0, for example at 5000 it is true and at 0 it is
        // false.
        videoInfo.put("is_resumed", heartbeatData.initialPlayerPosition > 0)
        // Added after the basic fields. The keys put below replace matching context keys, such as
        // video_mylist_content, video_track_code and a.media.airDate.
        videoInfo.putAll(heartbeatData.getCommonCustomContextProperties("video", "f_hb01"))
        videoInfo.put(
            "module_position_number", valueOrNone(
                heartbeatData.modulePositionNumber
            ).lowercase(Locale.ROOT)
        )
        videoInfo.put(
            "position_number", valueOrNone(
                heartbeatData.positionNumberWithinModule
            ).lowercase(Locale.ROOT)
        )
        // Non-alphanumeric characters become "-" here, unlike the title fields, which drop them.
        videoInfo.put("collection_name", reformat(heartbeatData.collectionName, "-"))
        videoInfo.put(
            "playlist_name", valueOrNone(heartbeatData.playlistName).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put("video_binge_play_count", heartbeatData.bingePlayCount.toString())

        // Replaces the context's valueOrNone(videoHeadline) with the raw title.
        if (heartbeatData.isBrandOTV) {
            videoInfo.put("video.headline", heartbeatData.title)
        }

        // The raw title is sent without any fallback, so it may be null.
        videoInfo.put("s.asset.name", heartbeatData.title)
        videoInfo.put(
            "media.desc", valueOrNone(
                heartbeatData.liveStreamMediaDesc
            )
        )
        videoInfo.put(
            "a.media.asset", valueOrNone(heartbeatData.videoId).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put(
            "a.media.type", valueOrNone(heartbeatData.showType).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put("a.media.show", heartbeatData.resolveShowName())
        videoInfo.put(
            "a.media.genre", valueOrNone(heartbeatData.genre).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put(
            "a.media.network", valueOrNone(heartbeatData.videoNetwork).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put(
            "a.media.season", valueOrNone(heartbeatData.season).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put(
            "a.media.episode", valueOrNone(heartbeatData.episode).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put(
            "a.media.pass.mvpd", valueOrNone(heartbeatData.mvpdName).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put(
            "a.media.pass.auth", valueOrNone(
                heartbeatData.isAuthenticated
            ).lowercase(Locale.ROOT)
        )
        // Replaces the context's valueOrNone(airdate) with the value from getAirdate().
        videoInfo.put("a.media.airDate", heartbeatData.getAirdate())
        videoInfo.put(
            "a.media.format", valueOrNone(
                heartbeatData.mediaStreamFormat
            ).lowercase(Locale.ROOT)
        )
        videoInfo.put(
            "a.media.dayPart", valueOrNone(heartbeatData.dayPart).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put(
            "a.media.rating", valueOrNone(heartbeatData.rating).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put(
            "a.media.feed", valueOrNone(heartbeatData.feedType).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put(
            "a.media.originator", valueOrNone(heartbeatData.originator).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put(
            "a.media.digitalDate", valueOrNone(
                heartbeatData.digitalDate
            ).lowercase(Locale.ROOT)
        )
        videoInfo.put(
            "video_track_code", valueOrNone(heartbeatData.trackCode).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put(
            "video_mylist_content", valueOrNone(heartbeatData.videoMyListContent).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put(
            "video_track_code", valueOrNone(heartbeatData.trackCode).lowercase(
                Locale.ROOT
            )
        )
        videoInfo.put("ad_tags", valueOrNone(heartbeatData.adTags).lowercase(Locale.ROOT))

        // Applied last, so extraVariables override every key set above.
        heartbeatData.extraVariables?.let {
            videoInfo.putAll(it)
        }

        track(HeartbeatConstants.EventType.SESSION_START, videoInfo)
    }

    /**
     * Each call builds a new QoE object, and any argument left out is sent as zero. Calling with
     * only bitrate = 3000 also resets startupTime, fps and droppedFrames to 0.
     */
    fun updateQoSMediaObject(
        bitrate: Long? = null,
        startupTime: Double? = null,
        fps: Double? = null,
        droppedFrames: Long? = null
    ) {
        qoSMediaObject = Media.createQoEObject(
            bitrate ?: 0L,
            startupTime ?: 0.0,
            fps ?: 0.0,
            droppedFrames ?: 0L
        )
        // Does nothing while no tracker is set.
        mediaHeartbeat?.updateQoEObject(qoSMediaObject)
    }

    /**
     * These shorthands send only the event type, with empty properties.
     */
    fun trackAdBreakCompleted() = track(HeartbeatConstants.EventType.AD_BREAK_COMPLETE)

    fun trackAdCompleted() = track(HeartbeatConstants.EventType.AD_COMPLETE)

    fun trackBufferCompleted() = track(HeartbeatConstants.EventType.BUFFER_COMPLETE)

    fun trackBufferStarted() = track(HeartbeatConstants.EventType.BUFFER_START)

    fun trackPause() = track(HeartbeatConstants.EventType.PAUSE)

    fun trackPlay() = track(HeartbeatConstants.EventType.PLAY)

    fun trackSeekCompleted() = track(HeartbeatConstants.EventType.SEEK_COMPLETE)

    fun trackSeekStarted() = track(HeartbeatConstants.EventType.SEEK_START)

    fun trackSessionEnd() = track(HeartbeatConstants.EventType.SESSION_END)

    fun trackVideoCompleted() = track(HeartbeatConstants.EventType.VIDEO_COMPLETE)

    /**
     * Sent straight to the tracker, not through Groot.log, and does nothing while no tracker is
     * set.
     */
    fun updateCurrentPosition(position: Double) {
        mediaHeartbeat?.updateCurrentPlayhead(position)
    }
}
