/*
 * Holds a parcelable authorization record for a resource, parsed from a JSON object or restored
 * from a Parcel. All four fields are optional; the JSON path reads mvpd, requestor, expires and
 * resource, and the Parcel path writes and reads them in that same order.
 */
package com.evtetec.datg.novacorps.auth.models

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.auth.jsonString
import com.evtetec.datg.novacorps.auth.jsonLong

import org.json.JSONException
import org.json.JSONObject

data class Authorization(var mvpd: String? = null,
                         var requestor: String? = null,
                         var expires: Long? = null,
                         var resource: String? = null) : Parcelable {
    /**
     * If a JSONException is thrown, parsing halts and is only logged, so keys after the failing
     * one stay null.
     */
    constructor(json: JSONObject) : this() {
        try {
            mvpd = json.jsonString(KEY_MVPD)
            requestor = json.jsonString(KEY_REQUESTOR)
            expires = json.jsonLong(KEY_EXPIRES)
            resource = json.jsonString(KEY_RESOURCE)
        } catch (ex: JSONException) {
            Groot.error("Error parsing Authorization: ${ex.message}")
        }
    }

    /**
     * Order must match writeToParcel; expires goes through readValue and writeValue so a null
     * expiry round-trips.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(mvpd)
        writeString(requestor)
        writeValue(expires)
        writeString(resource)
    }

    override fun describeContents() = 0

    companion object {
        private const val KEY_MVPD = "mvpd"
        private const val KEY_REQUESTOR = "requestor"
        private const val KEY_EXPIRES = "expires"
        private const val KEY_RESOURCE = "resource"

        /**
         * Android looks up this static CREATOR field to rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Authorization> = object : Parcelable.Creator<Authorization> {
            override fun createFromParcel(source: Parcel): Authorization = Authorization(source)
            override fun newArray(size: Int): Array<Authorization?> = arrayOfNulls(size)
        }
    }
}
