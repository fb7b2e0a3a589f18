package com.evtetec.datg.novacorps.player.factory

import android.view.SurfaceHolder
import android.view.View
import com.evtetec.datg.groot.telemetry.AdEvent
import com.evtetec.datg.groot.telemetry.VideoEvent
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.walkman.WalkmanException
import com.evtetec.datg.walkman.model.CaptionStyle
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.StallingEvent
import java.util.concurrent.TimeUnit
import kotlin.Pair
import rx.Observable

/**
 * Playback contract in which one-shot actions are plain calls and player callbacks are exposed as
 * Rx Observables; start positions and seek targets are in milliseconds.
 */
interface MediaPlayer {
    val videoEvent: VideoEvent
    val adEvent: AdEvent
    val videoHeight: Int
    val videoWidth: Int
    val isPlaying: Boolean
    val isLooping: Boolean
    val duration: Int
    val streamQuality: Int
    val ads: Ads
    val isInAd: Boolean

    /**
     * Start/set the playback on current content
     */
    fun start()

    /**
     * Takes milliseconds, as seekTo does.
     */
    fun startAt(millis: Int, foreground: Boolean)

    /**
     * Stops the playback
     */
    fun stop()

    /**
     * Pauses the playback
     */
    fun pause()

    /**
     * Check this before calling pause, since not every playback state allows pausing.
     */
    fun canPause(): Boolean

    /**
     * Releases player
     */
    fun release()

    /**
     * Reset the player to the uninitialized state
     */
    fun reset()

    /**
     * Sets whether to loop the playback
     */
    fun setLooping(looping: Boolean)

    /**
     * Sets volume for playback on player
     */
    fun setVolume(leftVol: Float, rightVol: Float)

    /**
     * Prepares player for playback, asynchronously
     */
    fun prepare(): Observable<MediaPlayer>

    /**
     * Sets screen on option while playing video
     */
    fun setScreenOnWhilePlaying(screenOn: Boolean)

    /**
     * Sets SurfaceHolder to use for displaying the video playback
     */
    fun setDisplay(holder: SurfaceHolder?)

    /**
     * Gets current playback position, in milliseconds unless another unit is given
     */
    fun getCurrentPosition(unit: TimeUnit = TimeUnit.MILLISECONDS): Int

    /**
     * Seeks to specified time position
     */
    fun seekTo(milliseconds: Int)

    /**
     * Sets stream quality for adaptive bitrate content, maxKbps in kbps
     */
    fun setStreamQuality(maxKbps: Int)

    /**
     * Sets video scaling mode
     */
    fun setVideoScalingMode(scale: Int)

    /**
     * Takes a position in milliseconds and returns null when no thumbnail URL is available for
     * that time.
     */
    fun getThumbnailUrlForTime(timeMS: Int): String?

    fun metadataObserver(): Observable<Metadata>

    /**
     * Emits a nullable Metadata, so subscribers must handle null content on a change.
     */
    fun contentChangedObserver(): Observable<Metadata?>

    /**
     * On authorization updated, emits the new play manifest
     */
    fun authorizationUpdatedObserver(): Observable<PlayManifest>

    /**
     * On position updated callback from player
     */
    fun positionUpdatedObserver(): Observable<Int>

    /**
     * On position boundary crossed
     */
    fun positionBoundaryCrossedObserver(boundaries: IntArray): Observable<Int>

    /**
     * Emits the new dimensions as a pair of ints whenever the video size changes.
     */
    fun videoSizeChangedObserver(): Observable<Pair<Int, Int>>

    /**
     * On playback completion
     */
    fun completionObserver(): Observable<MediaPlayer>

    /**
     * On playback seek complete
     */
    fun seekObserver(): Observable<MediaPlayer>

    /**
     * Takes milliseconds, as seekTo does.
     */
    fun seekToObserver(millis: Int): Observable<MediaPlayer>

    fun stallingObserver(): Observable<StallingEvent>

    /**
     * On playback error
     */
    fun errorObserver(): Observable<WalkmanException>

    fun setCaptionsEnabled(enabled: Boolean)

    fun setCaptionStyle(captionStyle: CaptionStyle)

    fun setCaptionLayout(captionLayout: View)

    fun setCaptionPreviewText(byte1: Int, byte2: Int, background: String?)

    fun infoObserver(): Observable<Pair<String, String>>

    /**
     * On buffering update callback from player
     */
    fun bufferingUpdateObserver(): Observable<Int>

}
