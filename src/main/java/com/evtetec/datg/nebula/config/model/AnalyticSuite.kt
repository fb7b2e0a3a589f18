/*
 * Holds the settings of one analytics suite, built from its JSON object or restored from a Parcel.
 * Both secondary constructors feed the primary one. writeToParcel writes the eight fields in
 * exactly the order the Parcel constructor reads them back.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonString
import org.json.JSONObject

/**
 * One suite of the brand's "analytics" object, keyed by suite name (adobeHeartbeat, kochava,
 * nielsen, omniture, comscore). A suite reads only the keys it needs; the others stay null.
 */
data class AnalyticSuite(
    val enabled: Boolean,
    val id: String?,
    val darId: String?,
    val sfCode: String?,
    val adModelType: String?,
    val adLoadType: String?,
    val server: String?,
    val timeout: Long?
) : Parcelable {

    /**
     * The timeout is null when its key is missing or holds JSON null; otherwise getLong reads it.
     * getLong throws JSONException for a value org.json can't read as a number, which fails the
     * whole construction.
     */
    constructor(json: JSONObject) : this(
        json.jsonBoolean(KEY_ENABLED),
        json.jsonString(KEY_ID),
        json.jsonString(KEY_DAR_ID),
        json.jsonString(KEY_SF_CODE),
        json.jsonString(KEY_AD_MODEL_TYPE),
        json.jsonString(KEY_AD_LOAD_TYPE),
        json.jsonString(KEY_SERVER),
        if (json.has(KEY_TIMEOUT) && !json.isNull(KEY_TIMEOUT)) json.getLong(KEY_TIMEOUT) else null
    )

    /**
     * enabled travels as one byte, true only when it is 1; timeout goes through readValue, so a
     * null written by writeValue comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readByte() == 1.toByte(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Long::class.java.classLoader) as Long?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (enabled) 1 else 0)
        dest.writeString(id)
        dest.writeString(darId)
        dest.writeString(sfCode)
        dest.writeString(adModelType)
        dest.writeString(adLoadType)
        dest.writeString(server)
        dest.writeValue(timeout)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val KEY_ENABLED = "enabled"
        private const val KEY_ID = "id"
        private const val KEY_DAR_ID = "darId"
        private const val KEY_SF_CODE = "sfCode"
        private const val KEY_AD_MODEL_TYPE = "adModelType"
        private const val KEY_AD_LOAD_TYPE = "adLoadType"
        private const val KEY_SERVER = "server"
        private const val KEY_TIMEOUT = "timeout"

        /**
         * Android finds this static CREATOR field by name when it unparcels a suite, for example
         * one nested inside a larger config object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticSuite> = object : Parcelable.Creator<AnalyticSuite> {
            override fun createFromParcel(source: Parcel): AnalyticSuite = AnalyticSuite(source)
            override fun newArray(size: Int): Array<AnalyticSuite?> = arrayOfNulls(size)
        }
    }
}
