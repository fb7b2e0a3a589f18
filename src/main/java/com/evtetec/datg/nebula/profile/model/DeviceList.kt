/*
 * Parses a device listing into a limit and a list of Device and carries both through a Parcel.
 * Both accepted JSON layouts funnel into getDevices, which fills the same two fields.
 */
package com.evtetec.datg.nebula.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class DeviceList : Parcelable {
    var limit: Int = 0
    var devices: List<Device>? = null
        private set

    constructor(json: JSONObject) {
        try {
            // The data object wins when it is present and non-null; devicesData is tried only
            // otherwise. If neither key exists, limit stays 0 and devices stays null.
            if (json.has(KEY_DATA) && !json.isNull(KEY_DATA))
                getDevices(json.getJSONObject(KEY_DATA))
            else if (json.has(KEY_DEVICES_DATA))
                getDevices(json.getJSONObject(KEY_DEVICES_DATA))
        } catch (e: JSONException) {
            Groot.error("DeviceList", "Error parsing DeviceList: $e")
        }
    }

    /**
     * Reads limit and then the typed list, mirroring writeToParcel's order.
     */
    constructor(source: Parcel) {
        limit = source.readInt()
        devices = source.readParcelTypedList(Device.CREATOR)
    }

    private fun getDevices(json: JSONObject) {
        // The limit is stored before the devices are read, so it is kept even if the array then
        // fails to parse.
        limit = jsonInt(json, KEY_LIMIT)

        // A missing or null devices key leaves devices null, while an empty array yields an empty
        // list, so callers see the two cases differently.
        if (json.has(KEY_DEVICES) && !json.isNull(KEY_DEVICES)) {

            val jsonDevices = json.getJSONArray(KEY_DEVICES)
            // Each element goes through Device's JSON constructor. A non-object element throws,
            // the outer catch logs it, and devices stays unset because it is assigned only after
            // the whole list is built.
            val devices = MutableList(jsonDevices.length()) { index ->
                jsonDevices.getJSONObject(index).let(::Device)
            }
            this.devices = devices
        }
    }

    companion object {
        private const val KEY_DATA = "data"
        private const val KEY_DEVICES_DATA = "devicesData"
        private const val KEY_LIMIT = "limit"
        private const val KEY_DEVICES = "devices"

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceList> = object : Parcelable.Creator<DeviceList> {
            override fun createFromParcel(source: Parcel): DeviceList = DeviceList(source)
            override fun newArray(size: Int): Array<DeviceList?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(limit)
        this.writeParcelTypedList(devices)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceList

        if (limit != other.limit) return false
        if (devices != other.devices) return false

        return true
    }

    override fun hashCode(): Int {
        var result = limit
        result = 31 * result + (devices?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeviceList(limit=$limit, devices=$devices)"
    }

}
