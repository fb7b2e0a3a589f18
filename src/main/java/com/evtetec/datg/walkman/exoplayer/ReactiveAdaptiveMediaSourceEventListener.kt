/*
 * Turns ExoPlayer media source callbacks into RxJava streams: each of six callbacks pushes Unit
 * into its own PublishSubject, and a matching method exposes that subject through share(). Every
 * callback argument is dropped, so subscribers learn only that an event happened, not which load,
 * period or format it concerned. PublishSubject keeps no history, so a subscriber must attach
 * before the source starts reporting, or it misses the earlier events. The subjects are never
 * completed or errored, so the streams stay open for the listener's lifetime.
 */
package com.evtetec.datg.walkman.exoplayer

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.IOException

class ReactiveAdaptiveMediaSourceEventListener : MediaSourceEventListener {

    /**
     * There is one subject per callback; each is written only by its override and read only
     * through its observable method.
     */
    private val loadStartedSubject: PublishSubject<Unit> = PublishSubject.create()
    private val downstreamFormatChangedSubject: PublishSubject<Unit> = PublishSubject.create()
    private val upstreamDiscardedSubject: PublishSubject<Unit> = PublishSubject.create()
    private val loadCanceledSubject: PublishSubject<Unit> = PublishSubject.create()
    private val loadCompletedSubject: PublishSubject<Unit> = PublishSubject.create()
    private val loadErrorSubject: PublishSubject<Unit> = PublishSubject.create()

    fun downstreamFormatChangedObservable(): Observable<Unit> {
        // share() hands out a plain Observable, so callers can subscribe but cannot push values
        // into the subject.
        return downstreamFormatChangedSubject.share()
    }

    fun loadCanceledObservable(): Observable<Unit> {
        return loadCanceledSubject.share()
    }

    fun loadCompletedObservable(): Observable<Unit> {
        return loadCompletedSubject.share()
    }

    fun loadErrorObservable(): Observable<Unit> {
        return loadErrorSubject.share()
    }

    fun loadStartedObservable(): Observable<Unit> {
        return loadStartedSubject.share()
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
        downstreamFormatChangedSubject.onNext(Unit)
    }

    override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        loadCanceledSubject.onNext(Unit)
    }

    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        loadCompletedSubject.onNext(Unit)
    }

    /**
     * Emits Unit for every load error, whether or not wasCanceled is true; the IOException itself
     * is not forwarded, so subscribers cannot tell failures apart.
     */
    override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        loadErrorSubject.onNext(Unit)
    }

    override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        loadStartedSubject.onNext(Unit)
    }

    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId, mediaLoadData: MediaLoadData) {
        upstreamDiscardedSubject.onNext(Unit)
    }

    fun upstreamDiscardedObservable(): Observable<Unit> {
        return upstreamDiscardedSubject.share()
    }

    companion object {
        private const val TAG = "ReactiveAdaptiveMediaSourceEventListener"
    }
}
