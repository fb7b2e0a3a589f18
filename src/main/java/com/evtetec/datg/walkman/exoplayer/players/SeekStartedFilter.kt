package com.evtetec.datg.walkman.exoplayer.players

import io.reactivex.functions.Predicate

/**
 * Passes only playback state value 1; every other state is dropped.
 */
internal object SeekStartedFilter : Predicate<Int> {
    override fun test(playbackState: Int): Boolean = playbackState == 1
}
