/*
 * Builds an app configuration from a JSON document and lets it travel between Android components
 * as a Parcelable. The JSON constructor reads the object stored under the brand's id and fills
 * each feature section from its key when that key is present, then reads the root-level
 * webservices object. Any exception during parsing is logged and swallowed, so the instance keeps
 * whatever was filled before the failure. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, and equals and hashCode cover every field, so a new field has
 * to be added to all five places.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelEnum
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.drax.writeParcelMap
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.toStringList
import com.evtetec.datg.nebula.config.model.sunsetting.Sunsetting

import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
open class Configuration : Parcelable {
    /**
     * Keyed by the names found in the brand's analytics object. Null when that object is absent;
     * empty when it is present but none of its values parse as objects.
     */
    var analytics: Map<String, AnalyticSuite>? = null
        private set
    /**
     * Taken from the brand section in JSON. It is also settable within the module after
     * construction.
     */
    var appVersionOverride: String? = null
        internal set
    var brightline: Brightline? = null
        private set
    var init: Init? = null
        private set
    var auth: Auth? = null
        private set
    var profile: Profile? = null
        private set
    var videoPlayer: VideoPlayer? = null
        private set
    var games: Games? = null
        private set
    var quiz: Quiz? = null
        private set
    var watchAndPlay: WatchAndPlay? = null
        private set
    var common: Common? = null
        private set
    /**
     * Kept in the same order as the JSON array.
     */
    var notifications: List<Notification>? = null
        private set
    var appVersion: AppVersion? = null
        private set
    var layouts: Map<String, Layout>? = null
        private set
    var oneId: OneId? = null
        private set
    /**
     * Read from the root of the JSON document, not from the brand section. Every entry has its
     * name set to its own map key.
     */
    var webServices: Map<String, WebService>? = null
        private set
    var version: String? = null
        internal set
    /**
     * Stays UNKNOWN unless a brand is passed in or a parcel carries one.
     */
    var brand: Brand = Brand.UNKNOWN
        internal set
    /**
     * Publicly writable, unlike most fields, so it can change after parsing and alter equals and
     * hashCode.
     */
    var deviceId: String? = null
    var schedule: Schedule? = null
    var startup: Startup? = null
    var tvChannels: TvChannels? = null
        private set
    var supportedTiles: List<String>? = null
        private set
    var stories: Stories? = null
        private set
    var onboarding: Onboarding? = null
        private set
    var sunsetting: Sunsetting? = null
        private set

    /**
     * The brand, device id and version are assigned first, so they survive even when parsing fails
     * later. Each section is built only when its key yields an object; otherwise the field stays
     * null.
     */
    internal constructor(json: JSONObject, brand: Brand = Brand.UNKNOWN, deviceId: String, version: String) {
        try {
            this.brand = brand
            this.deviceId = deviceId
            this.version = version

            // Brand-specific configuration
            val brandJson = json.jsonObject(brand.id)
            // When the brand has no section, every brand-scoped field stays null and only
            // webservices can still be filled.
            brandJson?.let { brandObj ->

                // App Version Override
                brandObj.jsonString(KEY_APP_VERSION_OVERRIDE)?.let { appVersionOverride = it }

                // Brightline configuration
                brandObj.jsonObject(KEY_BRIGHTLINE)?.let {
                    brightline = Brightline(it)
                }

                // Initialization configuration
                brandObj.jsonObject(KEY_INIT)?.let {
                    init = Init(it)
                }

                // Auth configuration
                brandObj.jsonObject(KEY_AUTH)?.let {
                    auth = Auth(it)
                }

                // Profile configuration
                brandObj.jsonObject(KEY_PROFILE)?.let {
                    profile = Profile(it)
                }

                // Video player configuration
                brandObj.jsonObject(KEY_VIDEO_PLAYER)?.let {
                    videoPlayer = VideoPlayer(it)
                }

                // Games configuration
                brandObj.jsonObject(KEY_GAMES)?.let {
                    games = Games(it)
                }

                // Quiz configuration
                brandObj.jsonObject(KEY_QUIZ)?.let {
                    quiz = Quiz(it)
                }

                // Watch and Play configuration
                brandObj.jsonObject(KEY_WATCH_AND_PLAY)?.let {
                    watchAndPlay = WatchAndPlay(it)
                }

                // Application Version configuration
                brandObj.jsonObject(KEY_APP_VERSION)?.let {
                    appVersion = AppVersion(it)
                }

                // Common configuration
                brandObj.jsonObject(KEY_COMMON)?.let {
                    common = Common(it)
                }

                // OneId configuration
                brandObj.jsonObject(KEY_ONE_ID)?.let {
                    oneId = OneId(it)
                }

                // Schedule configuration
                brandObj.jsonObject(KEY_SCHEDULE)?.let {
                    schedule = Schedule(it)
                }

                // Startup configuration
                brandObj.jsonObject(KEY_STARTUP)?.let {
                    startup = Startup(it)
                }

                // TvChannels configuration
                brandObj.jsonObject(KEY_TV_CHANNELS)?.let {
                    tvChannels = TvChannels(it)
                }

                // toStringList converts the array into the tile list, and the list is stored only
                // when that conversion yields a non-null value.
                brandObj.jsonArray(KEY_SUPPORTED_TILES)?.toStringList()?.let {
                    supportedTiles = it
                }

                // Stories configuration
                brandObj.jsonObject(KEY_STORIES)?.let {
                    stories = Stories(it)
                }

                // Onboarding configuration
                brandObj.jsonObject(KEY_ONBOARDING)?.let {
                    onboarding = Onboarding(it)
                }

                // Sunsetting configuration
                brandObj.jsonObject(KEY_SUNSETTING)?.let {
                    sunsetting = Sunsetting(it)
                }

                // Notifications array
                brandObj.jsonArray(KEY_NOTIFICATIONS)?.let { notficationsArray ->
                    notifications = ArrayList<Notification>()
                    val size = notficationsArray.length()
                    // For an empty array, 0..-1 is an empty range, so notifications becomes an
                    // empty list rather than null.
                    for (i in 0..size - 1) {
                        // An element that is not a JSON object throws ClassCastException. The
                        // outer catch handles it, so the list keeps only the entries added before
                        // that element, and every section parsed after notifications stays null.
                        val notificationJson = notficationsArray.get(i) as JSONObject
                        (notifications as MutableList<Notification>).add(Notification(notificationJson))
                    }
                }

                // Layouts key/value mapping
                brandObj.jsonObject(KEY_LAYOUTS)?.let { layouts ->
                    val size = layouts.length()
                    // Pre-sized to the key count. For example, three layout keys give an initial
                    // capacity of 3.
                    this.layouts = HashMap<String, Layout>(size)
                    val iterator = layouts.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        // A key whose value jsonObject does not return as an object is skipped
                        // rather than stored as null.
                        layouts.jsonObject(key)?.let {
                            (this.layouts as HashMap<String, Layout>).put(key, Layout(it))
                        }
                    }
                }

                // Analytics key/value mapping
                brandObj.jsonObject(KEY_ANALYTICS)?.let { analytics ->
                    val size = analytics.length()
                    this.analytics = HashMap<String, AnalyticSuite>(size)
                    val iterator = analytics.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        // Same pattern as layouts: only object-valued entries become AnalyticSuite
                        // values.
                        analytics.jsonObject(key)?.let {
                            (this.analytics as HashMap<String, AnalyticSuite>).put(key, AnalyticSuite(it))
                        }
                    }
                }
            }
            // Webservices configuration
            json.jsonObject(KEY_WEB_SERVICES)?.let { webservices ->
                if (webservices.length() < 1) {
                    // Because let is inline, this returns from the whole constructor. An empty
                    // webservices object therefore leaves webServices null instead of an empty
                    // map. This is safe only because it is the last step.
                    return
                }
                val size: Int = webservices.length()
                // Built in a local map and published only at the end, so a failure part-way
                // through leaves webServices null instead of half-filled.
                val services = HashMap<String, WebService>(size)
                val names = webservices.keys()
                while (names.hasNext()) {
                    val name: String = names.next()
                    // getJSONObject throws when a value is not an object. That abandons all web
                    // services through the outer catch.
                    val webService = WebService(webservices.getJSONObject(name))
                    // The JSON key becomes the service's name, so each map key and its value's
                    // name always match.
                    webService.name = name
                    services.put(name, webService)
                }
                webServices = services
            }
        } catch (exception: Exception) {
            // Construction still completes after this. Callers get an instance with the fields
            // filled before the exception and null in the rest.
            Groot.error("Configuration", "Error parsing Configuration: $exception")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a plain Configuration.
        if (javaClass != other?.javaClass) return false

        other as Configuration

        if (analytics != other.analytics) return false
        if (appVersionOverride != other.appVersionOverride) return false
        if (brightline != other.brightline) return false
        if (init != other.init) return false
        if (auth != other.auth) return false
        if (profile != other.profile) return false
        if (videoPlayer != other.videoPlayer) return false
        if (games != other.games) return false
        if (quiz != other.quiz) return false
        if (watchAndPlay != other.watchAndPlay) return false
        if (common != other.common) return false
        if (notifications != other.notifications) return false
        if (appVersion != other.appVersion) return false
        if (layouts != other.layouts) return false
        if (oneId != other.oneId) return false
        if (webServices != other.webServices) return false
        if (version != other.version) return false
        if (brand != other.brand) return false
        if (deviceId != other.deviceId) return false
        if (schedule != other.schedule) return false
        if (startup != other.startup) return false
        if (tvChannels != other.tvChannels) return false
        if (supportedTiles != other.supportedTiles) return false
        if (stories != other.stories) return false
        if (onboarding != other.onboarding) return false
        if (sunsetting != other.sunsetting) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier chain, with each null field contributing 0. For example, if
        // analytics is null and appVersionOverride is "a", the result after two steps is 31 * 0 +
        // 97 = 97.
        var result = analytics?.hashCode() ?: 0
        result = 31 * result + (appVersionOverride?.hashCode() ?: 0)
        result = 31 * result + (brightline?.hashCode() ?: 0)
        result = 31 * result + (init?.hashCode() ?: 0)
        result = 31 * result + (auth?.hashCode() ?: 0)
        result = 31 * result + (profile?.hashCode() ?: 0)
        result = 31 * result + (videoPlayer?.hashCode() ?: 0)
        result = 31 * result + (games?.hashCode() ?: 0)
        result = 31 * result + (quiz?.hashCode() ?: 0)
        result = 31 * result + (watchAndPlay?.hashCode() ?: 0)
        result = 31 * result + (common?.hashCode() ?: 0)
        result = 31 * result + (notifications?.hashCode() ?: 0)
        result = 31 * result + (appVersion?.hashCode() ?: 0)
        result = 31 * result + (layouts?.hashCode() ?: 0)
        result = 31 * result + (oneId?.hashCode() ?: 0)
        result = 31 * result + (webServices?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        // brand is non-null, so it needs no null fallback.
        result = 31 * result + brand.hashCode()
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (schedule?.hashCode() ?: 0)
        result = 31 * result + (startup?.hashCode() ?: 0)
        result = 31 * result + (tvChannels?.hashCode() ?: 0)
        result = 31 * result + (supportedTiles?.hashCode() ?: 0)
        result = 31 * result + (stories?.hashCode() ?: 0)
        result = 31 * result + (onboarding?.hashCode() ?: 0)
        result = 31 * result + (sunsetting?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Every field is included, separated by commas, e.g. "...supportedTiles=[a], stories=null, onboarding=null".
        return "Configuration(analytics=$analytics, appVersionOverride=$appVersionOverride, brightline=$brightline, init=$init, auth=$auth, profile=$profile, videoPlayer=$videoPlayer, games=$games, quiz=$quiz, watchAndPlay=$watchAndPlay, common=$common, notifications=$notifications, appVersion=$appVersion, layouts=$layouts, oneId=$oneId, webServices=$webServices, version=$version, brand=$brand, deviceId=$deviceId, schedule=$schedule, startup=$startup, tvChannels=$tvChannels, supportedTiles=$supportedTiles, " +
                "stories=$stories, " +
                "onboarding=$onboarding, " +
                "sunsetting=$sunsetting)"
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The writing order is a contract with the Parcel constructor. Reordering, adding or removing
     * a line here without the matching change there shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelMap(analytics)
        dest.writeString(appVersionOverride)
        dest.writeParcelParcelable(brightline, flags)
        dest.writeParcelParcelable(init, flags)
        dest.writeParcelParcelable(auth, flags)
        dest.writeParcelParcelable(profile, flags)
        dest.writeParcelParcelable(videoPlayer, flags)
        dest.writeParcelParcelable(games, flags)
        dest.writeParcelParcelable(quiz, flags)
        dest.writeParcelParcelable(watchAndPlay, flags)
        dest.writeParcelParcelable(common, flags)
        dest.writeParcelList(notifications)
        dest.writeParcelParcelable(appVersion, flags)
        dest.writeParcelMap(layouts)
        dest.writeParcelParcelable(oneId, flags)
        dest.writeParcelMap(webServices)
        dest.writeString(version)
        dest.writeParcelEnum(brand)
        dest.writeString(deviceId)
        dest.writeParcelParcelable(schedule, flags)
        dest.writeParcelParcelable(startup, flags)
        dest.writeParcelParcelable(tvChannels, flags)
        dest.writeStringList(supportedTiles)
        dest.writeParcelParcelable(stories, flags)
        dest.writeParcelParcelable(onboarding, flags)
        dest.writeParcelParcelable(sunsetting, flags)
    }

    /**
     * Each nullable section is read as a presence byte, where 1 means a value follows, and then
     * the value itself. It must mirror writeToParcel field for field.
     */
    constructor(source: Parcel) {
        // Maps come back as LinkedHashMap even though JSON parsing builds HashMap. Equality is
        // unaffected because Map equality ignores the implementation.
        analytics = if (source.readByte().toInt() == 1) LinkedHashMap<String, AnalyticSuite>().also {
            // The value class's loader is passed so that readMap can recreate AnalyticSuite
            // values.
            source.readMap(it, AnalyticSuite::class.java.classLoader)
        } else null
        appVersionOverride = source.readString()
        brightline = if (source.readByte().toInt() == 1) source.readParcelable<Brightline>(Brightline::class.java.classLoader) else null
        init = if (source.readByte().toInt() == 1) source.readParcelable<Init>(Init::class.java.classLoader) else null
        auth = if (source.readByte().toInt() == 1) source.readParcelable<Auth>(Auth::class.java.classLoader) else null
        profile = if (source.readByte().toInt() == 1) source.readParcelable<Profile>(Profile::class.java.classLoader) else null
        videoPlayer = if (source.readByte().toInt() == 1) source.readParcelable<VideoPlayer>(VideoPlayer::class.java.classLoader) else null
        games = if (source.readByte().toInt() == 1) source.readParcelable<Games>(Games::class.java.classLoader) else null
        quiz = if (source.readByte().toInt() == 1) source.readParcelable<Quiz>(Quiz::class.java.classLoader) else null
        watchAndPlay = if (source.readByte().toInt() == 1) source.readParcelable<WatchAndPlay>(WatchAndPlay::class.java.classLoader) else null
        common = if (source.readByte().toInt() == 1) source.readParcelable<Common>(Common::class.java.classLoader) else null
        // Lists are rebuilt as ArrayList, read with the Notification class loader.
        notifications = if (source.readByte().toInt() == 1) ArrayList<Notification>().also {
            source.readList(it, Notification::class.java.classLoader)
        } else null
        appVersion = if (source.readByte().toInt() == 1) source.readParcelable<AppVersion>(AppVersion::class.java.classLoader) else null
        layouts = if (source.readByte().toInt() == 1) LinkedHashMap<String, Layout>().also {
            source.readMap(it, Layout::class.java.classLoader)
        } else null
        oneId = if (source.readByte().toInt() == 1) source.readParcelable<OneId>(OneId::class.java.classLoader) else null
        webServices = if (source.readByte().toInt() == 1) LinkedHashMap<String, WebService>().also {
            source.readMap(it, WebService::class.java.classLoader)
        } else null
        version = source.readString()
        // The int is treated as an index into Brand.values(), and a negative value maps to
        // UNKNOWN. Reordering Brand constants changes which brand a stored index restores.
        brand = (source.readInt().takeIf { it >= 0 }?.let { Brand.values()[it] }) ?: Brand.UNKNOWN
        deviceId = source.readString()
        schedule = if (source.readByte().toInt() == 1) source.readParcelable<Schedule>(Schedule::class.java.classLoader) else null
        startup = if (source.readByte().toInt() == 1) source.readParcelable<Startup>(Startup::class.java.classLoader) else null
        tvChannels = if (source.readByte().toInt() == 1) source.readParcelable<TvChannels>(TvChannels::class.java.classLoader) else null
        // The standard Parcel pairing with writeStringList, where a null list written as -1 reads
        // back as null.
        supportedTiles = source.createStringArrayList()
        stories = if (source.readByte().toInt() == 1) source.readParcelable<Stories>(Stories::class.java.classLoader) else null
        onboarding = if (source.readByte().toInt() == 1) source.readParcelable<Onboarding>(Onboarding::class.java.classLoader) else null
        sunsetting = if (source.readByte().toInt() == 1) source.readParcelable<Sunsetting>(Sunsetting::class.java.classLoader) else null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Configuration> = object : Parcelable.Creator<Configuration> {
            // Delegates to the Parcel constructor, so decoding lives in one place.
            override fun createFromParcel(source: Parcel): Configuration {
                return Configuration(source)
            }

            // Android uses this to size arrays of Configuration; the slots start as null.
            override fun newArray(size: Int): Array<Configuration?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * JSONObject matches keys case-sensitively, so the incoming JSON must match these
         * spellings exactly. For example, stories is read only from "Stories" and app version only
         * from "appversion".
         */
        private const val KEY_APP_VERSION_OVERRIDE = "app_version_override"
        private const val KEY_BRIGHTLINE = "brightline"
        private const val KEY_INIT = "init"
        private const val KEY_AUTH = "auth"
        private const val KEY_PROFILE = "profile"
        private const val KEY_VIDEO_PLAYER = "videoPlayer"
        private const val KEY_GAMES = "games"
        private const val KEY_QUIZ = "quiz"
        private const val KEY_WATCH_AND_PLAY = "watchAndPlay"
        private const val KEY_APP_VERSION = "appversion"
        private const val KEY_COMMON = "common"
        private const val KEY_ANALYTICS = "analytics"
        private const val KEY_WEB_SERVICES = "webservices"
        private const val KEY_NOTIFICATIONS = "notifications"
        private const val KEY_LAYOUTS = "layouts"
        private const val KEY_NAME = "name"
        private const val KEY_ONE_ID = "oneid"
        private const val KEY_SCHEDULE = "schedule"
        private const val KEY_STARTUP = "startup"
        private const val KEY_TV_CHANNELS = "tvChannels"
        private const val KEY_SUPPORTED_TILES = "supportedTiles"
        private const val KEY_STORIES = "Stories"
        private const val KEY_ONBOARDING = "onboarding"
        private const val KEY_SUNSETTING = "sunsetting"
    }
}
