package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

/**
 * Wraps a single flag read from the quiz config object.
 */
class Quiz : Parcelable {

    var enabled: Boolean = false
        private set

    /**
     * Constructor that accepts a JSONObject and serializes whatever data is possible
     *
     * @param json JSONObject representing the quiz object
     */
    constructor(json: JSONObject) {
        // If the key fails to parse, the error is logged and enabled stays false.
        try {
            enabled = jsonBoolean(json, KEY_ENABLED)
        } catch (e: JSONException) {
            Groot.error("Quiz", "Error parsing Quiz: $e")
        }
    }

    /**
     * Constructor that accepts a parcel and serializes whatever data is possible
     *
     * @param parcel Parcel from which to serialize the data
     */
    constructor(parcel: Parcel) {
        // Any non-zero int reads as true, which matches the 1 or 0 written in writeToParcel.
        enabled = parcel.readInt() != 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Quiz

        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        return enabled.hashCode()
    }

    override fun toString(): String {
        return "Quiz(enabled=$enabled)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        private const val KEY_ENABLED = "enabled"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Quiz> {
            override fun createFromParcel(parcel: Parcel): Quiz {
                return Quiz(parcel)
            }

            override fun newArray(size: Int): Array<Quiz?> {
                return arrayOfNulls(size)
            }
        }
    }

}
