/*
 * Holds a profile made of an id, a maxSize limit and a list of UserProfileElement entries, parsed
 * from JSON or restored from a Parcel. Every JSON key is optional, and an absent key leaves its
 * field at null or 0. A JSONException stops parsing at that point, keeps the fields already set
 * and is only logged. The Parcel form writes id, maxSize and elements in a fixed order, and the
 * Parcel constructor reads them back in that same order.
 */
package com.evtetec.datg.nebula.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException

class UserProfile : Parcelable {

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_MAX_SIZE = "maxSize"
        private const val KEY_ELEMENTS = "elements"

        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = object : Parcelable.Creator<UserProfile> {
            override fun createFromParcel(source: Parcel): UserProfile {
                return UserProfile(source)
            }

            override fun newArray(size: Int): Array<UserProfile?> {
                return arrayOfNulls(size)
            }
        }
    }

    var id: String? = null
        private set
    var maxSize: Int = 0
        private set
    var elements: MutableList<UserProfileElement>? = null
        private set

    /**
     * Declared to throw ParseException because each element's JSON constructor parses a timestamp.
     * That exception is not caught here, so it ends construction.
     */
    @Throws(ParseException::class)
    constructor(json: JSONObject) {
        try {
            if (json.has(KEY_ID)) {
                id = json.getString(KEY_ID)
            }

            if (json.has(KEY_MAX_SIZE) && !json.isNull(KEY_MAX_SIZE)) {
                maxSize = json.getInt(KEY_MAX_SIZE)
            }

            if (json.has(KEY_ELEMENTS) && !json.isNull(KEY_ELEMENTS)) {
                val elementsJson = json.getJSONArray(KEY_ELEMENTS)
                elements = ArrayList(elementsJson.length())
                for (i in 0 until elementsJson.length()) {
                    elements!!.add(UserProfileElement(elementsJson.getJSONObject(i)))
                }
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing UserProfile: ${e.message}")
        }

    }

    constructor(source: Parcel) {
        id = source.readString()
        maxSize = source.readInt()
        elements = source.readParcelTypedList(UserProfileElement.CREATOR)?.toMutableList()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order and types here must match the Parcel constructor. A change on one side without the
     * other makes the fields read back misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(maxSize)
        dest.writeParcelTypedList(elements)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserProfile

        if (id != other.id) return false
        if (maxSize != other.maxSize) return false
        if (elements != other.elements) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: with id null, maxSize 5 and elements null, the result goes 0, then 31*0+5 = 5,
        // then 31*5+0 = 155.
        var result = id?.hashCode() ?: 0
        result = 31 * result + maxSize
        result = 31 * result + (elements?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserProfile(id=$id, maxSize=$maxSize, elements=$elements)"
    }
}
