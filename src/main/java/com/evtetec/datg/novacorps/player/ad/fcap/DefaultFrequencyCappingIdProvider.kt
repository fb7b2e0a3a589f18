/*
 * Keeps one frequency capping ID cached in memory and persisted in KylnStorage, together with its
 * creation time and the user it was issued for. The first call with nothing cached loads the three
 * stored values, and later calls check the cached fields. A fresh random UUID replaces the ID when
 * none is stored, when more than 30 days have passed since its timestamp, or when the caller's
 * userId differs from the saved one. Each regeneration updates the fields and writes all three
 * values back to storage.
 */
package com.evtetec.datg.novacorps.player.ad.fcap

import com.evtetec.datg.kyln.KylnStorage
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * DefaultFrequencyCappingIdProvider handles generation and retrieval of a new frequency capping ID.
 * It regenerates a new ID according to saved user state or timestamp exceeding 30 days.
 *
 * @param fcapStorage storage where the frequency capping id is saved
 */
class DefaultFrequencyCappingIdProvider(private val fcapStorage: KylnStorage) : FrequencyCappingIdProvider {

    companion object {
        const val FREQUENCY_CAPPING_ID = "frequencyCappingId"
        const val FREQUENCY_CAPPING_ID_TIMESTAMP = "frequencyCappingIdTimestamp"
        const val USER_ID = "userId"
        /**
         * Lifetime in days; generateNewIdIfNeeded converts it to milliseconds, so 30 days becomes
         * 2,592,000,000 ms.
         */
        const val FREQUENCY_CAPPING_ID_TTL = 30L
    }

    private var frequencyCappingId: String? = null
    /**
     * Zero means no timestamp is known, and the elapsed time since 0 always exceeds the TTL, which
     * forces regeneration.
     */
    private var fcapTimestamp: Long = 0
    private var savedUserId: String? = null

    override fun getFrequencyCappingId(userId: String): String {
        if (frequencyCappingId == null) {
            frequencyCappingId = fcapStorage.get(FREQUENCY_CAPPING_ID, String::class.java)
            if (frequencyCappingId != null) {
                // A missing stored timestamp falls back to 0, so the loaded ID is replaced on this
                // call.
                fcapTimestamp = fcapStorage.get(FREQUENCY_CAPPING_ID_TIMESTAMP, Long::class.java) ?: 0L
                fcapStorage.get(USER_ID, String::class.java)?.let {
                    savedUserId = it
                }
                generateNewIdIfNeeded(userId)
            } else {
                generateNewFrequencyCappingId(userId)
            }
        } else {
            generateNewIdIfNeeded(userId)
        }
        return frequencyCappingId ?: ""
    }

    private fun generateNewIdIfNeeded(userId: String) {
        if (System.currentTimeMillis() - fcapTimestamp > TimeUnit.MILLISECONDS.convert(FREQUENCY_CAPPING_ID_TTL, TimeUnit.DAYS) || hasNewAuthentication(userId)) {
            generateNewFrequencyCappingId(userId)
        }
    }

    private fun hasNewAuthentication(userId: String): Boolean {
        // A null savedUserId (no user stored) never equals the non-null userId, so it counts as a
        // new authentication.
        return savedUserId != userId
    }

    private fun generateNewFrequencyCappingId(userId: String) {
        frequencyCappingId = UUID.randomUUID().toString()
        fcapTimestamp = System.currentTimeMillis()
        savedUserId = userId
        fcapStorage.apply {
            frequencyCappingId?.let { put(FREQUENCY_CAPPING_ID, it) }
            put(FREQUENCY_CAPPING_ID_TIMESTAMP, fcapTimestamp)
            put(USER_ID, userId)
        }
    }
}
