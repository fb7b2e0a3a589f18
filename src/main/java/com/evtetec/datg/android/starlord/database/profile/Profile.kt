package com.evtetec.datg.android.starlord.database.profile

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evtetec.datg.android.starlord.common.extensions.getDefaultUsername
import com.evtetec.datg.android.starlord.database.profile.avatar.ProfileImage
import com.evtetec.datg.nebula.config.Guardians
import java.util.Date

@Entity
class Profile {
    /**
     * Zero marks the row as unsaved, so Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var profileId: String? = null
    var username: String = Guardians.getDefaultUsername()
    var defaultProfile: Boolean = false
    var birthdate: Date? = null
    var profileGroup: Group = Group.ALL_AGES
    var avatar : ProfileImage? = null

    /**
     * groupName is the text written to the database and matched on read.
     */
    enum class Group(val groupName: String) {
        ALL_AGES("allages"),
        KID_SAFE("kidsafe"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Null or unmatched text gives ALL_AGES; "unknown" gives UNKNOWN.
             */
            fun getGroup(rating: String?): Group {
                return rating?.let {
                    values().find { it.groupName == rating }
                } ?: ALL_AGES
            }
        }
    }
}
