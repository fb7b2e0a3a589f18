/*
 * Turns cast receiver metadata into a VideoInfo, using an empty string for a missing video id or
 * access level.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.groot.newrelic.events.AccessLevel
import com.evtetec.datg.novacorps.player.VideoInfo
import com.evtetec.datg.novacorps.player.chromecast.ReceiverMetadata
import com.google.android.gms.cast.framework.CastSession

/**
 * The live flag comes from the session's remote media client and is false when the session or its
 * client is null.
 */
fun ReceiverMetadata.getVideoInfo(session: CastSession?) =
        VideoInfo(
                videoId.orEmpty(),
                AccessLevel.fromString(accessLevel.orEmpty()),
                session?.remoteMediaClient?.isLiveStream ?: false
        )
