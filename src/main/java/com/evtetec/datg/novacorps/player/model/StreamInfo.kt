/*
 * Describes the stream format of a media item as a StreamType, matched case-insensitively from a
 * string read from JSON or a Parcel. Only the enum's value string is written to a Parcel, and
 * reading it back runs that string through the same lookup.
 */
package com.evtetec.datg.novacorps.player.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import org.json.JSONObject

class StreamInfo : Parcelable {
    var streamType: StreamType? = null
        private set

    enum class StreamType(val value: String) {
        HLS("HLS"),
        DASH_WIDEVINE("DASH_WIDEVINE"),
        /**
         * Its value is FAIRPLAY rather than the constant name, so lookups must match that string.
         */
        HLS_FAIRPLAY("FAIRPLAY"),
        UNKNOWN("Unknown");

        /**
         * Only HLS and DASH_WIDEVINE have a mapped value, so HLS_FAIRPLAY and UNKNOWN both return
         * null.
         */
        fun toWalkmanValue(): String? {
            return when(this) {
                HLS -> {
                    "hls"
                }
                DASH_WIDEVINE -> {
                    "dash"
                }
                else -> {
                    null
                }
            }
        }

        companion object {
            @JvmStatic
            fun getStreamType(value: String?) = values().firstOrNull { it.value.equals(value, true) } ?: UNKNOWN
        }
    }

    constructor(json: JSONObject) {
        try {
            // If the lookup throws, the error is logged and streamType stays null.
            streamType = StreamType.getStreamType(jsonString(json, KEY_STREAM_TYPE))
        } catch (e: Exception) {
            Groot.error("Error parsing StreamInfo: ${e.message}")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StreamInfo

        if (streamType != other.streamType) return false

        return true
    }

    override fun toString(): String {
        return "StreamInfo(streamType=$streamType, )"
    }

    override fun describeContents() = 0

    override fun hashCode(): Int {
        return streamType?.hashCode() ?: 0
    }

    constructor(source: Parcel) {
        // A null string written by writeToParcel comes back here as UNKNOWN, not as null.
        streamType = StreamType.getStreamType(source.readString())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(streamType?.value)
    }

    companion object {
        private const val KEY_STREAM_TYPE = "streamType"

        @JvmField
        val CREATOR: Parcelable.Creator<StreamInfo> = object : Parcelable.Creator<StreamInfo> {
            override fun createFromParcel(source: Parcel) = StreamInfo(source)
            override fun newArray(size: Int) = arrayOfNulls<StreamInfo>(size)
        }
    }
}
