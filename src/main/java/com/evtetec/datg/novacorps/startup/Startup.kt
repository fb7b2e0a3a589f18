package com.evtetec.datg.novacorps.startup

import android.content.Context
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.track
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.config.configurationGuard
import com.evtetec.datg.nebula.config.model.BaseParams
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.presentation.Presentation
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.presentation.param.DistributorParams
import com.evtetec.datg.nebula.profile.Profile
import com.evtetec.datg.nebula.profile.model.UserProfile
import com.evtetec.datg.nebula.profile.param.ProfileParams
import com.evtetec.datg.novacorps.adobepass.AuthenticationStatus
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow
import com.evtetec.datg.novacorps.adobepass.models.PreauthorizedResource
import com.evtetec.datg.novacorps.geo.GeoStatus
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.json
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.Pair
import org.json.JSONObject
import rx.Observable

/**
 * The initialization and start up library.
 *
 * This library is generally the layer that sits above [ConfigurationManager] and any libraries that need to be bootstrapped for app initialization
 */
object Startup {

    /**
     * Persistence constants
     */
    internal const val PERSISTENCE_FILE_NAME = ".datg_preference"
    /**
     * Holds the latest optional version already reported, so the same optional update is flagged
     * only once per new version.
     */
    internal const val PERSISTENCE_KEY_LATEST_UPDATE_VERSION_CHECKED = "datg_latest_version"

    /**
     * Cookie Constants
     */
    private const val GO_DOMAIN = "go.com"
    /**
     * The cookie is added against this full URL, while removal uses the bare domain.
     */
    private const val FULL_GO_DOMAIN = "https://www.$GO_DOMAIN"

    /**
     * Network constants
     */
    private const val MESSAGES_WEB_SERVICE = "messages"
    /**
     * The header value is the device's offset in the form produced by timeZoneOffset, such as
     * -0400.
     */
    private const val DATG_USER_TZ = "DATG-USERTZ"

    /**
     * Helper method that takes two semantic versioning strings and determines whether the local version is or exceeds the target version.
     *
     * For example, if the local version is 1.2.1 and the target version is 1.2.0 this method will return true, however if the local version
     * is 1.2.0 and the target version is 1.2.1 this will return false, because the target is at a higher version.
     *
     * @param local local version (such as Android)
     * @param target target version (such as Apple TV)
     * @return true if local is compatible with the target version
     */
    internal fun isVersionCompatible(local: String, target: String): Boolean {
        // Equal strings short-circuit here, before the dots are stripped.
        if (local == target) {
            return true
        }

        // Dots are removed and digits are compared one character at a time, so multi-digit parts
        // are not compared numerically. For example, "1.10.0" becomes "1100" and "1.9.0" becomes
        // "190", and '1' < '9' makes 1.10.0 incompatible with 1.9.0.
        val tempLocal = local.replace(".", "")
        val tempTarget = target.replace(".", "")
        // The loop runs to length inclusive, but every index past the shorter string returns
        // before indexing. So the out-of-range index is never read.
        val length = Math.max(tempLocal.length, tempTarget.length)
        // iterate over both to compare version
        for (i in 0..length) {
            // The local check comes first, so when both strings end together (for example "1.2" vs
            // "12") the result is false.
            if (i == tempLocal.length) return false // the local version reached its end first
            if (i == tempTarget.length) return true // the target version reched its end
            if (tempLocal[i] < tempTarget[i]) return false // them local version has a lower number than the target at the current index
            if (tempLocal[i] > tempTarget[i]) return true // the local version has a higher number than the target at the current index
        }
        // This is only reached when both strings are empty after dot removal; the equality check
        // has already returned true in that case.
        return true
    }

    /**
     * Check to see if there's an update and whether or not it's optional or required
     *
     * @param context Android context
     * @throws [Oops] if the required version, the current version or the optional version is null
     */
    fun isUpdateAvailable(context: Context): Observable<Pair<Boolean, Boolean>> {

        // All three versions are read up front, and a missing one throws synchronously from this
        // call rather than emitting an error through the Observable.
        val requiredVersion = with(ConfigurationManager.appVersion?.required) {
            if (this == null) {
                throw Oops("Required version is null", IllegalStateException(), Component.NOVA_CORPS_STARTUP, Element.STARTUP_UPDATE_AVAILABLE, ErrorCode.DEFAULT)
            }
            this
        }

        val currentVersion = with(ConfigurationManager.version) {
            if (this == null) {
                throw Oops("Current version is null", IllegalStateException(), Component.NOVA_CORPS_STARTUP, Element.STARTUP_UPDATE_AVAILABLE, ErrorCode.DEFAULT)
            }
            this
        }

        val optionalVersion = with(ConfigurationManager.appVersion?.latest) {
            if (this == null) {
                throw Oops("Optional version is null", IllegalStateException(), Component.NOVA_CORPS_STARTUP, Element.STARTUP_UPDATE_AVAILABLE, ErrorCode.DEFAULT)
            }
            this
        }

        with(KylnInternalStorage(PERSISTENCE_FILE_NAME, context)) {
            val lastCheckedOptionalVersion = get(PERSISTENCE_KEY_LATEST_UPDATE_VERSION_CHECKED, String::class.java)
            // Forced when the current version is below the required one. This is evaluated on
            // every call, unlike the optional check.
            val forcedUpdate = !isVersionCompatible(currentVersion, requiredVersion)
            var optionalUpdate = false

            // if the last checked optional version is different, then it's a new version
            if (optionalVersion != lastCheckedOptionalVersion) {
                // if the version is optional and previously acknowledged or never been checked
                put(PERSISTENCE_KEY_LATEST_UPDATE_VERSION_CHECKED, optionalVersion)
                // The new optional version is stored before the comparison, so the next call with
                // the same latest version reports false even if the user never updated.
                optionalUpdate = !isVersionCompatible(currentVersion, optionalVersion)
            }

            // The pair is (optional, forced). For example, with current 1.2.0, required 1.1.0 and
            // a new latest 1.3.0, the result is (true, false).
            return Observable.just(optionalUpdate to forcedUpdate)
                .handleStartupError(Element.STARTUP_UPDATE_AVAILABLE)
        }
    }

    /**
     * Retrieve messages
     *
     * @param locale the language locale to retrieve
     */
    fun retrieveMessages(locale: String): Observable<JSONObject> {
        // When configurationGuard returns null the request goes ahead, and the service and its URL
        // are then assumed non-null.
        val service = ConfigurationManager.getWebService(MESSAGES_WEB_SERVICE)
        return service.configurationGuard<JSONObject>(params = object : BaseParams() {
            override fun hasValidParams(): Boolean = true
        }, component = Component.NOVA_CORPS_STARTUP, element = Element.STARTUP_MESSAGES) ?: Rocket.get(service!!.url!!.replace("%LOCALE%", locale))
            .apply {
                // The appversion header is only sent when a version is known.
                ConfigurationManager.version?.run {
                    header("appversion", this)
                }
            }
            .create()
            .track()
            .json()
            .handleStartupError(Element.STARTUP_MESSAGES)
    }

    /**
     * Checks the time against the server time and against the local time.
     *
     * If the difference is 48 hours or more then false is emitted.
     *
     * @param serverTime server time
     */
    fun checkTime(serverTime: Date?): Observable<Boolean> {
        // Compare server time and user time
        val server = Calendar.getInstance()
        // A null serverTime is passed straight to Calendar.setTime.
        server.time = serverTime

        // Absolute difference, so a client clock that is either ahead or behind counts. For
        // example, 47 hours gives true and exactly 48 hours gives false.
        val diff = Math.abs(server.time.time - Calendar.getInstance().time.time)
        val isClientTimeValid = diff < TimeUnit.HOURS.toMillis(48)

        return Observable.just(isClientTimeValid)
            .handleStartupError(Element.STARTUP_TIME_CHECK)
    }

    /**
     * Retrieve and save the user profile
     */
    fun checkProfile(): Observable<String> {
        // A stored JWT is reused without any request being made.
        val profileJwt = ConfigurationManager.getProfileJwt()
        return if (profileJwt != null) {
            Observable.just(profileJwt)
        } else {
            Observable.fromCallable {
                // fromCallable defers the lookup, so a missing parent profile id surfaces as an
                // error emission rather than a throw at call time.
                ConfigurationManager.getParentProfileId() ?: throw Oops("ProfileId is not found in storage", IllegalStateException(), Component.NOVA_CORPS_STARTUP, Element.STARTUP_PROFILE_CHECK, ErrorCode.DEFAULT)
            }.flatMap {
                Profile.requestAnonymousBind(ProfileParams(it))
            }.map {
                // The JWT is saved only when non-null; a null JWT is still emitted as is.
                it.jwt?.apply(ConfigurationManager::setProfileJwt)
                it.jwt
            }
        }
    }

    /**
     * Retrieve the user's history and save to the configuration manager
     */
    fun requestHistory(profileParams: ProfileParams): Observable<UserProfile> {
        return Profile
            .get(
                operation = ProfileParams.Operation.GET_HISTORY,
                param = profileParams
            )
    }

    /**
     * Check for geolocation status
     *
     * @param geoWorkflow geolocation workflow
     * @param context Android context
     */
    fun checkGeo(context: Context, geoWorkflow: GeoWorkflow): Observable<GeoStatus> = geoWorkflow.start(context)

    /**
     * Check authentication and distributor resource
     *
     * @param authenticationWorkflow authentication workflow
     * @param context Android context
     */
    fun checkAuthN(context: Context, authenticationWorkflow: AuthenticationWorkflow): Observable<AuthenticationStatus> = authenticationWorkflow.checkStatus(context)

    /**
     * Request distributors
     *
     * @param params the [DistributorParams]
     */
    fun requestDistributors(params: DistributorParams = DistributorParams()): Observable<List<Distributor>> = Presentation.requestDistributors(params)

    /**
     * Initializes the [ConfigurationManager] mostly.
     *
     * @param url main configuration url to point to for the brand and platform
     * @param brand main brand
     * @param deviceId the deviceId
     * @param appVersion the version name of the app
     * @param context the Android context
     * @return a [Response]
     */
    fun initializeConfig(url: String, brand: Brand, deviceId: String, appVersion: String, context: Context): Observable<Response> =
        Observable.fromCallable {
            // set application context for the configuration manager
            ConfigurationManager.setApplicationContext(context.applicationContext)
            // set the datg user timezone header
            Rocket.addGlobalHeader(DATG_USER_TZ, timeZoneOffset())

            // Setting up the cookie runs before ConfigurationManager.initialize, using any SWID
            // already stored.
            ConfigurationManager.getSwId()?.let { swId ->
                // remove and add SWID cookie just to make sure it's the correct one
                // if cookie exists then override it
                Rocket.removeCookie("SWID", GO_DOMAIN)
                // The cookie is scoped to .go.com so that subdomains receive it.
                Rocket.addCookie(FULL_GO_DOMAIN, "SWID=$swId; domain=.go.com")
            }
        }
            .flatMap {
                ConfigurationManager.initialize(context, url, brand, deviceId, appVersion)
            }
            .map {
                // This runs after initialize, so it checks the SWID as it stands after
                // configuration loads.
                if (ConfigurationManager.getSwId() == null) {
                    // if the cookie does not exist then it needs to be removed in case it was from the last booster run of the app
                    // the SWID needs to be refreshed each time the app boots
                    Rocket.removeCookie("SWID", GO_DOMAIN)
                }
                it
            }


    /**
     * Check preauthorized
     * Get a list of preauthorized resources (if any)
     *
     * @param authorizationWorkflow
     * @param context android context
     */
    fun checkPreauthorizedResources(context: Context, authorizationWorkflow: AuthorizationWorkflow): Observable<List<PreauthorizedResource>> {
        // Without configured preauth channels, no workflow call is made and an empty list is
        // emitted.
        val preAuthChannels = ConfigurationManager.getAuth()?.preAuthChannels
        return if (preAuthChannels != null) {
            authorizationWorkflow.checkPreauthorizedResources(context, preAuthChannels)
        } else {
            Observable.just(emptyList())
        }
    }

    /**
     * Returns the device's time zone offset in the form +0000 or -0400
     */
    internal fun timeZoneOffset(): String {
        // The calendar uses GMT, but SimpleDateFormat formats in the default time zone, so "Z"
        // gives the device's offset at the current instant, including daylight saving.
        val timeZone = "GMT"
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone), Locale.getDefault())
        val sdf = SimpleDateFormat("Z", Locale.getDefault())

        return sdf.format(calendar.time)
    }
}
