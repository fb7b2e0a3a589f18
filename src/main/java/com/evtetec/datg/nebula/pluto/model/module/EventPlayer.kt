/*
 * Extends LayoutModule with a refresh interval, an image bundle and an Event, built from JSON or
 * from a Parcel. Both constructors run the superclass first, and writeToParcel writes the
 * superclass data first, so the subclass fields always follow the base fields in the Parcel. The
 * reader expects a one-byte presence flag before the image bundle and before the event, with 1
 * meaning an object follows.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import org.json.JSONException
import org.json.JSONObject

class EventPlayer : LayoutModule {

    var refreshSeconds: Int = 0
        private set
    var images: ImageBundle? = null
        private set
    var event: Event? = null
        private set

    constructor(json: JSONObject) : super(json) {
        try {

            // optInt yields 0 when the key is missing or not numeric, so an absent refreshSeconds
            // means 0.
            refreshSeconds = json.optInt(KEY_REFRESH_SECONDS)
            val imagesJson = jsonArray(json, KEY_IMAGES)
            // The images and the event are built only when their JSON values exist; otherwise they
            // stay null.
            if (imagesJson != null) {
                images = ImageBundle(imagesJson)
            }
            val eventJson = jsonObject(json, KEY_EVENT)
            if (eventJson != null) {
                event = Event(eventJson)
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing EventPlayer: " + e.message)
        }

    }

    constructor(source: Parcel) : super(source) {
        refreshSeconds = source.readInt()
        // A flag byte of 1 means a value follows. Any other byte gives null, and nothing more is
        // read for that field.
        images = if (source.readByte().toInt() == 1) source.readParcelable(ImageBundle::class.java.classLoader) else null
        event = if (source.readByte().toInt() == 1) source.readParcelable(Event::class.java.classLoader) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventPlayer) return false
        // Base-class equality is checked first, so two players that differ only in inherited
        // fields are unequal.
        if (!super.equals(other)) return false

        if (refreshSeconds != other.refreshSeconds) return false
        if (images != other.images) return false
        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with the base hash so inherited fields affect it too.
        var result = super.hashCode()
        result = 31 * result + refreshSeconds
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (event?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventPlayer(refreshSeconds=$refreshSeconds, images=$images, event=$event)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(refreshSeconds)
        // Images must be written before the event, the order in which the Parcel constructor reads
        // them.
        dest.writeParcelParcelable(images, flags)
        dest.writeParcelParcelable(event, flags)
    }

    companion object {
        private const val KEY_REFRESH_SECONDS = "refreshSeconds"
        private const val KEY_IMAGES = "images"
        private const val KEY_EVENT = "event"

        @JvmField
        val CREATOR: Parcelable.Creator<EventPlayer> = object : Parcelable.Creator<EventPlayer> {
            override fun createFromParcel(source: Parcel): EventPlayer? {
                return EventPlayer(source)
            }

            override fun newArray(size: Int): Array<EventPlayer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
