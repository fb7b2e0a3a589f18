/*
 * Holds two strings, parameters and callback, read from JSON or a Parcel and compared by value.
 * The JSON constructor catches a JSONException and logs it through Groot instead of throwing, so
 * an instance can come out partly or fully empty. Both parcel writing and reading go parameters
 * first, then callback.
 */
package com.evtetec.datg.nebula.ads.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Moat : Parcelable {

    var parameters: String? = null
        private set

    var callback: String? = null
        private set

    companion object {
        private const val KEY_PARAMETERS = "parameters"
        private const val KEY_CALLBACK = "callback"

        @JvmField
        val CREATOR: Parcelable.Creator<Moat> = object : Parcelable.Creator<Moat> {
            override fun createFromParcel(source: Parcel): Moat = Moat(source)
            override fun newArray(size: Int): Array<Moat?> = arrayOfNulls(size)
        }
    }

    constructor(json: JSONObject) {
        try {
            parameters = jsonString(json, KEY_PARAMETERS)
            callback = jsonString(json, KEY_CALLBACK)
        } catch (e: JSONException) {
            Groot.error("Moat", "Error parsing Moat: $e")
        }
    }

    constructor(source: Parcel) {
        parameters = source.readString()
        callback = source.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            // Compares exact runtime classes, so null or an object of any other class returns
            // false.
            return true
        } else if (other == null || this::class.java != other::class.java) {
            return false
        }

        other as Moat

        if (parameters != other.parameters) {
            return false
        }

        if (callback != other.callback) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Since 31 * 0 adds nothing, a parameters hash p and a callback hash c give 31 * p + c.
        var result = 0
        result = 31 * result + (parameters?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Moat(parameters=$parameters, callback=$callback)"

    /**
     * Must stay in step with the Parcel constructor's read order, which is parameters and then
     * callback.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(parameters)
        writeString(callback)
    }

    override fun describeContents() = 0
}
