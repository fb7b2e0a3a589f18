/*
 * Holds one analytics vendor's beacon string lists for playback start, first quartile, midpoint,
 * third quartile and completion, along with its Click entries. It is filled either from a JSON
 * object or from a Parcel. The private Parcel constructor rebuilds the same seven fields in
 * exactly the order writeToParcel writes them, so the two must change together. Setters are
 * private and only the constructors assign fields. equals and hashCode cover all seven fields.
 */
package com.evtetec.datg.nebula.ads.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getTypedListFromJsonArray
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.nebula.config.toStringList
import org.json.JSONObject

class AnalyticsTracker : Parcelable {

    var vendor: String? = null
        private set

    /**
     * A null list and an empty list stay distinct: the parcel records null with a presence byte,
     * and equals treats them as unequal.
     */
    var startBeacons: List<String>? = null
        private set

    var firstQuartileBeacons: List<String>? = null
        private set

    var midPointBeacons: List<String>? = null
        private set

    var thirdQuartileBeacons: List<String>? = null
        private set

    var completesBeacons: List<String>? = null
        private set

    /**
     * Left null when jsonArray returns null for the clicks key, because the constructor only
     * assigns it inside the null check.
     */
    var clicks: List<Click>? = null
        private set

    constructor(json: JSONObject) {
        vendor = jsonString(json, KEY_VENDOR)
        startBeacons = jsonArray(json, KEY_STARTS).toStringList()
        firstQuartileBeacons = jsonArray(json, KEY_FIRST_QUARTILES).toStringList()
        midPointBeacons = jsonArray(json, KEY_MIDS).toStringList()
        thirdQuartileBeacons = jsonArray(json, KEY_THIRD_QUARTILES).toStringList()
        completesBeacons = jsonArray(json, KEY_COMPLETES).toStringList()

        // Unlike the beacon lists, which pass jsonArray's result straight to toStringList, clicks
        // are converted to Click objects through getTypedListFromJsonArray.
        val array = jsonArray(json, KEY_CLICKS)
        if (array != null) {
            clicks = getTypedListFromJsonArray(array, Click::class.java)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnalyticsTracker

        if (vendor != other.vendor) return false
        if (startBeacons != other.startBeacons) return false
        if (firstQuartileBeacons != other.firstQuartileBeacons) return false
        if (midPointBeacons != other.midPointBeacons) return false
        if (thirdQuartileBeacons != other.thirdQuartileBeacons) return false
        if (completesBeacons != other.completesBeacons) return false
        // List equality is element by element in order, so the same beacons in a different order
        // make two trackers unequal.
        if (clicks != other.clicks) return false

        return true
    }

    /**
     * Combines field hashes by multiplying by 31, in the same field order that equals checks, with
     * null adding 0; a tracker whose fields are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = vendor?.hashCode() ?: 0
        result = 31 * result + (startBeacons?.hashCode() ?: 0)
        result = 31 * result + (firstQuartileBeacons?.hashCode() ?: 0)
        result = 31 * result + (midPointBeacons?.hashCode() ?: 0)
        result = 31 * result + (thirdQuartileBeacons?.hashCode() ?: 0)
        result = 31 * result + (completesBeacons?.hashCode() ?: 0)
        result = 31 * result + (clicks?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AnalyticsTracker{")
        sb.append("vendor=").append(vendor)
        sb.append(",startBeacons='").append(startBeacons)
        sb.append("',firstQuartileBeacons='").append(firstQuartileBeacons)
        sb.append("',midPointBeacons='").append(midPointBeacons)
        sb.append("',thirdQuartileBeacons='").append(thirdQuartileBeacons)
        sb.append("',completesBeacons='").append(completesBeacons)
        sb.append("',clicks='").append(clicks)
        sb.append("'}")
        return sb.toString()
    }

    override fun describeContents(): Int = 0

    /**
     * The slot order is vendor, the five beacon lists from start to completion, then clicks.
     * Reordering only this side or only the reading side shifts every later field on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vendor)
        dest.writeParcelList(startBeacons)
        dest.writeParcelList(firstQuartileBeacons)
        dest.writeParcelList(midPointBeacons)
        dest.writeParcelList(thirdQuartileBeacons)
        dest.writeParcelList(completesBeacons)
        dest.writeParcelTypedList(clicks)
    }

    // Each list is preceded by a byte; 1 means the list is present, otherwise it was null
    private constructor(parcel: Parcel) {
        vendor = parcel.readString()
        // Any byte other than 1 yields null; for 1, readList appends the strings into a fresh
        // ArrayList.
        startBeacons = if (parcel.readByte() == 1.toByte()) ArrayList<String>().apply {
            parcel.readList(this, String::class.java.classLoader)
        } else null
        firstQuartileBeacons = if (parcel.readByte() == 1.toByte()) ArrayList<String>().apply {
            parcel.readList(this, String::class.java.classLoader)
        } else null
        midPointBeacons = if (parcel.readByte() == 1.toByte()) ArrayList<String>().apply {
            parcel.readList(this, String::class.java.classLoader)
        } else null
        thirdQuartileBeacons = if (parcel.readByte() == 1.toByte()) ArrayList<String>().apply {
            parcel.readList(this, String::class.java.classLoader)
        } else null
        completesBeacons = if (parcel.readByte() == 1.toByte()) ArrayList<String>().apply {
            parcel.readList(this, String::class.java.classLoader)
        } else null
        // Clicks come last, read with Click.CREATOR to match writeParcelTypedList on the write
        // side.
        clicks = parcel.readParcelTypedList(Click.CREATOR)
    }

    companion object {
        /**
         * Lookups are by exact string key, so these must match the incoming JSON field names.
         */
        private const val KEY_VENDOR = "vendor"
        const val KEY_STARTS = "starts"
        const val KEY_FIRST_QUARTILES = "firstquartiles"
        const val KEY_MIDS = "mids"
        const val KEY_THIRD_QUARTILES = "thirdquartiles"
        const val KEY_COMPLETES = "completes"
        private const val KEY_CLICKS = "clicks"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticsTracker> {
            override fun createFromParcel(parcel: Parcel): AnalyticsTracker = AnalyticsTracker(parcel)
            override fun newArray(size: Int): Array<AnalyticsTracker?> = arrayOfNulls(size)
        }
    }
}
