/*
 * Holds three optional text fields for one ways-to-watch entry, filled either from a JSON object
 * or from a Parcel and written back to a Parcel in the same fixed order. The JSON constructor
 * catches a JSONException and only logs it, so the field that failed and any read after it stay
 * null instead of the object failing to build. Equality, hash and string form all rest on the same
 * three fields.
 */
package com.evtetec.datg.nebula.config.model.sunsetting

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class WaysToWatch : Parcelable {
    /**
     * Setters are private, so only the two constructors assign these values.
     */
    var logoUrl: String? = null
        private set
    var description: String? = null
        private set
    var contentDescription: String? = null
        private set

    companion object {
        private const val TAG = "WaysToWatch"

        private const val KEY_LOGO_URL = "logoUrl"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_CONTENT_DESCRIPTION = "contentDescription"

        /**
         * Android looks up this field to rebuild instances, handing each Parcel to the Parcel
         * constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WaysToWatch> =
            object : Parcelable.Creator<WaysToWatch> {
                override fun createFromParcel(source: Parcel): WaysToWatch = WaysToWatch(source)
                override fun newArray(size: Int): Array<WaysToWatch?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(json: JSONObject) {
        try {
            logoUrl = jsonString(json, KEY_LOGO_URL)
            description = jsonString(json, KEY_DESCRIPTION)
            contentDescription = jsonString(json, KEY_CONTENT_DESCRIPTION)
        } catch (e: JSONException) {
            Groot.error(TAG, "Error parsing Footer: $e")
        }
    }

    /**
     * Reads must follow the write order in writeToParcel; swapping any two would put values in the
     * wrong fields.
     */
    constructor(source: Parcel) {
        logoUrl = source.readString()
        description = source.readString()
        contentDescription = source.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(logoUrl)
        dest.writeString(description)
        dest.writeString(contentDescription)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WaysToWatch

        if (logoUrl != other.logoUrl) return false
        if (description != other.description) return false
        if (contentDescription != other.contentDescription) return false

        return true
    }

    /**
     * Null fields count as 0, so an entry with all three fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = logoUrl?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WaysToWatch(logoUrl=$logoUrl, description=$description, contentDescription=$contentDescription)"
    }
}
