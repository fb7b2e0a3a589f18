@file:JvmName("MediaPlayerKt")

package com.evtetec.dtci.adnroid.dnow.core.extensions

import android.media.MediaPlayer
import java.util.Timer
import java.util.TimerTask

fun MediaPlayer.fadeOut(fadeoutTime: Float) {
    val timer = Timer()
    // Ten steps spread across the fade time, e.g. 2.0 seconds gives 200 ms per step.
    val interval = (1000 * fadeoutTime / 10).toLong()
    timer.scheduleAtFixedRate(getFadeoutTimerTask(this, fadeoutTime, timer), interval, interval)
}

/**
 * This flag is shared across every player using these extensions in the file, not kept per player.
 */
private var prepared: Boolean = false

private fun prepareAndRun(player: MediaPlayer, action: () -> Unit) {
    try {
        player.prepare()
        // The listener is set only after prepare() returns, so the action runs only if a prepared
        // callback arrives later.
        player.setOnPreparedListener {
            prepared = true
            action()
        }
    } catch (e: Exception) {
    }
}

/** Lowers the volume by a tenth on each run and stops and releases the player once it reaches zero. */
private fun getFadeoutTimerTask(player: MediaPlayer, fadeoutTime: Float, timer: Timer): TimerTask = object : TimerTask() {

    private var volume = 1.0f
    private val volumeStep = 1.0f / 10

    override fun run() {
        with(player) {
            // Each run removes one tenth, so volume hits zero on about the tenth run.
            volume -= volumeStep
            when {
                volume <= 0 -> {
                    // Cancelling the timer ends further runs and its thread; the player is torn down
                    // only if it is still playing.
                    timer.cancel()
                    try {
                        if (isPlaying) {
                            stop()
                            reset()
                            release()
                            prepared = true
                        }
                    } catch (e: Exception) {
                    }
                }
                prepared || runCatching { isPlaying }.getOrDefault(false) ->
                    try {
                        setVolume(volume, volume)
                    } catch (e: IllegalStateException) {
                    }
                else -> prepareAndRun(player) {
                    fadeOut(fadeoutTime)
                }
            }
        }
    }
}
