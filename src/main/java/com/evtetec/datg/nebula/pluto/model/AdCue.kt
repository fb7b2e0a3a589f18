package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.jsonString
import org.json.JSONObject

/**
 * A cue point of a video: its type (e.g. "ec", where the end credits start) and its location in
 * the video.
 */
data class AdCue(val type: String?, val location: Long) : Parcelable {

    constructor(json: JSONObject) : this(json.jsonString(KEY_TYPE), json.jsonLong(KEY_LOCATION))

    constructor(source: Parcel) : this(source.readString(), source.readLong())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeLong(location)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_LOCATION = "location"

        @JvmField
        val CREATOR: Parcelable.Creator<AdCue> = object : Parcelable.Creator<AdCue> {
            override fun createFromParcel(source: Parcel): AdCue = AdCue(source)
            override fun newArray(size: Int): Array<AdCue?> = arrayOfNulls(size)
        }
    }
}
