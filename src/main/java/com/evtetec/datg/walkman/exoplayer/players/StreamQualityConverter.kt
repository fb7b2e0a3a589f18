/*
 * Converts a bitrate in bits per second into the configured BitrateUnit through
 * BitrateUnit.Bps.convert, as a reusable RxJava mapping function.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.walkman.util.BitrateUnit
import io.reactivex.functions.Function

internal class StreamQualityConverter(private val bitrateUnit: BitrateUnit) : Function<Long, Long> {
    override fun apply(bitsPerSecond: Long): Long {
        return BitrateUnit.Bps.convert(bitsPerSecond, bitrateUnit)
    }
}
