/*
 * Holds layout, pagination, timing, logo and CCPA settings parsed from a JSON object or restored
 * from a Parcel, with only the two constructors assigning the read-only properties. The JSON
 * constructor reads typed values by companion keys and turns the logo array into a list of
 * strings. writeToParcel and the Parcel constructor must stay in the same order, including the
 * presence marker that precedes the logo list. equals, hashCode and toString all cover the same
 * fifteen properties.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Layout : Parcelable {
    var initialRequest = 0
        private set
    var paginationSize = 0
        private set
    var paginationScrollThreshold = 0
        private set
    var kidSafeDisplayCategoryMenu = false
        private set
    var heroCycleDuration = 0L
        private set
    var successDuration = 0L
        private set
    var continueWatchingTileLimit = 0
        private set
    var enabled = false
        private set
    var minTileCount = 0
        private set
    var debounceDuration = 0L
        private set
    var refreshInterval = 0L
        private set
    var backgroundRefreshInterval = 0L
        private set
    /**
     * Null when jsonArray returned null for its key or parsing stopped before reaching it. It is
     * an empty list when the array was read but yielded no strings.
     */
    var networkLogos: List<String>? = null
        private set
    var ccpaAppId: String? = null
        private set
    var ccpaLocation: String? = null
        private set

    /**
     * A single try block gives partial parsing: a JSONException leaves every later field at 0,
     * false or null, while earlier fields keep their parsed values.
     */
    constructor(json: JSONObject) {
        try {
            initialRequest = jsonInt(json, KEY_INITIAL_REQUEST)
            paginationSize = jsonInt(json, KEY_PAGINATION_SIZE)
            paginationScrollThreshold = jsonInt(json, KEY_PAGINATION_SCROLL_THRESHOLD)
            kidSafeDisplayCategoryMenu = jsonBoolean(json, KEY_KID_SAFE_DISPLAY_CATEGORY_MENU)
            heroCycleDuration = jsonLong(json, KEY_HERO_CYCLE_DURATION)
            successDuration = jsonLong(json, KEY_SUCCESS_DURATION)
            continueWatchingTileLimit = jsonInt(json, KEY_CONTINUE_WATCHING_TILE_LIMIT)
            enabled = jsonBoolean(json, KEY_ENABLED)
            minTileCount = jsonInt(json, KEY_MIN_TILE_COUNT)
            debounceDuration = jsonLong(json, KEY_DEBOUNCE_DURATION)
            refreshInterval = jsonLong(json, KEY_REFRESH_INTERVAL)
            backgroundRefreshInterval = jsonLong(json, KEY_BACKGROUND_REFRESH_INTERVAL)
            // Walks indices 0 until length and calls optString with a null fallback, and
            // mapNotNull drops any index that yields null. For example, a three-entry array where
            // one entry gives null becomes a two-element list in the original order.
            networkLogos = jsonArray(json, KEY_NETWORK_LOGOS)?.let { jsonArr ->
                (0 until jsonArr.length()).mapNotNull { jsonArr.optString(it, null) }
            }
            // The CCPA values come from the top-level keys id and location of this same JSON
            // object, not from a nested object.
            ccpaAppId = jsonString(json, KEY_CCPA_APP_ID)
            ccpaLocation = jsonString(json, KEY_CCPA_LOCATION)
        } catch (e: JSONException) {
            Groot.error(TAG, "Error parsing Layout: $e")
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // The is check also rejects null, and the smart cast gives access to other's properties
        // below.
        if (other !is Layout)
            return false

        // networkLogos uses List equality, which compares elements in order; two null lists count
        // as equal.
        return this.initialRequest == other.initialRequest &&
                this.paginationSize == other.paginationSize &&
                this.paginationScrollThreshold == other.paginationScrollThreshold &&
                this.kidSafeDisplayCategoryMenu == other.kidSafeDisplayCategoryMenu &&
                this.heroCycleDuration == other.heroCycleDuration &&
                this.successDuration == other.successDuration &&
                this.continueWatchingTileLimit == other.continueWatchingTileLimit &&
                this.enabled == other.enabled &&
                this.minTileCount == other.minTileCount &&
                this.debounceDuration == other.debounceDuration &&
                this.refreshInterval == other.refreshInterval &&
                this.backgroundRefreshInterval == other.backgroundRefreshInterval &&
                this.networkLogos == other.networkLogos &&
                this.ccpaAppId == other.ccpaAppId &&
                this.ccpaLocation == other.ccpaLocation
    }

    /**
     * Uses the same 31-multiplier fold in the same field order as equals. Int fields are added as
     * they are, Long and Boolean fields use their hashCode, and nulls contribute 0. For example,
     * initialRequest 2 and paginationSize 10 start the value at 2*31+10 = 72.
     */
    override fun hashCode(): Int {
        return ((((((((((((((
                initialRequest * 31 + paginationSize) * 31 + paginationScrollThreshold) * 31
                + kidSafeDisplayCategoryMenu.hashCode()) * 31 + heroCycleDuration.hashCode()) * 31
                + successDuration.hashCode()) * 31 + continueWatchingTileLimit) * 31 + enabled.hashCode()) * 31
                + minTileCount) * 31 + debounceDuration.hashCode()) * 31 + refreshInterval.hashCode()) * 31
                + backgroundRefreshInterval.hashCode()) * 31 + (networkLogos?.hashCode() ?: 0)) * 31
                + (ccpaAppId?.hashCode() ?: 0)) * 31 + (ccpaLocation?.hashCode() ?: 0))
    }

    override fun toString(): String {
        return "Layout(initialRequest=$initialRequest, paginationSize=$paginationSize," +
                " paginationScrollThreshold=$paginationScrollThreshold, kidSafeDisplayCategoryMenu=$kidSafeDisplayCategoryMenu" +
                ", heroCycleDuration=$heroCycleDuration, successDuration=$successDuration, continueWatchingTileLimit=$continueWatchingTileLimit" +
                ", enabled=$enabled, minTileCount=$minTileCount, debounceDuration=$debounceDuration, refreshInterval=$refreshInterval," +
                " backgroundRefreshInterval=$backgroundRefreshInterval, networkLogos=$networkLogos" +
                ", ccpaAppId=$ccpaAppId, ccpaLocation=$ccpaLocation)"
    }

    /**
     * Order and widths must match the Parcel constructor exactly: Int fields use writeInt, Long
     * durations use writeLong and booleans use one byte.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(initialRequest)
        dest.writeInt(paginationSize)
        dest.writeInt(paginationScrollThreshold)
        dest.writeByte(if (kidSafeDisplayCategoryMenu) 1.toByte() else 0.toByte())
        dest.writeLong(heroCycleDuration)
        dest.writeLong(successDuration)
        dest.writeInt(continueWatchingTileLimit)
        dest.writeByte(if (enabled) 1.toByte() else 0.toByte())
        dest.writeInt(minTileCount)
        dest.writeLong(debounceDuration)
        dest.writeLong(refreshInterval)
        dest.writeLong(backgroundRefreshInterval)
        // The reader below expects writeParcelList to emit a marker byte of 1 followed by the list
        // when one is present; any other marker is read back as a null list.
        dest.writeParcelList(networkLogos)
        dest.writeString(ccpaAppId)
        dest.writeString(ccpaLocation)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors writeToParcel step for step; any nonzero byte reads back as true.
     */
    constructor(source: Parcel) {
        initialRequest = source.readInt()
        paginationSize = source.readInt()
        paginationScrollThreshold = source.readInt()
        kidSafeDisplayCategoryMenu = source.readByte().toInt() != 0
        heroCycleDuration = source.readLong()
        successDuration = source.readLong()
        continueWatchingTileLimit = source.readInt()
        enabled = source.readByte().toInt() != 0
        minTileCount = source.readInt()
        debounceDuration = source.readLong()
        refreshInterval = source.readLong()
        backgroundRefreshInterval = source.readLong()
        // readList fills a new mutable list, using the String class loader to resolve the
        // elements.
        networkLogos = if (source.readByte() == 1.toByte()) mutableListOf<String>().apply { source.readList(this, String::class.java.classLoader) } else null
        ccpaAppId = source.readString()
        ccpaLocation = source.readString()
    }

    companion object {
        private const val TAG = "Layout"
        private const val KEY_INITIAL_REQUEST = "initialRequest"
        private const val KEY_PAGINATION_SIZE = "paginationSize"
        private const val KEY_PAGINATION_SCROLL_THRESHOLD = "paginationScrollThreshold"
        private const val KEY_KID_SAFE_DISPLAY_CATEGORY_MENU = "kidSafeDisplayCategoryMenu"
        private const val KEY_HERO_CYCLE_DURATION = "heroCycleDuration"
        private const val KEY_SUCCESS_DURATION = "successDuration"
        private const val KEY_CONTINUE_WATCHING_TILE_LIMIT = "continueWatchingTileLimit"
        private const val KEY_ENABLED = "enabled"
        private const val KEY_MIN_TILE_COUNT = "minTileCount"
        private const val KEY_DEBOUNCE_DURATION = "debounceDuration"
        private const val KEY_REFRESH_INTERVAL = "refreshInterval"
        private const val KEY_BACKGROUND_REFRESH_INTERVAL = "backgroundRefreshInterval"
        private const val KEY_NETWORK_LOGOS = "networkLogos"
        /**
         * These two keys differ from their property names, so renaming ccpaAppId or ccpaLocation
         * does not change which JSON key is read.
         */
        private const val KEY_CCPA_APP_ID = "id"
        private const val KEY_CCPA_LOCATION = "location"

        @JvmField
        val CREATOR: Parcelable.Creator<Layout> = object : Parcelable.Creator<Layout> {
            override fun createFromParcel(source: Parcel): Layout {
                return Layout(source)
            }

            override fun newArray(size: Int): Array<Layout?> {
                return arrayOfNulls(size)
            }
        }
    }
}
