/*
 * Room entity for one avatar image. It is keyed by a string id that defaults to the Guardians
 * default avatar id.
 */
package com.evtetec.datg.android.starlord.database.profile.avatar

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evtetec.datg.android.starlord.common.extensions.getDefaultAvatarId
import com.evtetec.datg.nebula.config.Guardians

@Entity
class Image {
    /**
     * Stored by ordinal, so the order of these constants must not change.
     */
    enum class Format {
        OTHER,
        PNG,
        JPG
    }
    @PrimaryKey
    var id: String = Guardians.getDefaultAvatarId()
    var type: String? = null
    var value: String? = null
    var width: Int = 0
    var height: Int = 0
    var format: Format? = null
}
