package com.evtetec.datg.walkman

import android.view.SurfaceHolder
import android.view.View
import com.evtetec.datg.walkman.model.AudioTrack
import com.evtetec.datg.walkman.model.BufferedInfo
import com.evtetec.datg.walkman.model.CaptionStyle
import com.evtetec.datg.walkman.model.DataSourceInfo
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.PlaybackStatus
import com.evtetec.datg.walkman.model.PrivFrameInfo
import com.evtetec.datg.walkman.model.StallingEvent
import com.evtetec.datg.walkman.model.TextTrack
import com.evtetec.datg.walkman.util.BitrateUnit
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * [Walkman] is a general interface of an audio/video player.
 */
interface Walkman {

    /**
     * Set data source from [url] with [headers] (optional), when you set data source, you need to
     * call prepare before play or stop the player before changing the data source.
     *
     * @see [stop]
     */
    fun setDataSource(url: String, headers: Map<Any, Any>? = null)

    /**
     * Data source is Uplynk asset that provides playable content. It contains all the information
     * needed to get content playing.
     *
     * This method will use the data source properties to determine data source input and use
     * corresponding configuration to play back content.
     */
    fun createDataSource(dataSourceInfo: DataSourceInfo) {
        // The default body throws NotImplementedError. Implementations that don't override it
        // still compile, but calling it on them fails at runtime. Callers that may get such an
        // implementation must be ready for that error.
        throw NotImplementedError("Method added to Walkman in v2.8.1 not implemented.")
    }

    /**
     * Prepares the player for playback, asynchronously. After setting the datasource you need to
     * call prepare before you call [start] or [seekTo].
     *
     * @param seekPosition seek position in milliseconds to set when the player is ready.
     *
     * @see [setDataSource]
     * @see [start]
     * @see [seekTo]
     */
    fun prepare(seekPosition: Int, drmLicenseUrl: String? = null,
                assetKey: String? = null, token: String? = null): Single<Walkman>

    /**
     * Prepares the player for playback, asynchronously. After setting the datasource you call
     * prepare before you call [start], [seekTo], or [getDuration].
     *
     * @see [setDataSource]
     */
    fun prepare(drmLicenseUrl: String? = null, assetKey: String? = null,
                token: String? = null): Single<Walkman>

    /**
     * Starts or resumes playback.
     *
     * @see [start]
     * @see [pause]
     */
    fun start()

    /**
     * Pauses playback.
     *
     * @see [start]
     * @see [stop]
     */
    fun pause()

    /**
     * Stops playback.
     *
     * @see [start]
     * @see [pause]
     * @see [release]
     * @see [reset]
     */
    fun stop()

    /**
     * Checks if the video is playing.
     */
    fun isPlaying(): Boolean

    /**
     * Gets current position.
     *
     * @param unit to specified return datatype. Supports seconds and milliseconds.
     *             (Default unit is milliseconds.)
     */
    fun getCurrentPosition(unit: TimeUnit = TimeUnit.MILLISECONDS): Int

    /**
     * Gets the duration of asset.
     */
    fun getDuration(): Int

    /**
     * Gets the height of the video after setting for the data source.
     */
    fun getVideoHeight(): Int

    /**
     * Gets the width of the video after setting for the data source.
     */
    fun getVideoWidth(): Int

    /**
     * Sets the Walkman to be looping.
     */
    fun setLooping(looping: Boolean)

    /**
     * Sets volumes of the Walkman.
     */
    fun setVolume(leftVolume: Float, rightVolume: Float)

    /**
     * Seeks media to a specific position, in seconds by default and sets either position
     * represents to next keyframe (false) or exactly (true). By default, the Walkman
     * is set to seek next keyframe.
     */
    fun seekTo(positionSeconds: Int, exactPosition: Boolean = false)

    /**
     * This is abstract with no default body, so every implementation must provide it. It takes
     * whole seconds, like seekTo, but has no exactPosition flag and always uses that method's
     * default seek behaviour.
     */
    fun seekToSingle(positionSeconds: Int): Single<Walkman>

    /**
     * Resets the Walkman.
     *
     * @see [stop]
     */
    fun reset()

    /**
     * Releases any resources held by the Walkman. It is good practice to call this method when you're
     * done using the Walkman. In particular, whenever an Activity of an application is
     * paused (its onPause() method is called), or stopped (its onStop() method is called),
     * this method should be invoked to release the WalkMan resources not needed and give any
     * native resources currently in use back to the system.
     *
     * @see [stop]
     */
    fun release()

    /**
     * Sets the [SurfaceHolder]
     */
    fun setDisplay(holder: SurfaceHolder?)

    /**
     * Sets or unsets the screen on while playing property.
     */
    fun setScreenOnWhilePlaying(screenOn: Boolean)

    /**
     * Gets the wanted streamQuality.
     *
     * Upon invocation, it returns the stream quality value that is wanted to be set.
     */
    fun getStreamQuality(): Int

    /**
     * Sets a preference for the streamQuality.
     */
    fun setStreamQuality(streamQuality: Int)


    /**
     * Sets the rendering scaling mode for the video.
     */
    fun setVideoScalingMode(mode: Int)

    /**
     * Checks if the captions for the loaded asset have been enabled.
     */
    fun hasCaptions(): Boolean

    /**
     * Sets if the closed captions for the loaded asset should be displayed.
     */
    fun setCaptionsEnabled(enable: Boolean)

    /**
     * Sets the CaptionStyle to be used on the captions.
     */
    fun setCaptionStyle(style: CaptionStyle)

    /**
     * Sets the view in which captions are displayed.
     */
    fun setCaptionLayout(layout: View?)

    /**
     * Sets preview text for given position and caption style. For this feature to function properly
     * one must first call [setCaptionLayout] before attempting to create a preview.
     */
    fun setCaptionPreviewText(start: Int, end: Int, text: String?)

    /**
     * Sets the text track
     *
     * @param index track number to select (-1 for no text track)
     */
    fun selectTextTrack(index: Int) {
        // The text and audio track methods below share one rule: the default throws
        // NotImplementedError. -1 is the only documented index below zero and means no track.
        throw NotImplementedError("Method added to Walkman in v2.6.0 not implemented.")
    }

    /**
     * Sets the text track
     *
     * @param index track number to select (-1 for no text track)
     *
     * @return result containing the index of the track selected
     */
    fun selectTextTrackSingle(index: Int): Single<Int> {
        throw NotImplementedError("Method added to Walkman in v2.6.0 not implemented.")
    }

    /**
     * Sets the audio track
     *
     * @param index track number to select (-1 for no audio track)
     */
    fun selectAudioTrack(index: Int) {
        throw NotImplementedError("Method added to Walkman in v2.6.0 not implemented.")
    }

    /**
     * Sets the audio track
     *
     * @param index track number to select (-1 for no audio track)
     *
     * @return result containing the index of the track selected
     */
    fun selectAudioTrackSingle(index: Int): Single<Int> {
        throw NotImplementedError("Method added to Walkman in v2.6.0 not implemented.")
    }

    /**
     * Gets the available text tracks for this asset
     *
     * @return list of available text tracks
     */
    fun getTextTracks(): List<TextTrack> {
        // The default throws rather than returning an empty list. An empty list from an override
        // therefore means no tracks, not missing support.
        throw NotImplementedError("Method added to Walkman in v2.6.0 not implemented.")
    }

    /**
     * Gets the available audio tracks for this asset
     *
     * @return list of available audio tracks
     */
    fun getAudioTracks(): List<AudioTrack> {
        throw NotImplementedError("Method added to Walkman in v2.6.0 not implemented.")
    }

    /**
     * Gets the position of the currently selected text track.
     */
    fun getCurrentTextTrackPosition(): Int {
        throw NotImplementedError("Method added to Walkman in v2.6.0 not implemented.")
    }

    /**
     * Gets the position of the currently selected audio track.
     */
    fun getCurrentAudioTrackPosition(): Int {
        throw NotImplementedError("Method added to Walkman in v2.6.0 not implemented.")
    }

    /**
     * Metadata client need to get whenever metadata changed, Walkman API,
     * emit any metadata updated data to client.
     */
    fun metadataObservable(): Observable<Metadata>

    /**
     * Listener for info & warning during the Walkman playback or setup.
     */
    fun infoObservable(): Observable<Pair<String, String>>

    /**
     * Listener for error during the Walkman playback or setup.
     */
    fun errorObservable(): Observable<WalkmanException>

    /**
     * Emits the Walkman when a seek completes.
     */
    fun seekObservable(): Observable<Walkman>

    /**
     * Registers a callback to be invoked when the end of a media source
     * has been reached during playback.
     */
    fun completionObservable(): Observable<Walkman>


    /**
     * Registers a callback to be invoked periodically as a stream is
     * buffered. 0 percent means no data is in the buffer at all, 100%
     * that the entire remains of the video are in the buffer and will
     * not need to be buffered again.
     */
    fun bufferingUpdateObservable(): Observable<Int>

    /**
     * Registers a callback to be invoked when the video size is
     * known or changed.
     */
    fun videoSizeChangedObservable(): Observable<Pair<Int, Int>>

    /**
     * Registers a callback to be invoked when playback is temporarily stalled while buffering
     * occurs or is repaired.
     */
    fun stallingObservable(): Observable<StallingEvent>

    /**
     * Registers a callback to be invoked when private tag was received.
     */
    fun privFrameInfoObservable(): Observable<PrivFrameInfo>


    /**
     * Registers a callback to be invoked when the audio track changes.
     */
    fun audioTrackChangedObservable(): Observable<Int> {
        // Both track-change observables throw in the default as soon as they are called. The error
        // comes before any subscription is made.
        throw NotImplementedError("Method added to Walkman in v2.6.0 not implemented.")
    }


    /**
     * Registers a callback to be invoked when the text track changes.
     */
    fun textTrackChangedObservable(): Observable<Int> {
        throw NotImplementedError("Method added to Walkman in v2.6.0 not implemented.")
    }

    /**
     * Enables or disables use of the display. Does nothing by default.
     */
    fun toggleDisplayUsage(enable: Boolean) {
    }

    /**
     * Emits the stream quality, in the given [unit], whenever it changes.
     */
    fun streamQualityObservable(unit: BitrateUnit): Observable<Long> {
        // Values here are Long in the requested BitrateUnit, while getStreamQuality returns Int.
        // Compare them only after matching the unit and type.
        throw NotImplementedError("Method added to Walkman in v2.8.2 not implemented.")
    }

    /**
     * This is abstract, so every implementation must report the state that setLooping sets.
     */
    fun isLooping(): Boolean

    /**
     * This observable emits Error and Error-cleared states after we finish accessing our data sources
     */
    fun playbackStatusObservable(): Observable<PlaybackStatus> {
        throw NotImplementedError("Method added to Walkman in v2.8.3 not implemented.")
    }

    /**
     * This throws by default, like the other optional members. The list emitted is the whole
     * current set of tracks, not only the change.
     */
    fun availableTextTracksChangedObservable(): Observable<List<TextTrack>> {
        throw NotImplementedError("Method added to Walkman in v2.8.0 not implemented.")
    }

    fun availableAudioTracksChangedObservable(): Observable<List<AudioTrack>> {
        throw NotImplementedError("Method added to Walkman in v2.8.0 not implemented.")
    }

    // Returns information about buffered ranges and bitrates.
    fun getBufferedInfo(): BufferedInfo {
        // This throws by default. Callers that need buffered ranges must handle implementations
        // that do not override it.
        throw NotImplementedError("Method added to Walkman in v2.10.0 not implemented.")
    }

    /**
     * These MEDIA_ERROR_* values equal the matching android.media.MediaPlayer error codes.
     */
    companion object {
        const val MEDIA_ERROR_TIMEOUT = -110
        const val MEDIA_ERROR_IO = -1004
        const val MEDIA_ERROR_UNSUPPORTED = -1010

        // The DRM type, e.g. widevine.
        const val KEY_DRM_TYPE = "DrmType"

        // The location of the DRM license server.
        const val KEY_DRM_LICENSE_URL = "DrmLicenseURL"

        // The asset media type. Can be hls or dash.
        const val KEY_MEDIA_TYPE = "MediaType"

        // The asset source provider, e.g. uplynk.
        const val KEY_SOURCE_PROVIDER = "SourceProvider"
        /**
         * These are the values for the KEY_* entries. They are lowercase, and string comparison is
         * case-sensitive, so "HLS" would not match HLS.
         */
        const val HLS = "hls"
        const val DASH = "dash"
        const val UPLYNK = "uplynk"
        const val WIDEVINE = "widevine"
        /**
         * This is the license URL placed in UPLYNK_WIDEVINE_DASH. Both preset maps below are
         * single shared instances typed as Map. A caller that casts one to MutableMap and edits it
         * changes it for every later user.
         */
        const val DEFAULT_LICENSE_URL = "https://content.uplynk.com/wv"

        // Data source properties for Uplynk HLS assets.
        val UPLYNK_HLS: Map<Any, Any> = mutableMapOf<Any, Any>(
            KEY_MEDIA_TYPE to HLS,
            KEY_SOURCE_PROVIDER to UPLYNK
        )

        // Data source properties for Uplynk Widevine DASH assets.
        val UPLYNK_WIDEVINE_DASH: Map<Any, Any> = mutableMapOf<Any, Any>(
            KEY_MEDIA_TYPE to DASH,
            KEY_SOURCE_PROVIDER to UPLYNK,
            KEY_DRM_TYPE to WIDEVINE,
            KEY_DRM_LICENSE_URL to DEFAULT_LICENSE_URL
        )

        /**
         * This is a sentinel for an unknown bitrate. It is negative so it cannot be mistaken for a
         * real rate.
         */
        const val BITRATE_UNKNOWN = -1
    }
}
