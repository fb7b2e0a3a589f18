/*
 * Holds a title and a list of MoreWaysToWatchItem entries, built from JSON or from a Parcel. The
 * JSON constructor turns the items array into a typed list of MoreWaysToWatchItem through a
 * helper. Only JSONException is caught and logged, so the reflection exceptions declared with
 * @Throws reach the caller. On the Parcel side the title string comes first, then the list, which
 * the reader expects behind a presence byte. For that reason writeToParcel and the Parcel
 * constructor must stay in step.
 */
package com.evtetec.datg.nebula.config.model.sunsetting

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.getTypedListFromJsonArray
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.groot.Groot

import java.lang.reflect.InvocationTargetException

import org.json.JSONException
import org.json.JSONObject

class MoreWaysToWatch : Parcelable {

    var title: String? = null
        private set
    var items: List<MoreWaysToWatchItem>? = null
        private set

    @Throws(IllegalAccessException::class, InstantiationException::class,
            NoSuchMethodException::class, InvocationTargetException::class)
    constructor(json: JSONObject) {
        try {
            title = jsonString(json, KEY_TITLE)
            // If this throws a JSONException, title is already set and items stays null.
            items = getTypedListFromJsonArray(jsonArray(json, KEY_ITEMS),
                    MoreWaysToWatchItem::class.java)
        } catch (e: JSONException) {
            Groot.error(TAG, "Error parsing Footer: $e")
        }
    }

    constructor(source: Parcel) {
        title = source.readString()
        // A leading byte of 1 marks a present list, anything else a null one
        items = if (source.readByte() == 1.toByte()) {
            // readList fills the new list in place, using the item class's loader to find each
            // element's creator.
            ArrayList<MoreWaysToWatchItem>().apply { source.readList(this, MoreWaysToWatchItem::class.java.classLoader) }
        } else {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MoreWaysToWatch

        if (title != other.title) return false
        // List equality compares the items element by element with MoreWaysToWatchItem.equals, so
        // order matters.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MoreWaysToWatch(title=$title, items=$items)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            this.writeParcelList(items)
        }
    }

    override fun describeContents() = 0

    companion object {

        private const val TAG = "MoreWaysToWatch"

        private const val KEY_TITLE = "title"
        private const val KEY_ITEMS = "items"

        @JvmField
        val CREATOR: Parcelable.Creator<MoreWaysToWatch> = object : Parcelable.Creator<MoreWaysToWatch> {
            override fun createFromParcel(source: Parcel): MoreWaysToWatch = MoreWaysToWatch(source)
            override fun newArray(size: Int): Array<MoreWaysToWatch?> = arrayOfNulls(size)
        }
    }
}
