/*
 * Builds an image-list layout module holding ImageBundle items on top of the base LayoutModule
 * fields, from JSON or from a Parcel. Both JSON parsing and parceling handle the base fields
 * through LayoutModule first and then items. The private Parcel constructor is reached only
 * through CREATOR, and it reads fields in the order writeToParcel wrote them.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import org.json.JSONException
import org.json.JSONObject

class ImageList : LayoutModule {
    var items: List<ImageBundle>? = null
        private set

    constructor(json: JSONObject) : super(json) {
        try {
            // If this call throws, items is never assigned and stays null.
            val jsonArray = jsonArray(json, KEY_ITEMS)
            // items becomes an empty list before the array is read, so a missing array leaves an
            // empty list rather than null. All ImageBundles are built by map before any is added.
            // If the third element is not an object, the exception leaves items empty instead of
            // holding the first two. The later cast to MutableList holds because of this
            // assignment.
            items = mutableListOf()
            jsonArray?.let { itemsJson ->
                (0 until itemsJson.length())
                        .map { ImageBundle(itemsJson.getJSONObject(it)) }
                        .forEach { (items as MutableList<ImageBundle>).add(it) }
            }
        } catch (e: JSONException) {
            Groot.error("ImageList", "Error parsing ImageList: $e")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as ImageList

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    /**
     * Base fields are written first, because the Parcel constructor calls super(parcel) before
     * reading items.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelTypedList(items)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        items = parcel.readParcelTypedList(ImageBundle.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only items is shown, not the base properties.
     */
    override fun toString(): String {
        return "ImageList(items=$items)"
    }

    companion object {
        private const val KEY_ITEMS = "items"

        @JvmField
        val CREATOR: Parcelable.Creator<ImageList> = object : Parcelable.Creator<ImageList> {
            override fun createFromParcel(source: Parcel): ImageList = ImageList(source)
            override fun newArray(size: Int): Array<ImageList?> = arrayOfNulls(size)
        }
    }
}
