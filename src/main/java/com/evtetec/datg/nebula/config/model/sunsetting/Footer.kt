/*
 * Holds the text and link URL of a footer, parsed from JSON or restored from a Parcel. A
 * JSONException during parsing is logged and not rethrown, which leaves any field not yet read
 * null. The Parcel constructor reads the strings in the same text-then-url order that
 * writeToParcel writes them.
 */
package com.evtetec.datg.nebula.config.model.sunsetting

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

class Footer : Parcelable {

    var text: String? = null
        private set
    var url: String? = null
        private set

    constructor(json: JSONObject) {
        try {
            text = jsonString(json, KEY_TEXT)
            url = jsonString(json, KEY_URL)
        } catch (e: JSONException) {
            Groot.error(TAG, "Error parsing Footer: $e")
        }
    }

    /**
     * The read order must match writeToParcel: text first, then url.
     */
    constructor(source: Parcel) {
        text = source.readString()
        url = source.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Footer

        if (text != other.text) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Combines the two as 31 times the hash of text plus the hash of url, with null counting as 0,
     * over the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Footer(text=$text, url=$url)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(url)
    }

    override fun describeContents() = 0

    companion object {

        private const val TAG = "footer"

        private const val KEY_TEXT = "text"
        private const val KEY_URL = "url"

        @JvmField
        val CREATOR: Parcelable.Creator<Footer> = object : Parcelable.Creator<Footer> {
            override fun createFromParcel(source: Parcel): Footer = Footer(source)
            override fun newArray(size: Int): Array<Footer?> = arrayOfNulls(size)
        }
    }
}
