/*
 * Wraps VideoListener callbacks as RxJava streams: each override emits into its own
 * PublishSubject, exposed through share(), and subscribers see only events raised after they
 * subscribe.
 */
package com.evtetec.datg.walkman.exoplayer

import com.google.android.exoplayer2.video.VideoListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ReactiveVideoListener : VideoListener {

    private val videoSizeChangedSubject: PublishSubject<Pair<Int, Int>> = PublishSubject.create()
    private val surfaceSizeChangedSubject: PublishSubject<Pair<Int, Int>> = PublishSubject.create()
    private val renderedFirstFrameSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun onRenderedFirstFrame() {
        renderedFirstFrameSubject.onNext(Unit)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        surfaceSizeChangedSubject.onNext(Pair(width, height))
    }

    /**
     * Only width and height are kept; rotation and pixel aspect ratio are dropped, so a consumer
     * computing display aspect from this pair ignores non-square pixels.
     */
    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        videoSizeChangedSubject.onNext(Pair(width, height))
    }

    fun renderedFirstFrameObservable(): Observable<Unit> {
        return renderedFirstFrameSubject.share()
    }

    fun surfaceSizeChangedObservable(): Observable<Pair<Int, Int>> {
        return surfaceSizeChangedSubject.share()
    }

    fun videoSizeChangedObservable(): Observable<Pair<Int, Int>> {
        return videoSizeChangedSubject.share()
    }
}
