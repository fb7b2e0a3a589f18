/*
 * Holds a flat, read-only set of string, long and boolean settings that can be built from a JSON
 * object, or rebuilt from a Parcel and written back to one to pass between Android components. The
 * JSON constructor fills each property from the key constants in the companion. The Parcel
 * constructor and writeToParcel must move the twelve values in the same order, because a Parcel
 * carries no field names. equals, hashCode and toString each cover all twelve properties, so two
 * instances built from the same data compare and hash alike.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import org.json.JSONException
import org.json.JSONObject

class OneId : Parcelable {
    /**
     * Private setters make every property read-only outside the class, so values are set only by
     * the two constructors.
     */
    var clientId: String? = null
        private set
    var clientEnvironment: String? = null
        private set
    var environment: String? = null
        private set
    var refreshGuestInterval = 0L
        private set
    var refreshTokenInterval = 0L
        private set
    var refreshLicensePlateInterval = 0L
        private set
    var guestControllerDomain: String? = null
        private set
    var cssOverrideUrl: String? = null
        private set
    var enabled = false
        private set
    var useSocialRegistration = false
        private set
    var useSkipInWebViews = false
        private set
    var locale: String? = null
        private set

    companion object {
        // Keys
        private const val CLIENT_ID = "clientID"
        private const val CLIENT_ENVIRONMENT = "clientEnvironment"
        private const val ENVIRONMENT = "environment"
        private const val REFRESH_GUEST_INTERVAL = "refreshGuestInterval"
        private const val REFRESH_TOKEN_INTERVAL = "refreshTokenInterval"
        private const val REFRESH_LICENSE_PLATE_INTERVAL = "refreshLicensePlateInterval"
        private const val GUEST_CONTROLLER_DOMAIN = "guestControllerDomain"
        private const val CSS_OVERRIDE_URL = "cssOverrideUrl"
        private const val ENABLED = "enabled"
        private const val USE_SOCIAL_REGISTRATION = "useSocialRegistration"
        private const val USE_SKIP_IN_WEB_VIEWS = "useSkipInWebViews"
        private const val LOCALE = "locale"

        @JvmField
        val CREATOR = object : Parcelable.Creator<OneId> {
            override fun createFromParcel(parcel: Parcel): OneId {
                return OneId(parcel)
            }

            // Only allocates a null-filled array of the requested size; no OneId instances are
            // created here.
            override fun newArray(size: Int): Array<OneId?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * There is no try/catch here, so a JSONException from any read reaches the caller and no
     * partly filled OneId is returned. Profile and Rewards differ: they log the error and keep
     * whatever was already parsed.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        clientId = jsonString(json, CLIENT_ID)
        clientEnvironment = jsonString(json, CLIENT_ENVIRONMENT)
        environment = jsonString(json, ENVIRONMENT)
        refreshGuestInterval = jsonLong(json, REFRESH_GUEST_INTERVAL)
        refreshTokenInterval = jsonLong(json, REFRESH_TOKEN_INTERVAL)
        refreshLicensePlateInterval = jsonLong(json, REFRESH_LICENSE_PLATE_INTERVAL)
        guestControllerDomain = jsonString(json, GUEST_CONTROLLER_DOMAIN)
        cssOverrideUrl = jsonString(json, CSS_OVERRIDE_URL)
        enabled = jsonBoolean(json, ENABLED)
        useSocialRegistration = jsonBoolean(json, USE_SOCIAL_REGISTRATION)
        useSkipInWebViews = jsonBoolean(json, USE_SKIP_IN_WEB_VIEWS)
        locale = jsonString(json, LOCALE)
    }

    /**
     * Reads must follow writeToParcel exactly: three strings, three longs, two strings, three
     * booleans, then one string. Swapping two reads of the same type would not fail; it would
     * silently put values into the wrong properties.
     */
    constructor(parcel: Parcel) {
        clientId = parcel.readString()
        clientEnvironment = parcel.readString()
        environment = parcel.readString()
        refreshGuestInterval = parcel.readLong()
        refreshTokenInterval = parcel.readLong()
        refreshLicensePlateInterval = parcel.readLong()
        guestControllerDomain = parcel.readString()
        cssOverrideUrl = parcel.readString()
        // The boolean helper returns a nullable value, so a null result becomes false, the same
        // value the property starts with.
        enabled = parcel.readParcelBoolean() ?: false
        useSocialRegistration = parcel.readParcelBoolean() ?: false
        useSkipInWebViews = parcel.readParcelBoolean() ?: false
        locale = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null, or an object of any other class, fails this check, so the cast below cannot
        // throw.
        if (other?.javaClass != javaClass) return false

        other as OneId

        if (clientId != other.clientId) return false
        if (clientEnvironment != other.clientEnvironment) return false
        if (environment != other.environment) return false
        if (refreshGuestInterval != other.refreshGuestInterval) return false
        if (refreshTokenInterval != other.refreshTokenInterval) return false
        if (refreshLicensePlateInterval != other.refreshLicensePlateInterval) return false
        if (guestControllerDomain != other.guestControllerDomain) return false
        if (cssOverrideUrl != other.cssOverrideUrl) return false
        if (enabled != other.enabled) return false
        if (useSocialRegistration != other.useSocialRegistration) return false
        if (useSkipInWebViews != other.useSkipInWebViews) return false
        if (locale != other.locale) return false

        return true
    }

    /**
     * Null strings add 0. A Long hash XORs the value's high and low 32 bits, so intervals that
     * differ only in their upper bits can produce the same hash.
     */
    override fun hashCode(): Int {
        var result = clientId?.hashCode() ?: 0
        result = 31 * result + (clientEnvironment?.hashCode() ?: 0)
        result = 31 * result + (environment?.hashCode() ?: 0)
        result = 31 * result + refreshGuestInterval.hashCode()
        result = 31 * result + refreshTokenInterval.hashCode()
        result = 31 * result + refreshLicensePlateInterval.hashCode()
        result = 31 * result + (guestControllerDomain?.hashCode() ?: 0)
        result = 31 * result + (cssOverrideUrl?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + useSocialRegistration.hashCode()
        result = 31 * result + useSkipInWebViews.hashCode()
        result = 31 * result + (locale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OneId(clientId=$clientId, clientEnvironment=$clientEnvironment, environment=$environment, refreshGuestInterval=$refreshGuestInterval, refreshTokenInterval=$refreshTokenInterval, refreshLicensePlateInterval=$refreshLicensePlateInterval, guestControllerDomain=$guestControllerDomain, cssOverrideUrl=$cssOverrideUrl, enabled=$enabled, useSocialRegistration=$useSocialRegistration, useSkipInWebViews=$useSkipInWebViews, locale=$locale)"
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the layout that the Parcel constructor reads. A new property
     * must be added at the same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeString(clientEnvironment)
        parcel.writeString(environment)
        parcel.writeLong(refreshGuestInterval)
        parcel.writeLong(refreshTokenInterval)
        parcel.writeLong(refreshLicensePlateInterval)
        parcel.writeString(guestControllerDomain)
        parcel.writeString(cssOverrideUrl)
        // Booleans go through the same helper whose read counterpart the Parcel constructor uses,
        // so the encoding on both sides matches.
        parcel.writeParcelBoolean(enabled)
        parcel.writeParcelBoolean(useSocialRegistration)
        parcel.writeParcelBoolean(useSkipInWebViews)
        parcel.writeString(locale)
    }

}
