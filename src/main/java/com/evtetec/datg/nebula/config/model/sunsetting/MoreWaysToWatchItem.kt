/*
 * Holds one logo URL and content description for a more-ways-to-watch entry, read from JSON under
 * the logoUrl key or restored from a Parcel. A JSONException while parsing is logged and leaves
 * the remaining field null. Parcel reading and writing use the same
 * logoUrl-then-contentDescription order. Because equals and hashCode use both fields, lists of
 * these compare by content.
 */
package com.evtetec.datg.nebula.config.model.sunsetting

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

class MoreWaysToWatchItem : Parcelable {

    var logoUrl: String? = null
        private set
    var contentDescription: String? = null
        private set

    constructor(json: JSONObject) {
        try {
            logoUrl = jsonString(json, KEY_LOGO_URL)
            contentDescription = jsonString(json, KEY_CONTENT_DESCRIPTION)
        } catch (e: JSONException) {
            Groot.error(TAG, "Error parsing Footer: $e")
        }
    }

    /**
     * The two strings must be read in the order writeToParcel writes them.
     */
    constructor(source: Parcel) {
        logoUrl = source.readString()
        contentDescription = source.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MoreWaysToWatchItem

        if (logoUrl != other.logoUrl) return false
        if (contentDescription != other.contentDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, with logoUrl null the result is just the hash of contentDescription, since
        // null counts as 0 and 31 times 0 adds nothing.
        var result = logoUrl?.hashCode() ?: 0
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WaysToWatch(logoUrl=$logoUrl, contentDescription=$contentDescription)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(logoUrl)
        writeString(contentDescription)
    }

    override fun describeContents() = 0

    companion object {

        private const val TAG = "MoreWaysToWatchItem"

        private const val KEY_LOGO_URL = "logoUrl"
        private const val KEY_CONTENT_DESCRIPTION = "contentDescription"

        @JvmField
        val CREATOR: Parcelable.Creator<MoreWaysToWatchItem> = object : Parcelable.Creator<MoreWaysToWatchItem> {
            override fun createFromParcel(source: Parcel): MoreWaysToWatchItem = MoreWaysToWatchItem(source)
            override fun newArray(size: Int): Array<MoreWaysToWatchItem?> = arrayOfNulls(size)
        }
    }
}
