/*
 * Reports error, blocking and stalling conditions as New Relic handled exceptions built around one
 * Throwable given at construction. The constructor stores error_code and message as defaults, and
 * each track method builds its own property map, which NewRelicLogHandledExceptionEvent.track
 * merges with those defaults before logging through Groot. One instance can be tracked many times,
 * and each call logs a separate event with the same Throwable.
 */
package com.evtetec.datg.groot.newrelic.events

import com.evtetec.datg.groot.EventProperties

/**
 * code is read only in init, so it is not kept as a property; message is kept because trackAdError
 * repeats it in its detail text.
 */
class ErrorEvent(
    code: String,
    private val message: String?,
    private val stackTrace: Throwable
) : NewRelicLogHandledExceptionEvent() {

    init {
        // Set in init, before any track call can run, so every event from this instance carries
        // these two keys; message may be null and is passed as is.
        defaults = EventProperties().apply {
            put("error_code", code)
            put("message", message)
        }
    }

    fun trackAdError(
      creativeId: String? = null,
      asset: String? = null,
      renditionId: String? = null,
      adFormat: String? = null,
      adType: String? = null,
      videoId: String? = null
    ) {
        // Null arguments appear as the text "null"; for example, message "x" with every detail
        // null gives "message: x. creative ID: null. asset: null.rendition ID: null. ad format:
        // null. ad type: null".
        val msg = "message: $message. " +
            "creative ID: $creativeId. " +
            "asset: $asset." +
            "rendition ID: $renditionId. " +
            "ad format: $adFormat. " +
            "ad type: $adType"

        track(
            stackTrace,
            EventProperties().apply {
                put("event_name", "blocked")
                put("datamodel_version", "0.4.1")
                // Uses the same key as the default set in init, so the detail string and the plain
                // message share one property name in the merge.
                put("message", msg)
                // video_id is added only when a value is given, so ad errors without a video leave
                // the key out.
                videoId?.let { put("video_id", it) }
            }
        )
    }

    fun trackAdStallingEnd(
        videoPosition: Int,
        adProgressPosition: Int?
    ) {
        track(
            stackTrace,
            EventProperties().apply {
                put("event_name", "stalling_ended")
                put("video_position", videoPosition)
                // adProgressPosition is passed to put even when null, unlike the optional IDs that
                // are skipped when null.
                put("ad_progress_position", adProgressPosition)
            }
        )
    }

    fun trackAdStallingStart(
        videoPosition: Int,
        adProgressPosition: Int?
    ) {
        track(
            stackTrace,
            EventProperties().apply {
                put("event_name", "stalling_started")
                put("video_position", videoPosition)
                put("ad_progress_position", adProgressPosition)
            }
        )
    }

    fun trackError() {
        track(
            stackTrace,
            EventProperties().apply {
                // Sends only event_name on top of the defaults.
                put("event_name", "error")
            }
        )
    }

    fun trackGameError() {
        track(
            stackTrace,
            EventProperties().apply {
                put("event_name", "game_error")
            }
        )
    }

    fun trackLoginAttempt(
        mvpd: String,
        authCode: String
    ) {
        track(
            stackTrace,
            EventProperties().apply {
                put("event_name", "login_attempt")
                put("mvpd", mvpd)
                put("auth_code", authCode)
            }
        )
    }

    fun trackMvpdError() {
        track(
            stackTrace,
            EventProperties().apply {
                put("event_name", "mvpd_error")
            }
        )
    }

    fun trackPageError() {
        track(
            stackTrace,
            EventProperties().apply {
                put("event_name", "page_error")
            }
        )
    }

    fun trackRewardsGameError(
        gameId: String,
        profileId: String
    ) {
        track(
            stackTrace,
            EventProperties().apply {
                // Shares event_name "error" with trackError, so game_id and profile_id are what
                // tell a rewards game error apart.
                put("event_name", "error")
                put("game_id", gameId)
                put("profile_id", profileId)
            }
        )
    }

    fun trackVideoBlocked(
        videoId: String,
        accessLevel: AccessLevel,
        live: Boolean,
        videoPosition: Int
    ) {
        track(
            stackTrace,
            EventProperties().apply {
                // Shares "blocked" with trackAdError; a video block adds live, access_level and
                // video_position instead of an ad detail message.
                put("event_name", "blocked")
                put("video_id", videoId)
                // live is sent as 1 or 0, and access_level as GATED 1 or UNGATED 0, the same codes
                // AccessLevel.fromInt reads.
                put("live", if (live) 1 else 0)
                put("access_level", accessLevel.value)
                put("video_position", videoPosition)
            }
        )
    }

    fun trackVideoError(videoId: String? = null) {
        track(
            stackTrace,
            EventProperties().apply {
                put("event_name", "video_error")
                videoId?.let { put("video_id", it) }
            }
        )
    }

    fun trackVideoStallingEnd(
        videoId: String,
        accessLevel: AccessLevel,
        live: Boolean,
        videoPosition: Int
    ) {
        track(
            stackTrace,
            EventProperties().apply {
                put("event_name", "stalling_ended")
                put("video_id", videoId)
                put("live", if (live) 1 else 0)
                put("access_level", accessLevel.value)
                put("video_position", videoPosition)
            }
        )
    }
}
