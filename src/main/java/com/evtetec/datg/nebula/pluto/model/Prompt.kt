/*
 * Holds a prompt's id, title, description, type, criteria strings, buttons and images, built from
 * either a JSON object or a Parcel and written back out through writeToParcel. The two Parcel
 * paths must keep the same field order: four strings first, then criteria, buttons and images.
 * Each list is read only after a presence byte equal to 1. Equality and hashing cover all seven
 * fields, so two prompts compare equal only when their Button and Image lists also compare equal.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.toList
import com.evtetec.datg.nebula.config.toStringList
import org.json.JSONException
import org.json.JSONObject

class Prompt : Parcelable {

    var id: String? = null
        private set
    var title: String? = null
        private set
    var description: String? = null
        private set
    var type: String? = null
        private set
    var criteria: List<String>? = null
        private set
    var buttons: List<Button>? = null
        private set
    /**
     * Unlike the other fields, images has a public setter, so it can be replaced after
     * construction.
     */
    var images: List<Image>? = null

    companion object {

        private const val KEY_ID = "id"
        private const val KEY_TITLE = "title"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_TYPE = "type"
        private const val KEY_CRITERIA = "criteria"
        private const val KEY_BUTTONS = "buttons"
        private const val KEY_IMAGES = "images"

        @JvmField
        val CREATOR: Parcelable.Creator<Prompt> = object : Parcelable.Creator<Prompt> {

            override fun createFromParcel(parcel: Parcel): Prompt {
                return Prompt(parcel)
            }

            override fun newArray(size: Int): Array<Prompt?> {
                return arrayOfNulls(size)
            }
        }
    }

    // JSON-derived constructor
    constructor(json: JSONObject) {
        // A JSONException stops parsing at the failing key and is only logged. Fields assigned
        // before it keep their values and the rest stay null, so the caller gets a partly filled
        // Prompt rather than an exception.
        try {
            id = jsonString(json, KEY_ID)
            title = jsonString(json, KEY_TITLE)
            description = jsonString(json, KEY_DESCRIPTION)
            type = jsonString(json, KEY_TYPE)
            criteria = jsonArray(json, KEY_CRITERIA).toStringList()
            buttons = jsonArray(json, KEY_BUTTONS).toList { Button(it as JSONObject) }
            images = jsonArray(json, KEY_IMAGES).toList { Image(it as JSONObject) }
        } catch (e: JSONException) {
            Groot.error("Error parsing Prompt: ${e.message}")
        }
    }

    constructor(parcel: Parcel) {
        id = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        type = parcel.readString()
        // Each list is preceded by a byte; any value other than 1 yields null rather than an empty
        // list.
        criteria = if (parcel.readByte() == 1.toByte()) {
            mutableListOf<String>().also { parcel.readList(it, String::class.java.classLoader) }
        } else {
            null
        }
        buttons = if (parcel.readByte() == 1.toByte()) {
            mutableListOf<Button>().also { parcel.readList(it, Button::class.java.classLoader) }
        } else {
            null
        }
        images = if (parcel.readByte() == 1.toByte()) {
            mutableListOf<Image>().also { parcel.readList(it, Image::class.java.classLoader) }
        } else {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Prompt

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (type != other.type) return false
        // List equality compares element by element, so this check relies on the equals of String,
        // Button and Image.
        if (criteria != other.criteria) return false
        if (buttons != other.buttons) return false
        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0. For example, id "a" (hash 97) with a null title gives 31 * 97 + 0
        // = 3007 before the description is mixed in.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (criteria?.hashCode() ?: 0)
        result = 31 * result + (buttons?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Prompt(id=$id, title='$title', description='$description', type='$type', criteria=$criteria, buttons=$buttons, images=$images)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(type)
        // The lists go after the four strings, matching the order in which the Parcel constructor
        // reads them back.
        parcel.writeParcelList(criteria)
        parcel.writeParcelList(buttons)
        parcel.writeParcelList(images)
    }

    override fun describeContents(): Int {
        // 0 means no file descriptors are flattened into the parcel.
        return 0
    }
}
