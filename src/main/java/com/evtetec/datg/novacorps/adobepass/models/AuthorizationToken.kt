package com.evtetec.datg.novacorps.adobepass.models

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.adobepass.SignatureGenerator
import com.evtetec.datg.novacorps.adobepass.jsonLong
import com.evtetec.datg.novacorps.adobepass.jsonString
import org.json.JSONException
import org.json.JSONObject
import kotlin.text.Charsets

data class AuthorizationToken(var mvpd: String? = null,
                              var requestor: String? = null,
                              var serializedToken: String? = null,
                              var resource: String? = null,
                              var userId: String? = null,
                              var expires: Long? = null) : Parcelable {

    constructor(json: JSONObject) : this() {
        // Fields are assigned in order, so a JSONException keeps what was read before it, leaves
        // later fields null, and is only logged.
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
     * Decodes serializedToken through SignatureGenerator and turns the bytes into UTF-8 text; the
     * !! throws NullPointerException if the decode returns null.
     */
    fun getBase64DecodedToken(): String = String(SignatureGenerator.base64Decode(serializedToken)!!, Charsets.UTF_8)

    /**
     * Arguments map by position onto the primary constructor, so this read order must stay the
     * same as the write order in writeToParcel.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(mvpd)
        writeString(requestor)
        writeString(serializedToken)
        writeString(resource)
        writeString(userId)
        writeValue(expires)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationToken> = object : Parcelable.Creator<AuthorizationToken> {
            override fun createFromParcel(source: Parcel): AuthorizationToken = AuthorizationToken(source)
            override fun newArray(size: Int): Array<AuthorizationToken?> = arrayOfNulls(size)
        }
        /**
         * The JSON key here is "mvpdId", unlike the "mvpd" key used by the other models.
         */
        private const val KEY_MVPD = "mvpdId"
        private const val KEY_REQUESTOR = "requestor"
        private const val KEY_RESOURCE = "resource"
        private const val KEY_SERIALIZED_TOKEN = "serializedToken"
        private const val KEY_USER_ID = "userId"
        private const val KEY_EXPIRES = "expires"
    }
}
