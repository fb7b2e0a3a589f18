/*
 * Holds a list of genre strings, parsed from the "genres" array of a JSON object or restored from
 * a Parcel so instances can be passed between Android components. Equality and hashing depend only
 * on that list.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.toStringList

import org.json.JSONException
import org.json.JSONObject

class Nielsen: Parcelable {

    var genres: List<String>? = null
        private set

    constructor(json: JSONObject) {
        try {
            // A missing or non-array "genres" key makes getJSONArray throw JSONException, caught
            // below, which leaves genres null instead of failing construction.
            genres = json.getJSONArray("genres").toStringList()

        } catch (e: JSONException) {
            Groot.error("Nielsen", "Error parsing Nielsen genres: $e")
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Nielsen) return false

        if (genres != other.genres) return false

        return true
    }

    override fun hashCode(): Int {
        // Null genres hash to 0, consistent with equals, where two null lists are equal.
        return genres?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Nielsen(genres=$genres)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Nielsen> = object : Parcelable.Creator<Nielsen> {
            override fun createFromParcel(source: Parcel): Nielsen {
                return Nielsen(source)
            }

            override fun newArray(size: Int): Array<Nielsen?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Parcel

    constructor(source: Parcel) {
        // Must mirror writeToParcel: a null list written there comes back null here.
        genres = source.createStringArrayList()

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(genres)

    }
}
