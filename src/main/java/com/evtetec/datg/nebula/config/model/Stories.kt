/*
 * Holds a stories feature switch with an optional API key and URL, parsed from config JSON or
 * restored from a Parcel. Both constructors fill the fields in the order enabled, apiKey, url, and
 * writeToParcel writes them in the same order, so the three must stay aligned. Equality and
 * hashing cover all three fields, and two null strings count as equal.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Stories : Parcelable {

    companion object {
        private const val KEY_ENABLED = "enabled"
        private const val KEY_API_KEY = "apiKey"
        private const val KEY_URL = "url"

        @JvmField
        val CREATOR: Parcelable.Creator<Stories> = object : Parcelable.Creator<Stories> {
            override fun createFromParcel(source: Parcel): Stories {
                return Stories(source)
            }

            override fun newArray(size: Int): Array<Stories?> {
                return arrayOfNulls(size)
            }
        }
    }

    var enabled = false
        private set

    var apiKey: String? = null
        private set

    var url: String? = null
        private set

    /**
     * A JSONException stops parsing at that read. Fields already read keep their values, the rest
     * stay false or null, and the error is only logged.
     */
    constructor(json: JSONObject) {
        try {
            enabled = jsonBoolean(json, KEY_ENABLED)
            apiKey = jsonString(json, KEY_API_KEY)
            url = jsonString(json, KEY_URL)
        } catch (e: JSONException) {
            Groot.error("Stories", "Error parsing Stories: $e")
        }
    }

    constructor(source: Parcel) {
        // A null from the drax boolean reader is taken as false.
        enabled = source.readParcelBoolean() ?: false
        apiKey = source.readString()
        url = source.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Stories

        if (enabled != other.enabled) return false
        if (apiKey != other.apiKey) return false
        if (url != other.url) return false

        return true
    }

    /**
     * A null apiKey or url contributes 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + (apiKey?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelBoolean(enabled)
        dest.writeString(apiKey)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Stories(enabled=$enabled, apiKey=$apiKey, url=$url)"
    }


}
