/*
 * Records telemetry for one video's playback as a series of typed events, each sent through track
 * with an event_type and, in most cases, the current video_position. The init block fills the
 * inherited defaults with the video id, live flag and access level, and initiate adds playlist
 * position, recommendation id and content context to those same defaults. One StopWatch is started
 * by playbackStart, resume, stallingEnd and playbackInterruptEnd, and stopped by pause, stop,
 * stallingStart and playbackInterruptStart. Its elapsedSeconds is read into duration_watched by
 * pause, stop, both completion calls and both progress calls. The copy constructor builds a new
 * event that shares the original's StopWatch.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.EventProperties

/**
 * The three constructor values are the only inputs to the defaults built in init, and every
 * instance has the same event name and LOW priority.
 */
class VideoEvent(
        val videoId: String,
        val accessLevel: AccessLevel,
        val live: Boolean
): TelemetryLogEvent("video_event", TelemetryEvent.Priority.LOW) {

    /**
     * The copy constructor replaces this with the source event's instance, so both events then
     * read and drive one watch; getStopWatch returns this same object.
     */
    private var stopWatch: StopWatch = StopWatch()


    /**
     * Each constant's value is the string that initiate writes as initiation_type; for example,
     * DEEP_LINK writes deeplink.
     */
    enum class InitiationType(val value: String) {
        END_CARD("end_card_click"),
        MID_CARD("mid_card_click"),
        DEEP_LINK("deeplink"),
        PLAYLIST_CLICK("playlist_click"),
        CONTINUOUS("continuous"),
        GENERAL("general_click"),
        AUTO("auto")
    }

    /**
     * Only value reaches the payload, so NONE is written as native, not none, in the casting_type
     * field of castingStart and castingEnd.
     */
    enum class CastingType(val value: String) {
        CHROMECAST("chromecast"),
        NONE("native")
    }

    /**
     * value is the Int that init writes as access_level, so GATED is sent as 1 and UNGATED as 0.
     */
    enum class AccessLevel(val value: Int) {
        GATED(1),
        UNGATED(0);

        companion object {
            /**
             * Any value other than 1 falls back to UNGATED, so 0, 2 and -1 all give UNGATED.
             */
            fun fromInt(value: Int) = when (value) {
                0 -> UNGATED
                1 -> GATED
                else -> UNGATED
            }
            /**
             * Only an exact match counts: "1" gives GATED, while "01" or " 1" give UNGATED.
             */
            fun fromString(value: String) = when (value) {
                "0" -> UNGATED
                "1" -> GATED
                else -> UNGATED
            }
        }
    }

    /**
     * Runs before any tracking method can be called, so initiate always finds defaults already
     * assigned and holding these three keys.
     */
    init {
        val defaultProperties = EventProperties()

        val videoIdKey = "video_id"
        val liveKey = "live"
        val accessLevelKey = "access_level"

        defaultProperties.put(videoIdKey, videoId)
        // The Boolean is sent as a number, so a live stream records live as 1 and on-demand video
        // as 0.
        defaultProperties.put(liveKey, if (live) 1 else 0)
        defaultProperties.put(accessLevelKey, accessLevel.value)

        defaults = defaultProperties
    }

    /**
     * Passes the three fields through the primary constructor, which builds fresh defaults, and
     * then swaps in the source's StopWatch object, so watch time from the original keeps affecting
     * both events.
     */
    constructor(videoEvent: VideoEvent) : this(videoEvent.videoId,
            videoEvent.accessLevel,
            videoEvent.live) {
        this.stopWatch = videoEvent.stopWatch
    }

    /**
     * JvmOverloads generates Java overloads with and without contentContext, which defaults to
     * null.
     */
    @JvmOverloads
    fun initiate(videoPosition: Int, playlist: String, initiation: InitiationType, playlistSize: Int?, source: String,
                 playlistPosition: Int?, recommendationId: String?, contentContext: String? = null) {
        // These three keys go into the inherited defaults rather than eventData, so they stay on
        // the event after this call instead of belonging only to the initiate payload.
        defaults.put("playlist_position", playlistPosition)
        defaults.put("recommendation_id", recommendationId)
        defaults.put("content_context", contentContext)

        val eventData = EventProperties()
        eventData.put("event_type", "initiate")
        eventData.put("video_position", videoPosition)
        eventData.put("playlist", playlist)
        eventData.put("initiation_type", initiation.value)
        eventData.put("source", source)
        eventData.put("playlist_size", playlistSize)

        track(eventData)
    }

    fun loaded(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "player_loaded")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun blocked(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "blocked")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun playbackStart(videoPosition: Int) {
        // The watch starts before the event is tracked, so the duration_watched that pause or stop
        // reads later counts from this call.
        stopWatch.start()

        val eventData = EventProperties()
        eventData.put("event_type", "playback_started")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun pause(videoPosition: Int) {
        // The watch is stopped before elapsedSeconds is read, so the reported value covers time up
        // to this pause.
        stopWatch.stop()

        val eventData = EventProperties()
        eventData.put("event_type", "playback_pause")
        eventData.put("video_position", videoPosition)
        eventData.put("duration_watched", stopWatch.elapsedSeconds)

        track(eventData)
    }

    fun stop(videoPosition: Int) {
        stopWatch.stop()

        val eventData = EventProperties()
        eventData.put("event_type", "playback_stop")
        eventData.put("video_position", videoPosition)
        eventData.put("duration_watched", stopWatch.elapsedSeconds)

        track(eventData)
    }

    fun resume(videoPosition: Int) {
        stopWatch.start()

        val eventData = EventProperties()
        eventData.put("event_type", "playback_resume")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    /**
     * Reads elapsedSeconds without stopping the watch, unlike pause and stop, so the watch is left
     * in whatever state it was in.
     */
    fun playbackComplete(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "playback_completed")
        eventData.put("video_position", videoPosition)
        eventData.put("duration_watched", stopWatch.elapsedSeconds)

        track(eventData)
    }

    fun contentComplete(videoPosition: Int) {

        val eventData = EventProperties()
        eventData.put("event_type", "content_completed")
        eventData.put("video_position", videoPosition)
        eventData.put("duration_watched", stopWatch.elapsedSeconds)

        track(eventData)
    }

    /**
     * Reads the running total without starting or stopping the watch, so it can be sent repeatedly
     * while playback continues.
     */
    fun progress(videoPosition: Int, bitrate: Double) {

        val eventData = EventProperties()
        eventData.put("event_type", "playback_progress")
        eventData.put("video_position", videoPosition)
        eventData.put("duration_watched", stopWatch.elapsedSeconds)
        eventData.put("bitrate", bitrate)

        track(eventData)
    }

    fun seek(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "seek")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun ccEnable(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "cc_on")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun ccDisable(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "cc_off")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun fullscreen(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "full_screen_selected")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun minimize(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "minimized_full_screen")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun castingStart(casting: CastingType, videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "casting_started")
        eventData.put("video_position", videoPosition)
        eventData.put("casting_type", casting.value)

        track(eventData)
    }

    fun castingEnd(casting: CastingType, videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "casting_ended")
        eventData.put("video_position", videoPosition)
        eventData.put("casting_type", casting.value)

        track(eventData)
    }

    fun continuousPlaybackTimeoutPrompt(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "cont_playback_timeout_prompt")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun continuousPlaybackTimeout(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "cont_playback_timed_out")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun continuousPlaybackTimerReset(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "cont_playback_timer_reset")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun continuousPlaybackTimeoutRejected(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "cont_playback_timeout_rejected")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    /**
     * Stalls are paired like pause and resume: the watch is stopped here and restarted in
     * stallingEnd, so the span between the two calls is left out of the timing.
     */
    fun stallingStart(videoPosition: Int) {
        stopWatch.stop()

        val eventData = EventProperties()
        eventData.put("event_type", "stalling_started")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun stallingEnd(videoPosition: Int) {
        stopWatch.start()

        val eventData = EventProperties()
        eventData.put("event_type", "stalling_ended")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun videoClick(label: String, videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "video_button")
        eventData.put("video_position", videoPosition)
        eventData.put("button_text", label)

        track(eventData)
    }

    fun endCardDisplay(videoPosition: Int) {
        val eventData = EventProperties()
        eventData.put("event_type", "end_card_displayed")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    /**
     * Sends the same fields as progress, but with a fixed position and its own event_type, so live
     * and on-demand progress can be told apart.
     */
    fun progressLive(bitrate: Double) {

        val eventData = EventProperties()
        eventData.put("event_type", "playback_progress_live")
        eventData.put("video_position", -1) // live playback has no position, so -1 is written
        eventData.put("duration_watched", stopWatch.elapsedSeconds)
        eventData.put("bitrate", bitrate)

        track(eventData)
    }

    /**
     * Interrupts stop and restart the same watch as stalls and pauses; mixing the pairs, for
     * example an interrupt start followed by resume, still restarts it.
     */
    fun playbackInterruptStart(videoPosition: Int) {
        stopWatch.stop()

        val eventData = EventProperties()
        eventData.put("event_type", "playback_interrupt_start")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    fun playbackInterruptEnd(videoPosition: Int) {
        stopWatch.start()

        val eventData = EventProperties()
        eventData.put("event_type", "playback_interrupt_end")
        eventData.put("video_position", videoPosition)

        track(eventData)
    }

    /**
     * Returns the StopWatch object itself, not a snapshot, so a caller that starts or stops it
     * changes what this event reports later.
     */
    fun getStopWatch() = stopWatch
}
