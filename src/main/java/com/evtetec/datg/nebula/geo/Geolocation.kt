/*
 * Issues the geolocation request as an RxJava Single. It looks up the web service registered under
 * the geolocation name and lets the configuration guard short-circuit with its own Single.
 * Otherwise it builds the request from the params, retries failed requests, tracks the call, maps
 * the body to Geo, and routes API errors to the geo component.
 */
package com.evtetec.datg.nebula.geo

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.track
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.build
import com.evtetec.datg.nebula.config.configurationGuard
import com.evtetec.datg.nebula.config.handleApiError
import com.evtetec.datg.nebula.config.retryUponRequestFailure
import com.evtetec.datg.nebula.geo.model.Geo
import com.evtetec.datg.nebula.geo.param.GeoParams
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.model

import io.reactivex.Single

object Geolocation {

    const val GEO_WEB_SERVICE = "geolocation"

    internal val COMPONENT: Component = Component.NEBULA_GEO

    @JvmStatic
    fun requestGeo(geoParams: GeoParams): Single<Geo> {
        val geoWebService = Guardians.getWebService(GEO_WEB_SERVICE)

        // A non-null guard result is returned as is, so the caller gets that Single and no network
        // call is made.
        val abort = geoWebService.configurationGuard<Geo>(geoParams, COMPONENT, Element.GEO_REQUEST)
        if (abort != null) {
            return abort
        }

        // If the lookup returned null and the guard did not abort, the !! throws
        // NullPointerException synchronously, outside the Single.
        return Rocket
                .build(geoParams, geoWebService!!)
                .create()
                .retryUponRequestFailure()
                .track()
                .model(Geo::class.java)
                .handleApiError(COMPONENT, Element.GEO_REQUEST)
    }
}
