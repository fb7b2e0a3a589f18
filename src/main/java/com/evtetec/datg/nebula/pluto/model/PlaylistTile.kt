/*
 * Extends a video tile with an optional playlist id, taken from the "playlistId" JSON key or from
 * a Parcel. The parent's state is parsed, parceled and compared first, and this class handles its
 * one field after the parent in each step.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONException
import org.json.JSONObject

class PlaylistTile : VideoTile {

    var playlistId: String? = null

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : super(jsonObject) {

        // The key is optional; without it playlistId stays null instead of getString throwing.
        if (jsonObject.has(KEY_PLAYLIST_ID)) {
            playlistId = jsonObject.getString(KEY_PLAYLIST_ID)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        // Parent fields must match too before playlistId is checked.
        if (!super.equals(other)) return false

        other as PlaylistTile

        if (playlistId != other.playlistId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (playlistId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlaylistTile{" +
                "playlistId=" + playlistId + "}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Written after the parent's data, so the Parcel constructor reads it last, once
        // super(source) has consumed the parent's fields.
        dest.writeString(playlistId)
    }

    constructor(source: Parcel) : super(source) {
        playlistId = source.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistTile> = object : Parcelable.Creator<PlaylistTile> {
            override fun createFromParcel(source: Parcel): PlaylistTile = PlaylistTile(source)

            override fun newArray(size: Int): Array<PlaylistTile?> {
                return arrayOfNulls(size)
            }
        }

        private const val KEY_PLAYLIST_ID = "playlistId"
    }
}
