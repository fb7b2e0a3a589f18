/*
 * Holds one ad's ids, asset type, timing, size and two playback flags as an immutable Parcelable.
 * It can be built from a JSON object, from an Ad, or from a Parcel. toJson writes the same key
 * names the JSON constructor reads, and writeToParcel writes the fields in the order the Parcel
 * constructor reads them back. equals and hashCode use all ten fields, so instances built from
 * different sources compare equal when their values match.
 */
package com.evtetec.datg.novacorps.player.chromecast.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.novacorps.player.chromecast.safeString
import org.json.JSONException
import org.json.JSONObject

class ReceiverAd : Parcelable {

    companion object {
        private const val KEY_ID = "id"
        /**
         * The asset type is stored under the "assetType" key, while the break and group classes
         * use "type" for their own type field.
         */
        private const val KEY_TYPE = "assetType"
        private const val KEY_UPLYNK_ID = "uplynkId"
        private const val KEY_DURATION = "duration"
        private const val KEY_START = "start"
        private const val KEY_END = "end"
        private const val KEY_WIDTH = "width"
        private const val KEY_HEIGHT = "height"
        private const val KEY_PLAYABLE = "playable"
        private const val KEY_SHOULD_AUTO_CONTINUE_ON_END = "shouldAutoContinueOnEnd"

        @JvmField val CREATOR: Parcelable.Creator<ReceiverAd> = object : Parcelable.Creator<ReceiverAd> {
            override fun createFromParcel(source: Parcel): ReceiverAd = ReceiverAd(source)
            override fun newArray(size: Int): Array<ReceiverAd?> = arrayOfNulls(size)
        }
    }

    val id: String?
    val assetType: String?
    val uplynkId: String?
    val duration: Int
    val start: Int
    val end: Int
    val width: Int
    val height: Int
    val isPlayable: Boolean
    val shouldAutoContinueOnEnd: Boolean

    /**
     * optInt and optBoolean fall back to 0 and false, so a missing or unparseable number or flag
     * does not throw.
     */
    constructor(json: JSONObject) {
        id = json.safeString(KEY_ID)
        assetType = json.safeString(KEY_TYPE)
        uplynkId = json.safeString(KEY_UPLYNK_ID)
        duration = json.optInt(KEY_DURATION)
        start = json.optInt(KEY_START)
        end = json.optInt(KEY_END)
        width = json.optInt(KEY_WIDTH)
        height = json.optInt(KEY_HEIGHT)
        isPlayable = json.optBoolean(KEY_PLAYABLE)
        shouldAutoContinueOnEnd = json.optBoolean(KEY_SHOULD_AUTO_CONTINUE_ON_END)
    }

    constructor(ad: Ad) {
        id = ad.id
        // The asset type is kept only as its string form and is null when the Ad has none, so no
        // enum survives into JSON or a Parcel.
        assetType = ad.assetType?.toString()
        uplynkId = ad.uplynkId
        duration = ad.duration
        start = ad.start
        end = ad.end
        width = ad.width
        height = ad.height
        isPlayable = ad.isPlayable()
        shouldAutoContinueOnEnd = ad.shouldAutoContinueOnEnd
    }

    /**
     * This must read fields in exactly the order writeToParcel writes them; reordering either one
     * without the other shifts every later value.
     */
    private constructor(parcel: Parcel) {
        id = parcel.readString()
        assetType = parcel.readString()
        uplynkId = parcel.readString()
        duration = parcel.readInt()
        start = parcel.readInt()
        end = parcel.readInt()
        width = parcel.readInt()
        height = parcel.readInt()
        // Each boolean travels as one byte, where 1 means true and any other byte means false.
        isPlayable = parcel.readByte() == 1.toByte()
        shouldAutoContinueOnEnd = parcel.readByte() == 1.toByte()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiverAd) return false

        if (id != other.id) return false
        if (assetType != other.assetType) return false
        if (uplynkId != other.uplynkId) return false
        if (duration != other.duration) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (isPlayable != other.isPlayable) return false
        if (shouldAutoContinueOnEnd != other.shouldAutoContinueOnEnd) return false

        return true
    }

    /**
     * This folds the fields with a multiplier of 31 over the same fields equals compares, so equal
     * instances hash alike. A null string contributes 0.
     */
    override fun hashCode(): Int {
        var result: Int = id?.hashCode() ?: 0
        result = 31 * result + (assetType?.hashCode() ?: 0)
        result = 31 * result + (uplynkId?.hashCode() ?: 0)
        result = 31 * result + duration
        result = 31 * result + start
        result = 31 * result + end
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + isPlayable.hashCode()
        result = 31 * result + shouldAutoContinueOnEnd.hashCode()
        return result
    }

    /**
     * The key names match the JSON constructor. JSONObject.put with a null value removes the key,
     * so a null id, asset type or uplynkId is left out of the output.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put(KEY_ID, id)
        obj.put(KEY_TYPE, assetType)
        obj.put(KEY_UPLYNK_ID, uplynkId)
        obj.put(KEY_DURATION, duration)
        obj.put(KEY_START, start)
        obj.put(KEY_END, end)
        obj.put(KEY_WIDTH, width)
        obj.put(KEY_HEIGHT, height)
        obj.put(KEY_PLAYABLE, isPlayable)
        obj.put(KEY_SHOULD_AUTO_CONTINUE_ON_END, shouldAutoContinueOnEnd)
        return obj
    }

    override fun toString(): String {
        return "ReceiverAd(" +
                "id=$id, " +
                "assetType=$assetType, " +
                "uplynkId=$uplynkId, " +
                "duration=$duration," +
                "start=$start, " +
                "end=$end, " +
                "width=$width, " +
                "height=$height, " +
                "isPlayable=$isPlayable," +
                "shouldAutoContinueOnEnd=$shouldAutoContinueOnEnd" +
                ")"
    }

    /**
     * The two booleans are written last as bytes, 1 for true and 0 for false, matching the reads
     * in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(assetType)
        dest.writeString(uplynkId)
        dest.writeInt(duration)
        dest.writeInt(start)
        dest.writeInt(end)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeByte((if (isPlayable) 1 else 0).toByte())
        dest.writeByte((if (shouldAutoContinueOnEnd) 1 else 0).toByte())
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

}
