/*
 * Holds a DRM encoding name and a license URL parsed from entitlement JSON, and passes them
 * between Android components as a Parcelable. Either constructor sets the fields once, and they
 * are read-only outside. equals, hashCode and the parcel layout use both fields in the same order.
 */
package com.evtetec.datg.nebula.entitlement.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

class DrmData : Parcelable {

    var drmEncoding: String? = null
        private set
    var licenseUrl: String? = null
        private set

    /**
     * If reading drmEncoding throws, licenseUrl is never read and both stay null; the error is
     * logged rather than rethrown, so callers get an object either way.
     */
    constructor(json: JSONObject) {
        try {
            drmEncoding = jsonString(json, KEY_DRM_ENCODING)
            licenseUrl = jsonString(json, KEY_LICENSE_URL)
        } catch (e: JSONException) {
            Groot.error("Error Parsing DrmData: $e")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DrmData

        if (drmEncoding != other.drmEncoding) return false
        if (licenseUrl != other.licenseUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // With both fields null the hash is 0, matching equals, which treats two all-null
        // instances as equal.
        var result = drmEncoding?.hashCode() ?: 0
        result = 31 * result + (licenseUrl?.hashCode() ?: 0)
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drmEncoding)
        parcel.writeString(licenseUrl)
    }

    /**
     * Order must mirror writeToParcel: drmEncoding first, then licenseUrl.
     */
    constructor(source: Parcel) {
        drmEncoding = source.readString()
        licenseUrl = source.readString()
    }

    override fun toString(): String {
        return "DrmData(drmEncoding=$drmEncoding, licenseUrl=$licenseUrl)"
    }

    companion object {
        private const val KEY_DRM_ENCODING = "drmEncoding"
        private const val KEY_LICENSE_URL = "licenseUrl"

        @JvmField
        val CREATOR: Parcelable.Creator<DrmData> = object : Parcelable.Creator<DrmData> {
            override fun createFromParcel(source: Parcel): DrmData = DrmData(source)
            override fun newArray(size: Int): Array<DrmData?> = arrayOfNulls(size)
        }
    }
}
