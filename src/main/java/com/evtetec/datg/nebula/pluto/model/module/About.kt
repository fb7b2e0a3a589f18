/*
 * Holds an About layout module's description text and image bundle, built either from a JSON
 * object or from a Parcel. The Parcel constructor must read values in exactly the order
 * writeToParcel writes them: superclass data, then description, then a presence byte followed by
 * the image bundle. equals and hashCode both build on the superclass result, so two modules match
 * only when both the inherited and the local fields agree.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.ImageBundle

import org.json.JSONException
import org.json.JSONObject

class About : LayoutModule {
    var description: String? = null
        private set
    var images: ImageBundle? = null
        private set

    constructor(json: JSONObject) : super(json) {
        try {
            description = jsonString(json, KEY_DESCRIPTION)

            jsonArray(json, KEY_IMAGES)?.let {
                images = ImageBundle(it)
            }
        } catch (e: JSONException) {
            // A JSONException is only logged, so fields assigned before the failure keep their
            // values and later ones stay null.
            Groot.error("Error parsing About: ${e.message}")
        }
    }

    constructor(source: Parcel) : super(source) {
        description = source.readString()

        // A byte of 1 means an image bundle follows; any other value leaves images null.
        images = if (source.readByte() == 1.toByte()) {
            source.readParcelable(ImageBundle::class.java.classLoader)
        } else null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        if (!super.equals(other)) return false

        other as About

        if (description != other.description) return false
        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(description)
        dest.writeParcelParcelable(images, flags)
    }

    override fun toString(): String {
        return "About(description=$description, images=$images)"
    }

    companion object {
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_IMAGES = "images"

        @JvmField
        val CREATOR: Parcelable.Creator<About> = object : Parcelable.Creator<About> {
            override fun createFromParcel(source: Parcel): About {
                return About(source)
            }

            override fun newArray(size: Int): Array<About?> {
                return arrayOfNulls(size)
            }
        }
    }
}
