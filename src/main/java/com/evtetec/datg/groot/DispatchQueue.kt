package com.evtetec.datg.groot

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * Every instance creates its own two executors, so each queue has its own threads.
 */
class DispatchQueue(val name: String, val concurrencyMode: ConcurrencyMode) {

    /**
     * A single thread runs the queued blocks one at a time, in the order they were subscribed.
     */
    private val queueScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    /**
     * Idle threads are reused, and new ones are started as needed, so blocks may overlap.
     */
    private val concurrentScheduler: Scheduler = Schedulers.from(Executors.newCachedThreadPool())

    @Synchronized private fun runSynchronized(function: () -> Unit) = runAsync(function)

    /**
     * The returned Completable is cold, so nothing runs until it is subscribed.
     */
    fun async(function: () -> Unit): Completable = when(concurrencyMode) {
        DispatchQueue.ConcurrencyMode.SYNCHRONIZED -> runSynchronized(function).subscribeOn(queueScheduler)
        DispatchQueue.ConcurrencyMode.CONCURRENT -> runAsync(function).subscribeOn(concurrentScheduler)
    }

    private fun runAsync(function: () -> Unit): Completable {
        return Completable.fromAction { function() }
    }

    enum class ConcurrencyMode {
        /**
         * When in this mode blocks that are submitted to the queue will be run
         * synchronously with respect to each other.
         */
        SYNCHRONIZED,

        /**
         * When in this mode blocks that are submitted to the queue will be run
         * concurrently with respect to each other.
         */
        CONCURRENT
    }

    override fun toString(): String {
        return "DispatchQueue($name, $concurrencyMode)"
    }

}
