/*
 * Wraps an optional DayPart taken from the dayPart key of a config JSON object and carries it
 * across a Parcel. Equality and hashing are delegated to that DayPart. A missing or unparsable
 * dayPart leaves the field null rather than failing construction.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

/**
 * Startup.kt
 *
 * JSON Model for the app startup
 */

class Startup : Parcelable {

    companion object {
        private const val KEY_DAY_PART = "dayPart"

        @JvmField
        val CREATOR: Parcelable.Creator<Startup> = object : Parcelable.Creator<Startup> {
            override fun createFromParcel(source: Parcel): Startup {
                return Startup(source)
            }

            override fun newArray(size: Int): Array<Startup?> {
                return arrayOfNulls(size)
            }
        }
    }

    var dayPart: DayPart? = null
        private set

    /**
     * A DayPart is built only when jsonObject returns a non-null object. A JSONException is logged
     * with its stack and leaves dayPart null.
     */
    constructor(json: JSONObject) {
        try {
            val dayPartJson = jsonObject(json, KEY_DAY_PART)
            if (dayPartJson != null) {
                dayPart = DayPart(dayPartJson)
            }
        } catch (exception: JSONException) {
            Groot.error("Startup", "Error parsing Startup", exception)
        }
    }

    constructor(source: Parcel) {
        // Expects a presence byte of 1 before the DayPart, and any other byte yields null.
        // writeParcelParcelable must therefore emit the same flag-then-value layout.
        dayPart = if (source.readByte() == 1.toByte()) source.readParcelable(DayPart::class.java.classLoader) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Startup

        if (dayPart != other.dayPart) return false

        return true
    }

    override fun hashCode(): Int {
        return dayPart?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelParcelable(dayPart, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Startup(dayPart=$dayPart)"
    }

}
