/*
 * Carries device and app details and converts them from JSON and to and from an Android Parcel.
 * Values come in through the JSON constructor, keyed by the companion constants, or through the
 * Parcel constructor. The Parcel constructor's read order must match writeToParcel so that CREATOR
 * rebuilds equal instances.
 */
package com.evtetec.datg.novacorps.auth.models

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.auth.jsonString
import org.json.JSONException
import org.json.JSONObject

data class Info(
        var deviceId :  String? = null,
        var deviceType :  String? = null,
        var deviceUser :  String? = null,
        var appId :  String? = null,
        var appVersion :  String? = null,
        var registrationUrl :  String? = null
) : Parcelable {
    /**
     * A JSONException is logged rather than thrown, so properties read before the failing key keep
     * their values and the later ones remain null.
     */
    constructor(json: JSONObject) : this() {
        try {
            deviceId = json.jsonString(KEY_DEVICE_ID)
            deviceType = json.jsonString(KEY_DEVICE_TYPE)
            deviceUser = json.jsonString(KEY_DEVICE_USER)
            appId = json.jsonString(KEY_APP_ID)
            appVersion = json.jsonString(KEY_APP_VERSION)
            registrationUrl = json.jsonString(KEY_REGISTRATION_URL)
        } catch (e : JSONException) {
            Groot.error("Error parsing Info: ${e.message}")
        }
    }

    /**
     * All six values are strings read in declaration order, matching the write order in
     * writeToParcel.
     */
    constructor(source : Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(deviceId)
        writeString(deviceType)
        writeString(deviceUser)
        writeString(appId)
        writeString(appVersion)
        writeString(registrationUrl)
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    override fun describeContents() = 0

    companion object {
        private const val KEY_DEVICE_ID = "deviceId"
        private const val KEY_DEVICE_TYPE = "deviceType"
        private const val KEY_DEVICE_USER = "deviceUser"
        private const val KEY_APP_ID = "appId"
        private const val KEY_APP_VERSION = "appVersion"
        /**
         * The JSON key spells URL in capitals, unlike the property name, so lookups match only
         * that spelling.
         */
        private const val KEY_REGISTRATION_URL = "registrationURL"

        @JvmField
        val CREATOR: Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
            override fun createFromParcel(source: Parcel): Info = Info(source)
            override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
        }
    }
}
