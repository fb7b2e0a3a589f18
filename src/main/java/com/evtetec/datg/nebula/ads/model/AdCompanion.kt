/*
 * Holds a companion ad's API framework and creative strings, read from a JSON object or from a
 * Parcel and written back to a Parcel in the same two-field order. Equality, hashing and the
 * string form are all based on these two fields.
 */
package com.evtetec.datg.nebula.ads.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class AdCompanion : Parcelable {

    var apiFramework: String? = null
        private set
    var creative: String? = null
        private set

    constructor(json: JSONObject) {
        // If a JSONException escapes the lookups, it is logged and any field not yet assigned
        // stays null; for example, apiFramework is kept when only the creative lookup fails.
        try {
            apiFramework = jsonString(json, KEY_API_FRAMEWORK)
            creative = jsonString(json, KEY_CREATIVE)
        } catch (e: JSONException) {
            Groot.error(TAG, "Error parsing $TAG: $e")
        }
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    constructor(source: Parcel) {
        apiFramework = source.readString()
        creative = source.readString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(apiFramework)
        writeString(creative)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdCompanion) return false
        return apiFramework == other.apiFramework && creative == other.creative
    }

    override fun hashCode(): Int {
        var result = apiFramework?.hashCode() ?: 0
        result = 31 * result + (creative?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "AdCompanion(apiFramework=$apiFramework,creative=$creative)"

    companion object {
        /**
         * Class simple name used as the log tag and inside the parse error message.
         */
        private val TAG = AdCompanion::class.java.simpleName
        private const val KEY_API_FRAMEWORK = "apiFramework"
        private const val KEY_CREATIVE = "creative"

        @JvmField
        val CREATOR: Parcelable.Creator<AdCompanion> = object : Parcelable.Creator<AdCompanion> {
            override fun createFromParcel(source: Parcel): AdCompanion = AdCompanion(source)
            override fun newArray(size: Int) = arrayOfNulls<AdCompanion>(size)
        }
    }
}
