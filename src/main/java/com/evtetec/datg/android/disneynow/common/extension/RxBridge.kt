package com.evtetec.datg.android.disneynow.common.extension

import rx.Emitter

/*
 * The phone's screens use RxJava 1; the starlord layer below them hands out RxJava 2 streams.
 * These hand a stream from one to the other where the two meet: subscribing subscribes the
 * source, unsubscribing disposes it, and every value, error and completion is passed on.
 */

fun <T> io.reactivex.Observable<T>.toV1(): rx.Observable<T> =
    rx.Observable.create({ emitter ->
        val disposable = subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onCompleted() })
        emitter.setCancellation { disposable.dispose() }
    }, Emitter.BackpressureMode.BUFFER)

fun <T> io.reactivex.Single<T>.toV1(): rx.Observable<T> = toObservable().toV1()

fun <T> io.reactivex.Maybe<T>.toV1(): rx.Observable<T> = toObservable().toV1()

fun io.reactivex.Completable.toV1(): rx.Completable =
    rx.Completable.fromEmitter { emitter ->
        val disposable = subscribe({ emitter.onCompleted() }, { emitter.onError(it) })
        emitter.setCancellation { disposable.dispose() }
    }
