/*
 * Wraps a Kotlin function as a Runnable that calls it on each run.
 */
package com.evtetec.datg.walkman.exoplayer.players

internal class RunnableAdapter(private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}
