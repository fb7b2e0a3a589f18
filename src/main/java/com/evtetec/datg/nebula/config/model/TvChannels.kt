/*
 * Holds a TV channels feature switch, a refresh interval and an optional list of channel strings,
 * parsed from config JSON or restored from a Parcel. A null channels list means the array was
 * absent or not parsed, while an empty list means it was present with no usable strings, and
 * equals keeps those two cases apart. The Parcel layout is a boolean, a long, then a presence byte
 * followed by the list, and the Parcel constructor reads them back in that order.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class TvChannels : Parcelable {

    companion object {
        private const val KEY_ENABLED = "enabled"
        private const val KEY_REFRESH_INTERVAL = "refreshInterval"
        private const val KEY_CHANNELS = "channels"

        @JvmField
        val CREATOR: Parcelable.Creator<TvChannels> = object : Parcelable.Creator<TvChannels> {
            override fun createFromParcel(source: Parcel): TvChannels {
                return TvChannels(source)
            }

            override fun newArray(size: Int): Array<TvChannels?> {
                return arrayOfNulls(size)
            }
        }
    }

    var enabled = false
        private set

    var refreshInterval = 0L
        private set

    var channels: List<String>? = null
        private set

    /**
     * A JSONException is logged and leaves any later fields at false, 0 or null.
     */
    constructor(json: JSONObject) {
        try {
            enabled = jsonBoolean(json, KEY_ENABLED)
            refreshInterval = jsonLong(json, KEY_REFRESH_INTERVAL)

            val channelsJson = jsonArray(json, KEY_CHANNELS)
            channels = if (channelsJson != null) {
                val newChannels = mutableListOf<String>()
                // For an empty array the range is 0..-1, so the loop runs zero times and yields an
                // empty list rather than null.
                for (index in 0..(channelsJson.length() - 1)) {
                    // Entries for which optString gives null are skipped, so the list can be
                    // shorter than the array.
                    val channel = channelsJson.optString(index, null)
                    if (channel != null) {
                        newChannels.add(channel)
                    }
                }
                newChannels
            } else {
                null
            }
        } catch (exception: JSONException) {
            Groot.error("TvChannels", "Error parsing TvChannels: $exception")
        }
    }

    constructor(source: Parcel) {
        enabled = source.readParcelBoolean() ?: false
        refreshInterval = source.readLong()
        // Only a presence byte of 1 leads to readList. writeParcelList must write that byte ahead
        // of the list for the layout to line up.
        channels = if (source.readByte() == 1.toByte()) {
            val newChannels = mutableListOf<String>()
            source.readList(newChannels, String::class.java.classLoader)
            newChannels
        } else {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvChannels) return false

        if (enabled != other.enabled) return false
        if (refreshInterval != other.refreshInterval) return false
        if (channels != other.channels) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + refreshInterval.hashCode()
        result = 31 * result + (channels?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelBoolean(enabled)
        dest.writeLong(refreshInterval)
        dest.writeParcelList(channels)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "TvChannels(enabled=$enabled, refreshInterval=$refreshInterval, channels=$channels)"
    }

}
