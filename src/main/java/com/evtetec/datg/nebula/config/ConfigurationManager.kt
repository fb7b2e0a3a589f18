/*
 * Holds the Configuration parsed from a remote file by initialize and exposes its sections through
 * read-only getters that stay null until then. It also manages four identity strings (swId,
 * profileJwt, profileId, parentProfileId) that are read lazily from one KylnInternalStorage file,
 * and whose setters persist the new value and emit it on a matching BehaviorSubject. Every
 * identity accessor depends on applicationContext, which initialize sets and clear removes:
 * without it getters return null and setters only warn. Setting parentProfileId cascades: it also
 * sets profileId and clears profileJwt.
 */
package com.evtetec.datg.nebula.config

import android.content.Context
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.track
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.nebula.config.model.Ads
import com.evtetec.datg.nebula.config.model.AnalyticSuite
import com.evtetec.datg.nebula.config.model.AppVersion
import com.evtetec.datg.nebula.config.model.Auth
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.config.model.Common
import com.evtetec.datg.nebula.config.model.Configuration
import com.evtetec.datg.nebula.config.model.ContinuousPlayback
import com.evtetec.datg.nebula.config.model.Games
import com.evtetec.datg.nebula.config.model.Init
import com.evtetec.datg.nebula.config.model.Layout
import com.evtetec.datg.nebula.config.model.Profile
import com.evtetec.datg.nebula.config.model.VideoPlayer
import com.evtetec.datg.nebula.config.model.WebService
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import java.util.UUID
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * Manages Configuration state.
 */
object ConfigurationManager {

    private const val TAG = "ConfigurationManager"
    /**
     * All identity values share this one storage file, keyed by the PERSISTENCE_KEY constants
     * below.
     */
    const val PERSISTENCE_FILE_NAME = ".datg_preference"
    const val PERSISTENCE_KEY_SW_ID = "datg_swid"
    const val PERSISTENCE_KEY_JWT_ID = "datg_profile_jwt"
    const val PERSISTENCE_KEY_LAST_USED_PROFILE_ID = "datg_active_profile_id"
    const val PERSISTENCE_KEY_PARENT_PROFILE_ID = "datg_parent_profile_id"
    const val GO_DOMAIN = ".portal.example"
    const val FULL_GO_DOMAIN = "https://www.portal.example"
    /**
     * Set by initialize and nulled by clear; identity getters and setters check it before doing
     * anything else.
     */
    var applicationContext: Context? = null

    // Globals
    internal var configuration: Configuration? = null

    /*
     * All Setter in this class will grab the applicationContext and only log a warning
     *  if the ConfigurationManager has not been initialized first. 
     */

    @JvmStatic
    val swIdObserver: Observable<String> = BehaviorSubject.create<String>()
    /**
     * Each observer is typed as Observable but created as a BehaviorSubject so the setters can
     * cast back and emit. It has no initial value, and lazy loads in the getters do not emit, so
     * subscribers see a value only after a setter changes one.
     */
    @JvmStatic
    val profileJwtObserver: Observable<String> = BehaviorSubject.create<String>()
    @JvmStatic
    val profileIdObserver: Observable<String> = BehaviorSubject.create<String>()
    @JvmStatic
    val parentProfileIdObserver: Observable<String> = BehaviorSubject.create<String>()

    /**
     * The getter returns null whenever there is no context, even if a value is held in memory. A
     * missing stored value leaves the field null, so storage is read again on the next access.
     */
    @JvmStatic
    var swId: String? = null
        get() {
            val context = applicationContext ?: return null
            if (field == null) {
                val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)
                field = kyln.get(PERSISTENCE_KEY_SW_ID, String::class.java)
            }
            return field
        }
        set(value) {
            val context = applicationContext
            if (context == null) {
                Groot.warn(
                    TAG,
                    "Error setting SwId, ConfigurationManager's context is null."
                )
                return
            }
            // Only a change does work: the old SWID cookie is removed and, for a non-null value,
            // re-added for FULL_GO_DOMAIN with the leading-dot GO_DOMAIN attribute. Then the value
            // is persisted or its key removed, and the new value is emitted.
            if (field != value) {
                field = value

                Rocket.removeCookie("SWID", FULL_GO_DOMAIN)
                if (value != null) {
                    Rocket.addCookie(FULL_GO_DOMAIN, "SWID=$value; domain=$GO_DOMAIN")
                }

                updateKyln(PERSISTENCE_KEY_SW_ID, value, context)
                (swIdObserver as? BehaviorSubject<String>)?.onNext(field)
            }
        }

    @JvmStatic
    var profileJwt: String? = null
        get() {
            val context = applicationContext ?: return null
            if (field == null) {
                val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)
                field = kyln.get(PERSISTENCE_KEY_JWT_ID, String::class.java)
            }
            return field
        }
        set(value) {
            val context = applicationContext
            if (context == null) {
                Groot.warn(
                    TAG,
                    "Error setting profileJwt, ConfigurationManager's context is null."
                )
                return
            }
            // Compares through the getter rather than the backing field, so a value already in
            // storage is loaded before the check and setting that same value does nothing.
            if (profileJwt != value) {
                field = value
                updateKyln(PERSISTENCE_KEY_JWT_ID, value, context)
                (profileJwtObserver as? BehaviorSubject<String>)?.onNext(field)
            }
        }

    @JvmStatic
    var profileId: String? = null
        get() {
            val context = applicationContext ?: return null
            if (field == null) {
                val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)
                // Falls back to parentProfileId, which generates and stores a new id when none
                // exists, so with a context this getter does not return null. The fallback is
                // cached in memory only and is not written under the last-used-profile key.
                field = kyln.get(PERSISTENCE_KEY_LAST_USED_PROFILE_ID, String::class.java) ?: parentProfileId
            }
            return field
        }

        set(value) {
            val context = applicationContext
            if (context == null) {
                Groot.warn(
                    TAG,
                    "Error setting profileId, ConfigurationManager's context is null."
                )
                return
            }
            if (field != value) {
                field = value
                updateKyln(PERSISTENCE_KEY_LAST_USED_PROFILE_ID, value, context)
                (profileIdObserver as? BehaviorSubject<String>)?.onNext(field)
            }
        }

    @JvmStatic
    var parentProfileId: String? = null
        get() {
            val context = applicationContext ?: return null
            if (field == null) {
                val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)
                // With nothing stored, generateParentProfileId supplies and persists a fresh id.
                field = kyln.get(PERSISTENCE_KEY_PARENT_PROFILE_ID, String::class.java) ?: generateParentProfileId()
            }
            return field
        }

        set(value) {
            val context = applicationContext
            if (context == null) {
                Groot.warn(
                    TAG,
                    "Error setting parentProfileId, ConfigurationManager's context is null."
                )
                return
            }
            // Order matters: profileId is set through its own setter, so it is persisted and
            // emitted, and profileJwt is cleared, persisted and emitted if it held a value. Only
            // then is the parent id stored and emitted. Setting null makes the next profileId read
            // fall back to a newly generated parent id.
            if (field != value) {
                field = value
                profileId = value
                profileJwt = null
                updateKyln(PERSISTENCE_KEY_PARENT_PROFILE_ID, value, context)
                (parentProfileIdObserver as? BehaviorSubject<String>)?.onNext(field)
            }
        }

    // Enrichments
    val brand: Brand? get() = configuration?.brand
    /**
     * These getters read the current configuration on every call and return null before initialize
     * has parsed a file or after clear.
     */
    val device: String? get() = configuration?.deviceId
    val version: String? get() = configuration?.version
    val init: Init? get() = configuration?.init
    val auth: Auth? get() = configuration?.auth
    val profile: Profile? get() = configuration?.profile
    val videoPlayer: VideoPlayer? get() = configuration?.videoPlayer
    val games: Games? get() = configuration?.games
    /**
     * ads and continuousPlayback are nested in the video player section, so they are null whenever
     * videoPlayer is.
     */
    val ads: Ads? get() = videoPlayer?.ads
    val continuousPlayback: ContinuousPlayback? get() = videoPlayer?.continuousPlayback
    val common: Common? get() = configuration?.common
    val appVersion: AppVersion? get() = configuration?.appVersion
    val layouts: Map<String, Layout>? get() = configuration?.layouts
    val analytics: Map<String, AnalyticSuite>? get() = configuration?.analytics

    /**
     * Initialize the [ConfigurationManager] with the configuration file from [url].
     * Parse the configuration file for target configuration associated with the [brand].
     *
     * @return Observable of the network call for configuration.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        url: String,
        brand: Brand,
        deviceId: String,
        appVersion: String
    ): Observable<Response> {
        // The context is stored before the request so the identity accessors work even while the
        // configuration is still loading.
        applicationContext = context.applicationContext
        Rocket.addGlobalHeader("User-Agent", Rocket.getDefaultUserAgent())
        // The blocking request runs inside fromCallable, so it runs only when the returned
        // Observable is subscribed, on the subscribing thread.
        return Rocket.get(url)
            .create()
            .track()
            .let { request -> Observable.fromCallable { request.blockingGet() } }
            .map {
                // The body is parsed into a JSONObject and, with the brand, device id and app
                // version, builds the global Configuration; a parse error becomes an error of the
                // stream passed to handleApiError.
                val jsonObject = JSONObjectInstrumentation.init(it.stringBody)
                configuration = Configuration(
                    jsonObject,
                    brand,
                    deviceId,
                    appVersion
                )
                // The Response is returned unchanged; the configuration is stored as a side
                // effect.
                it
            }
            .handleApiError(Component.CONFIGURATION_MANAGER, Element.CONFIG_INITIALIZATION)
    }

    @JvmStatic
    fun isConfigured(): Boolean = configuration != null

    /**
     * Gets the properties for the associated [WebService]
     */
    @JvmStatic
    fun getWebService(webService: String): WebService? = configuration?.webServices?.get(webService)

    /**
     * Clear out the loaded [Configuration] and its related [applicationContext] reference.
     */
    @JvmStatic
    fun clear() {
        // The identity fields cached in memory are not reset, but with applicationContext null
        // their getters return null and their setters only warn.
        configuration = null
        applicationContext = null
    }

    // Mark - Internal

    /**
     * Generates a new parentProfileId and saves it in Kyln.
     * Returns the parent profile id string value.
     */
    internal fun generateParentProfileId(): String {
        // The id is "p" followed by a random UUID string, giving 37 characters.
        val newId = "p${UUID.randomUUID()}"
        // Without a context the new id is still returned but not stored.
        applicationContext?.let {
            val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, it)
            kyln.put(PERSISTENCE_KEY_PARENT_PROFILE_ID, newId)
        } ?: Groot.warn(
            TAG,
            "Configuration context uninitialized, parentProfileId not saved in Kyln."
        )
        return newId
    }

    private fun updateKyln(persistenceId: String, value: String?, context: Context) {
        val kyln = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)
        // A null value removes the key, so a later lazy read finds nothing and the getter falls
        // back as described above.
        if (value !== null) kyln.put(persistenceId, value) else kyln.remove(persistenceId)
    }
}
