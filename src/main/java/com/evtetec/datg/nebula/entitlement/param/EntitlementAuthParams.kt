/*
 * Carries an optional country value as request parameters, exposed both as JSON and as a
 * one-string Parcel so it can move between Android components.
 */
package com.evtetec.datg.nebula.entitlement.param

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.nebula.config.model.BaseParams

import org.json.JSONObject

data class EntitlementAuthParams(val country: String? = null) : BaseParams(), Parcelable {

    companion object {
        private const val KEY_COUNTRY = "country"

        @JvmField
        val CREATOR = object: Parcelable.Creator<EntitlementAuthParams> {

            override fun createFromParcel(source: Parcel) =
                    EntitlementAuthParams(source.readString())

            override fun newArray(size: Int): Array<EntitlementAuthParams?> =
                    arrayOfNulls(size)
        }
    }

    /**
     * Every instance passes validation, including one whose country is null.
     */
    override fun hasValidParams(): Boolean = true

    override fun toJson(): JSONObject = JSONObject().apply {
        // With a null country, JSONObject.put removes the key instead of storing null, so the JSON
        // comes out empty.
        put(KEY_COUNTRY, country)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
    }
}
