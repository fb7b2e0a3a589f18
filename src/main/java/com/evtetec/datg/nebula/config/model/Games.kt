/*
 * Holds game settings, an auth flag and a cache storage size, parsed from JSON and moved between
 * components as a Parcelable. An instance comes from either the JSON constructor or the Parcel
 * constructor, whose read order mirrors writeToParcel.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

class Games : Parcelable {
    /**
     * Defaults to true, so if the JSON read throws before it is set, auth stays enabled while
     * cacheStorageSize stays 0.
     */
    var authEnabled: Boolean = true
        private set

    var cacheStorageSize: Int = 0
        private set

    constructor(json: JSONObject) {
        try {
            authEnabled = jsonBoolean(json, KEY_AUTH_ENABLED)
            cacheStorageSize = jsonInt(json, KEY_CACHE_STORAGE_SIZE)
        } catch (e: JSONException) {
            Groot.error("Games", "Error parsing Games: $e")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Games

        if (authEnabled != other.authEnabled) return false
        if (cacheStorageSize != other.cacheStorageSize) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: authEnabled true (hash 1231) and cacheStorageSize 100 give 31 * 1231 + 100 =
        // 38261.
        return 31 * authEnabled.hashCode() + cacheStorageSize
    }

    // region Parcelable
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the flag as byte 1 or 0 and then the Int; the Parcel constructor must read them
        // in this order.
        dest.writeByte(if (authEnabled) 1 else 0)
        dest.writeInt(cacheStorageSize)
    }

    override fun describeContents() = 0

    constructor(parcel: Parcel) {
        // Any nonzero byte reads as true.
        authEnabled = parcel.readByte().toInt() != 0
        cacheStorageSize = parcel.readInt()
    }
    // endregion

    override fun toString(): String {
        return "Games(authEnabled=$authEnabled, cacheStorageSize=$cacheStorageSize)"
    }

    companion object {
        private const val KEY_AUTH_ENABLED = "authEnabled"
        private const val KEY_CACHE_STORAGE_SIZE = "cacheStorageSize"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Games> {
            override fun createFromParcel(parcel: Parcel) = Games(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Games>(size)
        }
    }
}
