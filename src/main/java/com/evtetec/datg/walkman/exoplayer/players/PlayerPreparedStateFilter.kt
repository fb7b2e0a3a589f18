/*
 * Passes a (playWhenReady, state) pair only when its state is READY, whatever the boolean is.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.google.android.exoplayer2.Player
import io.reactivex.functions.Predicate

internal object PlayerPreparedStateFilter : Predicate<Pair<Boolean, Int>> {
    override fun test(pair: Pair<Boolean, Int>): Boolean = pair.second == Player.STATE_READY
}
