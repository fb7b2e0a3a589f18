package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot.error
import org.json.JSONException
import org.json.JSONObject

/**
 * Line is a class that represents a text field in Layout
 *
 * @property name The name of the line of text
 * @property text The [String] of text that makes up the line
 *
 * @constructor Parses a JSON object to create a Line
 *
 * @param json the [JSONObject] to be parsed
 */
class Line : Parcelable {
    var name: String? = null
        private set
    var text: String? = null
        private set

    /**
     * A JSONException is only logged, so a bad payload leaves name or text null instead of failing
     * construction.
     */
    constructor(json: JSONObject) {
        try {
            name = jsonString(json, KEY_NAME)
            text = jsonString(json, KEY_TEXT)
        } catch (e: JSONException) {
            error("Error parsing Line: ${e.message}")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Line

        if (name != other.name) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Line(name=$name, text=$text)"
    }

    /**
     * Fields are written in the same order the Parcel constructor reads them; both sides must
     * change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(text)
    }

    override fun describeContents() = 0

    /**
     * Reads name then text, matching writeToParcel.
     */
    constructor(source: Parcel) {
        name = source.readString()
        text = source.readString()
    }

    companion object {
        private const val KEY_NAME = "name"
        private const val KEY_TEXT = "text"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Line> {
            override fun createFromParcel(source: Parcel): Line = Line(source)
            override fun newArray(size: Int): Array<Line?> = arrayOfNulls(size)
        }
    }
}
