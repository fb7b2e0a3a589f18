package com.evtetec.datg.novacorps.adobepass.models

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.adobepass.jsonLong
import com.evtetec.datg.novacorps.adobepass.jsonString
import org.json.JSONException
import org.json.JSONObject

data class Authorization(var mvpd: String? = null,
                         var requestor: String? = null,
                         var expires: Long? = null,
                         var resource: String? = null) : Parcelable {

    constructor(json: JSONObject) : this() {
        // A JSONException stops parsing at the failing key, so earlier fields keep their values
        // and later ones stay null; the error is only logged.
        try {
            mvpd = json.jsonString(KEY_MVPD)
            requestor = json.jsonString(KEY_REQUESTOR)
            expires = json.jsonLong(KEY_EXPIRES)
            resource = json.jsonString(KEY_RESOURCE)
        } catch (e: JSONException) {
            Groot.error("Error parsing Authorization: ${e.message}")
        }
    }

    /**
     * Reads string, string, nullable Long, string, matching the write order below; changing either
     * side alone would shift every later field.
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
        // writeValue tags the value's type, so a null expiry is written and read back as null
        // rather than as a number.
        writeValue(expires)
        writeString(resource)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Authorization> = object : Parcelable.Creator<Authorization> {
            override fun createFromParcel(source: Parcel): Authorization = Authorization(source)
            override fun newArray(size: Int): Array<Authorization?> = arrayOfNulls(size)
        }
        private const val KEY_MVPD = "mvpd"
        private const val KEY_REQUESTOR = "requestor"
        private const val KEY_EXPIRES = "expires"
        private const val KEY_RESOURCE = "resource"
    }
}
