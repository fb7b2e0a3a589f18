/*
 * Pairs a Brand with a flag for whether it is preauthorized, either parsed from a JSON entry or
 * restored from a Parcel. The Parcel constructor reads the brand through ParcelUtil and then the
 * flag, the same order writeToParcel writes them.
 */
package com.evtetec.datg.novacorps.adobepass.models

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.config.util.ParcelUtil
import com.evtetec.datg.novacorps.adobepass.jsonString

import org.json.JSONException
import org.json.JSONObject

data class PreauthorizedResource(
        var brand: Brand? = null,
        var authorized: Boolean = false
): Parcelable {

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_AUTHORIZED = "authorized"

        @JvmField
        val CREATOR: Parcelable.Creator<PreauthorizedResource> = object : Parcelable.Creator<PreauthorizedResource> {
            override fun createFromParcel(source: Parcel): PreauthorizedResource = PreauthorizedResource(source)
            override fun newArray(size: Int): Array<PreauthorizedResource?> = arrayOfNulls(size)
        }
    }

    constructor(source: Parcel) : this(
            brand = ParcelUtil.readParcelEnum(source, Brand::class.java),
            authorized = source.readValue(Boolean::class.java.classLoader) as Boolean
    )

    /**
     * A JSONException is logged and keeps whatever was set before it, so a brand may be present
     * while authorized stays false.
     */
    constructor(json: JSONObject) : this() {
        try {
            brand = Brand.getBrandFromString(json.jsonString(KEY_ID))
            // Kotlin's String.toBoolean is true only for "true" in any letter case, so "TRUE"
            // gives true and "yes" gives false. A null string keeps the current value, false.
            authorized = json.jsonString(KEY_AUTHORIZED)?.toBoolean() ?: authorized
        } catch (e: JSONException) {
            Groot.error("Error parsing Preauthorized Resource: ${e.message}")
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // The brand may be null here, and it must come before the flag to match the Parcel
        // constructor.
        ParcelUtil.writeParcelEnum(this, brand)
        writeValue(authorized)
    }
}
