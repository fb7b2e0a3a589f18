/*
 * Subscribes to an Observable so that each error is logged under the given tag before the caller's
 * error handler runs.
 */
package com.evtetec.datg.android.starlord.common.extensions

import com.evtetec.datg.groot.Groot
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.subscribeWithLogError(
    tag: String,
    onEmit: (T) -> Unit,
    onError: (throwable: Throwable) -> Unit = {},
    onComplete: () -> Unit = {},
    errorMsg: String? = null
): Disposable = subscribe(
    { onEmit(it) },
    {
        // The message falls back from errorMsg, to the throwable's message, to an empty string.
        Groot.error(tag, errorMsg ?: it.message ?: "", it)
        onError(it)
    },
    { onComplete() })
