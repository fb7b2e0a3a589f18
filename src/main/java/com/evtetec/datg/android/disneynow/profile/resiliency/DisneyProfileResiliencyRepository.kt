/*
 * Keeps two error-message flags and an optional instrumentation code in KylnStorage under fixed
 * keys. Each property reads from and writes to storage directly, with no cached copy, so values
 * persist and every instance backed by the same storage sees the same data.
 */
package com.evtetec.datg.android.disneynow.profile.resiliency

import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.kyln.KylnStorage

internal class DisneyProfileResiliencyRepository(private val kyln: KylnStorage) : ProfileResiliency.Repository {

    companion object {
        private const val SHOW_PARENT_ERROR_MESSAGE = "showParentErrorMessage"
        private const val SHOW_HISTORY_ERROR_MESSAGE = "showHistoryErrorMessage"
        private const val PARENT_LOST_INSTRUMENTATION_CODE = "parentLostInstrumentationCode"
    }

    override var enabledParentErrorMessage: Boolean
        get() {
            // A key that has never been written reads as false.
            return kyln[SHOW_PARENT_ERROR_MESSAGE, Boolean::class.java] ?: false
        }
        set(value) {
            kyln.put(SHOW_PARENT_ERROR_MESSAGE, value)
        }

    override var enabledHistoryErrorMessage: Boolean
        get() {
            return kyln[SHOW_HISTORY_ERROR_MESSAGE, Boolean::class.java] ?: false
        }
        set(value) {
            kyln.put(SHOW_HISTORY_ERROR_MESSAGE, value)
        }

    override var parentLostInstrumentationCode: String?
        get() {
            return kyln[PARENT_LOST_INSTRUMENTATION_CODE, String::class.java]
        }
        set(value) {
            // Null removes the key instead of storing a null value, so a later read finds no code.
            if (value == null) {
                kyln.remove(PARENT_LOST_INSTRUMENTATION_CODE)
            } else {
                kyln.put(PARENT_LOST_INSTRUMENTATION_CODE, value)
            }
        }
}
