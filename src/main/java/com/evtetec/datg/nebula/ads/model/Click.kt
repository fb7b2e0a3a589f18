/*
 * Holds a single click entry as a type and value string pair, built from a JSON object or restored
 * from a Parcel. It is the element type of AnalyticsTracker's clicks list, and AnalyticsTracker
 * reads it back through CREATOR.
 */
package com.evtetec.datg.nebula.ads.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import org.json.JSONObject

class Click : Parcelable {
    var type: String? = null
        private set

    var value: String? = null
        private set

    constructor(json: JSONObject) {
        type = jsonString(json, KEY_TYPE)
        value = jsonString(json, KEY_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Click

        if (type != other.type) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Multiplies by 31 over type then value, with null as 0; for example, a null type and a value
     * hashing to h give 31 * 0 + h = h.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Click{")
        sb.append("type=").append(type)
        sb.append(",value=").append(value)
        sb.append("}")
        return sb.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * type is written before value, and the private Parcel constructor reads them back in that
     * order; changing only one side swaps the two fields on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
    }

    private constructor(parcel: Parcel) {
        type = parcel.readString()
        value = parcel.readString()
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_VALUE = "value"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Click> {
            override fun createFromParcel(parcel: Parcel): Click = Click(parcel)
            override fun newArray(size: Int): Array<Click?> = arrayOfNulls(size)
        }
    }
}
