/*
 * Keeps profile resiliency state in KylnStorage under the fixed keys below, reading and writing
 * storage on every property access with no cached copy. Both Boolean flags read as false when get
 * returns null.
 */
package com.evtetec.datg.android.disney.profile

import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.kyln.KylnStorage

class DisneyProfileResiliencyRepository(private val kyln: KylnStorage) : ProfileResiliency.Repository {

    override var enabledHistoryErrorMessage: Boolean
        get() = kyln.get(SHOW_HISTORY_ERROR_MESSAGE, Boolean::class.javaPrimitiveType) ?: false
        set(value) = kyln.put(SHOW_HISTORY_ERROR_MESSAGE, value)

    override var enabledParentErrorMessage: Boolean
        get() = kyln.get(SHOW_PARENT_ERROR_MESSAGE, Boolean::class.javaPrimitiveType) ?: false
        set(value) = kyln.put(SHOW_PARENT_ERROR_MESSAGE, value)

    override var parentLostInstrumentationCode: String?
        get() = kyln.get(PARENT_LOST_INSTRUMENTATION_CODE, String::class.java)
        set(value) {
            // Null is never stored as a value; it deletes the key, so the getter then finds no
            // entry.
            if (value == null) {
                kyln.remove(PARENT_LOST_INSTRUMENTATION_CODE)
            } else {
                kyln.put(PARENT_LOST_INSTRUMENTATION_CODE, value)
            }
        }


    /**
     * Renaming a key leaves values saved under the old name unread.
     */
    companion object {
        private const val SHOW_HISTORY_ERROR_MESSAGE = "showHistoryErrorMessage"
        private const val SHOW_PARENT_ERROR_MESSAGE = "showParentErrorMessage"
        private const val PARENT_LOST_INSTRUMENTATION_CODE = "parentLostInstrumentationCode"
    }
}
