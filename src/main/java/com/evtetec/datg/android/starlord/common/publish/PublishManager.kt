package com.evtetec.datg.android.starlord.common.publish

import com.evtetec.datg.drax.Optional
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * An implementation of the [Publish.Manager]
 */
internal class PublishManager : Publish.Manager {
    /**
     * PublishSubjects replay nothing: subscribers only see broadcasts made after they subscribe.
     */
    private val themeSubject = PublishSubject.create<Optional<Theme?>>()
    private val layoutSubject = PublishSubject.create<Optional<Layout?>>()
    private val cancelRequestSubject = PublishSubject.create<Unit>()
    private val errorSubject = PublishSubject.create<Throwable>()

    /**
     * Will broadcast the given [throwable] to all subscribers.
     */
    override fun broadcastError(throwable: Throwable) {
        errorSubject.onNext(throwable)
    }

    /**
     * Will broadcast the given [layout] to all subscribers.
     */
    override fun broadcastLayout(layout: Layout?) {
        // Wrapping in Optional lets a null layout be broadcast, since RxJava 2 rejects null items
        // in onNext.
        layoutSubject.onNext(Optional.fromNullable(layout))
    }

    /**
     * Will broadcast the given [theme] to all subscribers.
     */
    override fun broadcastTheme(theme: Theme?) {
        themeSubject.onNext(Optional.fromNullable(theme))
    }

    /**
     * The given [Observable] to subscribe to for [Throwable] broadcasts.
     */
    override fun errorSubject(): Observable<Throwable> =
        errorSubject

    /**
     * The given [Observable] to subscribe to for [Layout] broadcasts.
     */
    override fun layoutSubject(): Observable<Optional<Layout?>> =
        layoutSubject.hide()

    /**
     * The given [Observable] to subscribe to for [Theme] broadcasts.
     */
    override fun themeSubject(): Observable<Optional<Theme?>> =
        themeSubject

    /**
     * Will broadcast a cancel request to all subscribers.
     */
    override fun broadcastCancelRequest() {
        // Kotlin Unit serves as a payload-free signal, as RxJava does not accept null items.
        cancelRequestSubject.onNext(Unit)
    }

    /**
     * The given [Observable] to subscribe to for cancel request broadcasts.
     */
    override fun cancelRequestSubject(): Observable<Unit> =
        cancelRequestSubject
}
