/*
 * Saves the cast receiver's playback position for the current video. The video id comes from the
 * media's custom data, and the position and duration come from the remote media client.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager
import com.evtetec.datg.novacorps.player.chromecast.ReceiverMetadata
import com.google.android.gms.cast.framework.CastSession

fun CastSession.saveVideoProgress(castVideoProgressManager: CastVideoProgressManager, force: Boolean = false) {
    // Without receiver metadata there is nothing to save.
    val receiverMetaData = getReceiverMetaData() ?: return

    // Live streams have no resumable position
    val streamPosition = (remoteMediaClient?.takeIf { !it.isLiveStream }?.approximateStreamPosition
        ?.toInt() ?: 0).takeIf { it > 0 } ?: return

    (receiverMetaData.videoId ?: "").let {
        // A missing client yields a duration of 0.
        val duration = (remoteMediaClient?.streamDuration?.toInt() ?: 0)
        // With force the position is saved every time; otherwise the manager's interval check
        // decides.
        if (force) {
            castVideoProgressManager.saveVideoProgress(it, streamPosition, duration)
        } else {
            castVideoProgressManager.saveVideoProgressIfIntervalReached(it, streamPosition, duration)
        }
    }
}

fun CastSession.getReceiverMetaData() = remoteMediaClient?.mediaInfo?.customData?.let {
    ReceiverMetadata(it)
}
