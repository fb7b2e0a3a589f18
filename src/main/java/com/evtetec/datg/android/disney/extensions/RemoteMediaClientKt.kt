/*
 * Runs the callback only when the remote stream is not playing, paused, buffering or playing an
 * ad.
 */
package com.evtetec.datg.android.disney.extensions

import com.google.android.gms.cast.framework.media.RemoteMediaClient

fun RemoteMediaClient.doOnStreamEnding(doOnEnding: () -> Unit) {
    if (isPlaying || isPaused || isBuffering || isPlayingAd) return
    doOnEnding()
}
