/*
 * Models one conflicting playback session inside an Advice. It can be built from a JSON object or
 * a Parcel, and written back to a Parcel. The JSON constructor and the Parcel path fill the same
 * five string fields. startedAt is kept as the raw string and is not parsed as a time.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

data class Conflict(var terminationCode: String?= null,
                    var channel: String?= null,
                    var startedAt: String?= null,
                    var deviceName: String?= null,
                    var applicationName: String?= null): Parcelable {

    /**
     * Each getString throws when its key is absent, so parsing stops at the first missing key and
     * later fields stay null. For example, if deviceName is missing, terminationCode, channel and
     * startedAt are set and applicationName is not. The exception is only logged and never
     * rethrown.
     */
    constructor(json: JSONObject) : this() {
        try {
            terminationCode = json.getString(KEY_TERMINATION_CODE)
            channel = json.getString(KEY_CHANNEL)
            startedAt = json.getString(KEY_STARTED_AT)
            deviceName = json.getString(KEY_DEVICE_NAME)
            applicationName = json.getString(KEY_APPLICATION_NAME)
        }
        catch (e: JSONException) {
            Groot.error("Error parsing Conflict: " + e.message)
        }
    }

    /**
     * The five reads must match the order of the writes in writeToParcel. Any reordering on one
     * side would shift every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * The write order here is the contract the Parcel constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(terminationCode)
        parcel.writeString(channel)
        parcel.writeString(startedAt)
        parcel.writeString(deviceName)
        parcel.writeString(applicationName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val KEY_TERMINATION_CODE = "terminationCode"
        private const val KEY_CHANNEL = "channel"
        private const val KEY_STARTED_AT = "startedAt"
        private const val KEY_DEVICE_NAME = "deviceName"
        private const val KEY_APPLICATION_NAME = "applicationName"

        /**
         * CREATOR lets Advice's readMap, with this class's loader, rebuild the Conflict lists.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Conflict> = object : Parcelable.Creator<Conflict> {
            override fun createFromParcel(parcel: Parcel): Conflict {
                return Conflict(parcel)
            }

            override fun newArray(size: Int): Array<Conflict?> {
                return arrayOfNulls(size)
            }
        }
    }
}
