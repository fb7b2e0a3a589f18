/*
 * Wraps one instruction text, taken from a JSON object's text key or from a Parcel, as a data
 * class whose equals, hashCode and toString come from text alone.
 */
package com.evtetec.datg.nebula.pluto.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import org.json.JSONObject

/**
 * One step of the activate module's instructions.
 */
data class ActivateStep(val text: String?) : Parcelable {

    /**
     * No exception is caught here, so anything jsonString throws reaches the caller instead of
     * being logged.
     */
    constructor(json: JSONObject) : this(json.jsonString(KEY_TEXT))

    constructor(source: Parcel) : this(source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val KEY_TEXT = "text"

        @JvmField
        val CREATOR: Parcelable.Creator<ActivateStep> = object : Parcelable.Creator<ActivateStep> {
            override fun createFromParcel(source: Parcel): ActivateStep = ActivateStep(source)
            override fun newArray(size: Int): Array<ActivateStep?> = arrayOfNulls(size)
        }
    }
}
