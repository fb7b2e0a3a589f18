/*
 * Carries a single name/value string pair, parsed from JSON or restored from a Parcel. The Parcel
 * holds name then value, in that order on both the read and write side.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class CustomTarget : Parcelable {

    var name: String? = null
        private set
    var value: String? = null
        private set

    constructor(json: JSONObject) {

        // A parse failure is logged with a tag and the exception. If only the value lookup failed,
        // name is already set.
        try {
            name = jsonString(json, KEY_NAME)
            value = jsonString(json, KEY_VALUE)
        } catch (e: JSONException) {
            Groot.error("CustomTarget", "Error parsing CustomTarget: $e")
        }
    }

    constructor(source: Parcel) {
        name = source.readString()
        value = source.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomTarget

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // The if-else lets Kotlin smart-cast the nullable fields. Null counts as 0, so a pair of
        // nulls hashes to 0.
        var result = if (name != null) name.hashCode() else 0
        result = 31 * result + if (value != null) value.hashCode() else 0
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CustomTarget(name=$name, value=$value)"
    }

    companion object {

        /**
         * These keys are public, so code outside the class can use the same JSON names.
         */
        const val KEY_NAME = "name"
        const val KEY_VALUE = "value"

        @JvmField
        val CREATOR: Parcelable.Creator<CustomTarget> = object : Parcelable.Creator<CustomTarget> {
            override fun createFromParcel(source: Parcel): CustomTarget? {
                return CustomTarget(source)
            }

            override fun newArray(size: Int): Array<CustomTarget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
