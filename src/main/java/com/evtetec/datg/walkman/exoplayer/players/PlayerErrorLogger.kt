/*
 * Logs errors from the player-error subscription through Groot at error level.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.groot.Groot
import io.reactivex.functions.Consumer

internal object PlayerErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Groot.error("ExoPlayer - playerErrorSubscription", t)
    }
}
