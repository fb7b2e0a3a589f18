/*
 * Declares the Startup.Service contract: asynchronous calls, each returning a Single, that the
 * startup steps depend on. MessagesRetrieval calls retrieveMessages and passes the JSON to the
 * messages repository. ProfileChecker calls checkProfile and drops the result.
 */
package com.evtetec.datg.android.starlord.startup.steps

import android.content.Context
import com.evtetec.datg.nebula.geo.model.Affiliate
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResource
import com.evtetec.datg.novacorps.geo.GeoStatus
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.geo.NonLbsGeoWorkflow
import com.evtetec.datg.rocket.Response
import io.reactivex.Single
import java.util.Date
import org.json.JSONObject

/**
 * Contract for the services used by the startup steps
 */
interface Startup {

    /**
     * Interface for a Startup Service
     */
    interface Service {
        fun requestPreAuthorizedResources(
            workflow: AuthorizationWorkflow
        ): Single<List<PreauthorizedResource>>

        fun initializeConfig(): Single<Response>

        /**
         * Defaults apply to calls made through this interface. Kotlin forbids overriding functions
         * from redeclaring them, so every implementation inherits NonLbsGeoWorkflow.
         */
        fun checkGeo(
            geoWorkflow: GeoWorkflow = NonLbsGeoWorkflow
        ): Single<GeoStatus>

        /**
         * responseTime is nullable, so implementations must handle calls that pass no time.
         */
        fun checkTime(
            responseTime: Date?
        ): Single<Boolean>

        fun checkUpdateStatus(
            context: Context
        ): Single<UpdateStatus>

        /**
         * Both arguments default to empty, so it can be called without affiliates or an ISP.
         */
        fun requestGlobalDistributors(
            affiliatesList: List<Affiliate> = emptyList(),
            isp: String? = null
        ): Single<List<Distributor>>

        fun checkProfile(): Single<String>

        fun retrieveMessages(
            locale: String
        ): Single<JSONObject>
    }
}
