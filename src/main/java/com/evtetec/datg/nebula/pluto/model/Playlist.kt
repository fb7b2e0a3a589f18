/*
 * Holds a playlist's id and title, read from a JSON object or a Parcel. Both fields are publicly
 * readable but only set by the constructors, and equality and hashing use both of them.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

class Playlist: Parcelable {
    var id: String? = null
        private set
    var title: String? = null
        private set

    constructor(json: JSONObject) {
        try {
            id = jsonString(json, KEY_ID)
            title = jsonString(json, KEY_TITLE)
        } catch (e: JSONException) {
            // On a JSONException, any field already assigned keeps its value and the rest stay
            // null; the error is logged and construction still succeeds.
            Groot.error("Error parsing Layout: ${e.message}")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class here, so it returns false.
        if (javaClass != other?.javaClass) return false

        other as Playlist

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        // Combines the two hashes with multiplier 31; for example, a null id and a null title give
        // 31*0+0 = 0.
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist> = object : Parcelable.Creator<Playlist> {
            override fun createFromParcel(source: Parcel): Playlist {
                return Playlist(source)
            }

            override fun newArray(size: Int): Array<Playlist?> {
                return arrayOfNulls(size)
            }
        }

        private const val KEY_ID = "id"
        private const val KEY_TITLE = "title"
    }

    // Parcel

    constructor(source: Parcel) {
        // Read order must match writeToParcel: id first, then title.
        id = source.readString()
        title = source.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Playlist(id=$id, title=$title)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }
}
