/*
 * Models one ad break, built either from a JSON object or restored from a Parcel, holding its ad
 * groups, trackers, timing in milliseconds and two playback flags. The JSON constructor picks one
 * of two timing schemes: a single time position with the duration summed from the groups, or
 * explicit start and end values. isEmpty and isValid inspect the groups, and the companion's
 * filter prunes each break's groups through AdGroup.validate, then drops breaks with a negative
 * start and reports each one as an ad error. Parcel reading and writing must keep the same field
 * order.
 */
package com.evtetec.datg.nebula.ads.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getTypedListFromJsonArray
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonDouble
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.newrelic.events.ErrorEvent
import org.json.JSONArray
import org.json.JSONObject

/**
 * Model that represents Ad Break.
 */
class AdBreak(
    id: String? = null,
    name: String? = null,
    adGroups: List<AdGroup>? = null,
    type: String? = null,
    index: Int = 0,
    start: Int = 0,
    end: Int = 0,
    duration: Int = 0,
    var hasBeenWatched: Boolean = false,
    var adEventStarted: Boolean = false,
    analyticsTrackers: List<AnalyticsTracker>? = null,
    var transactionId: String? = null
) : Parcelable {

    /**
     * These properties are publicly readable but privately writable; both secondary constructors
     * call this() with all defaults first and then overwrite them.
     */
    var id: String? = id
        private set
    var name: String? = name
        private set
    var adGroups: List<AdGroup>? = adGroups
        private set
    var type: String? = type
        private set
    var index: Int = index
        private set
    var start: Int = start
        private set
    var end: Int = end
        private set
    var duration: Int = duration
        private set
    var analyticsTrackers: List<AnalyticsTracker>? = analyticsTrackers
        private set

    /**
     * Starts from the default values and then assigns each field parsed from the JSON object.
     */
    constructor(json: JSONObject) : this() {
        id = jsonString(json, KEY_ID)
        name = jsonString(json, KEY_NAME)

        adGroups = getTypedListFromJsonArray<AdGroup>(jsonArray(json, KEY_AD_GROUP), AdGroup::class.java)
        type = jsonString(json, KEY_TYPE)
        index = jsonInt(json, KEY_NUM)

        // Trackers are set only when an analytics object exists and holds a tracker array;
        // otherwise analyticsTrackers stays null.
        jsonObject(json, KEY_ANALYTICS)?.let { analytics ->
            val jsonArray: JSONArray = analytics.optJSONArray(KEY_TRACKER) ?: return@let
            analyticsTrackers = getTypedListFromJsonArray(jsonArray, AnalyticsTracker::class.java)
        }

        // Time-position scheme: seconds become milliseconds (12.5 gives start 12500), end stays 0,
        // and duration is the sum of the groups' duration values (15 and 30 give 45), left at 0
        // when adGroups is null.
        if (json.has(KEY_TIME_POSITION) && !json.isNull(KEY_TIME_POSITION)) {
            start = (jsonDouble(json, KEY_TIME_POSITION) * 1000).toInt()
            adGroups?.let { group ->
                duration = group.fold(0, { acc, elem -> acc + elem.duration })
            }
        } else {
            // Start/end scheme: start 10.0 and end 40.5 give 10000 and 40500, and duration is
            // 30500 only when adGroups is non-null; toInt drops any sub-millisecond fraction.
            start = (jsonDouble(json, KEY_START) * 1000).toInt()
            end = (jsonDouble(json, KEY_END) * 1000).toInt()
            adGroups?.let { duration = end - start }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to either method
     * must be mirrored in the other; a null boolean read falls back to false.
     */
    private constructor(parcel: Parcel) : this() {
        adGroups = parcel.readParcelTypedList(AdGroup.CREATOR)
        type = parcel.readString()
        index = parcel.readInt()
        start = parcel.readInt()
        end = parcel.readInt()
        duration = parcel.readInt()
        hasBeenWatched = parcel.readParcelBoolean() ?: false
        adEventStarted = parcel.readParcelBoolean() ?: false
        id = parcel.readString()
        name = parcel.readString()
        transactionId = parcel.readString()
        analyticsTrackers = parcel.readParcelTypedList(AnalyticsTracker.CREATOR)
    }

    /**
     * True when adGroups is null or no group contains an ad whose isPlayable is true; a group with
     * null ads counts as having none playable.
     */
    fun isEmpty() = adGroups?.let { list -> list.any { it.ads?.any { ad -> ad.isPlayable() } ?: false } }?.not() ?: true

    /**
     * Needs a non-negative start and at least one group surviving AdGroup.validate with no video
     * id; null adGroups yields false.
     */
    fun isValid() = start >= 0 && adGroups?.let { it -> AdGroup.validate(it, null).isNotEmpty() } ?: false

    override fun describeContents() = 0

    /**
     * Field order here defines the Parcel layout that the private Parcel constructor reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this.writeParcelTypedList(adGroups)
        writeString(type)
        writeInt(index)
        writeInt(start)
        writeInt(end)
        writeInt(duration)
        this.writeParcelBoolean(hasBeenWatched)
        this.writeParcelBoolean(adEventStarted)
        writeString(id)
        writeString(name)
        writeString(transactionId)
        this.writeParcelTypedList(analyticsTrackers)
    }

    /**
     * The exact class check means an instance of any other class never compares equal; the mutable
     * flags hasBeenWatched and adEventStarted take part, so marking a break watched changes its
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != AdBreak::class.java) return false

        other as AdBreak

        if (id != other.id) return false
        if (name != other.name) return false
        if (adGroups != other.adGroups) return false
        if (type != other.type) return false
        if (index != other.index) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (duration != other.duration) return false
        if (hasBeenWatched != other.hasBeenWatched) return false
        if (adEventStarted != other.adEventStarted) return false
        if (analyticsTrackers != other.analyticsTrackers) return false
        if (transactionId != other.transactionId) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual multiplier 31, so changing a flag also
     * changes the hash of a break held in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (adGroups?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + index
        result = 31 * result + start
        result = 31 * result + end
        result = 31 * result + duration
        result = 31 * result + hasBeenWatched.hashCode()
        result = 31 * result + adEventStarted.hashCode()
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        result = 31 * result + (analyticsTrackers?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "AdBreak{" +
            "id=${this.id}" +
            ",name=${this.name}" +
            ",adGroups=${this.adGroups}" +
            ",type=${this.type}" +
            ",index=${this.index}" +
            ",start=${this.start}" +
            ",end=${this.end}" +
            ",duration=${this.duration}" +
            ",hasBeenWatched=${this.hasBeenWatched}" +
            ",adEventStarted=${this.adEventStarted}" +
            ",transactionId=${this.transactionId}" +
            ",analyticsTrackers=${this.analyticsTrackers}" +
            "}"

    /**
     * JSON keys read by the JSON constructor.
     */
    companion object {

        private const val KEY_AD_GROUP = "adgroup"
        private const val KEY_TYPE = "type"
        private const val KEY_NUM = "num"
        private const val KEY_ANALYTICS = "analytics"
        private const val KEY_TIME_POSITION = "timePosition"
        private const val KEY_TRACKER = "tracker"
        private const val KEY_START = "start"
        private const val KEY_END = "end"
        private const val KEY_ID = "id"
        private const val KEY_NAME = "name"

        /**
         * Lets the Android Parcel machinery rebuild breaks through the private Parcel constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdBreak> = object : Parcelable.Creator<AdBreak> {
            override fun createFromParcel(source: Parcel): AdBreak = AdBreak(source)
            override fun newArray(size: Int) = arrayOfNulls<AdBreak>(size)
        }

        /**
         * Keeps only breaks with valid ad groups and a non-negative start position,
         * reporting an ad error for every break dropped because of its start position.
         */
        @JvmStatic
        fun filter(adBreaks: List<AdBreak>, videoId: String?): List<AdBreak> = adBreaks.map { ad ->
                ad.adGroups?.let { adGroups ->
                    val filteredGroups = AdGroup.validate(adGroups, videoId)
                    // Breaks with null adGroups or no surviving groups map to null and are removed
                    // by filterNotNull; surviving breaks are changed in place through apply, so
                    // the caller's objects get the pruned groups.
                    if (filteredGroups.isNotEmpty()) {
                        ad.apply { this.adGroups = filteredGroups }
                    } else {
                        null
                    }
                }
            }.filterNotNull().filter { ad ->
                val validStart = ad.start >= 0
                // Only a negative start is reported here; breaks dropped for lack of valid groups
                // produce no event.
                if (!validStart) {
                    val oops = Oops(
                        component = Component.NEBULA_AD_MODELS,
                        element = Element.AD_BREAK,
                        errorCode = ErrorCode.INVALID_START_POSITION
                    )
                    ErrorEvent(
                        oops.instrumentationCode(),
                        "Unsupported Ad Break: Start position less than 0",
                        oops
                    ).trackAdError(videoId = videoId)
                }
                validStart
            }
    }
}
