/*
 * Builds one progress record per call and passes it to the local handler and then the remote one.
 * The record is flagged as completely watched once position reaches 98 percent of duration, as
 * computed by percentOf.
 */
package com.evtetec.datg.android.starlord.chromecast.controller

import com.evtetec.datg.android.starlord.common.extensions.percentOf
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler
import com.evtetec.datg.nebula.profile.model.UserProfileElement

class CastVideoProgressManager(localVideoProgressHandler: VideoProgressHandler, remoteVideoProgressHandler: VideoProgressHandler) {

    companion object {
        private val DEFAULT_TYPE = UserProfileElement.Type.VIDEO
        /**
         * For example, position 980 with duration 1000 gives 98 percent, which counts as complete,
         * while 970 does not.
         */
        private const val COMPLETE_PERCENTAGE = 98
    }

    private val handlers = listOf(localVideoProgressHandler, remoteVideoProgressHandler)

    fun saveVideoProgress(videoId: String, position: Int, duration: Int) {
        val videoProgress = UserProfileElement(videoId, DEFAULT_TYPE, position, wasCompletelyWatched(position, duration))
        handlers.forEach { it.saveVideoProgress(videoProgress) }
    }

    /**
     * Each handler gets the same record but decides for itself whether its save interval has
     * passed.
     */
    fun saveVideoProgressIfIntervalReached(videoId: String, position: Int, duration: Int) {
        val videoProgress = UserProfileElement(videoId, DEFAULT_TYPE, position, wasCompletelyWatched(position, duration))
        handlers.forEach { it.saveVideoProgressIfIntervalReached(videoProgress) }
    }

    private fun wasCompletelyWatched(position: Int, duration: Int) = position.percentOf(duration) >= COMPLETE_PERCENTAGE
}
