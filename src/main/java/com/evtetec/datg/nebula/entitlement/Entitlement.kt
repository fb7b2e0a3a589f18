package com.evtetec.datg.nebula.entitlement

import android.content.Context
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.track
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.authorizationHeader
import com.evtetec.datg.nebula.config.build
import com.evtetec.datg.nebula.config.configurationGuard
import com.evtetec.datg.nebula.config.getDeviceId
import com.evtetec.datg.nebula.config.handleApiError
import com.evtetec.datg.nebula.config.profileIdHeader
import com.evtetec.datg.nebula.config.retryUponRequestFailure
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.entitlement.model.EntitlementAuthLevel
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.nebula.entitlement.param.EntitlementAuthParams
import com.evtetec.datg.nebula.entitlement.param.EntitlementParams
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.json
import com.evtetec.datg.rocket.model
import io.reactivex.Single

/** Describes the requirements for the application of entitlement API */
object Entitlement {
    /** Provide configuration webservice id for playmanifest request data */
    const val PLAY_MANIFEST_WEB_SERVICE = "entitlement-playmanifest"
    /** Provide configuration webservice id for playback-authorization request data */
    const val AUTHORIZATION_WEBSERVICE = "entitlement-auth"
    /**
     * Provide configuration webservice id for user authentication level data.
     */
    const val USER_AUTHLEVEL_WEBSERVICE = "entitlement-user-authlevel"

    private const val KEY_SESSION = "sessionKey"
    private const val KEY_UPLYNK = "uplynkData"
    private const val KEY_ENTITLEMENT = "entitlementData"
    private const val KEY_ERRORS = "errors"
    private const val KEY_PRE_AUTH_CHANNELS = "DATG-PREAUTHCHANNELS"

    internal val COMPONENT = Component.NEBULA_ENTITLEMENT

    /**
     * Performs a playback-authorization request to the entitlement store
     *
     * @param params Entitlement params.
     * @param brand Brand if not default version (optional)
     * @param token Auth token (optional)
     */
    @JvmStatic
    @JvmOverloads
    fun authorize(params: EntitlementParams, brand: Brand? = null, token: String? = null): Single<String> {
        // The web service may be absent; configurationGuard returns a failing result in that case,
        // so the !! below is reached only when it returned null.
        val webService = Guardians.getWebService(AUTHORIZATION_WEBSERVICE)
        return webService.configurationGuard(params, COMPONENT, Element.AUTHORIZE)
            ?: Rocket.build(params, webService!!, brand = brand)
                .preAuthHeaders(KEY_PRE_AUTH_CHANNELS, params.preAuthChannels)
                .create()
                .retryUponRequestFailure()
                .track()
                .json()
                .map { json ->
                    val entitlementData = json.getJSONObject(KEY_ENTITLEMENT)
                    // uplynkData is optional here, while entitlementData is required and
                    // getJSONObject throws when it is missing.
                    val uplynkData = json.optJSONObject(KEY_UPLYNK)
                    // An errors key present with a JSON null value counts as no errors; any
                    // non-null value fails the request.
                    if (entitlementData.has(KEY_ERRORS) && !entitlementData.isNull(KEY_ERRORS)) {
                        throw Exception("Errors were present in entitlement: ${entitlementData.getJSONObject(KEY_ERRORS)}")
                    }

                    // optString returns an empty string rather than null when the key is absent,
                    // so only a missing uplynkData object reaches the exception below.
                    val sessionKey = uplynkData?.optString(KEY_SESSION)
                    sessionKey ?: throw Exception("Session key not found")
                }
                .handleApiError(COMPONENT, Element.AUTHORIZE)
    }

    /**
     * Performs a user-authentication-level request to the entitlement store
     *
     * @param params Entitlement params.
     * @param brand Brand if not default version (optional)
     * @param token Auth token (optional)
     */
    @JvmStatic
    @JvmOverloads
    fun checkAuthInfo(
        params: EntitlementAuthParams,
        brand: Brand? = null,
        token: String? = null
    ): Single<EntitlementAuthLevel> {
        // Unlike authorize, this request sends profile and authorization headers but no pre-auth
        // channel header.
        val webService = Guardians.getWebService(USER_AUTHLEVEL_WEBSERVICE)
        return webService.configurationGuard(params, COMPONENT, Element.AUTH_LEVEL)
            ?: Rocket.build(params, webService!!, brand = brand)
                .profileIdHeader()
                .authorizationHeader()
                .create()
                .retryUponRequestFailure()
                .track()
                .model(EntitlementAuthLevel::class.java)
                .handleApiError(COMPONENT, Element.AUTH_LEVEL)
    }

    /**
     * Performs a playManifest request to the entitlement store
     *
     * @param params Entitlement params.
     * @param brand Brand if not default version (optional)
     * @param token Auth token (optional)
     * @param context Context (optional)
     */
    @JvmStatic
    @JvmOverloads
    fun requestPlayManifest(
        params: EntitlementParams,
        brand: Brand? = null,
        token: String? = null,
        context: Context? = null
    ): Single<PlayManifest> {
        // set deviceId
        context?.let { params.deviceId = getDeviceId(it) }

        // Sends all header kinds: pre-auth channels, profile id and authorization, before create
        // builds the request.
        val webService = Guardians.getWebService(PLAY_MANIFEST_WEB_SERVICE)
        return webService.configurationGuard(params, COMPONENT, Element.PLAY_MANIFEST_REQUEST)
            ?: Rocket.build(params, webService!!, brand = brand)
                .preAuthHeaders(KEY_PRE_AUTH_CHANNELS, params.preAuthChannels)
                .profileIdHeader()
                .authorizationHeader()
                .create()
                .retryUponRequestFailure()
                .track()
                .model(PlayManifest::class.java)
                .handleApiError(COMPONENT, Element.PLAY_MANIFEST_REQUEST)
    }
}
