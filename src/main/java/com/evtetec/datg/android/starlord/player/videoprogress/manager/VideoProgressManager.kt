/*
 * Builds a UserProfileElement for the current video from a progress value and hands it first to
 * the local and then to the remote VideoProgressHandler, either unconditionally or through each
 * handler's interval check.
 */
package com.evtetec.datg.android.starlord.player.videoprogress.manager

import com.evtetec.datg.android.starlord.common.extensions.wasCompletelyWatched
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.profile.model.UserProfileElement

class VideoProgressManager(
    localVideoProgressHandler: VideoProgressHandler,
    remoteVideoProgressHandler: VideoProgressHandler,
    private val video: Video?
) {

    companion object {
        private val DEFAULT_TYPE = UserProfileElement.Type.VIDEO
        private const val TAG = "VideoProgressManager"
    }

    private val handlers = listOf(localVideoProgressHandler, remoteVideoProgressHandler)

    fun saveVideoProgress(progress: Int) {
        // A null video or id leaves videoProgress null, and the return@forEach below then skips
        // every handler, so nothing is saved.
        val videoProgress = video?.id?.let {
            UserProfileElement(
                id = it,
                type = DEFAULT_TYPE,
                progress = progress,
                isCompleted = video.wasCompletelyWatched(progress)
            )
        }
        handlers.forEach { it.saveVideoProgress(videoProgress ?: return@forEach) }
    }

    fun saveVideoProgressIfIntervalReached(progress: Int) {
        val videoProgress = video?.id?.let {
            UserProfileElement(
                id = it,
                type = DEFAULT_TYPE,
                progress = progress,
                isCompleted = video.wasCompletelyWatched(progress)
            )
        }

        // The same element goes to both handlers, and each one decides separately whether its
        // interval has elapsed.
        videoProgress?.let { element ->
            handlers.forEach { it.saveVideoProgressIfIntervalReached(element) }
        }
    }
}
