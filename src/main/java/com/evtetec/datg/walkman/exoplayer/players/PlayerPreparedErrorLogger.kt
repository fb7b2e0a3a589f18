/*
 * Logs errors from the player-prepared subscription through Groot at error level, without
 * rethrowing them.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.groot.Groot
import io.reactivex.functions.Consumer

internal object PlayerPreparedErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Groot.error("ExoPlayer - playerPreparedSubscription", t)
    }
}
