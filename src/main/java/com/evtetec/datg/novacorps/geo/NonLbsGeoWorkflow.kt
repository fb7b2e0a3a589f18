/*
 * Builds a GeoStatus from a geo request made without location parameters, using the returned geo's
 * isUserAllowed as its result.
 */
package com.evtetec.datg.novacorps.geo

import android.content.Context
import com.evtetec.datg.nebula.geo.Geolocation
import com.evtetec.datg.nebula.geo.param.GeoParams
import io.reactivex.Single

object NonLbsGeoWorkflow: GeoWorkflow {
    override fun start(context: Context): Single<GeoStatus> {
        return Geolocation.requestGeo(GeoParams())
                .map { GeoStatus(it, it.isUserAllowed) }
    }

}
