/*
 * Relays each upstream value into the given PublishSubject as an onNext emission.
 */
package com.evtetec.datg.walkman.exoplayer.players

import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

internal class ForwardToSubjectOnNext<T>(private val subject: PublishSubject<T>) : Consumer<T> {
    override fun accept(t: T) {
        subject.onNext(t)
    }
}
