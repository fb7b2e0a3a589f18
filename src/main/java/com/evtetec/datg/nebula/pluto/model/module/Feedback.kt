/*
 * Builds a feedback layout module from a JSON object or restores it from a Parcel. The module
 * holds prompt text, a submit label and a list of input fields. The JSON path turns each field
 * object into a DropdownField when it has an "options" key, and into a plain TextField otherwise.
 * A JSONException stops parsing and is only logged, so properties not yet assigned stay null. The
 * Parcel path must read values in the order writeToParcel writes them, after the superclass has
 * consumed its own part.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.iterateJsonObjects
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.DropdownField
import com.evtetec.datg.nebula.pluto.model.TextField

import org.json.JSONException
import org.json.JSONObject

class Feedback : LayoutModule {
    var text: String? = null
        private set
    var submitText: String? = null
        private set
    var fields: List<TextField>? = null
        private set

    constructor(json: JSONObject) : super(json) {
        try {
            text = jsonString(json, KEY_TEXT)
            submitText = jsonString(json, KEY_SUBMIT_TEXT)
            // The has/isNull check keeps fields null when the key is missing or explicitly null,
            // so callers must handle a null list as well as an empty one.
            if (json.has(KEY_FIELDS) && !json.isNull(KEY_FIELDS)) {
                fields = jsonArray(json, KEY_FIELDS)?.let {
                    it.iterateJsonObjects().map {
                        // Any object carrying an options key becomes a dropdown, even {"options":
                        // []}; both kinds fit in List<TextField>, so DropdownField is a TextField
                        // subtype.
                        if (it.has(KEY_OPTIONS)) DropdownField(it)
                        else TextField(it)
                    }
                }
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing Feedback: ${e.message}")
        }
    }

    constructor(source: Parcel) : super(source) {
        text = source.readString()
        submitText = source.readString()
        // A leading byte of 1 means a list follows, and any other value restores fields as null,
        // which keeps null distinct from an empty list.
        fields = if (source.readByte().toInt() == 1) {
            mutableListOf<TextField>().apply {
                source.readList(this, TextField::class.java.classLoader)
            }
        } else {
            null
        }
    }

    companion object {
        private const val KEY_TEXT = "text"
        private const val KEY_SUBMIT_TEXT = "submitText"
        private const val KEY_FIELDS = "fields"
        private const val KEY_OPTIONS = "options"

        @JvmField
        val CREATOR: Parcelable.Creator<Feedback> = object : Parcelable.Creator<Feedback> {
            override fun createFromParcel(source: Parcel): Feedback {
                return Feedback(source)
            }

            override fun newArray(size: Int): Array<Feedback?> {
                return arrayOfNulls(size)
            }
        }
    }

    // <editor-fold desc="Equality and hashcode">

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Inherited LayoutModule state is compared first, so two instances with equal text but
        // different base data are unequal.
        if (!super.equals(other)) return false

        other as Feedback
        if (text != other.text) return false
        if (submitText != other.submitText) return false
        if (fields != other.fields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (submitText?.hashCode() ?: 0)
        return result
    }

    // </editor-fold>

    // <editor-fold desc="Parcelable code">

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The superclass writes first to match the super(source) call, which reads the base values
        // before this class reads its own.
        super.writeToParcel(dest, flags)
        dest.writeString(text)
        dest.writeString(submitText)
        dest.writeParcelList(fields)
    }

    // </editor-fold>

    override fun toString(): String =
        "Feedback(text=$text, submitText=$submitText, fields=$fields)"
}
