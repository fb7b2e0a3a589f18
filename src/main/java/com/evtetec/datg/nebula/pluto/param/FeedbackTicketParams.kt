/*
 * Collects the data for a feedback ticket and turns it into a JSON object with top-level brand and
 * device entries plus a nested fields object keyed by percent-wrapped names. Callers fill a
 * Builder through chained setters and call build. That runs the Context constructor, whose init
 * block captures brand and device from Guardians and the device description and Android ID from
 * the system, and then copies every builder value across. toJson reads those properties, and
 * hasValidParams reports whether the two Guardians values were present.
 */
package com.evtetec.datg.nebula.pluto.param

import android.content.Context
import android.os.Build
import android.provider.Settings

import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.BaseParams

import org.json.JSONObject

class FeedbackTicketParams(context: Context) : BaseParams() {

    /**
     * Only brand, device and fields are top-level keys; every other constant is wrapped in percent
     * signs and names an entry inside the fields object. KEY_DEVICE_FIELD differs from KEY_DEVICE
     * only by its percent signs, and it is written only when a platform is set.
     */
    companion object {
        const val KEY_BRAND = "brand"
        const val KEY_DEVICE = "device"
        const val KEY_FIELDS = "fields"
        const val KEY_EMAIL = "%EMAIL%"
        const val KEY_COMMENT = "%COMMENT%"
        const val KEY_ISSUE_ID = "%ISSUE_ID%"
        const val KEY_USER_IP = "%USER_IP%"
        const val KEY_USER_XFF = "%USER_XFF%"
        const val KEY_PROXY_TYPE = "%PROXY_TYPE%"
        const val KEY_USER_COUNTRY = "%USER_COUNTRY%"
        const val KEY_USER_CITY = "%USER_CITY%"
        const val KEY_USER_ZIP = "%USER_ZIP%"
        const val KEY_USER_STATE = "%USER_STATE%"
        const val KEY_CONNECTION_TYPE = "%CONNECTION_TYPE%"
        const val KEY_USER_ALLOWED = "%USER_ALLOWED%"
        const val KEY_OPERATING_SYSTEM = "%OPERATING_SYSTEM%"
        const val KEY_DEVICE_TYPE = "%DEVICE_TYPE%"
        const val KEY_APP_VERSION = "%APP_VERSION%"
        const val KEY_DEVICE_ID = "%DEVICE_ID%"
        const val KEY_SHOW = "%SHOW%"
        const val KEY_EPISODE = "%EPISODE%"
        const val KEY_PROXY_IP = "%PROXY_IP%"
        const val KEY_LBS_PERMITTED = "%LBS_PERMITTED%"
        const val KEY_LBS_CAPABLE = "%LBS_CAPABLE%"
        const val KEY_ADOBE_AUTHENTICATION = "%ADOBE_AUTHENTICATION%"
        const val KEY_TV_PROVIDER = "%TV_PROVIDER%"
        const val KEY_SWID = "%SWID%"
        const val KEY_LOCAL_AFFILIATES = "%LOCAL_AFFILIATES%"
        const val KEY_PROFILE_ID = "%PROFILE_ID%"
        const val KEY_DEVICE_FIELD = "%device%"
    }

    /**
     * Each constant carries a display label that toString returns, so a string template such as
     * the one in toJson emits "Android TV" rather than the constant name ANDROID_TV.
     */
    enum class Platform(private val value: String) {
        AMAZON_FIRE_STICK("Amazon Fire Stick"),
        AMAZON_FIRE_TV("Amazon Fire TV"),
        ANDROID("Android"),
        ANDROID_TV("Android TV"),
        CHROMECAST("Chromecast"),
        KINDLE_FIRE("Kindle Fire");

        override fun toString() = value
    }

    /**
     * Holds values until build. Each setter stores its argument and returns this same builder, so
     * calls chain. Unset fields stay null, and calling a setter twice keeps the last value. The
     * context is kept only to pass to the constructor.
     */
    class Builder(val context: Context) {
        internal var email: String? = null
        internal var comment: String? = null
        internal var issueId: String? = null
        internal var userIp: String? = null
        internal var userXff: String? = null
        internal var proxyType: String? = null
        internal var userCountry: String? = null
        internal var userCity: String? = null
        internal var userZip: String? = null
        internal var userState: String? = null
        internal var connectionType: String? = null
        internal var userAllowed: String? = null
        internal var operatingSystem: String? = null
        internal var appVersion: String? = null
        internal var show: String? = null
        internal var episode: String? = null
        internal var proxyIp: String? = null
        internal var lbsPermitted: String? = null
        internal var lbsCapable: String? = null
        internal var adobeAuthentication: String? = null
        internal var tvProvider: String? = null
        internal var localAffiliates: String? = null
        internal var swId: String? = null
        internal var platform: Platform? = null
        internal var profileId: String? = null

        /**
         * Each call creates a new instance whose init block reads the Guardians and system values
         * at that moment, so one builder can produce several instances.
         */
        fun build() = FeedbackTicketParams(this)

        fun email(email: String) = apply { this.email = email }
        fun comment(comment: String) = apply { this.comment = comment }
        fun issueId(issueId: String) = apply { this.issueId = issueId }
        fun userIp(userIp: String) = apply { this.userIp = userIp }
        fun userXff(userXff: String) = apply { this.userXff = userXff }
        fun proxyType(proxyType: String) = apply { this.proxyType = proxyType }
        fun userCountry(userCountry: String) = apply { this.userCountry = userCountry }
        fun userCity(userCity: String) = apply { this.userCity = userCity }
        fun userZip(userZip: String) = apply { this.userZip = userZip }
        fun userState(userState: String) = apply { this.userState = userState }
        fun connectionType(connectionType: String) = apply { this.connectionType = connectionType }
        fun userAllowed(userAllowed: String) = apply { this.userAllowed = userAllowed }
        fun operatingSystem(operatingSystem: String) = apply { this.operatingSystem = operatingSystem }
        fun appVersion(appVersion: String) = apply { this.appVersion = appVersion }
        fun show(show: String) = apply { this.show = show }
        fun episode(episode: String) = apply { this.episode = episode }
        fun proxyIp(proxyIp: String) = apply { this.proxyIp = proxyIp }
        fun lbsPermitted(lbsPermitted: String) = apply { this.lbsPermitted = lbsPermitted }
        fun lbsCapable(lbsCapable: String) = apply { this.lbsCapable = lbsCapable }
        fun adobeAuthentication(adobeAuthentication: String) = apply { this.adobeAuthentication = adobeAuthentication }
        fun tvProvider(tvProvider: String) = apply { this.tvProvider = tvProvider }
        fun localAffiliates(localAffiliates: String) = apply { this.localAffiliates = localAffiliates }
        fun swId(swId: String) = apply { this.swId = swId }
        fun platform(platform: Platform) = apply { this.platform = platform }
        fun profileId(profileId: String) = apply { this.profileId = profileId }
    }

    /**
     * These four are filled by the init block, not the builder, and internal visibility limits who
     * can overwrite them.
     */
    internal var brand: String? = null
    internal var device: String? = null
    internal var deviceType: String? = null
    internal var deviceId: String? = null
    /**
     * These properties are public and mutable, so a built instance can still be changed before
     * toJson is called.
     */
    var email: String? = null
    var comment: String? = null
    var issueId: String? = null
    var userIp: String? = null
    var userXff: String? = null
    var proxyType: String? = null
    var userCountry: String? = null
    var userCity: String? = null
    var userZip: String? = null
    var userState: String? = null
    var connectionType: String? = null
    var userAllowed: String? = null
    var operatingSystem: String? = null
    var appVersion: String? = null
    var show: String? = null
    var episode: String? = null
    var proxyIp: String? = null
    var lbsPermitted: String? = null
    var lbsCapable: String? = null
    var adobeAuthentication: String? = null
    var tvProvider: String? = null
    var localAffiliates: String? = null
    var swId: String? = null
    var platform: Platform? = null
    var profileId: String? = null

    /**
     * Runs for both constructors, before the secondary constructor's body. brand is null when
     * Guardians.brand is null, which makes hasValidParams false. deviceType joins three Build
     * values with hyphens: manufacturer A, model B and device C give "A-B-C". deviceId is the
     * ANDROID_ID secure setting, read through the context's ContentResolver.
     */
    init {
        brand = Guardians.brand?.legacyId
        device = Guardians.device
        deviceType = "${Build.MANUFACTURER}-${Build.MODEL}-${Build.DEVICE}"
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Delegates to the primary constructor first, so the init block has already set brand, device,
     * deviceType and deviceId. The builder has no fields for those four, so they always come from
     * the init block.
     */
    constructor(builder: Builder) : this(builder.context) {
        email = builder.email
        comment = builder.comment
        issueId = builder.issueId
        userIp = builder.userIp
        userXff = builder.userXff
        proxyType = builder.proxyType
        userCountry = builder.userCountry
        userCity = builder.userCity
        userZip = builder.userZip
        userState = builder.userState
        connectionType = builder.connectionType
        userAllowed = builder.userAllowed
        operatingSystem = builder.operatingSystem
        appVersion = builder.appVersion
        show = builder.show
        episode = builder.episode
        proxyIp = builder.proxyIp
        lbsPermitted = builder.lbsPermitted
        lbsCapable = builder.lbsCapable
        adobeAuthentication = builder.adobeAuthentication
        tvProvider = builder.tvProvider
        localAffiliates = builder.localAffiliates
        swId = builder.swId
        platform = builder.platform
        profileId = builder.profileId
    }

    /**
     * Builds a fresh object on each call. org.json removes a key when put is given a null value,
     * so any unset field is left out of the output rather than written as null.
     */
    override fun toJson(): JSONObject {
        val ticketParams = JSONObject()
        ticketParams.put(KEY_BRAND, brand)
        ticketParams.put(KEY_DEVICE, device)
        // All percent-named entries go into this nested object, which is attached under KEY_FIELDS
        // only after it is filled.
        val fieldsObj = JSONObject()
        fieldsObj.put(KEY_EMAIL, email)
        fieldsObj.put(KEY_COMMENT, comment)
        fieldsObj.put(KEY_ISSUE_ID, issueId)
        fieldsObj.put(KEY_USER_IP, userIp)
        fieldsObj.put(KEY_USER_XFF, userXff)
        fieldsObj.put(KEY_PROXY_TYPE, proxyType)
        fieldsObj.put(KEY_USER_COUNTRY, userCountry)
        fieldsObj.put(KEY_USER_CITY, userCity)
        fieldsObj.put(KEY_USER_ZIP, userZip)
        fieldsObj.put(KEY_USER_STATE, userState)
        fieldsObj.put(KEY_CONNECTION_TYPE, connectionType)
        fieldsObj.put(KEY_USER_ALLOWED, userAllowed)
        fieldsObj.put(KEY_OPERATING_SYSTEM, operatingSystem)
        fieldsObj.put(KEY_DEVICE_TYPE, deviceType)
        fieldsObj.put(KEY_APP_VERSION, appVersion)
        fieldsObj.put(KEY_DEVICE_ID, deviceId)
        fieldsObj.put(KEY_SHOW, show)
        fieldsObj.put(KEY_EPISODE, episode)
        fieldsObj.put(KEY_PROXY_IP, proxyIp)
        fieldsObj.put(KEY_LBS_PERMITTED, lbsPermitted)
        fieldsObj.put(KEY_LBS_CAPABLE, lbsCapable)
        fieldsObj.put(KEY_ADOBE_AUTHENTICATION, adobeAuthentication)
        fieldsObj.put(KEY_TV_PROVIDER, tvProvider)
        fieldsObj.put(KEY_LOCAL_AFFILIATES, localAffiliates)
        fieldsObj.put(KEY_SWID, swId)
        fieldsObj.put(KEY_PROFILE_ID, profileId)
        // The platform is written with a "device:" prefix and its display label, so ANDROID_TV
        // gives "device:Android TV" under %device%. With no platform set, the key is absent.
        if (platform != null) {
            fieldsObj.put(KEY_DEVICE_FIELD, "device:$platform")
        }
        ticketParams.put(KEY_FIELDS, fieldsObj)

        return ticketParams
    }

    /**
     * Only the two Guardians values are checked. Every builder value, and deviceId, may be null
     * and the params still count as valid.
     */
    override fun hasValidParams() = brand != null && device != null

}
