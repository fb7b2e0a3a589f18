package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.groot.Groot
import io.reactivex.Observable

/**
 * The log message falls back to the throwable's message, then to an empty string. The error is
 * logged before the caller's onError runs, and the Disposable from subscribe is returned.
 */
fun <T> Observable<T>.subscribeWithLogError(tag: String, onEmit: (T) -> Unit, onError: ((Throwable) -> Unit) = {}, onComplete: () -> Unit = {}, errorMessage: String? = null) = subscribe(onEmit, { throwable ->
    Groot.error(tag, errorMessage ?: throwable.message ?: "", throwable)
    onError(throwable)
}, { onComplete() })
