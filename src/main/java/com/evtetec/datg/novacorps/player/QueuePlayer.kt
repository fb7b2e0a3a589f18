/*
 * Wraps a Walkman and delegates every member it doesn't override, keeping data source paths in a
 * first-in, first-out queue. Each Single or Observable result is remapped to emit this wrapper
 * instead of the inner player.
 */
package com.evtetec.datg.novacorps.player

import com.evtetec.datg.walkman.Walkman
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

class QueuePlayer(var player: Walkman) : Walkman by player {
    private val dataSources : Queue<String> = ConcurrentLinkedQueue()

    // Paths are queued here and handed to the player one at a time on prepare
    override fun setDataSource(path: String, headers: Map<Any, Any>?) {
        dataSources.add(path)
    }

    override fun prepare(drmScheme: String?, drmServerUrl: String?, authToken: String?): Single<Walkman> {
        // poll removes the oldest queued path; on an empty queue it returns null, which is passed
        // straight on.
        player.setDataSource(dataSources.poll())
        // Emitting this wrapper means callers keep using the queue on later calls.
        return player.prepare().map { this }
    }

    override fun completionObservable(): Observable<Walkman> {
        return player.completionObservable().map { this }
    }

    override fun seekObservable(): Observable<Walkman> {
        return player.seekObservable().map { this }
    }

    override fun seekToSingle(millis: Int): Single<Walkman> {
        return player.seekToSingle(millis).map { this }
    }
}
