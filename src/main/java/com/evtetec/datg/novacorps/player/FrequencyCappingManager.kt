/*
 * Builds fresh storage on a fixed hidden file name on every call, wraps it in the default
 * provider, and returns that provider's frequency-capping ID for the given user.
 */
package com.evtetec.datg.novacorps.player

import android.content.Context

import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.novacorps.player.ad.fcap.DefaultFrequencyCappingIdProvider

object FrequencyCappingManager {

    private const val FREQUENCY_CAPPING_ID_FILE_NAME = ".frequencyCappingId"

    fun getFrequencyCappingId(context: Context, userId: String) : String {
        // Nothing is cached between calls; the shared file name constant is what points each call
        // at the same storage.
        val internalStorage = KylnInternalStorage(FREQUENCY_CAPPING_ID_FILE_NAME, context)
        val frequencyCappingIdProvider = DefaultFrequencyCappingIdProvider(internalStorage)
        return frequencyCappingIdProvider.getFrequencyCappingId(userId)
    }

}
