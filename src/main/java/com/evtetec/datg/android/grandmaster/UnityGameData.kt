/*
 * Carries the settings for launching a game screen (names, URLs, profile fields, cache size,
 * orientation, theme resource and heartbeat target) between Android components as a Parcelable.
 * Values come either from the full constructor or from a Parcel, and the private setters keep them
 * fixed after that. The Parcel constructor and writeToParcel must handle the fields in the same
 * order.
 */
package com.evtetec.datg.android.grandmaster

import android.os.Parcel
import android.os.Parcelable

class UnityGameData() : Parcelable {

    var gameName: String = ""
        private set
    var assetsUrl: String = ""
        private set
    var userName: String = ""
        private set
    var avatarUrl: String = ""
        private set
    var profileMode: String = ""
        private set
    var profileId: String = ""
        private set
    var cacheStorageSize: Int = 0
        private set
    var orientation: Int = 0
        private set
    var themeResourceId: Int = 0
        private set
    var heartbeatTarget: Long = 0
        private set

    /**
     * themeResourceId and heartbeatTarget default to 0, so callers may leave them out; every other
     * value must be passed.
     */
    constructor(gameName: String, assetsUrl: String, cacheStorageSize: Int, orientation: Int, userName: String, avatarUrl: String, profileMode: String, profileId: String, themeResourceId: Int = 0, heartbeatTarget: Long = 0) : this() {
        this.gameName = gameName
        this.assetsUrl = assetsUrl
        this.cacheStorageSize = cacheStorageSize
        this.orientation = orientation
        this.userName = userName
        this.avatarUrl = avatarUrl
        this.profileMode = profileMode
        this.profileId = profileId
        this.themeResourceId = themeResourceId
        this.heartbeatTarget = heartbeatTarget
    }

    /**
     * Reads two strings, two ints, four strings, an int and a long, in exactly the order
     * writeToParcel writes them. Moving a field on either side shifts every field after it. A null
     * string comes back as an empty string.
     */
    constructor(source: Parcel) : this() {
        gameName = source.readString() ?: ""
        assetsUrl = source.readString() ?: ""
        cacheStorageSize = source.readInt()
        orientation = source.readInt()
        userName = source.readString() ?: ""
        avatarUrl = source.readString() ?: ""
        profileMode = source.readString() ?: ""
        profileId = source.readString() ?: ""
        themeResourceId = source.readInt()
        heartbeatTarget = source.readLong()
    }

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gameName)
        dest.writeString(assetsUrl)
        dest.writeInt(cacheStorageSize)
        dest.writeInt(orientation)
        dest.writeString(userName)
        dest.writeString(avatarUrl)
        dest.writeString(profileMode)
        dest.writeString(profileId)
        dest.writeInt(themeResourceId)
        dest.writeLong(heartbeatTarget)
    }

    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnityGameData> = object : Parcelable.Creator<UnityGameData> {
            override fun createFromParcel(source: Parcel): UnityGameData = UnityGameData(source)
            override fun newArray(size: Int): Array<UnityGameData?> = arrayOfNulls(size)
        }
    }
}
