/*
 * Holds one caption file's language, format and URL as nullable strings, read from the JSON keys
 * language, type and value or from a Parcel. The data class compares all three.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import org.json.JSONObject

/**
 * One caption file of a video: its language, format ("type") and URL ("value").
 */
data class ClosedCaptionSource(val language: String?, val type: String?, val value: String?) : Parcelable {

    constructor(json: JSONObject) : this(json.jsonString(KEY_LANGUAGE), json.jsonString(KEY_TYPE), json.jsonString(KEY_VALUE))

    /**
     * Reads language, type and value in the order writeToParcel writes them. Since all three are
     * strings, changing the order on one side only would swap them without error.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(language)
        dest.writeString(type)
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val KEY_LANGUAGE = "language"
        private const val KEY_TYPE = "type"
        private const val KEY_VALUE = "value"

        @JvmField
        val CREATOR: Parcelable.Creator<ClosedCaptionSource> = object : Parcelable.Creator<ClosedCaptionSource> {
            override fun createFromParcel(source: Parcel): ClosedCaptionSource = ClosedCaptionSource(source)
            override fun newArray(size: Int): Array<ClosedCaptionSource?> = arrayOfNulls(size)
        }
    }
}
