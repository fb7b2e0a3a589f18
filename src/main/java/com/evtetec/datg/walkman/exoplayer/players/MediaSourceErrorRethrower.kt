package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.walkman.WalkmanException
import io.reactivex.functions.Consumer

internal object MediaSourceErrorRethrower : Consumer<WalkmanException> {
    /**
     * Throws from inside the consumer, so the error surfaces in whatever stream invoked it, never
     * a WalkmanException itself.
     */
    override fun accept(t: WalkmanException) {
        // Re-throw the cause of the error, or a plain Exception when there is none
        throw t.cause ?: Exception()
    }
}
