/*
 * Logs caption-clearing subscription errors through Groot at debug level, not as errors.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.groot.Groot
import io.reactivex.functions.Consumer

internal object CaptionClearingDebugLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Groot.debug("ExoPlayer - captionClearingSubscription", t)
    }
}
