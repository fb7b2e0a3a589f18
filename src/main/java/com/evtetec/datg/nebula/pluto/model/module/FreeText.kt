/*
 * Turns a JSON object or a Parcel into a free-text layout module with content, subtitle, buttons,
 * an image bundle, descriptors and lines. The JSON path hands each nested value to its own model
 * type or helper. Descriptor strings are mapped through Descriptor.fromValue, so unrecognised
 * strings become UNKNOWN instead of being dropped. The Parcel path reads two strings and then four
 * optional values, each preceded by a presence byte, in the exact order writeToParcel writes them.
 * Any property added here must be changed in the reader, the writer, equals and hashCode together.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.getTypedListFromJsonObject
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.nebula.config.toList
import com.evtetec.datg.nebula.pluto.model.Button
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Line

import org.json.JSONObject

class FreeText : LayoutModule {
    var content: String? = null
        private set
    var subtitle: String? = null
        private set
    var buttons: List<Button>? = null
        private set
    var images: ImageBundle? = null
        private set
    var descriptors: List<Descriptor>? = null
        private set
    var lines: List<Line>? = null
        private set

    constructor(json: JSONObject) : super(json) {
        content = jsonString(json, KEY_CONTENT)
        subtitle = jsonString(json, KEY_SUBTITLE)
        // The lambda casts each element it receives to JSONObject, so a non-object element makes
        // the cast throw ClassCastException out of the constructor.
        buttons = jsonArray(json, KEY_BUTTONS)
            .toList { Button(it as JSONObject) }
        // The whole images array becomes a single ImageBundle, and images stays null when
        // jsonArray yields null.
        images = jsonArray(json, KEY_IMAGES)?.let { ImageBundle(it) }

        // descriptors stays null when the key is absent or null; otherwise it is at least an empty
        // list, even when no entry is read.
        if (json.has(KEY_DESCRIPTORS) && !json.isNull(KEY_DESCRIPTORS)) {
            descriptors = mutableListOf<Descriptor>().apply {
                jsonArray(json, KEY_DESCRIPTORS)?.let { array ->
                    for (index in 0 until array.length()) {
                        // fromValue never returns null, so every string optString yields is added:
                        // "show" becomes SHOW, and "hide" becomes UNKNOWN.
                        array.optString(index)?.let { Descriptor.fromValue(it) }?.let { this.add(it) }
                    }
                }
            }
        }

        lines = getTypedListFromJsonObject(json, KEY_LINES, Line::class.java)
    }

    constructor(source: Parcel) : super(source) {
        content = source.readString()
        subtitle = source.readString()
        // Each optional value is preceded by a byte, where 1 means the value follows and anything
        // else means null. The reads must stay in the order buttons, images, descriptors, lines.
        buttons = if (source.readByte().toInt() == 1) {
            mutableListOf<Button>().apply {
                source.readList(this, Button::class.java.classLoader)
            }
        } else {
            null
        }
        images = if (source.readByte().toInt() == 1) {
            source.readParcelable<ImageBundle>(ImageBundle::class.java.classLoader)
        } else {
            null
        }
        descriptors = if (source.readByte().toInt() == 1) {
            mutableListOf<Descriptor>().apply {
                source.readList(this, Descriptor::class.java.classLoader)
            }
        } else {
            null
        }
        lines = if (source.readByte().toInt() == 1) {
            mutableListOf<Line>().apply {
                source.readList(this, Line::class.java.classLoader)
            }
        } else {
            null
        }
    }

    companion object {
        private const val KEY_CONTENT = "content"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_BUTTONS = "buttons"
        private const val KEY_IMAGES = "images"
        private const val KEY_DESCRIPTORS = "descriptors"
        private const val KEY_LINES = "lines"

        @JvmField
        val CREATOR: Parcelable.Creator<FreeText> = object : Parcelable.Creator<FreeText> {
            override fun createFromParcel(source: Parcel): FreeText {
                return FreeText(source)
            }

            override fun newArray(size: Int): Array<FreeText?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Maps the strings of the descriptors array to constants; value is used only for matching in
     * fromValue.
     */
    enum class Descriptor(private val value: String) {
        SHOW("show"),
        UNKNOWN("unknown");

        companion object {
            fun fromValue(value: String): Descriptor {
                // This is a linear, case-sensitive search, so "Show" or any unknown string falls
                // back to UNKNOWN rather than throwing.
                return values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }

    // <editor-fold desc="Equality and hashcode">

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base-class state must match before the free-text fields are compared.
        if (!super.equals(other)) return false

        other as FreeText
        if (content != other.content) return false
        if (subtitle != other.subtitle) return false
        if (buttons != other.buttons) return false
        if (images != other.images) return false
        if (descriptors != other.descriptors) return false
        if (lines != other.lines) return false

        return true
    }

    /**
     * Combines the same properties equals compares, counting each null as 0 and using the usual
     * multiplier of 31, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (buttons?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (descriptors?.hashCode() ?: 0)
        result = 31 * result + (lines?.hashCode() ?: 0)
        return result
    }

    //</editor-fold>

    // <editor-fold desc="Parcelable code">

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(content)
        dest.writeString(subtitle)
        dest.writeParcelList(buttons)
        // images is written with flags to match the readParcelable branch in the Parcel
        // constructor, where a leading byte of 1 precedes it.
        dest.writeParcelParcelable(images, flags)
        dest.writeParcelList(descriptors)
        // lines goes last, after descriptors, as the last byte-flagged read in the Parcel
        // constructor expects.
        dest.writeParcelList(lines)
    }

    // </editor-fold>

    override fun toString(): String =
        "FreeText(content=$content, subtitle=$subtitle, buttons=$buttons, images=$images, descriptors=$descriptors, lines=$lines)"
}
