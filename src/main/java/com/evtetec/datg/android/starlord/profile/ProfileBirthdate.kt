/*
 * A Parcelable holder of a prompt count, a prompt timestamp and a year value. writeToParcel and
 * the Parcel constructor must keep the same Int, Long, Int order, or values would be read into the
 * wrong fields.
 */
package com.evtetec.datg.android.starlord.profile

import android.os.Parcel
import android.os.Parcelable

/**
 * This is not a data class, so copy is written by hand below.
 */
class ProfileBirthdate(
    var promptCount: Int = 0,
    var promptTimeStamp: Long = 0,
    var yearOfSurprise: Int = 0
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readLong(),
        source.readInt()
    )

    // Unset arguments keep this instance's values
    fun copy(
        promptCount: Int = this.promptCount,
        promptTimeStamp: Long = this.promptTimeStamp,
        yearOfSurprise: Int = this.yearOfSurprise
    ): ProfileBirthdate = ProfileBirthdate(promptCount, promptTimeStamp, yearOfSurprise)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(promptCount)
        writeLong(promptTimeStamp)
        writeInt(yearOfSurprise)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileBirthdate> = object : Parcelable.Creator<ProfileBirthdate> {

            override fun createFromParcel(source: Parcel): ProfileBirthdate = ProfileBirthdate(source)

            override fun newArray(size: Int): Array<ProfileBirthdate?> = arrayOfNulls(size)
        }
    }
}
