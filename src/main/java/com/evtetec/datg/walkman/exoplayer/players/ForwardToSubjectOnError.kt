/*
 * Relays an upstream error into the given PublishSubject, which then terminates and emits nothing
 * more.
 */
package com.evtetec.datg.walkman.exoplayer.players

import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

internal class ForwardToSubjectOnError<T>(private val subject: PublishSubject<T>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        subject.onError(t)
    }
}
