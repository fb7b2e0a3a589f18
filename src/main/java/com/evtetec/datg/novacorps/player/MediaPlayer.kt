package com.evtetec.datg.novacorps.player

import android.view.SurfaceHolder
import android.view.View

import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.Restriction
import com.evtetec.datg.walkman.WalkmanException
import com.evtetec.datg.walkman.model.AudioTrack
import com.evtetec.datg.walkman.model.CaptionStyle
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.PlaybackStatus
import com.evtetec.datg.walkman.model.StallingEvent
import com.evtetec.datg.walkman.model.TextTrack
import com.evtetec.datg.walkman.util.BitrateUnit

import io.reactivex.Observable
import io.reactivex.Single

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.NotImplementedError
import kotlin.Pair

/**
 * Public interface for [MediaPlayer] wrappers.
 */
interface MediaPlayer {
    /**
     * Checks to see if the media player can be paused. It can be paused if a media item has
     * been prepared and started.
     * @return `true` if the player can be paused, `false` otherwise.
     */
    fun canPause(): Boolean

    /**
     * Emits the track index that was changed.
     * @return the observable.
     */
    fun audioTrackChangedObservable(): Observable<Int> {
        // Default bodies throw NotImplementedError so implementers compile without this method.
        // NotImplementedError is an Error, not an Exception, so callers catching Exception will
        // not catch it.
        throw NotImplementedError("Method added to Novacorp in v2.6.0 not implemented.")
    }

    /**
     * Emit all updated authorization events
     *
     * @return the observable
     */
    fun authorizationUpdatedObservable(): Observable<PlayManifest>

    /**
     * Emit all buffering updates and done (100) events.
     *
     * @return the observable
     */
    fun bufferingUpdateObservable(): Observable<Int>

    /**
     * Emit all completion events
     *
     * @return the observable
     */
    fun completionObservable(): Observable<MediaPlayer>

    /**
     * Emit Metadata whenever content changes.
     */
    fun contentChangedObservable(): Observable<Metadata>

    /**
     * Emit all [WalkmanException]s that occur while using the player.
     * @return the observable
     */
    fun errorObservable(): Observable<WalkmanException>

    /**
     * Get the ads handler
     *
     * @return the ads handler
     */
    fun getAds(): Ads

    /**
     * Gets the list of audio tracks.
     * NOTE: After fetching the audio track list, it's possible for the list to change once a track is selected.
     *       To be safe, call this method after calling selectAudioTrackSingle.
     * @return the list of audio tracks.
     */
    fun getAudioTracks(): List<AudioTrack> {
        // Throws unless overridden. Because the list may change after a selection, read it again
        // after selectAudioTrackSingle completes.
        throw NotImplementedError("Method added to Novacorp Player in v2.14.0 not implemented.")
    }

    /**
     * Gets counter data to use for concurrency monitoring.
     */
    fun getConcurrencyMonitoringData(): ConcurrencyMonitoringData

    /**
     * Gets the position of the currently selected audio track in the list of audio tracks.
     * NOTE: After fetching the audio track list, it's possible for the list to change once a track (this one) is selected.
     *       To be safe, call this method after calling selectAudioTrackSingle.
     * @return the position of the currently selected audio track in the audio track list.
     */
    fun getCurrentAudioTrackPosition(): Int {
        // Throws unless overridden. The returned position indexes the list from getAudioTracks, so
        // both should be read after the same selection.
        throw NotImplementedError("Method added to Novacorp in v2.6.0 not implemented.")
    }

    /**
     * Get the current position of the playing media in the given time unit.
     *
     * @param timeUnit the unit to define the current position
     * @return the current position of the media.
     */
    fun getCurrentPosition(timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Int

    /**
     * Gets the position of the currently selected text track in the list of text tracks.
     * NOTE: After fetching the text track list, it's possible for the list to change once a track is selected.
     *       To be safe, call this method after calling selectTextTrackSingle.
     * @return the position of the currently selected text track in the text track list.
     */
    fun getCurrentTextTrackPosition(): Int {
        // Throws unless overridden. The returned position indexes the list from getTextTracks.
        throw NotImplementedError("Method added to Novacorp in v2.6.0 not implemented.")
    }

    /**
     * Get the full video duration of the current playing media that is being played.
     *
     * @return the total duration of the media that is being played.
     */
    fun getDuration(): Int

    /**
     * Returns the list of Restriction that a player is subject to
     *
     * @return the restriction list
     */
    fun getRestrictions(): List<Restriction>

    /**
     * Gets the current stream quality.
     *
     * @return the current stream quality.
     */
    fun getStreamQuality(): Int

    /**
     * Gets the list of text tracks (some type of captions/subtitles)
     * @return the list of text tracks.
     */
    fun getTextTracks(): List<TextTrack> {
        // Throws unless overridden, so callers that only need captions on/off should use
        // setCaptionsEnabled instead.
        throw NotImplementedError("Method added to Novacorp Player in v2.14.0 not implemented.")
    }

    /**
     * Returns the storyboard thumbnail url of a media based on time.
     *
     * @param timeInMs the time to find the thumbnail
     * @param metadata metadata
     * @return thumbnailUrl
     */
    fun getThumbnailUrlForTime(timeInMs: Int, metadata: Metadata? = null): String

    /**
     * Gets the height of the video being displayed.
     *
     * @return the height.
     */
    fun getVideoHeight(): Int

    /**
     *  Returns a [VideoInfo] containing details about the video format.
     */
    fun getVideoInfo(): VideoInfo

    /**
     * Gets the width of the video being displayed.
     *
     * @return the width.
     */
    fun getVideoWidth(): Int

    /**
     * Emits informational events with key value pairs
     * @return the observable
     */
    fun infoObservable(): Observable<Pair<String, String>>

    /**
     * Returns whether the media is actively playing an ad.
     *
     * @return true if actively playing an ad.
     */
    fun isInAd(): Boolean

    /**
     * Check the looping configuration to see if the playback will automatically replay the
     * current playing media
     *
     * @return true if playback will loop
     */
    fun isLooping(): Boolean

    /**
     * Check the playback state to see if the media is playing.
     *
     * @return true if the media is playing.
     */
    fun isPlaying(): Boolean

    /**
     * Listens for [Media] changes in [MediaPlayer].
     * @return the observable.
     */
    fun mediaChangedObservable(): Observable<Media>

    /**
     * Returns a single once a [Media] can play content.
     * @return the single.
     */
    fun mediaStartedSingle(): Single<Media>

    /**
     * Emits every time new metadata is loaded into a media item and the metadata received by
     * the Media's MetadataProvider.
     */
    fun metadataObservable(): Observable<Metadata>

    /**
     * Pause the current playing media.
     *
     * @throws IllegalStateException if the internal player engine has not been initialized or the
     *                               player has not started playing.
     */
    fun pause()

    /**
     * Emits the playback status whenever it changes
     */
    fun playbackStatusObservable(): Observable<PlaybackStatus> {
        // Throws unless overridden. Unlike most observables here, callers cannot assume this is
        // always available.
        throw NotImplementedError("Method added to Novacorps Player in v2.20.0 not implemented.")
    }

    /**
     * Emits the position whenever a new boundary was crossed.
     * @param boundaries the boundaries when the event will be emitted.
     */
    fun positionBoundaryCrossedObservable(boundaries: IntArray): Observable<Int>

    /**
     * Emit all position updates.
     *
     * @return the observable
     */
    fun positionUpdatedObservable(): Observable<Int>

    /**
     * Prepare the player for playback, asynchronously.
     */
    @Throws(IOException::class)
    fun prepare(): Single<MediaPlayer>

    /**
     * Release player resources.
     */
    fun release()

    /**
     * Reset the media player to prepare for playing of the next media content. This is used when
     * playing a playlist
     */
    fun reset()

    /**
     * Emits when a seek was completed.
     * @return the observable.
     */
    fun seekObservable(): Observable<MediaPlayer>

    /**
     * Seek to a particular position in the current play back.
     *
     * @param millis the position to go to
     * @throws IllegalStateException if the internal player engine has not been initialized.
     */
    fun seekTo(millis: Int)

    /**
     * Seek to the provided time in millis in the media and returns a single the when the
     * seek completes or throws an error.
     *
     * @param millis the position to go to
     * @throws IllegalStateException if the internal player engine has not been initialized.
     */
    fun seekToSingle(millis: Int): Single<MediaPlayer>

    /**
     * Allows you to select an audio track and will return a single when the selection is made (or an error occurred).
     * @param index the position of the desired track in the list returned by getAudioTracks().
     * @return a the reactive result of the operation.
     */
    fun selectAudioTrackSingle(index: Int): Single<Int> {
        // The index refers to the list from getAudioTracks, and that list may be rebuilt after the
        // selection completes.
        throw NotImplementedError("Method added to Novacorp Player in v2.14.0 not implemented.")
    }

    /**
     * Allows you to select a text track (captions) and will return a single when the selection is made (or an error occurred)
     * @param index the position of the desired track in the list returned by getTextTracks().
     * @return a reactive result of the operation.
     */
    fun selectTextTrackSingle(index: Int): Single<Int> {
        // The index refers to the list from getTextTracks. Throws NotImplementedError unless
        // overridden.
        throw NotImplementedError("Method added to Novacorp Player in v2.14.0 not implemented.")
    }

    /**
     * Overrides the default caption layout with the specified view.
     */
    fun setCaptionLayout(captionLayout: View?)

    /**
     * Sets the preview text within an specific range of indices. This is useful
     * for previewing captions or any other text within the caption style settings dialogs.
     *
     * @param start Start index, inclusive.
     * @param end   Stop index, exclusive.
     * @param text  New text.
     */
    fun setCaptionPreviewText(start: Int, end: Int, text: String?)

    /**
     * Sets a [CaptionStyle] object to be applied to the captions.
     */
    fun setCaptionStyle(captioningStyle: CaptionStyle)

    /**
     * Sets whether or not to enable the captions present in the manifest.
     *
     * @param captionsEnabled whether to enable captions
     */
    fun setCaptionsEnabled(captionsEnabled: Boolean)

    /**
     * Sets the holder for surface display output.
     *
     * @param surfaceHolder the holder that contains the surface to display video.
     */
    fun setDisplay(surfaceHolder: SurfaceHolder?)

    /**
     * Sets the player to loop over its current playing media.
     *
     * @param looping set to true to set the player to loop over its current playing media
     */
    fun setLooping(looping: Boolean)

    /**
     * Sets whether the screen stays on while the media is playing.
     *
     * @param screenOn set to true to keep the screen on during playback
     */
    fun setScreenOnWhilePlaying(screenOn: Boolean)

    /**
     * Overrides any size restrictions in place for the player.
     * @param streamQuality the desired quality for the stream.
     */
    fun setStreamQuality(streamQuality: Int)

    /**
     * Sets how the video is scaled to the display surface.
     *
     * @param scalingMode the scaling mode to apply
     */
    fun setVideoScalingMode(scalingMode: Int)

    /**
     * Set the video playback volume.
     *
     * @param leftVolume  the left channel audio level
     * @param rightVolume the right channel audio level
     */
    @Throws(IOException::class)
    fun setVolume(leftVolume: Float, rightVolume: Float)

    /**
     * Emits any stall but only while in SCTE.
     * @return the observable.
     */
    fun stallingObservable(): Observable<StallingEvent>

    /**
     * Starts the playback of the current loaded media. It is ensured that if a media item
     * is present and prepare has succeeded then this will be successful otherwise [IllegalStateException]
     * will be thrown.
     *
     * @throws IllegalStateException if called on an unprepared player.
     */
    fun start()

    /**
     * Starts the playback of the current loaded media at a specific position. It ensures that the
     * media item is present and prepared. Otherwise [IllegalStateException] will be thrown
     *
     * @param startPositionMs the time in milliseconds of the media to start playing
     * @param playWhenReady if true, activate the playback. false, create the player but wait until
     *                      requested elsewhere.
     * @throws IllegalStateException if called on an unprepared player
     */
    fun startAt(startPositionMs: Int, playWhenReady: Boolean)

    /**
     * Stops the playback of the current loaded media.
     *
     * @throws IllegalStateException if the internal player engine has not been initialized.
     */
    fun stop()

    /**
     * Emits stream quality updates using a given bitrate unit.
     * @param bitrateUnit the unit to represent the bitrate.
     * @return the observable
     */
    fun streamQualityObservable(bitrateUnit: BitrateUnit): Observable<Long>

    /**
     * Emits the track index that was changed.
     * @return the observable.
     */
    fun textTrackChangedObservable(): Observable<Int> {
        // Throws unless overridden, like the other default-bodied members. Implementers opting out
        // must accept that subscribers fail at call time rather than at compile time.
        throw NotImplementedError("Method added to Novacorp in v2.6.0 not implemented.")
    }

    /**
     * Emits when the size of the video gets updated.
     * @return the observable.
     */
    fun videoSizeChangedObservable(): Observable<Pair<Int, Int>>
}
