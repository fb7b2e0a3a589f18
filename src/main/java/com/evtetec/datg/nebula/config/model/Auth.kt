/*
 * Holds the auth settings, parsed from JSON or restored from a Parcel. The JSON constructor turns
 * each preauth channel name into a Brand through Brand.getBrandFromString. It reads the optional
 * timeout and prompt limit as null when they are missing. writeToParcel and the Parcel constructor
 * share one field order: url, requestor id, channel list, timeout, pass-through flag, prompt
 * limit.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readParcelList
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.nebula.config.toStringList
import org.json.JSONObject

/**
 * The brand's "auth" object: the clientless auth service, the requestor id, and the channels whose
 * preauthorization is checked at startup (with its timeout and the answer to assume on failure),
 * and how many times a sign-in prompt may be shown.
 */
data class Auth(
    val authUrl: String?,
    val requestorId: String?,
    val preAuthChannels: List<Brand>?,
    val preAuthTimeout: Long?,
    val preAuthPassThrough: Boolean,
    val promptLimit: Int?
) : Parcelable {

    /**
     * When jsonArray gives null, the ?. chain leaves preAuthChannels null. For timeout and
     * promptLimit, has plus isNull sends both a missing key and JSON null to null. getLong and
     * getInt throw on a value org.json can't read as a number.
     */
    constructor(json: JSONObject) : this(
        json.jsonString(KEY_AUTH_URL),
        json.jsonString(KEY_REQUESTOR_ID),
        json.jsonArray(KEY_PRE_AUTH_CHANNELS)?.toStringList()?.map { Brand.getBrandFromString(it) },
        if (json.has(KEY_PRE_AUTH_TIMEOUT) && !json.isNull(KEY_PRE_AUTH_TIMEOUT)) json.getLong(KEY_PRE_AUTH_TIMEOUT) else null,
        json.jsonBoolean(KEY_PRE_AUTH_PASS_THROUGH),
        if (json.has(KEY_PROMPT_LIMIT) && !json.isNull(KEY_PROMPT_LIMIT)) json.getInt(KEY_PROMPT_LIMIT) else null
    )

    /**
     * The nullable timeout and prompt limit use readValue to match writeValue, so null is kept;
     * the pass-through flag is one byte, true only when it is 1.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readParcelList(Brand::class.java),
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readByte() == 1.toByte(),
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authUrl)
        dest.writeString(requestorId)
        dest.writeParcelList(preAuthChannels)
        dest.writeValue(preAuthTimeout)
        dest.writeByte(if (preAuthPassThrough) 1 else 0)
        dest.writeValue(promptLimit)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val KEY_AUTH_URL = "authUrl"
        private const val KEY_REQUESTOR_ID = "requestorId"
        private const val KEY_PRE_AUTH_CHANNELS = "preAuthChannels"
        private const val KEY_PRE_AUTH_TIMEOUT = "preAuthTimeout"
        private const val KEY_PRE_AUTH_PASS_THROUGH = "preAuthPassThrough"
        private const val KEY_PROMPT_LIMIT = "promptLimit"

        @JvmField
        val CREATOR: Parcelable.Creator<Auth> = object : Parcelable.Creator<Auth> {
            override fun createFromParcel(source: Parcel): Auth = Auth(source)
            override fun newArray(size: Int): Array<Auth?> = arrayOfNulls(size)
        }
    }
}
