/*
 * Holds a logo image URL and its content description, filled from either a JSON object or a
 * Parcel. The JSON constructor logs a JSONException and carries on, so an instance can come back
 * partly or wholly empty. The Parcel constructor reads the two strings in the order writeToParcel
 * writes them, and CREATOR routes Android unparcelling to that constructor. Equality and hashing
 * cover both fields.
 */
package com.evtetec.datg.nebula.config.model.sunsetting

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

class BrandLogo : Parcelable {

    var logoUrl: String? = null
        private set
    var contentDescription: String? = null
        private set

    constructor(json: JSONObject) {
        // The fields are read in order, so if the second read throws, logoUrl keeps its value and
        // contentDescription stays null.
        try {
            logoUrl = jsonString(json, KEY_LOGO_URL)
            contentDescription = jsonString(json, KEY_CONTENT_DESCRIPTION)
        } catch (e: JSONException) {
            Groot.error(TAG, "Error parsing $TAG: $e")
        }
    }

    /**
     * The reads must go logoUrl then contentDescription, matching writeToParcel; swapping the
     * order on either side would exchange the two values.
     */
    constructor(source: Parcel) {
        logoUrl = source.readString()
        contentDescription = source.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BrandLogo

        if (logoUrl != other.logoUrl) return false
        if (contentDescription != other.contentDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logoUrl?.hashCode() ?: 0
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BrandLogo(logoUrl=$logoUrl, contentDescription=$contentDescription)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(logoUrl)
        writeString(contentDescription)
    }

    override fun describeContents() = 0

    companion object {

        private const val TAG = "BrandLogo"

        private const val KEY_LOGO_URL = "url"
        private const val KEY_CONTENT_DESCRIPTION = "contentDescription"

        @JvmField
        val CREATOR: Parcelable.Creator<BrandLogo> = object : Parcelable.Creator<BrandLogo> {
            override fun createFromParcel(source: Parcel): BrandLogo = BrandLogo(source)
            override fun newArray(size: Int): Array<BrandLogo?> = arrayOfNulls(size)
        }
    }
}
