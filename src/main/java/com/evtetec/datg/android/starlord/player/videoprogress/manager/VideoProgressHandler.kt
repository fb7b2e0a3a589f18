/*
 * Rate-limits progress saves: a save reaches the repository only when progress has moved at least
 * interval seconds, compared in milliseconds, from the last saved value.
 */
package com.evtetec.datg.android.starlord.player.videoprogress.manager

import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import java.util.concurrent.TimeUnit

class VideoProgressHandler(
    private val videoProgressRepository: VideoProgressRepository,
    private val interval: Long = DEFAULT_INTERVAL_IN_SECONDS
) {

    companion object {
        private const val DEFAULT_INTERVAL_IN_SECONDS = 10L
    }

    private var lastProgressTracked = 0

    fun saveVideoProgressIfIntervalReached(videoProgress: UserProfileElement) {
        if (shouldSave(videoProgress.progress)) {
            videoProgressRepository.saveVideoProgress(videoProgress)
        }
    }

    fun shouldSave(progress: Int): Boolean {
        // With interval 10: last 0 and progress 9000 gives false, while progress 10000 gives true
        // and records 10000. The absolute difference lets backward seeks trigger saves too, and a
        // true result updates the state.
        return if (lastProgressTracked != progress &&
            Math.abs(progress - lastProgressTracked) >= TimeUnit.SECONDS.toMillis(interval)
        ) {
            lastProgressTracked = progress
            true
        } else {
            false
        }
    }

    /**
     * Skips the interval check and leaves lastProgressTracked unchanged.
     */
    fun saveVideoProgress(videoProgress: UserProfileElement) {
        videoProgressRepository.saveVideoProgress(videoProgress)
    }
}
