/*
 * Holds one emoji's display data and flattens it to and from a Parcel so it can be passed between
 * Android components; the Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.evtetec.datg.android.disney.profile.rewards.emojidetail.data

import android.os.Parcel
import android.os.Parcelable

data class Emoji(val name: String?, val showName: String?, var avatarUrl: String?, var isLocked: Boolean = false) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(showName)
        parcel.writeString(avatarUrl)
        // The Boolean goes as a single byte, 1 or 0, and the reading constructor treats any
        // nonzero byte as true.
        parcel.writeByte(if (isLocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Emoji> {
        override fun createFromParcel(parcel: Parcel): Emoji {
            return Emoji(parcel)
        }

        override fun newArray(size: Int): Array<Emoji?> {
            return arrayOfNulls(size)
        }
    }
}
