/*
 * Models one resource as a brand plus an authorized flag, built either from a JSON object or from
 * a Parcel. The JSON constructor maps the id string to a Brand, and the Parcel pair stores the
 * brand as an ordinal followed by the flag.
 */
package com.evtetec.datg.novacorps.auth.models

import com.evtetec.datg.drax.writeParcelEnum
import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.auth.jsonString
import org.json.JSONException
import org.json.JSONObject

data class PreauthorizedResource(
        var brand: Brand? = null,
        var authorized: Boolean = false
) : Parcelable {

    constructor(json: JSONObject) : this() {
        try {
            brand = Brand.getBrandFromString(json.jsonString(KEY_ID))
            // Kotlin's toBoolean is true only for a case-insensitive "true", so "TRUE" gives true
            // and "yes" gives false; when there is no string, the default false is kept.
            authorized = json.jsonString(KEY_AUTHORIZED)?.toBoolean() ?: authorized
        } catch (e: JSONException) {
            Groot.error("Error parsing Preauthorized Resource: " + e.message)
        }
    }

    // A negative ordinal stands for a null brand
    constructor(source: Parcel) : this(
            source.readInt().let { if (it < 0) null else Brand::class.java.enumConstants[it] },
            source.readBoolean()
    )

    /**
     * Brand is written first and then the flag, and the Parcel constructor must read them in that
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelEnum(brand)
        dest.writeBoolean(authorized)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val KEY_AUTHORIZED = "authorized"
        private const val KEY_ID = "id"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PreauthorizedResource> {
            override fun createFromParcel(source: Parcel): PreauthorizedResource = PreauthorizedResource(source)

            override fun newArray(size: Int): Array<PreauthorizedResource?> = arrayOfNulls(size)
        }
    }
}
