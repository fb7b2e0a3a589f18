/*
 * Holds a group of ads with a type, a label and a total duration, built from explicit values, a
 * JSON object or a Parcel. Each path leaves duration as the sum of the ads' durations, or 0 when
 * ads is null, except the Parcel path, which restores the value that was written. The companion
 * validate filters each group's ads through Ad.validate and drops groups left with none.
 */
package com.evtetec.datg.nebula.ads.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.nebula.config.toList

import org.json.JSONException
import org.json.JSONObject

class AdGroup(
    ads: List<Ad>? = listOf(),
    type: String? = null,
    label: String? = null
) : Parcelable {
    var ads: List<Ad>? = ads
        private set
    var type: String? = type
        private set
    var label: String? = label
        private set
    var duration: Int = 0
        private set

    init {
        // Sums ad durations, e.g. ads of 15 and 30 give 45; when ads is null the elvis keeps the
        // default 0.
        this.duration = this.ads?.sumBy { it.duration } ?: duration
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this() {
        ads = json.jsonArray(KEY_AD).toList { Ad(it as JSONObject) }
        label = json.jsonString(KEY_LABEL)
        type = json.jsonString(KEY_TYPE)
        val error = json.jsonString(KEY_ERROR)
        // Every ad in the group receives the group-level error value as its errorUrl.
        with(ads) { this?.forEach { it.errorUrl = error } }
        duration = ads?.sumBy { it.duration } ?: duration
    }

    fun containsInteractiveAd(): Boolean = ads?.any { it.isInteractive() } ?: false

    fun containsPlayableAd(): Boolean = ads?.any { it.isPlayable() } ?: false

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    private constructor(parcel: Parcel) : this() {
        with(parcel) {
            ads = readParcelTypedList(Ad.CREATOR)
            type = readString()
            label = readString()
            duration = readInt()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdGroup
        if (ads != other.ads) return false
        if (type != other.type) return false
        return if (label != other.label) false else duration == other.duration
    }

    override fun hashCode(): Int {
        var result: Int = ads?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + duration
        return result
    }

    /**
     * Runs Ad.validate with a null ad type and only inspects the result, leaving ads untouched;
     * null ads, or none passing, give false.
     */
    fun isValid(): Boolean = ads?.let { Ad.validate(it, null).isNotEmpty() } ?: false

    override fun toString(): String =
        "AdGroup{ads=$ads,type=$type,label=$label,duration=$duration}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelTypedList(ads)
            writeString(type)
            writeString(label)
            writeInt(duration)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val KEY_AD = "ad"
        private const val KEY_LABEL = "label"
        private const val KEY_TYPE = "type"
        private const val KEY_ERROR = "error"

        @JvmField
        val CREATOR: Parcelable.Creator<AdGroup> = object : Parcelable.Creator<AdGroup> {
            override fun createFromParcel(source: Parcel): AdGroup = AdGroup(source)

            override fun newArray(size: Int): Array<AdGroup?> = arrayOfNulls(size)
        }

        // Keeps only the groups that still have ads left after validation
        internal fun validate(adGroups: List<AdGroup>, adType: String?): List<AdGroup> = adGroups.mapNotNull {
            // A null or empty ad list short-circuits to null, as does a list that Ad.validate
            // empties, and either way the group is dropped.
            val ads = it.ads?.takeIf { it.isNotEmpty() }?.let { Ad.validate(it, adType) }?.takeIf { it.isNotEmpty() }
            if (ads != null) {
                // Replaces the group's ads in place, so the caller's AdGroup instances change and
                // their equals and hashCode results change with them.
                it.ads = ads
                it
            } else {
                null
            }
        }
    }
}
