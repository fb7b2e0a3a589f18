/*
 * Adapts Player.EventListener callbacks into RxJava streams. Each override pushes its arguments
 * into a dedicated PublishSubject, sometimes packed into a Pair. A matching method exposes that
 * subject via share(), so callers can subscribe without being able to emit. Subjects keep no past
 * values, so a late subscriber misses earlier state such as the current playback state. Nothing
 * ever completes or errors the subjects, and even player errors travel as ordinary values.
 */
package com.evtetec.datg.walkman.exoplayer

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ReactiveEventListener : Player.EventListener {

    /**
     * Declared with a nullable selection array, though onTracksChanged always supplies a non-null
     * one.
     */
    private val tracksChangedSubject: PublishSubject<Pair<TrackGroupArray, TrackSelectionArray?>> = PublishSubject.create()
    private val playerErrorSubject: PublishSubject<ExoPlaybackException> = PublishSubject.create()
    private val loadingChangedSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val positionDiscontinuitySubject: PublishSubject<Int> = PublishSubject.create()
    private val seekProcessedSubject: PublishSubject<Unit> = PublishSubject.create()
    private val shuffleModeEnabledChangedSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val timelineChangedSubject: PublishSubject<Pair<Timeline?, Any?>> = PublishSubject.create()
    private val playerStateChangedSubject: PublishSubject<Pair<Boolean, Int>> = PublishSubject.create()
    private val playbackParametersChangedSubject: PublishSubject<PlaybackParameters> = PublishSubject.create()
    private val repeatModeChangedSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Emits (timeline, manifest); the reason code is dropped, so subscribers cannot tell why the
     * timeline changed.
     */
    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        timelineChangedSubject.onNext(Pair(timeline, manifest))
    }

    /**
     * Subscribers run synchronously on whichever thread invokes the callback, because
     * PublishSubject delivers inside onNext without switching threads.
     */
    fun loadingChangedObservable(): Observable<Boolean> {
        return loadingChangedSubject.share()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        loadingChangedSubject.onNext(isLoading)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        playbackParametersChangedSubject.onNext(playbackParameters)
    }

    /**
     * The error is sent with onNext rather than onError, so the stream survives a player error and
     * keeps delivering later ones.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        playerErrorSubject.onNext(error)
    }

    /**
     * The pair order is (playWhenReady, playbackState): first holds the boolean and second holds
     * the Int state constant.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        playerStateChangedSubject.onNext(Pair(playWhenReady, playbackState))
    }

    override fun onPositionDiscontinuity(reason: Int) {
        positionDiscontinuitySubject.onNext(reason)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        repeatModeChangedSubject.onNext(repeatMode)
    }

    /**
     * Seek completion carries no data, so Unit only marks that it happened.
     */
    override fun onSeekProcessed() {
        seekProcessedSubject.onNext(Unit)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        shuffleModeEnabledChangedSubject.onNext(shuffleModeEnabled)
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        tracksChangedSubject.onNext(Pair(trackGroups, trackSelections))
    }

    fun playbackParametersChangedObservable(): Observable<PlaybackParameters> {
        return playbackParametersChangedSubject.share()
    }

    fun playerErrorObservable(): Observable<ExoPlaybackException> {
        return playerErrorSubject.share()
    }

    fun playerStateChangedObservable(): Observable<Pair<Boolean, Int>> {
        return playerStateChangedSubject.share()
    }

    fun positionDiscontinuityObservable(): Observable<Int> {
        return positionDiscontinuitySubject.share()
    }

    fun repeatModeChangedObservable(): Observable<Int> {
        return repeatModeChangedSubject.share()
    }

    fun seekProcessedObservable(): Observable<Unit> {
        return seekProcessedSubject.share()
    }

    fun timelineChangedObservable(): Observable<Pair<Timeline?, Any?>> {
        return timelineChangedSubject.share()
    }

    fun tracksChangedObservable(): Observable<Pair<TrackGroupArray, TrackSelectionArray?>> {
        return tracksChangedSubject.share()
    }
}
