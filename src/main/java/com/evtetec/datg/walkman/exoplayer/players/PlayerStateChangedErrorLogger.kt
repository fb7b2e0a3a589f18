/*
 * Logs errors from the player-state-changed subscription through Groot at error level, without
 * rethrowing them.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.groot.Groot
import io.reactivex.functions.Consumer

internal object PlayerStateChangedErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Groot.error("ExoPlayer - playerStateChangedSubscription", t)
    }
}
