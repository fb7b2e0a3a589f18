/*
 * Describes one notification entry (id, title, schedule URL and an enabled flag) built from a JSON
 * object or from a Parcel. The JSON constructor reads the four keys in turn. On a JSONException it
 * keeps whatever was set before the failing key and leaves the rest null or false. writeToParcel
 * and the Parcel constructor handle the fields in the same order, and equals and hashCode compare
 * all four.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Notification : Parcelable {
    var id: String? = null
        private set
    var title: String? = null
        private set
    var scheduleUrl: String? = null
        private set
    var enabled: Boolean = false
        private set

    constructor(json: JSONObject) {
        try {
            id = jsonString(json, KEY_ID)
            title = jsonString(json, KEY_TITLE)
            scheduleUrl = jsonString(json, KEY_SCHEDULE_URL)
            enabled = jsonBoolean(json, KEY_ENABLED)
        } catch (e: JSONException) {
            // The error is reported rather than rethrown, so the caller still gets an object,
            // possibly only partly filled; for example, a failure on title keeps id but leaves the
            // rest at their defaults.
            Groot.error(Notification::class.java.simpleName, "Error parsing Notification: $e")
        }
    }

    constructor(parcel: Parcel) {
        id = parcel.readString()
        title = parcel.readString()
        scheduleUrl = parcel.readString()
        // Any nonzero byte reads as true, though writeToParcel only writes 1 or 0.
        enabled = parcel.readByte() != 0.toByte()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Notification

        if (id != other.id) return false
        if (title != other.title) return false
        if (scheduleUrl != other.scheduleUrl) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (scheduleUrl?.hashCode() ?: 0)
        // Boolean hashCode is 1231 for true and 1237 for false, so flipping enabled always changes
        // the result.
        result = 31 * result + enabled.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(scheduleUrl)
        parcel.writeByte((if (enabled) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Notification(id='$id', title='$title', scheduleUrl='$scheduleUrl', enabled=$enabled)"
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TITLE = "title"
        private const val KEY_SCHEDULE_URL = "scheduleUrl"
        private const val KEY_ENABLED = "enabled"

        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = object : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification {
                return Notification(parcel)
            }

            override fun newArray(size: Int): Array<Notification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
