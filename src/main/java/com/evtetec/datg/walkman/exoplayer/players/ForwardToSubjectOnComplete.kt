/*
 * An RxJava Action that completes the given PublishSubject when run, relaying a source's
 * completion.
 */
package com.evtetec.datg.walkman.exoplayer.players

import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject

internal class ForwardToSubjectOnComplete(private val subject: PublishSubject<*>) : Action {
    override fun run() {
        subject.onComplete()
    }
}
