/*
 * Describes one group of ads inside a break as a list of ReceiverAd plus a type and a duration. It
 * can be built from JSON, from an AdGroup, or from a Parcel. toJson and writeToParcel delegate to
 * each ReceiverAd for the nested ads.
 */
package com.evtetec.datg.novacorps.player.chromecast.model

import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.nebula.ads.model.AdGroup
import com.evtetec.datg.novacorps.player.chromecast.safeString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ReceiverAdGroup : Parcelable {
    companion object {
        private const val KEY_ADS = "ads"
        private const val KEY_TYPE = "type"
        private const val KEY_DURATION = "duration"

        @JvmField val CREATOR: Parcelable.Creator<ReceiverAdGroup> = object : Parcelable.Creator<ReceiverAdGroup> {
            override fun createFromParcel(source: Parcel): ReceiverAdGroup = ReceiverAdGroup(source)
            override fun newArray(size: Int): Array<ReceiverAdGroup?> = arrayOfNulls(size)
        }
    }

    /**
     * This is null when the source has no ad list, and stays different from an empty list in
     * equals, toJson and the Parcel.
     */
    var ads: List<ReceiverAd>? = null
        private set
    var type: String? = null
        private set
    var duration: Int = 0
        private set

    /**
     * The ads stay null when "ads" is missing or not an array. A non-object element makes
     * getJSONObject throw JSONException.
     */
    constructor(json: JSONObject) {
        val adsArray = json.optJSONArray(KEY_ADS)
        if (adsArray != null) {
            val adsList = mutableListOf<ReceiverAd>()
            (0 until adsArray.length())
                    .map { idx -> adsArray.getJSONObject(idx) }
                    .mapTo(adsList) { ad -> ReceiverAd(ad) }
            ads = adsList
        }
        type = json.safeString(KEY_TYPE)
        duration = json.optInt(KEY_DURATION)
    }

    constructor(adGroup: AdGroup) {
        // The cast on each add holds because ads was just assigned a mutableListOf. If the AdGroup
        // has no ads, the field stays null.
        adGroup.ads?.also { groupAds ->
            ads = mutableListOf()
            for (ad in groupAds) {
                (ads as MutableList).add(ReceiverAd(ad))
            }
        }
        type = adGroup.type
        duration = adGroup.duration
    }

    /**
     * The ads list is read first through ReceiverAd.CREATOR, then the type and duration, matching
     * writeToParcel.
     */
    constructor(parcel: Parcel) {
        ads = parcel.readParcelTypedList(ReceiverAd.CREATOR)
        type = parcel.readString()
        duration = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiverAdGroup) return false

        if (ads != other.ads) return false
        if (type != other.type) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = ads?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + duration
        return result
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val obj = JSONObject()
        // The "ads" key is written only for a non-null list, and a null type passed to put removes
        // that key.
        ads?.let { ads ->
            val adsArray = JSONArray()
            ads.forEach { ad -> adsArray.put(ad.toJson()) }
            obj.put(KEY_ADS, adsArray)
        }
        obj.put(KEY_TYPE, type)
        obj.put(KEY_DURATION, duration)

        return obj
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelTypedList(ads)
        dest.writeString(type)
        dest.writeInt(duration)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "ReceiverAdGroup(" +
                "ads=$ads, " +
                "type=$type, " +
                "duration=$duration" +
                ")"
    }
}
