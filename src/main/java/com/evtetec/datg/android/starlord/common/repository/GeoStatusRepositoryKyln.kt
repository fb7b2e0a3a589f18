/*
 * Keeps the latest GeoStatus in memory and copies its IP address, latitude, longitude and zip code
 * into KylnInternalStorage, so those four values can still be read back as strings when the
 * in-memory status is null. Server time is estimated by adding the elapsed time since the last
 * saveGeoStatus to the server time carried in that status. Error, ISP and affiliate queries all
 * read the in-memory status.
 */
package com.evtetec.datg.android.starlord.common.repository

import android.content.Context
import android.os.SystemClock
import com.evtetec.datg.android.starlord.common.extensions.GeoValue
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.nebula.geo.model.Error
import com.evtetec.datg.nebula.geo.model.Affiliate
import com.evtetec.datg.novacorps.geo.GeoStatus
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * [GeoStatusRepository] that persists the received geo values using [KylnInternalStorage].
 *
 * @param context the android Context to use
 */
internal class GeoStatusRepositoryKyln(context: Context) : GeoStatusRepository {

    private val storage = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)

    private var geoStatus: GeoStatus? = null
    /**
     * The elapsedRealtime value taken at the last saveGeoStatus; it pairs with the status's
     * serverTime to extrapolate the current server time.
     */
    private var initialTimeSinceBoot = 0L

    private fun currentServerTime(): Date? {
        val serverTriggeredTime = getGeoStatus()?.geo?.serverTime ?: return null

        // Example: a server time of 10:00:00 saved when elapsedRealtime was 5,000 ms gives
        // 10:01:00 when elapsedRealtime reaches 65,000 ms. elapsedRealtime keeps counting through
        // deep sleep.
        return Date(serverTriggeredTime.time + SystemClock.elapsedRealtime() - initialTimeSinceBoot)
    }

    override fun getSavedGeoValue(geoValue: GeoValue): String =
        when (geoValue) {
            // A value that was never stored becomes an empty string.
            GeoValue.IP_ADDRESS -> storage.get(PERSISTENCE_KEY_GEO_IP, String::class.java) ?: ""
            // Latitude and longitude are stored as boxed Doubles, which is why javaObjectType is
            // used; they are rendered with Double.toString.
            GeoValue.LATITUDE -> storage.get(
                PERSISTENCE_KEY_GEO_LATITUDE,
                Double::class.javaObjectType
            )?.toString() ?: ""
            GeoValue.LONGITUDE -> storage.get(
                PERSISTENCE_KEY_GEO_LONGITUDE,
                Double::class.javaObjectType
            )?.toString() ?: ""
            GeoValue.ZIP_CODE -> storage.get(PERSISTENCE_KEY_GEO_ZIP, String::class.java) ?: ""
        }

    override fun saveGeoStatus(geoStatus: GeoStatus) {
        setGeoStatus(geoStatus)
        // This is captured right after the status is set, so currentServerTime measures elapsed
        // time from this save.
        initialTimeSinceBoot = SystemClock.elapsedRealtime()
        // When geo is null, the previously persisted values are left untouched.
        geoStatus.geo?.let {
            storage.put(PERSISTENCE_KEY_GEO_IP, it.ipAddress)
            storage.put(PERSISTENCE_KEY_GEO_LATITUDE, it.latitude)
            storage.put(PERSISTENCE_KEY_GEO_LONGITUDE, it.longitude)
            storage.put(PERSISTENCE_KEY_GEO_ZIP, it.zipCode)
        }
    }

    override fun getAffiliates(): List<Affiliate> =
        getGeoStatus()?.geo?.affiliates?.values?.toList().orEmpty()

    private fun getErrorCode(): String? =
        getGeoStatus()?.geo?.error?.code

    private fun getErrorType(): Error.Type? {
        val errorCode = getErrorCode()

        return if (errorCode != null) {
            Error.getTypeFromCode(errorCode)
        } else {
            null
        }
    }

    override fun getErrorMessage(): String? =
        getGeoStatus()?.geo?.error?.message

    override fun getGeoStatus(): GeoStatus? = geoStatus

    override fun getHasValidGeoStatus(): Boolean =
        getGeoStatus()?.geo != null

    override fun getIsp(): String? =
        getGeoStatus()?.geo?.isp

    /**
     * Returns the error message only when its code maps to the PROXY type.
     */
    override fun getProxyErrorMessage(): String? =
        if (getErrorType() == Error.Type.PROXY) {
            getErrorMessage()
        } else null

    override fun getServerTime(): Date {
        // Without a saved server time, this falls back to the device clock.
        return currentServerTime() ?: Calendar.getInstance(Locale.US).time
    }

    fun setGeoStatus(geoStatus: GeoStatus?) {
        this.geoStatus = geoStatus
    }

    companion object {
        private const val PERSISTENCE_FILE_NAME = "android_starlord_geo_status_repository_file"

        const val PERSISTENCE_KEY_GEO_IP = "android_starlord_geo_ip_address"
        const val PERSISTENCE_KEY_GEO_LATITUDE = "android_starlord_geo_latitude"
        const val PERSISTENCE_KEY_GEO_LONGITUDE = "android_starlord_geo_longitude"
        const val PERSISTENCE_KEY_GEO_ZIP = "android_starlord_geo_zip_code"
    }
}
