/*
 * Implements DrmSessionEventListener with empty bodies, so it emits nothing; because the class is
 * open, a subclass can override only the DRM callbacks it needs and keep no-ops for the rest.
 */
package com.evtetec.datg.walkman.exoplayer

import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaSource

open class ReactiveDrmEventListener : DrmSessionEventListener {

    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        // NOP
    }

    override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        // NOP
    }

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        // NOP
    }

    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, error: Exception) {
        // NOP
    }
}
