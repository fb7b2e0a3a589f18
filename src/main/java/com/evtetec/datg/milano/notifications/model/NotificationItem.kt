/*
 * Holds one scheduled notification, read by key from a JSON object or restored from a Parcel. Both
 * secondary constructors feed the primary one. writeToParcel must write the fields in the order
 * the Parcel constructor reads them: id, title, body, uri, time.
 */
package com.evtetec.datg.milano.notifications.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.jsonString
import org.json.JSONObject

/**
 * One scheduled notification: what it shows, the deep link it opens, and when it is due
 * ([time] in seconds since the epoch).
 */
data class NotificationItem(
    val id: Long,
    val title: String?,
    val body: String?,
    val uri: String?,
    val time: Long
) : Parcelable {

    constructor(json: JSONObject) : this(
        jsonLong(json, KEY_ID),
        jsonString(json, KEY_TITLE),
        jsonString(json, KEY_BODY),
        jsonString(json, KEY_URI),
        jsonLong(json, KEY_TIME)
    )

    /**
     * Reads in writeToParcel's order; changing one side without the other shifts every later
     * value, so a title could be read as a body.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(uri)
        dest.writeLong(time)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
        private const val KEY_URI = "uri"
        private const val KEY_TIME = "time"

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationItem> = object : Parcelable.Creator<NotificationItem> {
            override fun createFromParcel(source: Parcel): NotificationItem = NotificationItem(source)
            override fun newArray(size: Int): Array<NotificationItem?> = arrayOfNulls(size)
        }
    }
}
