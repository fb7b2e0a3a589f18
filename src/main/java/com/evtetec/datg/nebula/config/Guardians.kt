/*
 * Holds the parsed remote configuration and a few persisted user identifiers in one process-wide
 * object. initialize keeps the application context and default SharedPreferences, sets global
 * Rocket headers and SWID cookies, then fetches the configuration URL and on success parses the
 * body into a Configuration; every read-only accessor delegates to it and returns null until then.
 * The identifiers oneId, parentProfileId, profileId, profileJwt and swId are cached in memory and
 * persisted, oneId in SharedPreferences and the rest in KylnInternalStorage under
 * PERSISTENCE_FILE_NAME. Each setter that changes a value publishes it on a matching
 * BehaviorSubject. The Kyln-backed getters and setters need applicationContext, so initialize must
 * run first; before that they return null or only log a warning.
 */
package com.evtetec.datg.nebula.config

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.evtetec.datg.drax.Optional
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.track
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.nebula.config.model.Ads
import com.evtetec.datg.nebula.config.model.AnalyticSuite
import com.evtetec.datg.nebula.config.model.AppVersion
import com.evtetec.datg.nebula.config.model.Auth
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.config.model.Brightline
import com.evtetec.datg.nebula.config.model.Common
import com.evtetec.datg.nebula.config.model.Configuration
import com.evtetec.datg.nebula.config.model.ContinuousPlayback
import com.evtetec.datg.nebula.config.model.Games
import com.evtetec.datg.nebula.config.model.Init
import com.evtetec.datg.nebula.config.model.Layout
import com.evtetec.datg.nebula.config.model.Live
import com.evtetec.datg.nebula.config.model.Notification
import com.evtetec.datg.nebula.config.model.Onboarding
import com.evtetec.datg.nebula.config.model.OneId
import com.evtetec.datg.nebula.config.model.Profile
import com.evtetec.datg.nebula.config.model.Quiz
import com.evtetec.datg.nebula.config.model.Schedule
import com.evtetec.datg.nebula.config.model.Startup
import com.evtetec.datg.nebula.config.model.Stories
import com.evtetec.datg.nebula.config.model.TvChannels
import com.evtetec.datg.nebula.config.model.Update
import com.evtetec.datg.nebula.config.model.VideoPlayer
import com.evtetec.datg.nebula.config.model.WebService
import com.evtetec.datg.nebula.config.model.sunsetting.Sunsetting
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Guardians is a singleton that manages the remote configuration file and the identifiers
 * persisted for the current user. [initialize] should be called to retrieve the remote
 * configuration file before accessing any configuration value; until then they are null.
 *
 * @property ads [Ads].
 * @property analytics [AnalyticSuite].
 * @property appVersion Application [AppVersion].
 * @property appVersionOverride Application version override [String].
 * @property auth Application [Auth].
 * @property brand [Brand].
 * @property brightline [Brightline].
 * @property common [Common].
 * @property continuousPlayback Continuous playback configuration.
 * @property device [String] for the currently configured device.
 * @property games [Games].
 * @property init [Init].
 * @property layouts [Map] of Layout indexed by their name value.
 * @property live [Live].
 * @property notifications [List] of Notification.
 * @property onboarding [Onboarding].
 * @property oneIdConfiguration [OneId].
 * @property profile Profile.
 * @property quiz [Quiz].
 * @property schedule [Schedule].
 * @property startup [Startup].
 * @property stories [Stories].
 * @property sunsetting [Sunsetting].
 * @property supportedTiles [List] of supported tiles for current configuration.
 * @property tvChannels [TvChannels].
 * @property version [String] for the currently configured version.
 * @property videoPlayer [VideoPlayer].
 * @property watchAndPlay [Quiz].
 *
 */
@SuppressLint("StaticFieldLeak")
object Guardians {

    private const val TAG = "Guardians"
    /**
     * The bare domains go into the cookie's domain attribute with a leading dot, while the https
     * forms are the URLs the cookie is added for.
     */
    private const val EDGE_DOMAIN = "media-api.example"
    private const val FULL_EDGE_DOMAIN = "https://www.$EDGE_DOMAIN"
    private const val GO_DOMAIN = "portal.example"
    private const val FULL_GO_DOMAIN = "https://www.$GO_DOMAIN"
    private const val SWID_KEY = "SWID"
    /**
     * All of these keys except PERSISTENCE_KEY_ONE_ID are read and written through
     * KylnInternalStorage in PERSISTENCE_FILE_NAME; the one-id key lives in the default
     * SharedPreferences.
     */
    const val PERSISTENCE_KEY_JWT_ID: String = "datg_profile_jwt"
    const val PERSISTENCE_KEY_LAST_USED_PROFILE_ID: String = "datg_active_profile_id"
    const val PERSISTENCE_KEY_PARENT_PROFILE_ID: String = "datg_parent_profile_id"
    const val PERSISTENCE_KEY_LATEST_UPDATE_VERSION_CHECKED: String = "datg_latest_version"
    const val PERSISTANCE_SHARED_PREFS_FILE_NAME: String = ".datg_shared_preferences"
    const val PERSISTENCE_KEY_ONE_ID: String = "datg_oneid"
    const val PERSISTENCE_KEY_SW_ID: String = "datg_swid"
    const val PERSISTENCE_FILE_NAME: String = ".datg_preference"

    /**
     * Null until an initialize response parses, and again after clear; every configuration
     * accessor below reads through it.
     */
    internal var configuration: Configuration? = null
    /**
     * Needed by each Kyln-backed getter and setter; while it is null those getters return null and
     * those setters only warn.
     */
    var applicationContext: Context? = null
    /**
     * Assigned in initialize and read only by the oneId property.
     */
    private var sharedPreferences: SharedPreferences? = null

    /**
     * A null cache means the value has not been loaded, so the next get rereads storage; for
     * parentProfileId a missing stored value then leads to a newly generated id.
     */
    private var cachedParentProfileId: String? = null
    private var cachedProfileId: String? = null
    private var cachedProfileJwt: String? = null
    private var cachedOneId: String? = null

    private var cachedSwId: String? = null

    /**
     * Clears the configuration and the application context.
     */
    @JvmStatic
    fun clear() {
        // The cached identifiers and sharedPreferences are kept, so oneId stays readable, but the
        // Kyln-backed getters return null until initialize runs again.
        configuration = null
        applicationContext = null
    }

    /**
     * Initializes the Singleton with remote configuration.
     *
     * @param context Application context.
     * @param url [String] url where the requester should obtain the configuration file.
     * @param brand [Brand].
     * @param deviceId [String].
     * @param appVersion [String].
     * @param osVersion [String].
     *
     * @return the configuration request, emitting the raw [Response] once the configuration is parsed.
     */
    @JvmStatic
    fun initialize(context: Context, url: String, brand: Brand, deviceId: String, appVersion: String, osVersion: String? = null): Single<Response> {
        // The application context is stored rather than the caller's context, so the singleton
        // does not keep an Activity alive.
        applicationContext = context.applicationContext
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        // Global headers apply to every later Rocket request; the osversion header is added only
        // for a non-null, non-empty value.
        Rocket.addGlobalHeader("User-Agent", Rocket.getDefaultUserAgent(context.packageName, appVersion))
        Rocket.addGlobalHeader("DATG-USERTZ", timeZoneOffset())
        osVersion?.takeIf { it.isNotEmpty() }?.let {
            Rocket.addGlobalHeader("osversion", it)
        }

        // Reading swId here needs applicationContext, which is why the context is assigned first;
        // it also fills cachedSwId from Kyln.
        val swId = swId
        if (swId != null) {
            // Any existing SWID cookies are replaced before the configuration request, so that
            // request already carries the stored id.
            Rocket.removeCookie(SWID_KEY, GO_DOMAIN)
            Rocket.removeCookie(SWID_KEY, EDGE_DOMAIN)
            Rocket.addCookie(FULL_GO_DOMAIN, "$SWID_KEY=$swId; domain=.$GO_DOMAIN")
            Rocket.addCookie(FULL_EDGE_DOMAIN, "$SWID_KEY=$swId; domain=.$EDGE_DOMAIN")
        }

        // The map step runs only on a successful response; if it throws, the error goes down the
        // Single's error path given to handleApiError and configuration keeps its previous value.
        return Rocket.get(url).create()
            .track()
            .map { response ->
                if (this.swId == null) {
                    Rocket.removeCookie(SWID_KEY, GO_DOMAIN)
                    Rocket.removeCookie(SWID_KEY, EDGE_DOMAIN)
                }
                // JSONObject throws on a body that is not a JSON object, which fails the Single
                // before configuration is replaced.
                val obj = JSONObject(response.stringBody)
                configuration = Configuration(obj, brand, deviceId, appVersion)
                // The raw response is emitted, not the parsed configuration; callers read values
                // through the accessors.
                response
            }
            .handleApiError(Component.CONFIGURATION_MANAGER, Element.CONFIG_INITIALIZATION)
    }

    /**
     * Throws Oops when the required version, current version, latest version or context is
     * missing. The forced flag is worked out on every call, but the optional flag is reported only
     * on the first call after the latest version changes: with stored "5.0" and latest "5.1", the
     * first call stores "5.1" and compares, and every later call sees "5.1" stored and returns
     * false for optional.
     */
    @JvmStatic
    @Throws(Oops::class)
    fun isUpdateAvailable(): Update {
        val required = appVersion?.required ?: throw Oops("Required version is null", IllegalStateException(),
                Component.CONFIGURATION_MANAGER, Element.STARTUP_UPDATE_AVAILABLE, ErrorCode.DEFAULT)
        val current = version ?: throw Oops("Current version is null", IllegalStateException(),
                Component.CONFIGURATION_MANAGER, Element.STARTUP_UPDATE_AVAILABLE, ErrorCode.DEFAULT)
        val optional = appVersion?.latest ?: throw Oops("Optional version is null", IllegalStateException(),
                Component.CONFIGURATION_MANAGER, Element.STARTUP_UPDATE_AVAILABLE, ErrorCode.DEFAULT)

        val context = applicationContext ?: throw Oops("Context is null", IllegalStateException(),
                Component.CONFIGURATION_MANAGER, Element.STARTUP_UPDATE_AVAILABLE, ErrorCode.DEFAULT)
        val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)
        val lastVersionChecked = kyln.get(PERSISTENCE_KEY_LATEST_UPDATE_VERSION_CHECKED, String::class.java)

        // Forced means the current version is not compatible with the required one, independent of
        // what was stored.
        val isRequiredByForce = !current.isVersionCompatibleWith(required)
        // An optional update is only reported once per latest version
        val isOptional = if (optional == lastVersionChecked) {
            false
        } else {
            // The latest version is stored before the comparison, so even a compatible result uses
            // up the one-time check.
            kyln.put(PERSISTENCE_KEY_LATEST_UPDATE_VERSION_CHECKED, optional)
            !current.isVersionCompatibleWith(optional)
        }

        // Constructor order is optional first, then forced.
        return Update(isOptional, isRequiredByForce)
    }

    /**
     * The getter prefers SharedPreferences and falls back to the cache only when preferences are
     * not set up yet or hold no value. The setter compares against that getter result and still
     * updates the cache and observer before initialize, though nothing is persisted then.
     */
    @JvmStatic
    var oneId: String?
        get() = sharedPreferences?.getString(PERSISTENCE_KEY_ONE_ID, null) ?: cachedOneId
        set(value) {
            if (oneId != value) {
                cachedOneId = value
                sharedPreferences?.edit()?.putString(PERSISTENCE_KEY_ONE_ID, value)?.apply()
                // The observers are declared with the wider type but built as BehaviorSubject, so this check
                // always holds for the shown initializers.
                if (oneIdObserver is BehaviorSubject) {
                    // The cached value is emitted, wrapped so null becomes an absent Optional.
                    oneIdObserver.onNext(Optional.fromNullable(cachedOneId))
                }
            }
        }

    /**
     * Without a context the getter returns null. Otherwise it loads the stored id or generates and
     * persists a new one, so the first read on a fresh install creates a stable id. Setting null
     * removes the stored id, so the next read generates a new one.
     */
    @JvmStatic
    var parentProfileId: String?
        get() {
            var applicationContext = applicationContext ?: return null
            if (cachedParentProfileId == null) {
                val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, applicationContext)
                val storedId = kyln.get(PERSISTENCE_KEY_PARENT_PROFILE_ID, String::class.java)
                cachedParentProfileId = storedId ?: generateParentProfileId()
            }
            return cachedParentProfileId
        }
        set(value) {
            applicationContext?.let {
                if (cachedParentProfileId != value) {
                    cachedParentProfileId = value
                    // Changing the parent id also switches profileId to it and clears profileJwt,
                    // so profileIdObserver, then profileJwtObserver if a token was present, emit
                    // before parentProfileIdObserver.
                    profileId = value
                    profileJwt = null
                    updateKyln(PERSISTENCE_KEY_PARENT_PROFILE_ID, value, it)
                    if (parentProfileIdObserver is BehaviorSubject) {
                        parentProfileIdObserver.onNext(Optional.fromNullable(cachedParentProfileId))
                    }
                }
            } ?: run {
                Groot.warn("Guardians", "Error setting parentProfileId, Guardians's context is null.")
            }
        }

    /**
     * When no last-used id is stored, the getter falls back to parentProfileId, which may generate
     * one; that fallback is cached but not written under the last-used key.
     */
    @JvmStatic
    var profileId: String?
        get() {
            var applicationContext = applicationContext ?: return null
            if (cachedProfileId == null) {
                val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, applicationContext)
                val storedId = kyln.get(PERSISTENCE_KEY_LAST_USED_PROFILE_ID, String::class.java)
                cachedProfileId = storedId ?: parentProfileId
            }
            return cachedProfileId
        }
        set(value) {
            applicationContext?.let {
                // The comparison is against the cache, not the getter, so it can differ from the
                // stored value when the cache has not been loaded yet.
                if (cachedProfileId != value) {
                    cachedProfileId = value
                    updateKyln(PERSISTENCE_KEY_LAST_USED_PROFILE_ID, value, it)
                    if (profileIdObserver is BehaviorSubject) {
                        profileIdObserver.onNext(Optional.fromNullable(cachedProfileId))
                    }
                }
            } ?: run {
                Groot.warn("Guardians", "Error setting profileId, Guardians's context is null.")
            }
        }

    /**
     * Unlike the profile ids there is no fallback: the getter returns null when no token is
     * stored. The setter compares through the getter, so writing the value already stored does
     * nothing.
     */
    @JvmStatic
    var profileJwt: String?
        get() {
            var applicationContext = applicationContext ?: return null
            if (cachedProfileJwt == null) {
                val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, applicationContext)
                cachedProfileJwt = kyln.get(PERSISTENCE_KEY_JWT_ID, String::class.java)
            }
            return cachedProfileJwt
        }
        set(value) {
            applicationContext?.let {
                if (profileJwt != value) {
                    cachedProfileJwt = value
                    updateKyln(PERSISTENCE_KEY_JWT_ID, value, it)
                    if (profileJwtObserver is BehaviorSubject) {
                        profileJwtObserver.onNext(Optional.fromNullable(cachedProfileJwt))
                    }
                }
            } ?: run {
                Groot.warn("Guardians", "Error setting profileJwt, Guardians's context is null.")
            }
        }

    /**
     * The getter loads the stored id once; null means none stored, and initialize then sends no
     * SWID cookie.
     */
    @JvmStatic
    var swId: String?
        get() {
            var applicationContext = applicationContext ?: return null
            if (cachedSwId == null) {
                val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, applicationContext)
                cachedSwId = kyln.get(PERSISTENCE_KEY_SW_ID, String::class.java)
            }
            return cachedSwId
        }
        set(value) {
            applicationContext?.let {
                // This compares against the cache only, so setting a value before the first load
                // rewrites the cookies even when it equals the stored id.
                if (cachedSwId != value) {
                    cachedSwId = value
                    Rocket.removeCookie(SWID_KEY, FULL_GO_DOMAIN)
                    Rocket.removeCookie(SWID_KEY, FULL_EDGE_DOMAIN)
                    // A null value leaves both domains with no SWID cookie, and updateKyln removes
                    // the stored key.
                    if (value != null) {
                        Rocket.addCookie(FULL_GO_DOMAIN, "$SWID_KEY=$value; domain=.$GO_DOMAIN")
                        Rocket.addCookie(FULL_EDGE_DOMAIN, "$SWID_KEY=$value; domain=.$EDGE_DOMAIN")
                    }
                    updateKyln(PERSISTENCE_KEY_SW_ID, value, it)
                    if (swIdObserver is BehaviorSubject) {
                        swIdObserver.onNext(Optional.fromNullable(cachedSwId))
                    }
                }
            } ?: run {
                Groot.warn("Guardians", "Error setting SwId, Guardians's context is null.")
            }
        }

    /**
     * Declared as Observable so callers can only subscribe; each starts empty, so subscribers get
     * nothing until the first change, then the latest value on subscription. The setters check the
     * type before calling onNext.
     */
    @JvmStatic
    val swIdObserver: Observable<Optional<String>> = BehaviorSubject.create()
    @JvmStatic
    val oneIdObserver: Observable<Optional<String>> = BehaviorSubject.create()
    @JvmStatic
    val profileJwtObserver: Observable<Optional<String>> = BehaviorSubject.create()
    @JvmStatic
    val profileIdObserver: Observable<Optional<String>> = BehaviorSubject.create()
    @JvmStatic
    val parentProfileIdObserver: Observable<Optional<String>> = BehaviorSubject.create()

    /**
     * Current offset from GMT in the RFC 822 'Z' format of [SimpleDateFormat], e.g. "-0500".
     */
    @JvmStatic
    internal fun timeZoneOffset(): String {
        // The formatter uses the device's default time zone, so the GMT calendar supplies only the
        // current instant. The result is the device offset at that instant, including daylight
        // saving, e.g. "+0100" in a UTC+1 zone.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val formatter = SimpleDateFormat("Z", Locale.getDefault())
        return formatter.format(calendar.time)
    }

    private fun generateParentProfileId(): String {
        // The id is "p" followed by a random UUID, 37 characters in all.
        val parentProfileId = "p${UUID.randomUUID()}"
        applicationContext?.let {
            val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, it)
            kyln.put(PERSISTENCE_KEY_PARENT_PROFILE_ID, parentProfileId)
        } ?: run {
            Groot.warn("Guardians", "Configuration context uninitialized, parentProfileId not saved in Kyln.")
        }

        return parentProfileId
    }

    /**
     * A null value removes the key instead of storing it, so later reads of that key return null.
     */
    private fun updateKyln(key: String, value: String?, applicationContext: Context) {
        val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, applicationContext)
        value?.let {
            kyln.put(key, it)
        } ?: run {
            kyln.remove(key)
        }
    }

    /**
     * True only after an initialize response parsed and before clear.
     */
    @JvmStatic
    fun isConfigured(): Boolean {
        return configuration != null
    }

    val init: Init?
        get() = configuration?.init

    val common: Common?
        get() = configuration?.common

    val brightline: Brightline?
        get() = configuration?.brightline

    val auth: Auth?
        get() = configuration?.auth

    val stories: Stories?
        get() = configuration?.stories

    /**
     * Live, continuous playback and ads come from inside the video player section, so each is null
     * when videoPlayer is null.
     */
    val live: Live?
        get() = videoPlayer?.live

    val tvChannels: TvChannels?
        get() = configuration?.tvChannels

    val videoPlayer: VideoPlayer?
        get() = configuration?.videoPlayer

    val continuousPlayback: ContinuousPlayback?
        get() = videoPlayer?.continuousPlayback

    val profile: Profile?
        get() = configuration?.profile

    val onboarding: Onboarding?
        get() = configuration?.onboarding

    val layouts: Map<String, Layout>?
        get() = configuration?.layouts

    /**
     * Looks the service up by name; null when unconfigured or when the name has no entry.
     */
    @JvmStatic
    fun getWebService(webService: String): WebService? = configuration?.webServices?.get(webService)

    val analytics: Map<String, AnalyticSuite>?
        get() = configuration?.analytics

    val ads: Ads?
        get() = videoPlayer?.ads

    val quiz: Quiz?
        get() = configuration?.quiz

    /**
     * Returns the same Quiz as quiz.
     */
    val watchAndPlay: Quiz?
        get() = configuration?.quiz

    val startup: Startup?
        get() = configuration?.startup

    val schedule: Schedule?
        get() = configuration?.schedule

    val oneIdConfiguration: OneId?
        get() = configuration?.oneId

    val notifications: List<Notification>?
        get() = configuration?.notifications

    val sunsetting: Sunsetting?
        get() = configuration?.sunsetting

    val device: String?
        get() = configuration?.deviceId

    val version: String?
        get() = configuration?.version

    val appVersion: AppVersion?
        get() = configuration?.appVersion

    val appVersionOverride: String?
        get() = configuration?.appVersionOverride

    val games: Games?
        get() = configuration?.games

    /**
     * Changes only the current configuration's device id, so it does nothing before initialize and
     * is replaced by the deviceId passed to the next initialize.
     */
    fun setDevice(deviceId: String?) {
        configuration?.deviceId = deviceId
    }

    val brand: Brand? get() = configuration?.brand

    val supportedTiles: List<String>?
        get() = configuration?.supportedTiles
}
