/*
 * Describes a device for binding to a profile. createDevice gathers its values from
 * android.os.Build, the UI mode service and getDeviceId, while the JSON and Parcel constructors
 * rebuild one from stored data. toJson writes the same eight keys the JSON constructor reads. The
 * Parcel constructor reads eight strings in exactly the order writeToParcel writes them, so a new
 * field must be added to both pairs as well as to equals, hashCode and toString.
 */
package com.evtetec.datg.nebula.profile.model

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.getDeviceId
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Device(
    var id: String? = null,
    var name: String? = null,
    var type: String? = null,
    var manufacturer: String? = null,
    var model: String? = null,
    var os: String? = null,
    var osVersion: String? = null,
    var createdDate: String? = null
) : Parcelable {

    companion object {
        private const val KEY_ID = "deviceId"
        private const val KEY_NAME = "deviceName"
        private const val KEY_TYPE = "deviceType"
        private const val KEY_MANUFACTURER = "manufacturer"
        private const val KEY_MODEL = "model"
        private const val KEY_OS = "os"
        private const val KEY_OS_VERSION = "osVersion"
        private const val KEY_CREATED_DATE = "createdDate"

        private const val OS = "ANDROID"
        private const val DEVICE_TYPE_MOBILE = "HANDHELD"
        private const val DEVICE_TYPE_TV = "SET-TOP BOX"

        @JvmField
        val CREATOR: Parcelable.Creator<Device> = object : Parcelable.Creator<Device> {
            override fun createFromParcel(source: Parcel): Device = Device(source)
            override fun newArray(size: Int): Array<Device?> = arrayOfNulls(size)
        }

        /**
         * Builds a device to be binded to a profile.
         */
        fun createDevice(context: Context): Device {
            // Formats the current moment in the default time zone; Z appends its numeric offset,
            // such as -0500.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            val createdDate = dateFormatter.format(Date())

            val deviceId = getDeviceId(context)
            val deviceName = android.os.Build.DEVICE
            // BRAND is kept as is. Only when it is null or empty does MANUFACTURER serve as the
            // fallback, and only that fallback is uppercased.
            var deviceManufacturer = android.os.Build.BRAND
            if (deviceManufacturer.isNullOrEmpty()) {
                deviceManufacturer = android.os.Build.MANUFACTURER.uppercase(Locale.getDefault())
            }
            val modeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // Only television mode maps to the set-top box type; every other UI mode counts as
            // handheld.
            val deviceType = when (modeManager.currentModeType) {
                Configuration.UI_MODE_TYPE_TELEVISION -> DEVICE_TYPE_TV
                else -> DEVICE_TYPE_MOBILE
            }
            // Model is uppercased and the OS version lowercased with the default locale, so the
            // stored strings follow the device's locale settings.
            val deviceModel = android.os.Build.MODEL.uppercase(Locale.getDefault())
            val os = OS
            val osVersion = android.os.Build.VERSION.RELEASE.lowercase(Locale.getDefault())

            return Device(deviceId, deviceName, deviceType, deviceManufacturer, deviceModel, os, osVersion, createdDate)
        }
    }

    /**
     * Starts from the all-null primary constructor and fills each field with jsonString. If a
     * JSONException or ParseException escapes, fields assigned before the failing key keep their
     * values, later fields stay null, and the error is only logged.
     */
    constructor(json: JSONObject) : this() {
        try {
            id = jsonString(json, KEY_ID)
            name = jsonString(json, KEY_NAME)
            type = jsonString(json, KEY_TYPE)
            manufacturer = jsonString(json, KEY_MANUFACTURER)
            model = jsonString(json, KEY_MODEL)
            os = jsonString(json, KEY_OS)
            osVersion = jsonString(json, KEY_OS_VERSION)
            createdDate = jsonString(json, KEY_CREATED_DATE)

        } catch (e: JSONException) {
            Groot.error("Device", "Error parsing Device: $e")

        } catch (e: ParseException) {
            Groot.error("Device", "Error parsing Device: $e")

        }
    }

    /**
     * Reads eight strings positionally into the primary constructor in writeToParcel's order: id,
     * name, type, manufacturer, model, os, osVersion, createdDate.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    /**
     * org.json's put with a null value removes the key, so null fields are simply absent from the
     * result rather than written as JSON null.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()

        try {
            json.put(KEY_ID, id)
            json.put(KEY_NAME, name)
            json.put(KEY_TYPE, type)
            json.put(KEY_MANUFACTURER, manufacturer)
            json.put(KEY_MODEL, model)
            json.put(KEY_OS, os)
            json.put(KEY_OS_VERSION, osVersion)
            json.put(KEY_CREATED_DATE, createdDate)
        } catch (e: JSONException) {
            Groot.error("Error creating json from Device: ${e.message}")
        }

        return json
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(type)
        writeString(manufacturer)
        writeString(model)
        writeString(os)
        writeString(osVersion)
        writeString(createdDate)
    }

    /**
     * Compares all eight fields, including createdDate, so two records of the same hardware built
     * at different moments are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Device

        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (manufacturer != other.manufacturer) return false
        if (model != other.model) return false
        if (os != other.os) return false
        if (osVersion != other.osVersion) return false
        if (createdDate != other.createdDate) return false

        return true
    }

    /**
     * Folds the same eight fields with multiplier 31, null counting as 0, matching equals.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (manufacturer?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (os?.hashCode() ?: 0)
        result = 31 * result + (osVersion?.hashCode() ?: 0)
        result = 31 * result + (createdDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Device(id=$id, name=$name, type=$type, manufacturer=$manufacturer, model=$model, os=$os, osVersion=$osVersion, createdDate=$createdDate)"
    }
}
