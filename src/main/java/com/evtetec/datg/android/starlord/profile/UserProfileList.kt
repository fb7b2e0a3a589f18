/*
 * Keeps a mutable list of UserProfile entries in which profileId acts as the key. add and
 * replaceProfile first remove the first entry with a matching profileId, then append the new entry
 * at the end. The class is Parcelable: it writes the list with writeParcelList and rebuilds it in
 * the Parcel constructor, reached through CREATOR.
 */
package com.evtetec.datg.android.starlord.profile

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.drax.readParcelList
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

/**
 * Data structure to maintain a [List] of [UserProfile] object(s).
 */
class UserProfileList() : Parcelable {

    var profiles: MutableList<UserProfile> = ArrayList()
        private set

    /**
     * Copies into a new ArrayList, so later changes to the caller's list do not affect this one.
     * Duplicate profileIds in the input are kept.
     */
    constructor(profiles: List<UserProfile>) : this() {
        this.profiles = ArrayList()
        this.profiles.addAll(profiles)
    }

    constructor(source: Parcel) : this() {
        profiles = ArrayList()
        // A null result from readParcelList yields an empty list.
        this.profiles = source.readParcelList(UserProfile::class.java)?.let { ArrayList(it) } ?: ArrayList()
    }

    fun addProfiles(profiles: List<UserProfile>) {
        profiles.forEach {
            add(it)
        }
    }

    /**
     * Matching is by profileId, not by equality, and only the first match is removed.
     */
    fun remove(profile: UserProfile) {
        if (profiles.isNotNullOrEmpty()) {
            val matchedProfile = profiles.firstOrNull { it.profileId == profile.profileId }
            if (matchedProfile != null) {
                profiles.remove(matchedProfile)
            }
        }
    }

    /**
     * Replacing changes the order: replacing B in A, B, C gives A, C, new B.
     */
    fun replaceProfile(newProfile: UserProfile, oldProfile: UserProfile) {
        remove(oldProfile)
        profiles.add(newProfile)
    }

    fun add(profile: UserProfile) {
        replaceProfile(profile, profile)
    }

    fun clear() {
        profiles.clear()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelList(profiles)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfileList> = object : Parcelable.Creator<UserProfileList> {
            override fun createFromParcel(source: Parcel): UserProfileList {
                return UserProfileList(source)
            }

            override fun newArray(size: Int): Array<UserProfileList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
