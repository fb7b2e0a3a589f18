/*
 * Describes one ad break as a list of ReceiverAdGroup, each holding ReceiverAd items, plus its
 * type, id, timing, index and two state flags. It is built from JSON, from an AdBreak, or from a
 * Parcel. toJson and writeToParcel recurse into the groups, and through them into their ads. Only
 * hasBeenWatched can be changed from outside after construction.
 */
package com.evtetec.datg.novacorps.player.chromecast.model

import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.novacorps.player.chromecast.safeString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ReceiverAdBreak : Parcelable {
    companion object {
        private const val KEY_AD_GROUPS = "adGroups"
        private const val KEY_TYPE = "type"
        private const val KEY_ID = "id"
        private const val KEY_AD_EVENT_STARTED = "adEventStarted"
        private const val KEY_DURATION = "duration"
        private const val KEY_START = "start"
        private const val KEY_END = "end"
        private const val KEY_HAS_BEEN_WATCHED = "hasBeenWatched"
        private const val KEY_INDEX = "index"

        @JvmField val CREATOR: Parcelable.Creator<ReceiverAdBreak> = object : Parcelable.Creator<ReceiverAdBreak> {
            override fun createFromParcel(source: Parcel): ReceiverAdBreak = ReceiverAdBreak(source)
            override fun newArray(size: Int): Array<ReceiverAdBreak?> = arrayOfNulls(size)
        }
    }

    /**
     * This stays null when the source has no group list, which is kept distinct from an empty list
     * in equals, toJson and the Parcel.
     */
    var adGroups: List<ReceiverAdGroup>? = null
        private set
    var type: String? = null
        private set
    var id: String? = null
        private set
    var adEventStarted: Boolean = false
        private set
    var duration: Int = 0
        private set
    var start: Int = 0
        private set
    var end: Int = 0
        private set
    /**
     * This is the only property with a public setter, so callers can mark a break as watched after
     * it is built.
     */
    var hasBeenWatched: Boolean = false
    var index: Int = 0
        private set

    /**
     * The groups stay null when "adGroups" is missing or not an array. An array element that is
     * not an object makes getJSONObject throw JSONException out of this constructor.
     */
    constructor(json: JSONObject) {
        val groupsArray = json.optJSONArray(KEY_AD_GROUPS)
        if (groupsArray != null) {
            val groups = mutableListOf<ReceiverAdGroup>()
            (0 until groupsArray.length())
                    .map { idx -> groupsArray.getJSONObject(idx) }
                    .mapTo(groups) { group -> ReceiverAdGroup(group) }
            adGroups = groups
        }
        type = json.safeString(KEY_TYPE)
        id = json.safeString(KEY_ID)
        adEventStarted = json.optBoolean(KEY_AD_EVENT_STARTED)
        duration = json.optInt(KEY_DURATION)
        start = json.optInt(KEY_START)
        end = json.optInt(KEY_END)
        hasBeenWatched = json.optBoolean(KEY_HAS_BEEN_WATCHED)
        index = json.optInt(KEY_INDEX)
    }

    /**
     * adEventStarted and hasBeenWatched are not copied from the AdBreak and remain false.
     */
    constructor(adBreak: AdBreak) {
        id = adBreak.id
        type = adBreak.type
        index = adBreak.index
        start = adBreak.start
        end = adBreak.end
        adBreak.adGroups?.apply {
            val groups = ArrayList<ReceiverAdGroup>()
            for (adGroup in this) groups.add(ReceiverAdGroup(adGroup))
            adGroups = groups
        }
        // The duration is derived from the bounds, not copied from the AdBreak. For example, start
        // 120 and end 150 give 30.
        duration = end - start
    }

    /**
     * This reads in the same order writeToParcel writes, with the group list first and read
     * through ReceiverAdGroup.CREATOR.
     */
    constructor(parcel: Parcel) {
        adGroups = parcel.readParcelTypedList(ReceiverAdGroup.CREATOR)
        type = parcel.readString()
        id = parcel.readString()
        adEventStarted = parcel.readByte() == 1.toByte()
        duration = parcel.readInt()
        start = parcel.readInt()
        end = parcel.readInt()
        hasBeenWatched = parcel.readByte() == 1.toByte()
        index = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiverAdBreak) return false

        // List equality compares the groups element by element through ReceiverAdGroup.equals, and
        // that in turn compares their ads.
        if (adGroups != other.adGroups) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (adEventStarted != other.adEventStarted) return false
        if (duration != other.duration) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (hasBeenWatched != other.hasBeenWatched) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = adGroups?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + adEventStarted.hashCode()
        result = 31 * result + duration
        result = 31 * result + start
        result = 31 * result + end
        result = 31 * result + hasBeenWatched.hashCode()
        result = 31 * result + index
        return result
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val obj = JSONObject()
        // The "adGroups" key is written only when the list is non-null, and an empty list produces
        // an empty array.
        adGroups?.let { adGroups ->
            val array = JSONArray()
            adGroups.forEach { adGroup -> array.put(adGroup.toJson()) }
            obj.put(KEY_AD_GROUPS, array)
        }

        // A null id or type passed to put removes the key, so it is simply absent from the output.
        obj.put(KEY_ID, id)
        obj.put(KEY_TYPE, type)
        obj.put(KEY_AD_EVENT_STARTED, adEventStarted)
        obj.put(KEY_DURATION, duration)
        obj.put(KEY_START, start)
        obj.put(KEY_END, end)
        obj.put(KEY_HAS_BEEN_WATCHED, hasBeenWatched)
        obj.put(KEY_INDEX, index)

        return obj
    }

    override fun toString(): String {
        return "ReceiverAdBreak(" +
                "adGroups=$adGroups, "+
                "type=$type, " +
                "id=$id," +
                "adEventStarted=$adEventStarted, " +
                "duration=$duration, "+
                "start=$start, " +
                "end=$end," +
                "hasBeenWatched=$hasBeenWatched, "+
                "index=$index" +
                ")"
    }

    /**
     * The group list must be written first and the index last, mirroring the Parcel constructor
     * field for field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelTypedList(adGroups)
        dest.writeString(type)
        dest.writeString(id)
        dest.writeByte((if (adEventStarted) 1 else 0).toByte())
        dest.writeInt(duration)
        dest.writeInt(start)
        dest.writeInt(end)
        dest.writeByte((if (hasBeenWatched) 1 else 0).toByte())
        dest.writeInt(index)
    }

    override fun describeContents(): Int = 0

}
