/*
 * Holds one device identifier for a theme manifest and exposes it in three ways: as a deviceId
 * JSON entry, as the value mapped from the %DEVICEID% token, and as the sole condition of
 * hasValidParams.
 */
package com.evtetec.datg.nebula.pluto.param

import com.evtetec.datg.nebula.config.model.BaseParams

import org.json.JSONObject

class ThemeManifestParams : BaseParams() {

    companion object {
        const val DEVICE_ID_PARAM = "%DEVICEID%"
        private const val KEY_DEVICE_ID = "deviceId"
    }

    var deviceId: String? = null

    override fun toJson() = JSONObject().apply {
        put(KEY_DEVICE_ID, deviceId)
    }

    /**
     * A null deviceId maps to an empty string, so the mapping always contains the token even when
     * hasValidParams is false.
     */
    override fun getUrlMapping() = mutableMapOf(
            DEVICE_ID_PARAM to (deviceId ?: ""))

    override fun hasValidParams() = deviceId != null

    override fun toString(): String {
        return "ThemeManifestParams(deviceId=$deviceId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ThemeManifestParams

        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        return result
    }
}
