/*
 * Reports whether the current cast session is playing content or a live stream.
 */
package com.evtetec.datg.android.disney.extensions

import com.google.android.gms.cast.framework.CastContext

/**
 * True while playing, paused, buffering or showing an ad; false without a client.
 */
val CastContext.isCastingContent: Boolean
    get() = sessionManager.currentCastSession?.remoteMediaClient?.let { client ->
        client.isPlaying || client.isPaused || client.isBuffering || client.isPlayingAd
    } ?: false

fun CastContext.isLiveStream() = sessionManager?.currentCastSession?.remoteMediaClient?.isLiveStream ?: false
