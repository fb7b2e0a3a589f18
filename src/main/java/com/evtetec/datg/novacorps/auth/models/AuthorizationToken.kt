/*
 * Holds an authorization token's fields and moves them between JSON, an Android Parcel and a
 * decoded string form. The JSON constructor fills the properties from fixed keys in the companion.
 * The Parcel constructor and writeToParcel must agree on field order, and CREATOR relies on that
 * order to rebuild instances. getBase64DecodedToken reads only serializedToken.
 */
package com.evtetec.datg.novacorps.auth.models

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.auth.SignatureGenerator
import com.evtetec.datg.novacorps.auth.jsonLong
import com.evtetec.datg.novacorps.auth.jsonString
import org.json.JSONException
import org.json.JSONObject

data class AuthorizationToken(var mvpd: String? = null,
                              var requestor : String? = null,
                              var serializedToken : String? = null,
                              var resource : String? = null,
                              var userId : String? = null,
                              var expires : Long? = null) : Parcelable {

    /**
     * Starts from all-null defaults and assigns each key in turn; if a read throws JSONException
     * the error is logged, fields already set keep their values and the rest stay null, so callers
     * get a partly filled object instead of an exception.
     */
    constructor(json : JSONObject) : this() {
        try {
            mvpd = json.jsonString(KEY_MVPD)
            requestor = json.jsonString(KEY_REQUESTOR)
            resource = json.jsonString(KEY_RESOURCE)
            serializedToken = json.jsonString(KEY_SERIALIZED_TOKEN)
            userId = json.jsonString(KEY_USER_ID)
            expires = json.jsonLong(KEY_EXPIRES)
        } catch (e: JSONException) {
            Groot.error("Error parsing Authentication: ${e.message}")
        }
    }

    /**
     * Reads values in the order writeToParcel writes them (mvpd, requestor, serializedToken,
     * resource, userId, expires); reordering either side shifts every field.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?
    )

    /**
     * Base64-decodes serializedToken and turns the bytes into a UTF-8 string; returns null when
     * the decoder yields null.
     */
    fun getBase64DecodedToken(): String? {
        return SignatureGenerator.base64Decode(serializedToken)?.let { String(it, Charsets.UTF_8) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(mvpd)
        writeString(requestor)
        writeString(serializedToken)
        writeString(resource)
        writeString(userId)
        // writeValue tags the type, so a null expires comes back as null through readValue rather
        // than as zero.
        writeValue(expires)
    }

    override fun describeContents() = 0

    companion object {
        private const val KEY_MVPD = "mvpdId"
        private const val KEY_REQUESTOR = "requestor"
        private const val KEY_RESOURCE = "resource"
        private const val KEY_SERIALIZED_TOKEN = "serializedToken"
        private const val KEY_USER_ID = "userId"
        private const val KEY_EXPIRES = "expires"

        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationToken> = object : Parcelable.Creator<AuthorizationToken> {
            override fun createFromParcel(source: Parcel): AuthorizationToken = AuthorizationToken(source)
            override fun newArray(size: Int): Array<AuthorizationToken?> = arrayOfNulls(size)
        }
    }
}
