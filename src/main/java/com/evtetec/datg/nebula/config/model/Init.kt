/*
 * Holds a flat set of startup settings built once from a JSON object or restored from a Parcel,
 * exposed as properties that only the two constructors assign. The JSON constructor pulls each
 * value through a typed helper keyed by a companion constant. writeToParcel and the Parcel
 * constructor mirror each other field by field, so an instance can travel through a Parcel and be
 * rebuilt by CREATOR. equals, hashCode and toString all cover the same fifteen properties, so two
 * instances holding the same values compare equal whichever constructor made them.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Init : Parcelable {
    /**
     * Setters are private, so values change only when a constructor assigns them; anything the
     * JSON constructor never reaches keeps its default of 0, false or null.
     */
    var configRefreshInterval = 0L
        private set
    var sessionRefreshInterval = 0L
        private set
    var storeLink: String? = null
        private set
    var isIRateEnabled = false
        private set
    var isRateThisAppEnabled = false
        private set
    var optionalUpdateLink: String? = null
        private set
    var forceUpdateLink: String? = null
        private set
    var isMaintenanceState = false
        private set
    var maintenanceMainMessage: String? = null
        private set
    var compulsiveRewardCount = 0
        private set
    var compulsiveReward = false
        private set
    var animationEnabled = false
        private set
    var soundEffectsEnabled = false
        private set
    var keyboardDisplayDelay = 0L
        private set
    var multiLanguageSupported = false
        private set

    /**
     * Reads fields in declaration order inside one try block. If a helper throws JSONException,
     * every field read before it keeps its parsed value and every field after it keeps its
     * default, and the object is still constructed rather than failing.
     */
    constructor(json: JSONObject) {
        try {
            configRefreshInterval = jsonLong(json, KEY_CONFIG_REFRESH_INTERVAL)
            sessionRefreshInterval = jsonLong(json,
                    KEY_SESSION_REFRESH_INTERVAL)
            storeLink = jsonString(json, KEY_STORE_LINK)
            isIRateEnabled = jsonBoolean(json, KEY_IS_I_RATE_ENABLED)
            isRateThisAppEnabled = jsonBoolean(json,
                    KEY_IS_RATE_THIS_APP_ENABLED)
            optionalUpdateLink = jsonString(json,
                    KEY_OPTIONAL_UPDATE_LINK)
            forceUpdateLink = jsonString(json, KEY_FORCE_UPDATE_LINK)
            isMaintenanceState = jsonBoolean(json, KEY_IS_MAINTENANCE_STATE)
            maintenanceMainMessage = jsonString(json,
                    KEY_MAINTENANCE_MAIN_MESSAGE)
            compulsiveRewardCount = jsonInt(json,
                    KEY_COMPULSIVE_REWARD_COUNT)
            compulsiveReward = jsonBoolean(json,
                    KEY_COMPULSIVE_REWARD)
            animationEnabled = jsonBoolean(json,
                    KEY_ANIMATION_ENABLED)
            soundEffectsEnabled = jsonBoolean(json,
                    KEY_SOUND_EFFECTS_ENABLED)
            keyboardDisplayDelay = jsonLong(json,
                    KEY_KEYBOARD_DISPLAY_DELAY)
            multiLanguageSupported = jsonBoolean(json,
                    KEY_MULTI_LANGUAGE_SUPPORTED)
        } catch (e: JSONException) {
            // Only JSONException is caught here; any other exception thrown by a helper propagates
            // out of the constructor.
            Groot.error(TAG, "Error parsing Init: $e")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // Compares exact runtime classes; a null other has no javaClass, so it also lands in this
        // false branch.
        if (other?.javaClass != Init::class.java)
            return false

        // The cast cannot fail because the class check above has already passed.
        other as Init

        // Every property takes part, so a new field has to be added here, in hashCode, toString
        // and both Parcel paths to keep them consistent.
        if (configRefreshInterval != other.configRefreshInterval) return false
        if (sessionRefreshInterval != other.sessionRefreshInterval) return false
        if (storeLink != other.storeLink) return false
        if (isIRateEnabled != other.isIRateEnabled) return false
        if (isRateThisAppEnabled != other.isRateThisAppEnabled) return false
        if (optionalUpdateLink != other.optionalUpdateLink) return false
        if (forceUpdateLink != other.forceUpdateLink) return false
        if (isMaintenanceState != other.isMaintenanceState) return false
        if (maintenanceMainMessage != other.maintenanceMainMessage) return false
        if (compulsiveRewardCount != other.compulsiveRewardCount) return false
        if (compulsiveReward != other.compulsiveReward) return false
        if (animationEnabled != other.animationEnabled) return false
        if (soundEffectsEnabled != other.soundEffectsEnabled) return false
        if (keyboardDisplayDelay != other.keyboardDisplayDelay) return false
        if (multiLanguageSupported != other.multiLanguageSupported) return false

        return true
    }

    /**
     * Folds each property into an accumulator multiplied by 31. A null string contributes 0 and
     * each Boolean contributes its hashCode, 1231 for true and 1237 for false. For example,
     * configRefreshInterval 5 and sessionRefreshInterval 7 give 5*31+7 = 162 before storeLink is
     * added. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        return ((((((((
                (((((configRefreshInterval.hashCode() * 31 + sessionRefreshInterval.hashCode()) * 31
                        + (storeLink?.hashCode() ?: 0)) * 31 + isIRateEnabled.hashCode()) * 31
                        + isRateThisAppEnabled.hashCode()) * 31 + (optionalUpdateLink?.hashCode() ?: 0)) * 31
                        + (forceUpdateLink?.hashCode() ?: 0)) * 31 + isMaintenanceState.hashCode()) * 31
                        + (maintenanceMainMessage?.hashCode() ?: 0)) * 31 + compulsiveRewardCount) * 31
                        + compulsiveReward.hashCode()) * 31 + animationEnabled.hashCode()) * 31
                        + soundEffectsEnabled.hashCode()) * 31 + keyboardDisplayDelay.hashCode()) * 31
                        + multiLanguageSupported.hashCode()
    }

    override fun toString(): String {
        return "Init(configRefreshInterval=$configRefreshInterval, sessionRefreshInterval=$sessionRefreshInterval," +
                " storeLink=$storeLink, isIRateEnabled=$isIRateEnabled, isRateThisAppEnabled=$isRateThisAppEnabled, " +
                "optionalUpdateLink=$optionalUpdateLink, forceUpdateLink=$forceUpdateLink, isMaintenanceState=$isMaintenanceState" +
                ", maintenanceMainMessage=$maintenanceMainMessage, compulsiveRewardCount=$compulsiveRewardCount, " +
                "compulsiveReward=$compulsiveReward, animationEnabled=$animationEnabled, soundEffectsEnabled=$soundEffectsEnabled" +
                ", keyboardDisplayDelay=$keyboardDisplayDelay, multiLanguageSupported=$multiLanguageSupported)"
    }


    /**
     * Writes in a fixed order that the Parcel constructor reads back with the same order and
     * widths. Inserting, removing or reordering one write without the matching read shifts every
     * later value. Booleans go out as one byte, 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(configRefreshInterval)
        dest.writeLong(sessionRefreshInterval)
        // Parcel.writeString accepts null and readString returns it as null, so the nullable links
        // survive the round trip.
        dest.writeString(storeLink)
        dest.writeByte(if (isIRateEnabled) 1.toByte() else 0.toByte())
        dest.writeByte(if (isRateThisAppEnabled) 1.toByte() else 0.toByte())
        dest.writeString(optionalUpdateLink)
        dest.writeString(forceUpdateLink)
        dest.writeByte(if (isMaintenanceState) 1.toByte() else 0.toByte())
        dest.writeString(maintenanceMainMessage)
        dest.writeInt(compulsiveRewardCount)
        dest.writeByte(if (compulsiveReward) 1.toByte() else 0.toByte())
        dest.writeByte(if (animationEnabled) 1.toByte() else 0.toByte())
        dest.writeByte(if (soundEffectsEnabled) 1.toByte() else 0.toByte())
        dest.writeLong(keyboardDisplayDelay)
        dest.writeByte(if (multiLanguageSupported) 1.toByte() else 0.toByte())
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must mirror writeToParcel step for step; any nonzero byte reads back as true.
     */
    constructor(source: Parcel) {
        configRefreshInterval = source.readLong()
        sessionRefreshInterval = source.readLong()
        storeLink = source.readString()
        isIRateEnabled = source.readByte().toInt() != 0
        isRateThisAppEnabled = source.readByte().toInt() != 0
        optionalUpdateLink = source.readString()
        forceUpdateLink = source.readString()
        isMaintenanceState = source.readByte().toInt() != 0
        maintenanceMainMessage = source.readString()
        compulsiveRewardCount = source.readInt()
        compulsiveReward = source.readByte().toInt() != 0
        animationEnabled = source.readByte().toInt() != 0
        soundEffectsEnabled = source.readByte().toInt() != 0
        keyboardDisplayDelay = source.readLong()
        multiLanguageSupported = source.readByte().toInt() != 0
    }

    companion object {
        private val TAG = "Init"

        /**
         * JSON field names the constructor looks up; each string matches its property name.
         */
        private val KEY_CONFIG_REFRESH_INTERVAL = "configRefreshInterval"
        private val KEY_SESSION_REFRESH_INTERVAL = "sessionRefreshInterval"
        private val KEY_STORE_LINK = "storeLink"
        private val KEY_IS_I_RATE_ENABLED = "isIRateEnabled"
        private val KEY_IS_RATE_THIS_APP_ENABLED = "isRateThisAppEnabled"
        private val KEY_OPTIONAL_UPDATE_LINK = "optionalUpdateLink"
        private val KEY_FORCE_UPDATE_LINK = "forceUpdateLink"
        private val KEY_IS_MAINTENANCE_STATE = "isMaintenanceState"
        private val KEY_MAINTENANCE_MAIN_MESSAGE = "maintenanceMainMessage"
        private val KEY_COMPULSIVE_REWARD_COUNT = "compulsiveRewardCount"
        private val KEY_COMPULSIVE_REWARD = "compulsiveReward"
        private val KEY_ANIMATION_ENABLED = "animationEnabled"
        private val KEY_SOUND_EFFECTS_ENABLED = "soundEffectsEnabled"
        private val KEY_KEYBOARD_DISPLAY_DELAY = "keyboardDisplayDelay"
        private val KEY_MULTI_LANGUAGE_SUPPORTED = "multiLanguageSupported"


        @JvmField
        val CREATOR: Parcelable.Creator<Init> = object : Parcelable.Creator<Init> {
            override fun createFromParcel(source: Parcel): Init {
                return Init(source)
            }

            // Returns an array of nulls of the requested size for the caller to fill.
            override fun newArray(size: Int): Array<Init?> {
                return arrayOfNulls(size)
            }
        }
    }
}
