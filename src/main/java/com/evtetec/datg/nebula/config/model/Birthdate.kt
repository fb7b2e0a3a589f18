/*
 * Holds birthdate prompt settings: an enabled flag, a prompt interval, a prompt count and a year
 * span, readable by anyone but set only inside the class. Instances are built from a JSON object,
 * where parse errors are logged instead of thrown, or from a Parcel. The parcel constructor and
 * writeToParcel must use the same field order, and CREATOR connects them for Android parceling.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Birthdate : Parcelable {

    var enabled: Boolean = false
        private set
    var promptInterval: Long = 0L
        private set
    var promptCount: Int = 0
        private set
    var yearSpan: Int = 0
        private set

    constructor(json: JSONObject) {
        // Fields keep their defaults if parsing fails
        try {
            enabled = jsonBoolean(json, KEY_ENABLED)
            promptInterval = jsonLong(json, KEY_PROMPT_INTERVAL)
            promptCount = jsonInt(json, KEY_PROMPT_COUNT)
            yearSpan = jsonInt(json, KEY_YEAR_SPAN)
        } catch (e: JSONException) {
            Groot.error("Birthdate", "Error parsing Birthdate: $e")
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing only one side shifts
     * every later value.
     */
    constructor(parcel: Parcel) {
        // A null from the boolean read becomes false.
        enabled = parcel.readParcelBoolean() ?: false
        promptInterval = parcel.readLong()
        promptCount = parcel.readInt()
        yearSpan = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelBoolean(enabled)
        dest.writeLong(promptInterval)
        dest.writeInt(promptCount)
        dest.writeInt(yearSpan)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Birthdate

        if (enabled != other.enabled) return false
        if (promptInterval != other.promptInterval) return false
        if (promptCount != other.promptCount) return false
        return yearSpan == other.yearSpan
    }

    override fun hashCode(): Int {
        var result = promptCount
        result = 31 * result + enabled.hashCode()
        // Only the low 32 bits of the interval reach the hash, so 4294967296 and 0 contribute the
        // same value; equal objects still hash equally.
        result = 31 * result + promptInterval.toInt()
        result = 31 * result + yearSpan
        return result
    }

    override fun toString(): String {
        return "Birthdate(enabled=$enabled, promptInterval=$promptInterval, promptCount=$promptCount, yearSpan=$yearSpan)"
    }

    companion object {
        private const val KEY_ENABLED = "enabled"
        private const val KEY_PROMPT_INTERVAL = "promptInterval"
        private const val KEY_PROMPT_COUNT = "promptCount"
        private const val KEY_YEAR_SPAN = "yearSpan"

        /**
         * Exposed as a static field so Android can find the creator when unparceling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Birthdate> {
            override fun createFromParcel(source: Parcel): Birthdate = Birthdate(source)
            override fun newArray(size: Int): Array<Birthdate?> = arrayOfNulls(size)
        }
    }

}
