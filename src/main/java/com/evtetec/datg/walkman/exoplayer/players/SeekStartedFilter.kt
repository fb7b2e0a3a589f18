package com.evtetec.datg.walkman.exoplayer.players

import com.google.android.exoplayer2.Player
import io.reactivex.functions.Predicate

/**
 * Passes only the seek discontinuity reason; every other reason is dropped.
 */
internal object SeekStartedFilter : Predicate<Int> {
    override fun test(reason: Int): Boolean = reason == Player.DISCONTINUITY_REASON_SEEK
}
