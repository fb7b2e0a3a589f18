/*
 * Adapts a Walkman to the MediaPlayer interface, mostly by plain delegation. Walkman event streams
 * are wrapped with share(), and completion and seek events are mapped to emit this wrapper. The
 * position is sampled every 200 ms into a shared stream that also drives boundary detection. When
 * a LanguageRepository is supplied, prepare() passes the saved audio and subtitle choices to
 * Walkman and subscribes to track availability to auto-select defaults, and successful track
 * selections write the chosen languages back to the repository. release() disposes that
 * subscription before releasing Walkman.
 */
package com.evtetec.datg.novacorps.player

import android.view.SurfaceHolder
import android.view.View
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.player.extension.plusAssign
import com.evtetec.datg.novacorps.player.model.Restriction
import com.evtetec.datg.novacorps.player.multilanguage.LanguageRepository
import com.evtetec.datg.walkman.Walkman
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
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import kotlin.math.abs

abstract class BaseMediaPlayer(private val player: Walkman, private val languageRepository: LanguageRepository? = null) : MediaPlayer {

    /**
     * share() keeps one upstream subscription to Walkman while any subscriber is attached, drops
     * it when the last one leaves, and resubscribes on the next subscribe.
     */
    private val bufferingObservable = player.bufferingUpdateObservable().share()
    private val completionObservable = player.completionObservable().share()
    private val errorObservable = player.errorObservable().share()
    private val infoObservable = player.infoObservable().share()
    private val metadataObservable = player.metadataObservable().share()
    private val seekObservable = player.seekObservable().share()
    private val stallingObservable = player.stallingObservable().share()
    private val videoSizeObservable = player.videoSizeChangedObservable().share()

    /**
     * Holds only the track-availability subscription: cleared in prepare() and disposed in
     * release(). After dispose(), RxJava disposes anything later added to it immediately.
     */
    private val compositeDisposable = CompositeDisposable()

    // Polls the current position and only emits when it changes
    private val positionObservable = Observable
                .interval(POSITION_UPDATE_FREQUENCY, TimeUnit.MILLISECONDS)
                .map { getCurrentPosition() }
                .distinctUntilChanged()
                .share()

    /**
     * Never assigned elsewhere in this class, so getRestrictions() returns an empty list.
     */
    private val restrictions: List<Restriction> = emptyList()

    /**
     * Returned without share(), so each subscriber subscribes to Walkman separately; the same
     * holds for playback status, text track, and stream quality events.
     */
    override fun audioTrackChangedObservable() = player.audioTrackChangedObservable()

    override fun bufferingUpdateObservable() = bufferingObservable

    /**
     * Maps each completion event to this wrapper, so subscribers get the MediaPlayer rather than
     * Walkman's own payload.
     */
    override fun completionObservable(): Observable<MediaPlayer> = completionObservable.map { this }

    override fun errorObservable() = errorObservable

    override fun getAudioTracks(): List<AudioTrack> {
        return player.getAudioTracks()
    }

    override fun getCurrentAudioTrackPosition(): Int {
        return player.getCurrentAudioTrackPosition()
    }

    override fun getCurrentPosition(timeUnit: TimeUnit): Int {
        return player.getCurrentPosition(timeUnit)
    }

    override fun getCurrentTextTrackPosition(): Int {
        return player.getCurrentTextTrackPosition()
    }

    override fun getDuration(): Int {
        return player.getDuration()
    }

    override fun getRestrictions(): List<Restriction> = restrictions

    override fun getStreamQuality() = player.getStreamQuality()

    override fun getTextTracks(): List<TextTrack> {
        return player.getTextTracks()
    }

    override fun getVideoHeight() = player.getVideoHeight()

    override fun getVideoWidth() = player.getVideoWidth()

    override fun infoObservable() = infoObservable

    override fun isLooping(): Boolean {
        return player.isLooping()
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    override fun metadataObservable() = metadataObservable

    override fun pause() {
        player.pause()
    }

    override fun playbackStatusObservable(): Observable<PlaybackStatus> {
        return player.playbackStatusObservable()
    }

    // Emits positions that come within one update interval of any of the given boundaries
    override fun positionBoundaryCrossedObservable(positions: IntArray): Observable<Int> =
            positionUpdatedObservable()
                    .filter { position -> positions.any { abs(position - it) <= POSITION_UPDATE_FREQUENCY } }
                    .debounce(2 * POSITION_UPDATE_FREQUENCY, TimeUnit.MILLISECONDS)
                    .share()

    /**
     * The interval timer runs only while something is subscribed. While paused, the position stays
     * the same, so distinctUntilChanged emits nothing.
     */
    override fun positionUpdatedObservable() = positionObservable

    /**
     * The track subscribers are attached before prepare starts, so track lists published while
     * preparing still trigger the default selection. Each call with a repository replaces the
     * previous subscription in compositeDisposable.
     */
    override fun prepare(): Single<MediaPlayer> {
        if (languageRepository != null) {
            compositeDisposable.clear()
            initPlayerSubscribers(player)
            // The repository's saved audio language, subtitle language and subtitle MIME type are
            // handed to Walkman for the initial selection.
            return player.prepare(languageRepository.userSelectedAudio, languageRepository.userSelectedSubtitle, languageRepository.userSelectedMimeType)
                    .map { this }
        }
        // Without a repository, no availability subscription is made, and Walkman prepares with
        // its own defaults.
        return player.prepare().map { this }
    }

    override fun release() {
        // The track subscription is stopped first so it cannot call selectAudioTrack or
        // selectTextTrack on a player that is being released.
        compositeDisposable.dispose()
        player.release()
    }

    override fun reset() {
        player.reset()
    }

    override fun seekObservable(): Observable<MediaPlayer> = seekObservable.map { this }

    override fun seekTo(millis: Int) {
        player.seekTo(millis)
    }

    override fun seekToSingle(millis: Int): Single<MediaPlayer> {
        return player.seekToSingle(millis).map { this }
    }

    override fun selectAudioTrackSingle(position: Int): Single<Int> {
        // Runs only after Walkman reports the selected index. A negative index leaves the
        // repository untouched.
        return player.selectAudioTrackSingle(position).doOnSuccess {
            if (languageRepository != null && it >= 0) {
                // The index is read against the track list as it is at this moment.
                val audioTrack = player.getAudioTracks()[it]
                languageRepository.userSelectedAudio = audioTrack.language
                languageRepository.userSelectedAudioName = audioTrack.name

                // The current text track is saved as well, so the repository holds a matching
                // pair. For example, choosing audio 1 while subtitle 0 is active stores both
                // tracks' languages.
                val textTrackPosition = player.getCurrentTextTrackPosition()
                if (textTrackPosition >= 0) {
                    val textTrack = player.getTextTracks()[textTrackPosition]
                    languageRepository.userSelectedSubtitle = textTrack.language
                    languageRepository.userSelectedMimeType = textTrack.mimeType
                }
            }
        }
    }

    override fun selectTextTrackSingle(position: Int): Single<Int> {
        return player.selectTextTrackSingle(position).doOnSuccess {
            // Mirror of selectAudioTrackSingle: the chosen subtitle is saved first, then the audio
            // track currently playing.
            if (languageRepository != null && it >= 0) {
                val textTrack = player.getTextTracks()[it]
                languageRepository.userSelectedSubtitle = textTrack.language
                languageRepository.userSelectedMimeType = textTrack.mimeType

                val audioTrackPosition = player.getCurrentAudioTrackPosition()
                if (audioTrackPosition >= 0) {
                    val audioTrack = player.getAudioTracks()[audioTrackPosition]
                    languageRepository.userSelectedAudio = audioTrack.language
                    languageRepository.userSelectedAudioName = audioTrack.name
                }
            }
        }
    }

    override fun setCaptionLayout(captionView: View?) {
        player.setCaptionLayout(captionView)
    }

    override fun setCaptionPreviewText(orientation: Int, textScale: Int, fontTextScaleTablet: String?) {
        player.setCaptionPreviewText(orientation, textScale, fontTextScaleTablet)
    }

    override fun setCaptionStyle(style: CaptionStyle) {
        player.setCaptionStyle(style)
    }

    override fun setCaptionsEnabled(enabled: Boolean) {
        player.setCaptionsEnabled(enabled)
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        player.setDisplay(surfaceHolder)
    }

    override fun setLooping(looping: Boolean) {
        player.setLooping(looping)
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        player.setScreenOnWhilePlaying(screenOn)
    }

    /**
     * The value is passed through unchanged; its meaning is left to Walkman.
     */
    override fun setStreamQuality(streamQuality: Int) {
        player.setStreamQuality(streamQuality)
    }

    override fun setVideoScalingMode(mode: Int) {
        player.setVideoScalingMode(mode)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        player.setVolume(leftVolume, rightVolume)
    }

    /**
     * Shared like the other Walkman event streams, so every subscriber sees the same stall events.
     */
    override fun stallingObservable() = stallingObservable

    override fun start() {
        player.start()
    }

    override fun stop() {
        player.stop()
    }

    /**
     * Not shared: each call and subscription reaches Walkman with its own bitrate unit.
     */
    override fun streamQualityObservable(bitrateUnit: BitrateUnit) = player.streamQualityObservable(bitrateUnit)

    override fun textTrackChangedObservable() = player.textTrackChangedObservable()

    /**
     * Shared stream of Walkman's video size changes; width and height can also be read directly
     * with getVideoWidth() and getVideoHeight().
     */
    override fun videoSizeChangedObservable() = videoSizeObservable

    // Selects the repository's default audio and text tracks whenever the available tracks change
    private fun initPlayerSubscribers(walkman: Walkman) {
        if (languageRepository != null) {
            // combineLatest emits only after both lists have arrived once, then again on each
            // change of either list, pairing the newest audio list with the newest text list.
            compositeDisposable += Observable.combineLatest(walkman.availableAudioTracksChangedObservable(), walkman.availableTextTracksChangedObservable(), BiFunction<List<AudioTrack>, List<TextTrack>, Pair<List<AudioTrack>, List<TextTrack>>> { audioTracks, textTracks -> Pair(audioTracks, textTracks)
            }).subscribe(
                    { (audioTracks, textTracks) ->
                        val (audioTrackPosition, textTrackPosition) = languageRepository.getDefaultAudioAndTextPosition(audioTracks, textTracks)
                        // A null position means the repository found no default of that kind, so
                        // the current selection is kept.
                        if (audioTrackPosition != null) {
                            // The plain select call is used rather than selectAudioTrackSingle, so
                            // these automatic choices are not written back to the repository.
                            walkman.selectAudioTrack(audioTrackPosition)
                        }
                        if (textTrackPosition != null) {
                            walkman.selectTextTrack(textTrackPosition)
                        }
                    },
                    { throwable ->
                        Groot.error(TAG, "Error observing to audio and text availability: $throwable")
                    }
            )
        }
    }

    companion object {

        /**
         * Polling period in milliseconds, also used as the boundary tolerance and, doubled, as its
         * debounce. With a boundary of 5000, positions 4900 and 5100 pass the filter and 5300 does
         * not, so 5100 is emitted once 400 ms pass without another match.
         */
        const val POSITION_UPDATE_FREQUENCY = 200L

        /**
         * Log tag passed to Groot.error when the track-availability stream fails.
         */
        private const val TAG = "BaseMediaPlayer"
    }

}
