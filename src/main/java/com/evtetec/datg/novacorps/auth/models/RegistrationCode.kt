/*
 * Holds one registration code record that can be built from a JSON object or rebuilt from a
 * Parcel, and written back out to a Parcel. The JSON constructor starts from the all-null defaults
 * and fills the fields one by one. The Parcel constructor must read values in exactly the order
 * that writeToParcel writes them.
 */
package com.evtetec.datg.novacorps.auth.models

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.auth.jsonLong
import com.evtetec.datg.novacorps.auth.jsonObject
import com.evtetec.datg.novacorps.auth.jsonString
import org.json.JSONException
import org.json.JSONObject

data class RegistrationCode(
    var id: String? = null,
    var code: String? = null,
    var requestor: String? = null,
    var generated: Long? = null,
    var expires: Long? = null,
    var info: Info? = null
) : Parcelable {

    constructor(json: JSONObject) : this() {
        // Any JSONException stops parsing at that point and is only logged. Fields set before it
        // keep their values, later fields stay null, and the object is still created.
        try {
            id = json.jsonString("id")
            code = json.jsonString("code")
            requestor = json.jsonString("requestor")
            generated = json.jsonLong("generated")
            expires = json.jsonLong("expires")

            val infoJson = json.jsonObject("info")
            // Info is built only when the "info" lookup returns an object; otherwise info stays
            // null.
            if (infoJson != null) {
                info = Info(infoJson)
            }
        } catch (exc: JSONException) {
            Groot.error("Error parsing Registration Code: ${exc.message}")
        }
    }

    /**
     * Reads three strings, then two Longs, then Info. readValue is used for the last three because
     * it can carry null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readValue(Info::class.java.classLoader) as Info?
    )

    /**
     * The write order here must match the read order of the Parcel constructor, or fields would be
     * restored into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(code)
        dest.writeString(requestor)
        dest.writeValue(generated)
        dest.writeValue(expires)
        dest.writeValue(info)
    }

    override fun describeContents(): Int {
        throw UnsupportedOperationException()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationCode> = object : Parcelable.Creator<RegistrationCode> {
            override fun createFromParcel(source: Parcel): RegistrationCode {
                return RegistrationCode(source)
            }

            override fun newArray(size: Int): Array<RegistrationCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
