/*
 * Holds a parcelable authentication record that is built from a JSON object or restored from a
 * Parcel, and tells whether it has expired. The JSON path fills only mvpd, userId, requestor and
 * expires, so access tags, country and auth level stay null there. Writing to and reading from a
 * Parcel must keep the same field order.
 */
package com.evtetec.datg.novacorps.auth.models

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.auth.jsonString
import com.evtetec.datg.novacorps.auth.jsonLong

import org.json.JSONException
import org.json.JSONObject

data class Authentication(var mvpd: String? = null,
                          var userId: String? = null,
                          var requestor: String? = null,
                          var expires: Long? = null,
                          var accessTags: MutableList<String>? = null,
                          var mvpdCountry: String? = null,
                          var authLevel: String? = null) : Parcelable {
    /**
     * If a JSONException is thrown, parsing stops and the error is only logged, so fields after
     * the failing key stay null instead of construction failing.
     */
    constructor(json: JSONObject) : this() {
        try {
            mvpd = json.jsonString(KEY_MVPD)
            userId = json.jsonString(KEY_USER_ID)
            requestor = json.jsonString(KEY_REQUESTOR)
            expires = json.jsonLong(KEY_EXPIRES)
        } catch (ex: JSONException) {
            Groot.error("Error parsing Authentication: ${ex.message}")
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; expires uses readValue so a
     * null expiry survives the round trip.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.createStringArrayList(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(mvpd)
        writeString(userId)
        writeString(requestor)
        writeValue(expires)
        writeStringList(accessTags)
        writeString(mvpdCountry)
        writeString(authLevel)
    }

    override fun describeContents() = 0

    /**
     * Compares the current epoch milliseconds with expires; a null expiry counts as 0 and so
     * always reads as expired, while expires = 1000 is expired once now passes 1000.
     */
    fun isExpired(): Boolean {
        val cal = System.currentTimeMillis()
        return (cal > expires ?: 0L)
    }

    companion object {
        private const val KEY_MVPD = "mvpd"
        private const val KEY_USER_ID = "userId"
        private const val KEY_REQUESTOR = "requestor"
        private const val KEY_EXPIRES = "expires"

        @JvmField
        val CREATOR: Parcelable.Creator<Authentication> = object : Parcelable.Creator<Authentication> {
            override fun createFromParcel(source: Parcel): Authentication = Authentication(source)
            override fun newArray(size: Int): Array<Authentication?> = arrayOfNulls(size)
        }
    }
}
