/*
 * Helpers for Cast playback: mapping a stream position that includes inserted ads to a
 * content-only position, and building the default captions text track.
 */
package com.evtetec.datg.novacorps.player.chromecast

import com.evtetec.datg.novacorps.player.chromecast.model.ReceiverAdBreak
import com.google.android.gms.cast.MediaTrack
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.math.max

object Util {

    /**
     * Track id of the default closed captions text track.
     */
    const val TRACK_ID_DEFAULT_CC: Long = 0

    /**
     * This function converts stream position to content position.
     */
    fun getContentPositionFromStreamPosition(
        adBreaks: List<ReceiverAdBreak>?,
        streamPosition: Int,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS
    ): Int {

        // Subtracts the ad time before the position. Example with breaks 10000–15000 (duration
        // 5000) and 30000–32000 at stream position 31000: the first break takes off 5000, and the
        // break it sits in takes off 1000, giving 25000. The loop stops at the first break that
        // starts after the position, so breaks must be sorted by start.
        val contentPosition = adBreaks?.let {
            var offset = streamPosition
            for (adBreak in it) {
                if (streamPosition < adBreak.start) {
                    break
                }

                offset -= if (streamPosition >= adBreak.end) {
                    adBreak.duration
                } else {
                    streamPosition - adBreak.start
                }
            }
            // Values are read as milliseconds, and a negative result is clamped to 0. convert
            // truncates, so 25500 in SECONDS gives 25.
            timeUnit.convert(max(offset, 0).toLong(), MILLISECONDS)
        }
        return (contentPosition ?: timeUnit.convert(max(streamPosition, 0).toLong(), MILLISECONDS)).toInt()
    }

    internal fun getDefaultMediaTrackWithClosedCaptions(): MediaTrack {
        return MediaTrack.Builder(TRACK_ID_DEFAULT_CC, MediaTrack.TYPE_TEXT)
            .setContentId("")
            .setSubtype(MediaTrack.SUBTYPE_CAPTIONS)
            .build()
    }
}
