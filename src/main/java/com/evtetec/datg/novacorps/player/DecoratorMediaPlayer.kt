/*
 * Wraps another MediaPlayer and forwards every interface call to it. Because the class is abstract
 * and overrides everything, a subclass can change just the calls it cares about and inherit plain
 * delegation for the rest. Every stream or single that emits a MediaPlayer is remapped so it emits
 * the decorator instead of the inner player, which keeps callers holding the outermost object.
 */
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
import com.evtetec.datg.walkman.model.TextTrack
import com.evtetec.datg.walkman.util.BitrateUnit

import io.reactivex.Observable
import io.reactivex.Single

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Abstract decorator for [MediaPlayer].
 */
abstract class DecoratorMediaPlayer(private val mediaPlayer: MediaPlayer) : MediaPlayer {
    /**
     * The interface's default for this method throws NotImplementedError. Overriding it here, as
     * with the other defaulted methods, means a call fails only if the wrapped player itself lacks
     * it.
     */
    override fun audioTrackChangedObservable(): Observable<Int> {
        return mediaPlayer.audioTrackChangedObservable()
    }

    override fun authorizationUpdatedObservable(): Observable<PlayManifest> {
        return mediaPlayer.authorizationUpdatedObservable()
    }

    override fun bufferingUpdateObservable() = mediaPlayer.bufferingUpdateObservable()

    override fun canPause() = mediaPlayer.canPause()

    /**
     * Each completion is mapped to this, so a subscriber that restarts or releases the emitted
     * player goes through the decorator and its overrides. Without the map, those overrides would
     * be bypassed.
     */
    override fun completionObservable(): Observable<MediaPlayer> = mediaPlayer.completionObservable().map { this }

    override fun contentChangedObservable(): Observable<Metadata> {
        return mediaPlayer.contentChangedObservable()
    }

    override fun errorObservable(): Observable<WalkmanException> {
        return mediaPlayer.errorObservable()
    }

    override fun getAds(): Ads {
        return mediaPlayer.getAds()
    }

    override fun getAudioTracks(): List<AudioTrack> {
        return mediaPlayer.getAudioTracks()
    }

    override fun getConcurrencyMonitoringData(): ConcurrencyMonitoringData {
        return mediaPlayer.getConcurrencyMonitoringData()
    }

    override fun getCurrentAudioTrackPosition(): Int {
        return mediaPlayer.getCurrentAudioTrackPosition()
    }

    /**
     * Kotlin overrides cannot redeclare default values. A call through the decorator with no
     * argument therefore still gets the interface default of TimeUnit.MILLISECONDS before it is
     * passed on.
     */
    override fun getCurrentPosition(timeUnit: TimeUnit) = mediaPlayer.getCurrentPosition(timeUnit)

    override fun getCurrentTextTrackPosition(): Int {
        return mediaPlayer.getCurrentTextTrackPosition()
    }

    override fun getDuration() = mediaPlayer.getDuration()

    override fun getRestrictions(): List<Restriction> {
        return mediaPlayer.getRestrictions()
    }

    override fun getStreamQuality(): Int {
        return mediaPlayer.getStreamQuality()
    }

    override fun getTextTracks(): List<TextTrack> {
        return mediaPlayer.getTextTracks()
    }

    /**
     * The parameter is named time here but timeInMs in the interface. When metadata is omitted, it
     * still defaults to null from the interface declaration.
     */
    override fun getThumbnailUrlForTime(time: Int, metadata: Metadata?): String {
        return mediaPlayer.getThumbnailUrlForTime(time, metadata)
    }

    override fun getVideoHeight() = mediaPlayer.getVideoHeight()

    override fun getVideoInfo(): VideoInfo {
        return mediaPlayer.getVideoInfo()
    }

    override fun getVideoWidth() = mediaPlayer.getVideoWidth()

    override fun infoObservable() = mediaPlayer.infoObservable()

    override fun isInAd() = mediaPlayer.isInAd()

    override fun isLooping(): Boolean {
        return mediaPlayer.isLooping()
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer.isPlaying()
    }

    override fun mediaChangedObservable(): Observable<Media> {
        return mediaPlayer.mediaChangedObservable()
    }

    /**
     * Unlike prepare and seekToSingle, this single emits Media rather than a player, so it passes
     * through without remapping.
     */
    override fun mediaStartedSingle() = mediaPlayer.mediaStartedSingle()

    override fun metadataObservable() = mediaPlayer.metadataObservable()

    override fun pause() {
        mediaPlayer.pause()
    }

    override fun playbackStatusObservable(): Observable<PlaybackStatus> {
        return mediaPlayer.playbackStatusObservable()
    }

    /**
     * The boundaries array is handed over as is; nothing here copies or checks it.
     */
    override fun positionBoundaryCrossedObservable(positions: IntArray) =
            mediaPlayer.positionBoundaryCrossedObservable(positions)

    override fun positionUpdatedObservable() = mediaPlayer.positionUpdatedObservable()

    /**
     * The prepared result is swapped for this, so code that chains start or startAt on the emitted
     * player goes through the decorator. An IOException thrown by the inner prepare call reaches
     * the caller directly, since nothing here catches it.
     */
    @Throws(IOException::class)
    override fun prepare(): Single<MediaPlayer> = mediaPlayer.prepare().map { this }

    override fun release() {
        mediaPlayer.release()
    }

    override fun reset() {
        mediaPlayer.reset()
    }

    /**
     * Seek completions are remapped to the decorator for the same reason as completionObservable.
     */
    override fun seekObservable(): Observable<MediaPlayer> = mediaPlayer.seekObservable().map { this }

    override fun seekTo(millis: Int) {
        mediaPlayer.seekTo(millis)
    }

    /**
     * The single succeeds when the inner seek does and then emits this instead of the inner
     * player. An error from the inner single skips the map and reaches the subscriber unchanged.
     */
    override fun seekToSingle(millis: Int): Single<MediaPlayer> {
        return mediaPlayer.seekToSingle(millis).map { this }
    }

    override fun selectAudioTrackSingle(index: Int): Single<Int> {
        return mediaPlayer.selectAudioTrackSingle(index)
    }

    override fun selectTextTrackSingle(index: Int): Single<Int> {
        return mediaPlayer.selectTextTrackSingle(index)
    }

    override fun setCaptionLayout(view: View?) {
        mediaPlayer.setCaptionLayout(view)
    }

    override fun setCaptionPreviewText(start: Int, end: Int, text: String?) {
        mediaPlayer.setCaptionPreviewText(start, end, text)
    }

    override fun setCaptionStyle(style: CaptionStyle) {
        mediaPlayer.setCaptionStyle(style)
    }

    override fun setCaptionsEnabled(captionsEnabled: Boolean) {
        mediaPlayer.setCaptionsEnabled(captionsEnabled)
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        mediaPlayer.setDisplay(surfaceHolder)
    }

    override fun setLooping(looping: Boolean) {
        mediaPlayer.setLooping(looping)
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn)
    }

    override fun setStreamQuality(streamQuality: Int) {
        mediaPlayer.setStreamQuality(streamQuality)
    }

    override fun setVideoScalingMode(mode: Int) {
        mediaPlayer.setVideoScalingMode(mode)
    }

    @Throws(IOException::class)
    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mediaPlayer.setVolume(leftVolume, rightVolume)
    }

    override fun stallingObservable() = mediaPlayer.stallingObservable()

    override fun start() {
        mediaPlayer.start()
    }

    /**
     * The position is the start point in milliseconds, and play decides whether playback begins at
     * once or waits.
     */
    override fun startAt(position: Int, play: Boolean) {
        mediaPlayer.startAt(position, play)
    }

    override fun stop() {
        mediaPlayer.stop()
    }

    /**
     * The unit is forwarded so that the inner player decides how the emitted Long bitrates are
     * scaled.
     */
    override fun streamQualityObservable(bitrateUnit: BitrateUnit) =
            mediaPlayer.streamQualityObservable(bitrateUnit)

    override fun textTrackChangedObservable() = mediaPlayer.textTrackChangedObservable()

    override fun videoSizeChangedObservable() = mediaPlayer.videoSizeChangedObservable()
}
