/*
 * Holds a timeout and an optional nested NrfUserAccessMessaging block, built from a JSON object or
 * restored from a Parcel. The JSON constructor stops at the first JSONException and keeps the
 * defaults for any field not yet set. The Parcel constructor reads back what writeToParcel wrote,
 * in the same order. equals, hashCode and toString cover both fields, so the nested block's own
 * equals also decides equality.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Live : Parcelable {
    var timeout: Long = 0L
        private set
    var nrfUserAccessMessaging: NrfUserAccessMessaging? = null
        private set

    constructor(json: JSONObject) {
        try {
            timeout = jsonLong(json, KEY_TIMEOUT)
            // A null result leaves nrfUserAccessMessaging null rather than building an empty
            // block.
            jsonObject(json, KEY_NRF_USER_ACCESS_MESSAGING)?.let {
                nrfUserAccessMessaging = NrfUserAccessMessaging(it)
            }
        } catch (e: JSONException) {
            Groot.error(Live::class.java.simpleName, "Error parsing Live: $e")
        }
    }

    constructor(source: Parcel) {
        this.timeout = source.readLong()
        // The byte marks whether the nested object follows, and only 1 means present.
        // writeParcelParcelable must therefore write this marker before the object, or the reads
        // fall out of line.
        this.nrfUserAccessMessaging = if (source.readByte() == 1.toByte()) {
            source.readParcelable(NrfUserAccessMessaging::class.java.classLoader)
        } else {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Live

        if (timeout != other.timeout) return false
        if (nrfUserAccessMessaging != other.nrfUserAccessMessaging) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timeout.hashCode()
        // Example: timeout 5000 with no nested block gives 31 * 5000 + 0 = 155000.
        result = 31 * result + (nrfUserAccessMessaging?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.timeout)
        dest.writeParcelParcelable(this.nrfUserAccessMessaging, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "Live(timeout=$timeout, nrfUserAccessMessaging=$nrfUserAccessMessaging)"
    }

    companion object {
        private const val KEY_TIMEOUT = "timeout"
        private const val KEY_NRF_USER_ACCESS_MESSAGING = "nrfUserAccessMessaging"

        @JvmField
        val CREATOR: Parcelable.Creator<Live> = object : Parcelable.Creator<Live> {
            override fun createFromParcel(source: Parcel): Live = Live(source)

            override fun newArray(size: Int): Array<Live?> = arrayOfNulls(size)
        }
    }
}
