/*
 * Holds three nullable strings read from an entitlement JSON object and carries them between
 * Android components as a Parcelable. Either constructor fills the fields, and after that they are
 * read-only from outside. Equality, hashing and the parcel format all cover the same three fields
 * in the same order.
 */
package com.evtetec.datg.nebula.entitlement.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

class ConcurrencyData : Parcelable {

    var token: String? = null
        private set
    var id: String? = null
        private set
    var contentId: String? = null
        private set

    /**
     * A JSONException stops parsing at the failing key and is only logged, so earlier fields keep
     * their values and later ones stay null.
     */
    constructor(json: JSONObject) {
        try {
            token = jsonString(json, KEY_TOKEN)
            id = jsonString(json, KEY_ID)
            contentId = jsonString(json, KEY_CONTENT_ID)
        } catch (e: JSONException) {
            Groot.error("Error Parsing ConcurrencyData: $e")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConcurrencyData

        if (token != other.token) return false
        if (id != other.id) return false
        if (contentId != other.contentId) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0; with only id set to a value hashing to h, the result is 31 * (31
        // * 0 + h) + 0 = 31h.
        var result = token?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (contentId?.hashCode() ?: 0)
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(id)
        parcel.writeString(contentId)
    }

    /**
     * Reads in the exact order writeToParcel writes, so changing one side without the other shifts
     * every value into the wrong field.
     */
    constructor(source: Parcel) {
        token = source.readString()
        id = source.readString()
        contentId = source.readString()
    }

    override fun toString(): String {
        return "ConcurrencyData(token=$token, id=$id, contentId=$contentId)"
    }

    companion object {
        private const val KEY_TOKEN = "token"
        private const val KEY_ID = "id"
        private const val KEY_CONTENT_ID = "contentId"

        @JvmField
        val CREATOR: Parcelable.Creator<ConcurrencyData> =
            object : Parcelable.Creator<ConcurrencyData> {
                override fun createFromParcel(source: Parcel): ConcurrencyData =
                    ConcurrencyData(source)

                override fun newArray(size: Int): Array<ConcurrencyData?> = arrayOfNulls(size)
            }
    }
}
