package com.evtetec.datg.novacorps.player.factory

import com.evtetec.datg.walkman.Walkman
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import rx.Observable

/**
 * QueuePlayer
 *
 * Queue player wraps a player and manages the queue of data sources for the
 * real player to play. Simply queue up multiple data source and let this class
 * handle the rest.
 */
class QueuePlayer(var player: Walkman) : Walkman by player {

    /**
     * FIFO queue of pending paths; a concurrent queue lets paths be added and polled from
     * different threads.
     */
    private val dataSources: Queue<String> = ConcurrentLinkedQueue()

    /**
     * Only queues the path; the wrapped player receives it on the next prepare.
     */
    override fun setDataSource(path: String) {
        dataSources.add(path)
    }

    override fun prepare(): Observable<Walkman> {
        // Hand the next queued data source to the wrapped player
        val player = this.player
        player.setDataSource(dataSources.poll())

        // Maps each emission to this wrapper, so subscribers keep using the queue rather than the
        // inner player.
        return player.prepare().map { this }
    }

    /**
     * Re-emits as the wrapper so a completion handler can call prepare again to play the next
     * queued source.
     */
    override fun completionObserver(): Observable<Walkman> {
        return player.completionObserver().map { this }
    }

    override fun seekObserver(): Observable<Walkman> {
        return player.seekObserver().map { this }
    }

    override fun seekToObserver(millis: Int): Observable<Walkman> {
        return player.seekToObserver(millis).map { this }
    }

}
