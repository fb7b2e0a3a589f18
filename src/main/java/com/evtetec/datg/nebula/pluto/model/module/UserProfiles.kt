/*
 * A layout module that carries a list of user profiles, parsed from the "data" array of its JSON
 * or restored from a Parcel. Both constructors let LayoutModule handle the shared fields first and
 * then add the list, and writeToParcel writes in that same order.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class UserProfiles: LayoutModule {

    var profiles: List<UserProfile>? = null
        private set

    constructor(json: JSONObject): super(json) {
        try {
            // Each element must be an object: getJSONObject throws JSONException on, say, a number
            // at index 1. That exception is caught below and leaves profiles null rather than a
            // partial list, because the assignment never runs. When jsonArray yields null,
            // profiles also stays null.
            jsonArray(json, KEY_PROFILES)?.let { array ->
                profiles = (0 until array.length())
                    .mapNotNull { array.getJSONObject(it) }
                    .map { UserProfile(it) }
                    .toList()
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing UserProfiles: ${e.message}")
        }
    }

    /**
     * Base fields are read before the list, mirroring the order in writeToParcel.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        profiles = parcel.readParcelTypedList(UserProfile.CREATOR)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as UserProfiles

        if (profiles != other.profiles) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (profiles?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelTypedList(profiles)
    }

    override fun describeContents() = 0

    /**
     * Prints only the list; base-class fields are left out.
     */
    override fun toString(): String {
        return "UserProfiles(profiles=$profiles)"
    }

    companion object {
        private const val KEY_PROFILES = "data"

        @JvmField
        val CREATOR: Parcelable.Creator<UserProfiles> = object : Parcelable.Creator<UserProfiles> {
            override fun createFromParcel(source: Parcel) = UserProfiles(source)
            override fun newArray(size: Int) = arrayOfNulls<UserProfiles>(size)
        }
    }
}
