/*
 * Holds a single enabled flag for transport controls, read from the enabled key of a config JSON
 * object or from a Parcel. The flag is written to the Parcel as a plain int rather than through
 * the drax boolean helpers that the other models use.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class TransportControls : Parcelable {

    companion object {
        private const val KEY_ENABLED = "enabled"

        @JvmField
        val CREATOR: Parcelable.Creator<TransportControls> = object : Parcelable.Creator<TransportControls> {
            override fun createFromParcel(source: Parcel): TransportControls {
                return TransportControls(source)
            }

            override fun newArray(size: Int): Array<TransportControls?> {
                return arrayOfNulls(size)
            }
        }
    }

    var enabled = false
        private set

    /**
     * On a JSONException, the error is logged with its stack and enabled stays false.
     */
    constructor(json: JSONObject) {
        try {
            enabled = jsonBoolean(json, KEY_ENABLED)
        } catch (exception: JSONException) {
            Groot.error("TransportControls", "Error parsing TransportControls", exception)
        }
    }

    constructor(parcel: Parcel) {
        // Any nonzero int is read as true. writeToParcel writes only 1 or 0.
        enabled = parcel.readInt() != 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TransportControls

        if (enabled != other.enabled) return false

        return true
    }

    /**
     * Agrees with equals, since both look only at enabled.
     */
    override fun hashCode(): Int {
        return enabled.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "TransportControls(enabled=$enabled)"
    }

}
