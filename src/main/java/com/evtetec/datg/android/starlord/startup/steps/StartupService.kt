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
 * configuration is requested from [configUrl] for [brand], [deviceId] and [versionName]. The
 * steps run side by side, so each call that reads the configuration waits for the request under
 * way (or makes one when none was loaded yet).
 */
class StartupService(
    private val context: Context,
    private val configUrl: String,
    private val brand: Brand,
    private val deviceId: String,
    private val versionName: String
) : Startup.Service {

    /** The configuration request under way, shared by the steps that wait for it. */
    private var configRequest: Single<Response>? = null
    private var configLoaded = false

    private fun <T> whenConfigured(next: () -> Single<T>): Single<T> = Single.defer {
        synchronized(this) {
            if (configRequest == null && configLoaded) Single.just(Unit) else initializeConfig().map { Unit }
        }
    }.flatMap { next() }

    override fun requestPreAuthorizedResources(workflow: AuthorizationWorkflow): Single<List<PreauthorizedResource>> = whenConfigured {
        val auth = Guardians.auth
        val preAuthChannels = auth?.preAuthChannels
        if (auth != null && preAuthChannels != null) {
            workflow.checkPreauthorizedResources(context, preAuthChannels, auth.preAuthTimeout, auth.preAuthPassThrough)
        } else {
            Single.just(emptyList())
        }
    }

    override fun initializeConfig(): Single<Response> = synchronized(this) {
        configRequest ?: Guardians.initialize(context, configUrl, brand, deviceId, versionName)
            .doOnSuccess { configLoaded = true }
            .doFinally { synchronized(this) { configRequest = null } }
            .cache()
            .also { configRequest = it }
    }

    override fun checkGeo(geoWorkflow: GeoWorkflow): Single<GeoStatus> = whenConfigured { geoWorkflow.start(context) }

    /**
     * True while the device clock is within 48 hours of [responseTime], either way; an error
     * without a server time.
     */
    override fun checkTime(responseTime: Date?): Single<Boolean> = Single.fromCallable {
        val serverTime = responseTime ?: throw IllegalArgumentException("No server time to check the device time against")
        Math.abs(serverTime.time - System.currentTimeMillis()) < TimeUnit.HOURS.toMillis(48)
    }

    override fun checkUpdateStatus(context: Context): Single<UpdateStatus> = whenConfigured {
        Single.fromCallable { VersionUpdateChecker.checkUpdateStatusFromConfig(context) }
    }

    override fun requestGlobalDistributors(affiliatesList: List<Affiliate>, isp: String?): Single<List<Distributor>> = whenConfigured {
        val params = DistributorParams()
        params.brandId = brand.legacyId
        params.deviceId = deviceId
        params.isp = isp
        params.affiliate = affiliatesList.mapNotNull { it.id }.joinToString(separator = ",").ifEmpty { "-1" }
        Presentation.requestDistributors(params)
    }

    /**
     * Emits the stored profile JWT, or binds the parent profile anonymously and stores the JWT it
     * gets.
     */
    override fun checkProfile(): Single<String> = whenConfigured {
        val profileJwt = Guardians.profileJwt
        if (profileJwt != null) {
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

    override fun retrieveMessages(locale: String): Single<JSONObject> = whenConfigured { Messages.requestMessages(locale) }
}
