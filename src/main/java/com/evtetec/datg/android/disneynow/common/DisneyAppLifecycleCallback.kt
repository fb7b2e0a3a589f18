package com.evtetec.datg.android.disneynow.common

import android.content.Context

import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.AppLifecycleCallback

/**
 * Hooks app foreground and background transitions to control sound.
 */
class DisneyAppLifecycleCallback(context: Context) : AppLifecycleCallback(context) {

    override fun doOnForeground() {
        // No impl for now
    }

    override fun doOnBackground() {
        // Playback is stopped on background; getInstance() may return null, in which case nothing
        // happens.
        AudioEngine.instance?.stopPlayback()
    }

}
