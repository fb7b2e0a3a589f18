/*
 * Describes an event with brand, state, start and end epochs, access tags and text fields, read
 * from JSON or from a Parcel. The JSON path turns brand and state strings into enum values and
 * replaces missing text with empty strings. The Parcel path restores the enums by index into their
 * values() arrays and the epochs as boxed, possibly null, Longs. writeToParcel and the Parcel
 * constructor must keep the same nine-field order, since the Parcel has no field names.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelEnum
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.config.model.State
import com.evtetec.datg.nebula.config.toStringList
import org.json.JSONException
import org.json.JSONObject

class Event : Parcelable {

    var brand: Brand? = null
        private set
    var id: String? = null
        private set
    var title: String? = null
        private set
    var competition: String? = null
        private set
    var startEpoch: Long? = null
        private set
    var endEpoch: Long? = null
        private set
    var state: State? = null
        private set
    var accessTags: List<String>? = null
        private set
    /**
     * Unlike the other fields, description has a public setter, so callers can change it after
     * construction.
     */
    var description: String? = null

    constructor(json: JSONObject) {
        // Text fields fall back to "" when the lookup gives null, but brand, state and the epochs
        // can stay null. A JSONException leaves the later fields unset and only logs its message.
        try {
            brand = Brand.getBrandFromString(jsonString(json, KEY_BRAND))
            id = jsonString(json, KEY_ID) ?: ""
            title = jsonString(json, KEY_TITLE) ?: ""
            competition = jsonString(json, KEY_COMPETITION) ?: ""
            startEpoch = jsonLong(json, KEY_START_EPOCH)
            endEpoch = jsonLong(json, KEY_END_EPOCH)
            state = State.getStateFromString(jsonString(json, KEY_STATE))
            // Access tags come from the JSON array under accessTags, converted to a list of
            // strings.
            accessTags = jsonArray(json, KEY_ACCESS_TAGS).toStringList()
            description = jsonString(json, KEY_DESCRIPTION) ?: ""
        } catch (e: JSONException) {
            Groot.error("Error parsing Event: " + e.message)
        }

    }

    constructor(source: Parcel) {
        val brandInt = source.readInt()
        // A negative int stands for a null brand. Any other value indexes Brand.values(), so it
        // must be below the enum's size or the read throws.
        brand = if (brandInt < 0) null else Brand.values()[brandInt]
        id = source.readString()
        title = source.readString()
        competition = source.readString()
        // Epochs are written with writeValue, so a null epoch reads back as null.
        startEpoch = source.readValue(Long::class.java.classLoader) as Long?
        endEpoch = source.readValue(Long::class.java.classLoader) as Long?
        val stateInt = source.readInt()
        // Same rule as brand: negative means null, otherwise the value is an index into
        // State.values().
        state = if (stateInt < 0) null else State.values()[stateInt]
        // Pairs with writeStringList in writeToParcel, where a null list written reads back as
        // null.
        accessTags = source.createStringArrayList()
        description = source.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false

        if (brand != other.brand) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (competition != other.competition) return false
        if (startEpoch != other.startEpoch) return false
        if (endEpoch != other.endEpoch) return false
        if (state != other.state) return false
        if (accessTags != other.accessTags) return false
        if (description != other.description) return false

        return true
    }

    /**
     * Each nullable field adds 0 when null, so an Event with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = brand?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (competition?.hashCode() ?: 0)
        result = 31 * result + (startEpoch?.hashCode() ?: 0)
        result = 31 * result + (endEpoch?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (accessTags?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    /**
     * Every value is wrapped in quotes, including nulls, which print as 'null'.
     */
    override fun toString(): String {
        return "Event{" +
                "brand='" + brand + '\''.toString() +
                ", id='" + id + '\''.toString() +
                ", title='" + title + '\''.toString() +
                ", competition='" + competition + '\''.toString() +
                ", startEpoch='" + startEpoch + '\''.toString() +
                ", endEpoch='" + endEpoch + '\''.toString() +
                ", state='" + state + '\''.toString() +
                ", accessTags='" + accessTags + '\''.toString() +
                ", description='" + description + '\''.toString() +
                '}'.toString()
    }

    /**
     * Any field added here needs a read at the same position in the Parcel constructor, or every
     * later field reads shifted data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelEnum(brand)
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(competition)
        dest.writeValue(startEpoch)
        dest.writeValue(endEpoch)
        dest.writeParcelEnum(state)
        dest.writeStringList(accessTags)
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val KEY_BRAND = "brand"
        const val KEY_ID = "id"
        const val KEY_TITLE = "title"
        const val KEY_COMPETITION = "competition"
        const val KEY_START_EPOCH = "startEpoch"
        const val KEY_END_EPOCH = "endEpoch"
        const val KEY_STATE = "state"
        const val KEY_ACCESS_TAGS = "accessTags"
        const val KEY_DESCRIPTION = "description"

        @JvmField
        val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event? {
                return Event(parcel)
            }

            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }
    }
}
