/*
 * A Parcelable profile summary. The Parcel constructor reads the five fields back in the order
 * writeToParcel writes them, with the group carried as its type string and isCustomized as a
 * single byte.
 */
package com.evtetec.datg.android.starlord.profile

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.android.starlord.common.extensions.getGroupType
import com.evtetec.datg.nebula.profile.model.User

data class ProfileData(
    var profileId: String? = null,
    var username: String? = null,
    var avatar: String? = null,
    var group: User.Group? = User.Group.ALL_AGES,
    var isCustomized: Boolean = false
) : Parcelable {

    /**
     * Profiles built from a User are always marked as customized.
     */
    constructor(user: User) : this(
        user.profileId,
        user.username,
        user.avatar,
        user.group,
        true
    )

    /**
     * The group string is turned back into a User.Group by getGroupType.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString().getGroupType(),
        source.readByte() != 0.toByte()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(profileId)
        writeString(username)
        writeString(avatar)
        // A null group writes a null string.
        writeString(group?.type)
        // Written as 1 or 0, and reading treats any non-zero byte as true.
        writeByte((if (isCustomized) 1 else 0).toByte())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileData> = object : Parcelable.Creator<ProfileData> {

            override fun createFromParcel(source: Parcel): ProfileData = ProfileData(source)

            override fun newArray(size: Int): Array<ProfileData?> = arrayOfNulls(size)
        }
    }
}
