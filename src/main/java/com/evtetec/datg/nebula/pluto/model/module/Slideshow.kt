/*
 * Models a layout module holding a list of slides and an integer delay, filled either from a JSON
 * object or from a Parcel on top of the fields LayoutModule reads. Both constructors run after the
 * superclass constructor. writeToParcel appends delay and then slides after the superclass data,
 * so the Parcel constructor must read them back in that same order.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.drax.getTypedListFromJsonObject
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Slide
import org.json.JSONException
import org.json.JSONObject

class Slideshow : LayoutModule {

    var delay: Int = 0
        private set

    var slides: List<Slide>? = null
        private set

    /**
     * If a JSONException is thrown, it is logged and swallowed; delay stays 0 and slides may
     * remain null.
     */
    constructor(json: JSONObject) : super(json) {
        try {
            with(json) {
                delay = jsonInt(KEY_DELAY)
                slides = getTypedListFromJsonObject(KEY_SLIDES, Slide::class.java)
            }
        } catch (exception: JSONException) {
            Groot.error("Error parsing Activate: ${exception.message}")
        }
    }

    constructor(source: Parcel) : super(source) {
        delay = source.readInt()
        slides = source.readParcelTypedList(Slide.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(delay)
        dest.writeParcelTypedList(slides)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The superclass fields must match too, so two slideshows with identical slides but
        // different LayoutModule data are unequal.
        if (!super.equals(other)) return false

        other as Slideshow

        if (delay != other.delay) return false
        if (slides != other.slides) return false
        return true
    }

    /**
     * Combines the same fields that equals compares, so equal objects always hash equally.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + delay
        result = 31 * result + (slides?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Slideshow(delay=$delay, slides=$slides)"
    }

    companion object {
        private const val KEY_DELAY = "delay"
        private const val KEY_SLIDES = "slides"

        // Parcelling
        @JvmField
        val CREATOR: Parcelable.Creator<Slideshow> = object : Parcelable.Creator<Slideshow> {
            override fun createFromParcel(source: Parcel): Slideshow = Slideshow(source)
            override fun newArray(size: Int) = arrayOfNulls<Slideshow>(size)
        }
    }
}
