/*
 * A Tile that also carries an optional Event, parsed from the event key of the JSON or restored
 * from a Parcel after the base Tile data. writeToParcel calls the superclass first, so the Event
 * flag and object sit after the base fields, the same position the Parcel constructor reads them
 * from.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Tile
import org.json.JSONException
import org.json.JSONObject

class EventTile : Tile {

    var event: Event? = null
        private set


    constructor(json: JSONObject) : super(json) {
        val eventJson: JSONObject?
        try {
            // When the event key is absent, event stays null; a JSONException is logged and also
            // leaves it null.
            eventJson = jsonObject(json, KEY_EVENT)
            if (eventJson != null) {
                event = Event(eventJson)
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing EventTile: " + e.message)
        }

    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads the presence byte: 1 means an Event follows, and anything else gives null.
        event = if (parcel.readByte().toInt() == 1) parcel.readParcelable(Event::class.java.classLoader) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventTile) return false
        // Tile's equals runs first, so inherited fields must match too.
        if (!super.equals(other)) return false

        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (event?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelParcelable(event, flags)
    }

    /**
     * Only the event appears in this string; inherited Tile fields are left out.
     */
    override fun toString(): String {
        return "EventTile{" +
                "event='" + event + '\''.toString() +
                '}'.toString()
    }

    companion object {

        const val KEY_EVENT = "event"

        @JvmField
        val CREATOR: Parcelable.Creator<EventTile> = object : Parcelable.Creator<EventTile> {
            override fun createFromParcel(parcel: Parcel): EventTile? {
                return EventTile(parcel)
            }

            override fun newArray(size: Int): Array<EventTile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
