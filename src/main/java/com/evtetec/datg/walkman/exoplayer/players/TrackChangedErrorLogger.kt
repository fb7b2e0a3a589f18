/*
 * Logs errors from the tracks-changed subscription through Groot at error level, without
 * rethrowing them.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.groot.Groot
import io.reactivex.functions.Consumer

internal object TrackChangedErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Groot.error("ExoPlayer - trackChangedSubscription", t)
    }
}
