/*
 * Models one airing with its tmsid, display air time and duration, parsed from JSON or restored
 * from a Parcel. The Parcel constructor and writeToParcel share the field order tmsid, date,
 * duration. program is attached after construction from inside the module and is left out of
 * parceling, equality, hashing and toString.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.getDateFromString
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readDate
import com.evtetec.datg.drax.writeDate
import com.evtetec.datg.groot.Groot

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

class Airing : Parcelable {

    var tmsid: String? = null
        private set

    var displayAirTime: Date? = null
        private set

    var duration = 0
        private set

    var program: Program? = null
        /**
         * Settable only inside the module; a copy read back from a Parcel always has null here.
         */
        internal set

    constructor(json: JSONObject) {
        try {
            tmsid = jsonString(json, KEY_TMSID)
            // Formats with the default locale; the Z pattern reads an RFC 822 offset such as -0500
            // right after the seconds.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            displayAirTime = getDateFromString(jsonString(json, KEY_DISPLAY_AIRTIME), dateFormat)
            // If an earlier read throws JSONException, the catch logs it and duration stays at 0.
            duration = jsonInt(json, KEY_DURATION)
        } catch (e: JSONException) {
            Groot.error("Error parsing Airing: " + e.message, e)
        }
    }

    constructor(parcel: Parcel) {
        tmsid = parcel.readString()
        displayAirTime = parcel.readDate()
        duration = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Airing

        if (tmsid != other.tmsid) return false
        // Date equality compares the millisecond instant, so two parses of the same moment in
        // different offsets are equal.
        if (displayAirTime != other.displayAirTime) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // A null tmsid or displayAirTime hashes to 0 through Kotlin's nullable hashCode, so a
        // partly parsed airing can still be hashed.
        var result = tmsid.hashCode()
        result = 31 * result + displayAirTime.hashCode()
        result = 31 * result + duration
        return result
    }

    override fun toString(): String {
        return "Airing(tmsid='$tmsid', displayAirTime=$displayAirTime, duration=$duration)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(tmsid)
        this.writeDate(displayAirTime)
        writeInt(duration)
    }

    override fun describeContents() = 0

    companion object {
        private const val KEY_DISPLAY_AIRTIME = "displayAirtime"
        private const val KEY_TMSID = "tmsid"
        private const val KEY_DURATION = "duration"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Airing> {
            override fun createFromParcel(parcel: Parcel) = Airing(parcel)

            override fun newArray(size: Int): Array<Airing?> = arrayOfNulls(size)
        }
    }
}
