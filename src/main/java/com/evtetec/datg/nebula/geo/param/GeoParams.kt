package com.evtetec.datg.nebula.geo.param

import com.evtetec.datg.nebula.config.model.BaseParams
import org.json.JSONObject

/**
 * Parameters of the geolocation request: the device's zip code and coordinates when location
 * services gave them; without them the service locates the request by its address.
 */
class GeoParams(
    val zipCode: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) : BaseParams() {

    override fun hasValidParams(): Boolean = true

    override fun toJson(): JSONObject = JSONObject().apply {
        put(KEY_ZIP_CODE, zipCode)
        put(KEY_LATITUDE, latitude)
        put(KEY_LONGITUDE, longitude)
    }

    companion object {
        private const val KEY_ZIP_CODE = "zipcode"
        private const val KEY_LATITUDE = "latitude"
        private const val KEY_LONGITUDE = "longitude"
    }
}
