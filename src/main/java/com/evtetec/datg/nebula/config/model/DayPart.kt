/*
 * Holds a start and end string pair read from JSON, and parcels it as two nullable strings. Both
 * constructors set start and then end, and writeToParcel writes them in that same order.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

class DayPart : Parcelable {
    var start: String? = null
        private set

    var end: String? = null
        private set

    constructor(json: JSONObject) {
        // A JSONException on start leaves both fields null; one on end leaves start with its
        // parsed value.
        try {
            start = jsonString(json, KEY_START)
            end = jsonString(json, KEY_END)
        } catch (e: JSONException) {
            Groot.error("DayPart", "Error parsing DayPart", e)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DayPart

        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so a DayPart with both ends null hashes to 0. This keeps
        // hashCode consistent with equals, which treats two nulls as equal.
        var result = start?.hashCode() ?: 0
        result = 31 * result + (end?.hashCode() ?: 0)
        return result
    }

    // region Parcelable
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so a null start or end survives the
        // round trip.
        dest.writeString(start)
        dest.writeString(end)
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "DayPart(start=$start, end=$end)"
    }

    constructor(source: Parcel) {
        // Reads must stay in the order written: start first, then end.
        start = source.readString()
        end = source.readString()
    }

    companion object {
        private const val KEY_START = "start"
        private const val KEY_END = "end"

        @JvmField val CREATOR: Parcelable.Creator<DayPart> = object : Parcelable.Creator<DayPart> {
            override fun createFromParcel(source: Parcel): DayPart? {
                return DayPart(source)
            }

            override fun newArray(size: Int): Array<DayPart?> {
                return arrayOfNulls(size)
            }
        }
    }
}
// endregion
