/*
 * Describes a user's entitlement authorization as an auth level string, a list of access tags and
 * provider identifiers. It can be built from JSON, from a Parcel, or from the primary constructor,
 * where every field defaults to null. Unlike the other models its fields are publicly mutable, so
 * equals and hashCode results change if a field is reassigned.
 */
package com.evtetec.datg.nebula.entitlement.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.toStringList
import com.evtetec.datg.nebula.config.model.AuthLevel

import org.json.JSONException
import org.json.JSONObject

class EntitlementAuthLevel (
    var authLevel: String? = null,
    var accessTags: List<String>? = null,
    var mvpdId: String? = null,
    var mvpdCountry: String? = null,
    var mvpdSubscriberId: String? = null
) : Parcelable {

    /**
     * True for every authLevel that differs from AuthLevel.UNAUTHENTICATED.level; no other level
     * is singled out.
     */
    val isSignedIn: Boolean
        get() = authLevel != AuthLevel.UNAUTHENTICATED.level

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EntitlementAuthLevel

        if (authLevel != other.authLevel) return false
        // List equality compares elements in order, so the same tags in a different order make two
        // objects unequal.
        if (accessTags != other.accessTags) return false
        if (mvpdId != other.mvpdId) return false
        if (mvpdCountry != other.mvpdCountry) return false
        if (mvpdSubscriberId != other.mvpdSubscriberId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = authLevel?.hashCode() ?: 0
        result = 31 * result + (accessTags?.hashCode() ?: 0)
        result = 31 * result + (mvpdId?.hashCode() ?: 0)
        result = 31 * result + (mvpdCountry?.hashCode() ?: 0)
        result = 31 * result + (mvpdSubscriberId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EntitlementAuthLevel(authLevel=$authLevel, accessTags=$accessTags, mvpdId=$mvpdId, " +
            "mvpdCountry=$mvpdCountry, mvpdSubscriberId=$mvpdSubscriberId)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(authLevel)
        // A null list is written with a marker that createStringArrayList reads back as null, so
        // null and empty tag lists stay distinct after the round trip.
        writeStringList(accessTags)
        writeString(mvpdId)
        writeString(mvpdCountry)
        writeString(mvpdSubscriberId)
    }

    /**
     * Calls this() first so every field starts null; a JSONException from any key leaves that
     * field and all later ones null and is only logged.
     */
    internal constructor(json: JSONObject) : this() {
        try {
            authLevel = jsonString(json, KEY_AUTH_LEVEL)
            accessTags = jsonArray(json, KEY_ACCESS_TAGS).toStringList()
            mvpdId = jsonString(json, KEY_MVPD_ID)
            mvpdCountry = jsonString(json, KEY_MVPD_COUNTRY)
            mvpdSubscriberId = jsonString(json, KEY_MVPD_SUBSCRIBER_ID)
        } catch (e: JSONException) {
            Groot.error("Error Parsing EntitlementAuthLevel: $e")
        }
    }

    /**
     * Must read in writeToParcel's order, using createStringArrayList for the tag list written by
     * writeStringList.
     */
    constructor(source: Parcel) : this() {
        authLevel = source.readString()
        accessTags = source.createStringArrayList()
        mvpdId = source.readString()
        mvpdCountry = source.readString()
        mvpdSubscriberId = source.readString()
    }

    companion object {
        private const val KEY_AUTH_LEVEL = "authLevel"
        private const val KEY_ACCESS_TAGS =  "accessTags"
        private const val KEY_MVPD_ID = "mvpdId"
        private const val KEY_MVPD_COUNTRY =  "mvpdCountry"
        private const val KEY_MVPD_SUBSCRIBER_ID =  "mvpdSubscriberId"

        @JvmField
        val CREATOR = object : Parcelable.Creator<EntitlementAuthLevel> {
            override fun createFromParcel(source: Parcel) = EntitlementAuthLevel(source)
            override fun newArray(size: Int) = arrayOfNulls<EntitlementAuthLevel?>(size)
        }
    }
}
