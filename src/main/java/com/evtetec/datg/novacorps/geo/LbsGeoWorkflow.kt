/*
 * Produces a GeoStatus from a geo request that carries the device's postal code and coordinates
 * when fine-location permission is granted and location mode is on, and a request without them
 * otherwise. The address comes from Knowhere's precise lookup. If that lookup yields no address,
 * the parameterless request is used instead, while an error from it is rewrapped as an Oops and
 * fails the Single.
 */
package com.evtetec.datg.novacorps.geo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.geo.Geolocation
import com.evtetec.datg.nebula.geo.param.GeoParams
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LbsGeoWorkflow: GeoWorkflow {
    override fun start(context: Context): Single<GeoStatus> {

        val permissionCheck = ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION)
        val result = if (permissionCheck == PackageManager.PERMISSION_GRANTED && isLBSEnabled(context)) {
            // Subscribing on the main thread gives Knowhere's fix request a Looper for its
            // callbacks, and observeOn then moves the geo request off that thread. Because
            // onErrorResumeNext sits before the geo request, only location errors are rewrapped.
            Knowhere.getInstance(context)
                    .preciseLocation
                    .onErrorResumeNext { error: Throwable ->
                        Maybe.error<Address>(Oops(error.message, error.cause, Component.NOVA_CORPS_GEO,
                                Element.HARDWARE_GEO_CHECK,
                                ErrorCode.DEFAULT))
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .flatMapSingleElement { address ->
                        Geolocation.requestGeo(GeoParams(
                                address.postalCode,
                                address.latitude,
                                address.longitude))
                            .subscribeOn(Schedulers.io())
                    }
                    .switchIfEmpty(Single.defer { Geolocation.requestGeo(GeoParams()) })
        } else {
            Geolocation.requestGeo(GeoParams())
        }
        return result.map { GeoStatus(it, it.isUserAllowed) }
    }

    /**
     * Any location mode other than off counts as enabled; a missing setting is logged and counts
     * as disabled.
     */
    @JvmStatic
    private fun isLBSEnabled(context: Context):Boolean {
        try {
            val locationMode = Settings.Secure.getInt(context.contentResolver,
                Settings.Secure.LOCATION_MODE)
            return locationMode != Settings.Secure.LOCATION_MODE_OFF

        } catch (e:Settings.SettingNotFoundException) {
            Groot.error("LBS Setting not found on device.")
        }
        return false

    }

}
