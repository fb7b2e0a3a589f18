/*
 * Holds the daily-surprise flag and retry duration parsed from JSON, and passes them across
 * components as a Parcelable. Each constructor fills both fields in the same order: the JSON one
 * from two top-level keys, the Parcel one from what writeToParcel wrote.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

class DailySurprise : Parcelable {
    var enabled: Boolean = false
        private set

    var retryDuration: Long = 0
        private set

    constructor(json: JSONObject) {
        // If reading enabled throws, retryDuration is never read and stays 0; the exception goes
        // to Groot.error and the object is still built.
        try {
            enabled = jsonBoolean(json, KEY_ENABLED)
            retryDuration = jsonLong(json, KEY_RETRY_DURATION)
        } catch (e: JSONException) {
            Groot.error("DailySurprise", "Error Parsing DailySurprise", e)
        }
    }

    override fun toString(): String {
        return "DailySurprise(enabled=$enabled, retryDuration=$retryDuration)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DailySurprise

        if (enabled != other.enabled) return false
        if (retryDuration != other.retryDuration) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: enabled true (Boolean hash 1231) and retryDuration 5 give 31 * 1231 + 5 =
        // 38166.
        return 31 * enabled.hashCode() + retryDuration.hashCode()
    }

    // region Parcelable
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes enabled before retryDuration, the order the Parcel constructor reads them back.
        dest.writeParcelBoolean(enabled)
        dest.writeLong(retryDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel) {
        // readParcelBoolean yields a nullable value here; null falls back to false, the same as
        // the field default.
        enabled = source.readParcelBoolean() ?: false
        retryDuration = source.readLong()
    }
    // endregion

    companion object {
        private const val KEY_ENABLED = "enabled"
        private const val KEY_RETRY_DURATION = "retryDuration"

        @JvmField
        val CREATOR: Parcelable.Creator<DailySurprise> = object : Parcelable.Creator<DailySurprise> {
            override fun createFromParcel(source: Parcel): DailySurprise? {
                return DailySurprise(source)
            }

            override fun newArray(size: Int): Array<DailySurprise?> {
                return arrayOfNulls(size)
            }
        }
    }
}
