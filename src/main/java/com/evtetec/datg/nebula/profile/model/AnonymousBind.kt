/*
 * Holds a jwt and a profileId parsed from JSON and carries them between Android components as a
 * Parcelable. Both setters are private, so the values change only inside the two constructors.
 */
package com.evtetec.datg.nebula.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class AnonymousBind : Parcelable {
    var jwt: String? = null
        private set
    var profileId: String? = null
        private set

    constructor(json: JSONObject) {
        // getString throws when a key is missing or null, and the error is logged and swallowed.
        // This can leave a partly filled object: for example, jwt set and profileId still null
        // when only profileId is absent.
        try {
            jwt = json.getString(KEY_JWT)
            profileId = json.getString(KEY_PROFILE_ID)
        } catch (e: JSONException) {
            Groot.error("AnonymousBind", "Error parsing AnonymousBind: $e")
        }
    }

    /**
     * Reads jwt and then profileId, the same order writeToParcel writes them; reordering either
     * side swaps the two values.
     */
    private constructor(parcel: Parcel) {
        jwt = parcel.readString()
        profileId = parcel.readString()
    }

    companion object {
        private const val KEY_JWT = "jwt"
        private const val KEY_PROFILE_ID = "profileId"

        @JvmField
        val CREATOR: Parcelable.Creator<AnonymousBind> = object : Parcelable.Creator<AnonymousBind> {
            override fun createFromParcel(source: Parcel): AnonymousBind = AnonymousBind(source)
            override fun newArray(size: Int): Array<AnonymousBind?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(jwt)
        writeString(profileId)
    }

    override fun describeContents() = 0

    /**
     * Equality uses only jwt and profileId, and hashCode combines the same two fields with null
     * counted as 0, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnonymousBind

        if (jwt != other.jwt) return false
        if (profileId != other.profileId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = jwt?.hashCode() ?: 0
        result = 31 * result + (profileId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AnonymousBind(jwt=$jwt, profileId=$profileId)"
    }
}
