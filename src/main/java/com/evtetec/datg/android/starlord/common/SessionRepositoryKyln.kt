/*
 * Persists one page name under a fixed key in a Kyln internal storage file and reads it back,
 * returning an empty string when none is stored.
 */
package com.evtetec.datg.android.starlord.common

import android.content.Context
import com.evtetec.datg.kyln.KylnInternalStorage

/**
 * Stores the last visited page name in Kyln internal storage.
 */
class SessionRepositoryKyln(context: Context) : SessionRepository {

    private val storage = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)

    override fun getLastPageVisited(): String = storage.get(PERSISTENCE_KEY_PAGE_NAME, String::class.java)
            ?: ""

    /**
     * A null page is ignored, leaving the previous value in place.
     */
    override fun saveLastPageVisited(page: String?) {
        page?.let {
            storage.put(PERSISTENCE_KEY_PAGE_NAME, it)
        }
    }

    companion object {
        const val PERSISTENCE_FILE_NAME = "android_starlord_last_page_visited_file"
        const val PERSISTENCE_KEY_PAGE_NAME = "last_visited_page_name"
    }

}
