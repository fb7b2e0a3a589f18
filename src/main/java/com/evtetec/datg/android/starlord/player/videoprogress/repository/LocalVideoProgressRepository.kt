/*
 * Keeps video progress entries in an in-memory map backed by a Kyln internal storage file, both
 * keyed by the element's video id passed through lowerCase. Saves write to both. Reads try the map
 * first and fall back to storage. Clearing empties both before replacing the storage object.
 */
package com.evtetec.datg.android.starlord.player.videoprogress.repository

import android.content.Context
import com.evtetec.datg.android.starlord.common.extensions.lowerCase
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.profile.model.UserProfileElement

class LocalVideoProgressRepository(val context: Context) : VideoProgressRepository {
    private var storage = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)
    val videoProgressCache: MutableMap<String, UserProfileElement> = mutableMapOf()

    override fun saveVideoProgress(videoProgress: UserProfileElement) {
        // An element with a null id is silently skipped, so it is neither cached nor persisted.
        videoProgress.id?.lowerCase?.let {
            videoProgressCache[it] = videoProgress
            storage.put(it, videoProgress)
        }
    }

    override fun readVideoProgress(video: Video): UserProfileElement? {
        // A storage hit is returned without being added to the cache. Any exception from the
        // storage read is logged and becomes null.
        return videoProgressCache[video.id?.lowerCase] ?: try {
            storage.get(video.id.lowerCase, UserProfileElement::class.java)
        } catch (ex: Exception) {
            Groot.error("Error on readVideoProgress", ex)
            null
        }
    }

    override fun clearHistory() {
        videoProgressCache.clear()
        storage.clear()
        storage = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)
    }

    /**
     * isEmpty and size read only storage, so entries that exist there but not in the cache still
     * count.
     */
    override fun isEmpty(): Boolean {
        return storage.isEmpty
    }

    override fun size(): Int {
        return storage.size()
    }

    companion object {
        private const val PERSISTENCE_FILE_NAME = "android_starlord_video_progress_repository"
    }
}
