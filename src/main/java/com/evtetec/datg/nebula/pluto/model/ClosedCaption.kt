/*
 * Holds whether captions are on, plus the list of caption sources, read from a JSON object or from
 * a Parcel. As a data class, equals and hashCode compare enabled and the whole sources list.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getTypedListFromJsonArray
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import org.json.JSONObject

/**
 * The closed captions of a video: whether they are on, and one source a language and format.
 */
data class ClosedCaption(val enabled: Boolean, val sources: List<ClosedCaptionSource>?) : Parcelable {

    constructor(json: JSONObject) : this(
        json.jsonBoolean(KEY_ENABLED),
        json.jsonArray(KEY_SOURCES).getTypedListFromJsonArray(ClosedCaptionSource::class.java)
    )

    /**
     * The flag travels as one byte, and only 1 reads back as true, which matches writeToParcel
     * writing 1 or 0. Sources are then read with ClosedCaptionSource's CREATOR, in the order
     * writeToParcel writes them.
     */
    constructor(source: Parcel) : this(source.readByte() == 1.toByte(), source.readParcelTypedList(ClosedCaptionSource.CREATOR))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (enabled) 1 else 0)
        dest.writeParcelTypedList(sources)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val KEY_ENABLED = "enabled"
        private const val KEY_SOURCES = "sources"

        @JvmField
        val CREATOR: Parcelable.Creator<ClosedCaption> = object : Parcelable.Creator<ClosedCaption> {
            override fun createFromParcel(source: Parcel): ClosedCaption = ClosedCaption(source)
            override fun newArray(size: Int): Array<ClosedCaption?> = arrayOfNulls(size)
        }
    }
}
