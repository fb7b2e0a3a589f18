/*
 * Forwards saved progress to a VideoProgressService and keeps nothing itself. Reads always return
 * null, size is always 0, isEmpty is always false and clearing does nothing.
 */
package com.evtetec.datg.android.starlord.player.videoprogress.repository

import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.profile.model.UserProfileElement

class RemoteVideoProgressRepository(private val videoProgressService: VideoProgressService) : VideoProgressRepository {

    /**
     * The whole element is logged, then handed to the service, which returns nothing to this
     * caller.
     */
    override fun saveVideoProgress(videoProgress: UserProfileElement) {
        Groot.debug(TAG, "saving video progress $videoProgress")
        videoProgressService.saveVideoProgress(videoProgress)
    }

    override fun clearHistory() {
        // No-OP
    }

    override fun isEmpty(): Boolean {
        return false
    }

    override fun readVideoProgress(video: Video): UserProfileElement? {
        return null
    }

    override fun size(): Int {
        return 0
    }

    companion object {
        private const val TAG = "RemoteVideoProgressRepo"
    }
}
