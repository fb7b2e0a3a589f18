/*
 * Logs errors from the video-size-changed subscription through Groot at error level, without
 * rethrowing them.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.groot.Groot
import io.reactivex.functions.Consumer

internal object VideoSizeChangedErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Groot.error("ExoPlayer - videoSizeChangedSubscription", t)
    }
}
