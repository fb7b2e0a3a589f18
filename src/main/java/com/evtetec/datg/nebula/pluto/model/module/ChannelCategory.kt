/*
 * Models a titled group of channels, built from a JSON object or rebuilt from an Android Parcel.
 * The Parcel constructor and writeToParcel move the same three fields in the same order (id,
 * title, channels), so a written object reads back equal. equals and hashCode both cover all three
 * fields.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getTypedListFromJsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Channel
import org.json.JSONException
import org.json.JSONObject

class ChannelCategory : Parcelable {
    var id: String? = null
        private set
    var title: String? = null
        private set
    var channels: List<Channel>? = null
        private set

    constructor(json: JSONObject) {
        // Fields are assigned in order, so if parsing throws partway, the ones already set keep
        // their values and the rest stay null; the error is logged, not rethrown.
        try {
            id = jsonString(json, KEY_ID)
            title = jsonString(json, KEY_TITLE)

            channels = getTypedListFromJsonObject(json, KEY_CHANNELS, Channel::class.java)
        } catch (e: JSONException) {
            Groot.error("Error parsing Program: " + e.message, e)
        }
    }

    constructor(parcel: Parcel) {
        id = parcel.readString()
        title = parcel.readString()
        // Uses Channel.CREATOR to rebuild the typed list that writeToParcel writes last.
        channels = parcel.readParcelTypedList(Channel.CREATOR)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a plain
        // ChannelCategory.
        if (javaClass != other?.javaClass) return false

        other as ChannelCategory

        if (id != other.id) return false
        if (title != other.title) return false
        if (channels != other.channels) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (channels?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChannelCategory(id='$id', title='$title', channels=$channels)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeParcelTypedList(channels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TITLE = "title"
        private const val KEY_CHANNELS = "channels"

        @JvmField
        val CREATOR: Parcelable.Creator<ChannelCategory> = object : Parcelable.Creator<ChannelCategory> {
            override fun createFromParcel(parcel: Parcel): ChannelCategory? {
                return ChannelCategory(parcel)
            }

            override fun newArray(size: Int): Array<ChannelCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
