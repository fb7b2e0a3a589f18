package com.evtetec.datg.android.starlord.live

import rx.Emitter

/**
 * Hands an RxJava 2 stream (the broadcast receivers and startup steps) to the live screens'
 * RxJava 1 chains: items, error and completion pass through, unsubscribing disposes the source.
 */
internal fun <T> io.reactivex.Observable<T>.toV1Observable(): rx.Observable<T> =
    rx.Observable.create({ emitter ->
        val disposable = subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onCompleted() })
        emitter.setCancellation { disposable.dispose() }
    }, Emitter.BackpressureMode.BUFFER)
