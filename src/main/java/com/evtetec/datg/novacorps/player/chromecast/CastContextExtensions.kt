/*
 * Walks from the session manager to the current cast session's remote media client, giving null
 * when no session is current.
 */
package com.evtetec.datg.novacorps.player.chromecast

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient

internal fun CastContext.remoteMediaClient(): RemoteMediaClient? = sessionManager
    .currentCastSession
    ?.remoteMediaClient
