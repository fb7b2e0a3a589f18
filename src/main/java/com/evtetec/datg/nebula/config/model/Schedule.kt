/*
 * Holds two whole-day counts, forward and backward, read from a config JSON object or restored
 * from a Parcel, with value equality over both counts. The JSON constructor logs a JSONException
 * and keeps default values rather than failing. The Parcel constructor must read the two ints in
 * the same order that writeToParcel writes them.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Schedule : Parcelable {

    companion object {
        private const val KEY_DAYS_FORWARD = "daysForward"
        private const val KEY_DAYS_BACKWARD = "daysBackward"

        @JvmField
        val CREATOR: Parcelable.Creator<Schedule> = object : Parcelable.Creator<Schedule> {
            override fun createFromParcel(source: Parcel): Schedule {
                return Schedule(source)
            }

            override fun newArray(size: Int): Array<Schedule?> {
                return arrayOfNulls(size)
            }
        }
    }

    var daysForward = 0
        private set

    var daysBackward = 0
        private set

    /**
     * Fields keep 0 until they are assigned. If a JSONException comes from the second read,
     * daysForward is already set and daysBackward stays 0. In either case the object is still
     * built.
     */
    constructor(json: JSONObject) {
        try {
            daysForward = jsonInt(json, KEY_DAYS_FORWARD)
            daysBackward = jsonInt(json, KEY_DAYS_BACKWARD)
        } catch (exception: JSONException) {
            Groot.error("Schedule", "Error parsing Schedule: $exception")
        }
    }

    /**
     * Reads forward and then backward, matching writeToParcel. Swapping the order on either side
     * would silently swap the two counts.
     */
    constructor(source: Parcel) {
        daysForward = source.readInt()
        daysBackward = source.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Schedule

        if (daysForward != other.daysForward) return false
        if (daysBackward != other.daysBackward) return false

        return true
    }

    /**
     * Example: forward 2 and backward 3 give 31*2+3 = 65.
     */
    override fun hashCode(): Int {
        var result = daysForward
        result = 31 * result + daysBackward
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(daysForward)
        dest.writeInt(daysBackward)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Schedule(daysForward=$daysForward, daysBackward=$daysBackward)"
    }

}
