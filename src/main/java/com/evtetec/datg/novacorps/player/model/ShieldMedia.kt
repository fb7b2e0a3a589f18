/*
 * Holds the playback options for one media item, built either from a JSON object or from a Parcel
 * and written back through writeToParcel. Both construction paths fill the same six read-only
 * properties, and the nested streamInfo is handed to StreamInfo's own JSON and Parcel handling.
 * The Parcel constructor and writeToParcel must keep the same field order, and equals, hashCode
 * and toString all cover the same six properties.
 */
package com.evtetec.datg.novacorps.player.model

import com.evtetec.datg.drax.writeParcelParcelable
import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import org.json.JSONObject

class ShieldMedia : Parcelable {
    var stream: String? = null
        private set
    var hasPassThroughAds: Boolean = false
        private set
    var hasEspnId3Heartbeats: Boolean = false
        private set
    var hasNielsenWatermarks: Boolean = false
        private set
    var commercialReplacement: String? = null
        private set
    var streamInfo: StreamInfo? = null
        private set

    /**
     * Fields are filled in order inside one try block. If any lookup throws, the error is logged
     * and every property from that point on keeps its default of null or false, so a partly filled
     * object is returned instead of an exception.
     */
    constructor(json: JSONObject) {
        try {
            stream = jsonString(json, KEY_STREAM)
            hasPassThroughAds = jsonBoolean(json, KEY_HAS_PASSTHROUGH_ADDS)
            hasEspnId3Heartbeats = jsonBoolean(json, KEY_HAS_ESPN_ID3_HEARTBEATS)
            hasNielsenWatermarks = jsonBoolean(json, KEY_HAS_NIELSEN_WATERMARKS)
            commercialReplacement = jsonString(json, KEY_COMMERCIAL_REPLACEMENT)
            // A StreamInfo is parsed only when the lookup returns a non-null object, and
            // streamInfo otherwise stays null.
            streamInfo = jsonObject(json, KEY_STREAM_INFO)?.let {
                StreamInfo(it)
            }
        } catch (e: Exception) {
            Groot.error("Error parsing ShieldMedia: ${e.message}")
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes a null or any other type return false before the cast
        // below.
        if (javaClass != other?.javaClass) return false

        other as ShieldMedia

        if (stream != other.stream) return false
        if (hasPassThroughAds != other.hasPassThroughAds) return false
        if (hasEspnId3Heartbeats != other.hasEspnId3Heartbeats) return false
        if (hasNielsenWatermarks != other.hasNielsenWatermarks) return false
        if (commercialReplacement != other.commercialReplacement) return false
        if (streamInfo != other.streamInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same properties that equals compares, multiplying by 31 and treating null as
        // 0, so equal objects get equal hashes.
        var result = stream?.hashCode() ?: 0
        result = 31 * result + hasPassThroughAds.hashCode()
        result = 31 * result + hasEspnId3Heartbeats.hashCode()
        result = 31 * result + hasNielsenWatermarks.hashCode()
        result = 31 * result + (commercialReplacement?.hashCode() ?: 0)
        result = 31 * result + (streamInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShieldMedia(stream=$stream, hasPassThroughAds=$hasPassThroughAds, hasEspnId3Heartbeats=$hasEspnId3Heartbeats, hasNielsenWatermarks=$hasNielsenWatermarks, commercialReplacement=$commercialReplacement, streamInfo=$streamInfo)"
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, so changing one side without
     * the other shifts every later read.
     */
    constructor(source: Parcel) {
        stream = source.readString()
        hasPassThroughAds = source.readBoolean()
        hasEspnId3Heartbeats = source.readBoolean()
        hasNielsenWatermarks = source.readBoolean()
        commercialReplacement = source.readString()
        // The StreamInfo slot starts with a byte marker: 1 means a parcelable follows, and any
        // other value leaves streamInfo null.
        streamInfo = if (source.readByte().toInt() == 1) {
            source.readParcelable(StreamInfo::class.java.classLoader)
        } else {
            null
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(stream)
        writeBoolean(hasPassThroughAds)
        writeBoolean(hasEspnId3Heartbeats)
        writeBoolean(hasNielsenWatermarks)
        writeString(commercialReplacement)
        // Written last, to match the marker-and-parcelable read at the end of the Parcel
        // constructor.
        dest.writeParcelParcelable(streamInfo, flags)
    }

    companion object {
        private const val KEY_STREAM = "stream"
        private const val KEY_HAS_PASSTHROUGH_ADDS = "hasPassThroughAds"
        private const val KEY_HAS_ESPN_ID3_HEARTBEATS = "hasEspnId3Heartbeats"
        private const val KEY_HAS_NIELSEN_WATERMARKS = "hasNielsenWatermarks"
        private const val KEY_COMMERCIAL_REPLACEMENT = "commercialReplacement"
        private const val KEY_STREAM_INFO = "streamInfo"

        @JvmField
        val CREATOR: Parcelable.Creator<ShieldMedia> = object : Parcelable.Creator<ShieldMedia> {
            override fun createFromParcel(source: Parcel) = ShieldMedia(source)
            override fun newArray(size: Int) = arrayOfNulls<ShieldMedia>(size)
        }
    }
}
