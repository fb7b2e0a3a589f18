/*
 * Logs errors from a buffering-progress subscription through Groot at error level, without
 * rethrowing them.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.groot.Groot
import io.reactivex.functions.Consumer

internal object BufferingSubscriptionErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Groot.error("ExoPlayer - bufferingSubscription", t)
    }
}
