/*
 * Holds one slide as three optional values: description, images and link. The JSON constructor
 * wraps "images" in an ImageBundle and "link" in a Link only when each lookup returns non-null. As
 * a data class, Slide gets equals, hashCode and toString generated from the same three values.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readParcelParcelable
import com.evtetec.datg.drax.writeParcelParcelable
import org.json.JSONObject

/**
 * One slide of a slideshow module: its images, description and link.
 */
data class Slide(val description: String?, val images: ImageBundle?, val link: Link?) : Parcelable {

    /**
     * ?.let skips construction when the lookup yields null, leaving that property null.
     */
    constructor(json: JSONObject) : this(
        json.jsonString(KEY_DESCRIPTION),
        json.jsonArray(KEY_IMAGES)?.let { ImageBundle(it) },
        json.jsonObject(KEY_LINK)?.let { Link(it) }
    )

    /**
     * Reads description, images and link in the order writeToParcel writes them; reordering either
     * side shifts every later value.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readParcelParcelable(ImageBundle::class.java),
        source.readParcelParcelable(Link::class.java)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeParcelParcelable(images, flags)
        dest.writeParcelParcelable(link, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_IMAGES = "images"
        private const val KEY_LINK = "link"

        @JvmField
        val CREATOR: Parcelable.Creator<Slide> = object : Parcelable.Creator<Slide> {
            override fun createFromParcel(source: Parcel): Slide = Slide(source)
            // arrayOfNulls fits the Array<Slide?> type that the creator declares.
            override fun newArray(size: Int): Array<Slide?> = arrayOfNulls(size)
        }
    }
}
