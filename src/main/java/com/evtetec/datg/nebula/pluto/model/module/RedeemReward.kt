/*
 * Models a layout module with a display message and an optional list of buttons, parsed from JSON
 * or restored from a Parcel. Every assignment to message, from either constructor, passes through
 * the private setter that turns each %linebreak% placeholder into a real newline. The class is
 * open so subclasses can append their own fields after these in both the JSON and Parcel paths.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.nebula.config.toList
import com.evtetec.datg.nebula.pluto.model.Button
import org.json.JSONObject

open class RedeemReward : LayoutModule {

    var message: String? = null
        private set(value) {
            // For example "Great%linebreak%work" is stored as "Great\nwork"; applying it again to
            // already converted text changes nothing.
            field = value?.replace(LINE_BREAK_PATTERN, "\n")
        }
    var buttons: List<Button>? = null
        private set

    constructor(json: JSONObject) : super(json) {
        message = jsonString(json, KEY_MESSAGE)
        // Each array element is cast to JSONObject, so a non-object entry throws
        // ClassCastException.
        buttons = jsonArray(json, KEY_BUTTONS).toList { Button(it as JSONObject) }
    }

    constructor(source: Parcel) : super(source) {
        message = source.readString()
        // A flag byte of 1 means a button list follows and is read into a new ArrayList; any other
        // value leaves buttons null.
        buttons = if (source.readByte().toInt() == 1) {
            ArrayList<Button>().apply {
                source.readList(this, Button::class.java.classLoader)
            }
        } else {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RedeemReward

        if (message != other.message) return false
        if (buttons != other.buttons) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (buttons?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(message)
        dest.writeParcelList(buttons)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "RedeemReward(message=$message, buttons=$buttons)"
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_BUTTONS = "buttons"
        private const val LINE_BREAK_PATTERN = "%linebreak%"

        @JvmField
        val CREATOR = object : Parcelable.Creator<RedeemReward> {
            override fun createFromParcel(source: Parcel) = RedeemReward(source)

            override fun newArray(size: Int) = arrayOfNulls<RedeemReward>(size)
        }
    }
}
