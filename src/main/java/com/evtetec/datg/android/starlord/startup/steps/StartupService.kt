package com.evtetec.datg.android.starlord.startup.steps

import android.content.Context
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.Messages
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.geo.model.Affiliate
import com.evtetec.datg.nebula.presentation.Presentation
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.presentation.param.DistributorParams
import com.evtetec.datg.nebula.profile.Profile
import com.evtetec.datg.nebula.profile.param.ProfileParams
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResource
import com.evtetec.datg.novacorps.geo.GeoStatus
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.rocket.Response
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Name of the web service entry that is read during startup.
 */
private const val MESSAGES_WEB_SERVICE = "messages"

/**
 * The [Startup.Service] of the startup steps, over [Guardians] and the nebula clients: the
 * configuration is requested from [configUrl] for [brand], [deviceId] and [versionName].
 */
class StartupService(
    private val context: Context,
    private val configUrl: String,
    private val brand: Brand,
    private val deviceId: String,
    private val versionName: String
) : Startup.Service {

    override fun requestPreAuthorizedResources(workflow: AuthorizationWorkflow): Single<List<PreauthorizedResource>> {
        val auth = Guardians.auth
        val preAuthChannels = auth?.preAuthChannels
        return if (auth != null && preAuthChannels != null) {
            workflow.checkPreauthorizedResources(context, preAuthChannels, auth.preAuthTimeout, auth.preAuthPassThrough)
        } else {
            Single.just(emptyList())
        }
    }

    override fun initializeConfig(): Single<Response> =
        Guardians.initialize(context, configUrl, brand, deviceId, versionName)

    override fun checkGeo(geoWorkflow: GeoWorkflow): Single<GeoStatus> = geoWorkflow.start(context)

    /**
     * True while the device clock is within 48 hours of [responseTime], either way; an error
     * without a server time.
     */
    override fun checkTime(responseTime: Date?): Single<Boolean> = Single.fromCallable {
        val serverTime = responseTime ?: throw IllegalArgumentException("No server time to check the device time against")
        Math.abs(serverTime.time - System.currentTimeMillis()) < TimeUnit.HOURS.toMillis(48)
    }

    override fun checkUpdateStatus(context: Context): Single<UpdateStatus> =
        Single.fromCallable { VersionUpdateChecker.checkUpdateStatusFromConfig(context) }

    override fun requestGlobalDistributors(affiliatesList: List<Affiliate>, geoZipCode: String?): Single<List<Distributor>> {
        val params = DistributorParams()
        params.brandId = brand.legacyId
        params.deviceId = deviceId
        params.isp = geoZipCode
        params.affiliate = affiliatesList.mapNotNull { it.id }.joinToString(separator = ",").ifEmpty { "-1" }
        return Presentation.requestDistributors(params)
    }

    /**
     * Emits the stored profile JWT, or binds the parent profile anonymously and stores the JWT it
     * gets.
     */
    override fun checkProfile(): Single<String> {
        val profileJwt = Guardians.profileJwt
        return if (profileJwt != null) {
            Single.just(profileJwt)
        } else {
            Single.fromCallable {
                Guardians.parentProfileId ?: throw Oops("ProfileId is not found in storage", IllegalStateException(),
                    Component.NOVA_CORPS_STARTUP, Element.STARTUP_PROFILE_CHECK, ErrorCode.DEFAULT)
            }.flatMap {
                Profile.requestAnonymousBind(ProfileParams(it))
            }.map {
                val jwt = it.jwt ?: throw Oops("Anonymous bind returned no JWT", IllegalStateException(),
                    Component.NOVA_CORPS_STARTUP, Element.STARTUP_PROFILE_CHECK, ErrorCode.DEFAULT)
                Guardians.profileJwt = jwt
                jwt
            }
        }
    }

    override fun retrieveMessages(locale: String): Single<JSONObject> = Messages.requestMessages(locale)
}
