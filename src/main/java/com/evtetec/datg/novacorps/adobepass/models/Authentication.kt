/*
 * Holds an authentication record (mvpd, user id, requestor, expiry) that can be built from a JSON
 * object or restored from a Parcel, and checks its expiry against the device clock. The JSON
 * constructor fills the fields one at a time, the Parcel constructor reads them back in the same
 * order writeToParcel writes them, and CREATOR lets Android rebuild instances from parcels.
 */
package com.evtetec.datg.novacorps.adobepass.models

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.adobepass.jsonLong
import com.evtetec.datg.novacorps.adobepass.jsonString
import org.json.JSONException
import org.json.JSONObject

data class Authentication(var mvpd: String? = null,
                          var userId: String? = null,
                          var requestor: String? = null,
                          var expires: Long? = null) : Parcelable {

    constructor(json: JSONObject) : this() {
        // Fields are assigned in order, so a JSONException part-way keeps the values already read
        // and leaves the rest null; the error is logged, not rethrown.
        try {
            mvpd = json.jsonString(KEY_MVPD)
            userId = json.jsonString(KEY_USER_ID)
            requestor = json.jsonString(KEY_REQUESTOR)
            expires = json.jsonLong(KEY_EXPIRES)
        } catch (e: JSONException) {
            Groot.error("Error parsing Authentication: ${e.message}")
        }
    }

    /**
     * Reads must mirror writeToParcel's order exactly; readValue is used for the Long so that a
     * null expiry survives the round trip.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?
    )

    fun isExpired(): Boolean {
        val now = System.currentTimeMillis()
        // A null expiry becomes 0, so a record without one always counts as expired; for example,
        // expires = 1000 and now = 2000 gives true.
        val expire: Long = expires ?: 0
        return now > expire
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(mvpd)
        writeString(userId)
        writeString(requestor)
        writeValue(expires)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Authentication> = object : Parcelable.Creator<Authentication> {
            override fun createFromParcel(source: Parcel): Authentication = Authentication(source)
            override fun newArray(size: Int): Array<Authentication?> = arrayOfNulls(size)
        }
        private const val KEY_MVPD = "mvpd"
        private const val KEY_USER_ID = "userId"
        private const val KEY_REQUESTOR = "requestor"
        private const val KEY_EXPIRES = "expires"
    }
}
