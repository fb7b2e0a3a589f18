/*
 * Holds ad-playback settings read from a JSON object and passed between Android components as a
 * Parcelable. The JSON constructor and the Parcel constructor fill the same eight fields, and
 * writeToParcel must write them in exactly the order the Parcel constructor reads them. Both paths
 * treat a zero bitrate as absent, so maxImaBitrateKbps survives a parcel round trip as either null
 * or a non-zero value.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

class Ads : Parcelable {
    /**
     * The setters are private, so values come only from the two constructors and stay fixed
     * afterwards.
     */
    var adbreakUnlock: Long = 0
        private set
    var freeTime: Long = 0
        private set
    var overtimeTimeout: Long = 0
        private set
    var vpaidEnabled = false
        private set
    var truexEnabled = false
        private set
    var timeout: Long = 0
        private set
    var clientSideVODRequired = false
        private set
    /**
     * Null means no bitrate cap was given, and 0 is never stored here because both constructors
     * convert it to null.
     */
    var maxImaBitrateKbps: Int? = null
        private set

    companion object {
        private const val KEY_ADBREAK_UNLOCK = "adbreakUnlock"
        private const val KEY_FREE_TIME = "freeTime"
        private const val KEY_OVERTIME_TIMEOUT = "overtimeTimeout"
        private const val KEY_VPAID_ENABLED = "vpaidEnabled"
        private const val KEY_TRUEX_ENABLED = "truexEnabled"
        private const val KEY_TIMEOUT = "timeout"
        private const val KEY_CLIENT_SIDE_REQUIRED = "clientSideVODRequired"
        private const val KEY_MAX_IMA_BITRATE_KBPS = "maxImaBitrateKbps"

        @JvmField
        val CREATOR: Parcelable.Creator<Ads> = object : Parcelable.Creator<Ads> {
            override fun createFromParcel(source: Parcel): Ads = Ads(source)
            override fun newArray(size: Int): Array<Ads?> = arrayOfNulls(size)
        }
    }

    constructor(json: JSONObject) {
        // A JSONException stops parsing at the failing key. Fields already assigned keep their
        // values, the rest stay at their defaults of 0, false or null, and the error is only
        // logged, never rethrown.
        try {
            adbreakUnlock = jsonLong(json, KEY_ADBREAK_UNLOCK)
            freeTime = jsonLong(json, KEY_FREE_TIME)
            overtimeTimeout = jsonLong(json, KEY_OVERTIME_TIMEOUT)
            vpaidEnabled = jsonBoolean(json, KEY_VPAID_ENABLED)
            truexEnabled = jsonBoolean(json, KEY_TRUEX_ENABLED)
            timeout = jsonLong(json, KEY_TIMEOUT)
            clientSideVODRequired = jsonBoolean(json, KEY_CLIENT_SIDE_REQUIRED)
            // For example, 2500 stays 2500, while 0 becomes null.
            maxImaBitrateKbps = jsonInt(json, KEY_MAX_IMA_BITRATE_KBPS).run {
                if (this != 0) {
                    this
                } else {
                    null
                }
            }
        } catch (e: JSONException) {
            Groot.error("Ads", "Error parsing Ads: $e")
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them, and each boolean travels as a
     * single byte where any non-zero value means true.
     */
    constructor(source: Parcel) {
        adbreakUnlock = source.readLong()
        freeTime = source.readLong()
        overtimeTimeout = source.readLong()
        vpaidEnabled = source.readByte().toInt() != 0
        truexEnabled = source.readByte().toInt() != 0
        timeout = source.readLong()
        clientSideVODRequired = source.readByte().toInt() != 0
        maxImaBitrateKbps = source.readInt().run {
            if (this != 0) {
                this
            } else {
                null
            }
        }
    }

    /**
     * Requires the exact same runtime class and compares all eight fields, the same set that
     * hashCode mixes, so equal objects always hash equally.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other?.javaClass != javaClass -> return false
            else -> {
                val that = other as Ads
                when {
                    adbreakUnlock != that.adbreakUnlock -> return false
                    freeTime != that.freeTime -> return false
                    overtimeTimeout != that.overtimeTimeout -> return false
                    vpaidEnabled != that.vpaidEnabled -> return false
                    truexEnabled != that.truexEnabled -> return false
                    timeout != that.timeout -> return false
                    clientSideVODRequired != that.clientSideVODRequired -> return false
                    maxImaBitrateKbps != that.maxImaBitrateKbps -> return false
                    else -> return true
                }
            }
        }
    }

    override fun hashCode(): Int {
        // Folds the fields with the usual multiplier of 31, and a null bitrate contributes 0.
        var result = adbreakUnlock.hashCode()
        result = 31 * result + freeTime.hashCode()
        result = 31 * result + overtimeTimeout.hashCode()
        result = 31 * result + vpaidEnabled.hashCode()
        result = 31 * result + truexEnabled.hashCode()
        result = 31 * result + timeout.hashCode()
        result = 31 * result + clientSideVODRequired.hashCode()
        result = 31 * result + (maxImaBitrateKbps?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Ads(adbreakUnlock=$adbreakUnlock, freeTime=$freeTime, overtimeTimeout=$overtimeTimeout, " +
            "hardwiredExternalDisplaysEnabled=$vpaidEnabled, secureExternalOutput=$truexEnabled, timeout=$timeout, " +
            "clientSideVODRequired=$clientSideVODRequired, maxImaBitrateKbps=$maxImaBitrateKbps)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(adbreakUnlock)
        dest.writeLong(freeTime)
        dest.writeLong(overtimeTimeout)
        dest.writeByte(if (vpaidEnabled) 1 else 0)
        dest.writeByte(if (truexEnabled) 1 else 0)
        dest.writeLong(timeout)
        dest.writeByte(if (clientSideVODRequired) 1 else 0)
        // Null is written as 0, which the Parcel constructor turns back into null.
        dest.writeInt(maxImaBitrateKbps ?: 0)
    }

    override fun describeContents(): Int = 0
}
