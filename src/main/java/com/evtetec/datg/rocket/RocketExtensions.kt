/*
 * Starts the source at once; the AsyncSubject keeps its final Response or error for later
 * subscribers.
 */
package com.evtetec.datg.rocket

import rx.subjects.AsyncSubject

fun Rocket.execute(): AsyncSubject<Response> {
    val subject = AsyncSubject.create<Response>()
    val source = create()
    source.subscribe({ subject.onNext(it); subject.onCompleted() }, { subject.onError(it) })
    return subject
}
