/*
 * Holds continuous-playback settings read from a JSON config object and carries them between
 * Android components as a Parcelable. The JSON constructor takes the sf and lf pairs from nested
 * timing and duration objects and the remaining values from top-level keys. The Parcel constructor
 * restores the same eight fields in the exact order writeToParcel emits them. Setters are private,
 * so values are set only by these two constructors, and equals, hashCode and toString all cover
 * the same eight fields.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

class ContinuousPlayback : Parcelable {
    var sfTiming: Long = 0
        private set

    var lfTiming: Long = 0
        private set

    var sfDuration: Long = 0
        private set

    var lfDuration: Long = 0
        private set

    var playlistSize: Int = 0
        private set

    var enabled: Boolean = false
        private set

    var areYouStillWatchingInterval: Long = 0
        private set

    var areYouStillWatchingAlertDuration: Long = 0
        private set

    constructor(json: JSONObject) {
        // One try covers every read, so a JSONException stops at the failing key. Fields assigned
        // before it keep their parsed values and later ones keep their defaults. Example: if
        // playlistSize throws, timing and duration are already set but enabled stays false and
        // both interval fields stay 0.
        try {
            val timing = jsonObject(json, KEY_TIMING)
            // When the timing object comes back null, the ?.let skips both reads, leaving sfTiming
            // and lfTiming at 0; duration below works the same way.
            timing?.let {
                sfTiming = jsonLong(timing, KEY_SF)
                lfTiming = jsonLong(timing, KEY_LF)
            }

            val duration = jsonObject(json, KEY_DURATION)
            duration?.let {
                sfDuration = jsonLong(duration, KEY_SF)
                lfDuration = jsonLong(duration, KEY_LF)
            }

            playlistSize = jsonInt(json, KEY_PLAYLIST_SIZE)
            enabled = jsonBoolean(json, KEY_ENABLED)
            areYouStillWatchingInterval = jsonLong(json, KEY_ARE_YOU_STILL_WATCHING_INTERVAL)
            areYouStillWatchingAlertDuration = jsonLong(json, KEY_ARE_YOU_STILL_WATCHING_ALERT_DURATION)
        } catch (e: JSONException) {
            // The exception is only passed to Groot.error; the constructor still completes and
            // returns a partly filled object.
            Groot.error("ContinuousPlayback", "Error parsing ContinuousPlayback: $e")
        }
    }

    override fun hashCode(): Int {
        // Folds every field in declaration order with multiplier 31, so objects that are equal
        // under equals always hash alike. playlistSize is an Int and is added directly, while Long
        // and Boolean fields contribute their hashCode.
        var result = sfTiming.hashCode()
        result = 31 * result + lfTiming.hashCode()
        result = 31 * result + sfDuration.hashCode()
        result = 31 * result + lfDuration.hashCode()
        result = 31 * result + playlistSize
        result = 31 * result + enabled.hashCode()
        result = 31 * result + areYouStillWatchingInterval.hashCode()
        result = 31 * result + areYouStillWatchingAlertDuration.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other class fails this check, so the cast on the next line cannot throw.
        if (javaClass != other?.javaClass) return false

        other as ContinuousPlayback

        if (sfTiming != other.sfTiming) return false
        if (lfTiming != other.lfTiming) return false
        if (sfDuration != other.sfDuration) return false
        if (lfDuration != other.lfDuration) return false
        if (playlistSize != other.playlistSize) return false
        if (enabled != other.enabled) return false
        if (areYouStillWatchingInterval != other.areYouStillWatchingInterval) return false
        if (areYouStillWatchingAlertDuration != other.areYouStillWatchingAlertDuration) return false

        return true
    }

    override fun toString(): String {
        return "ContinuousPlayback(sfTiming=$sfTiming, lfTiming=$lfTiming, sfDuration=$sfDuration, lfDuration=$lfDuration, playlistSize=$playlistSize, enabled=$enabled, areYouStillWatchingInterval=$areYouStillWatchingInterval" +
                ", areYouStillWatchingAlertDuration=$areYouStillWatchingAlertDuration)"
    }

    // region Parcelable
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order is a contract with the Parcel constructor. Adding, removing or reordering a
        // field here must be mirrored there, or every later read picks up the wrong bytes.
        dest.writeLong(sfTiming)
        dest.writeLong(lfTiming)
        dest.writeLong(sfDuration)
        dest.writeLong(lfDuration)
        dest.writeInt(playlistSize)
        // The Boolean is stored as one byte, 1 or 0.
        dest.writeByte(if (enabled) 1 else 0)
        dest.writeLong(areYouStillWatchingInterval)
        dest.writeLong(areYouStillWatchingAlertDuration)
    }

    override fun describeContents() = 0

    constructor(source: Parcel) {
        sfTiming = source.readLong()
        lfTiming = source.readLong()
        sfDuration = source.readLong()
        lfDuration = source.readLong()
        playlistSize = source.readInt()
        // Any nonzero byte reads as true, which matches the 1 written for true.
        enabled = source.readByte().toInt() != 0
        areYouStillWatchingInterval = source.readLong()
        areYouStillWatchingAlertDuration = source.readLong()
    }
    // endregion

    companion object {
        private const val KEY_TIMING = "timing"
        private const val KEY_DURATION = "duration"

        private const val KEY_SF = "sf"
        private const val KEY_LF = "lf"

        private const val KEY_PLAYLIST_SIZE = "playlistSize"

        private const val KEY_ENABLED = "enabled"
        private const val KEY_ARE_YOU_STILL_WATCHING_INTERVAL = "areYouStillWatchingInterval"
        private const val KEY_ARE_YOU_STILL_WATCHING_ALERT_DURATION = "areYouStillWatchingAlertDuration"

        @JvmField val CREATOR: Parcelable.Creator<ContinuousPlayback> = object : Parcelable.Creator<ContinuousPlayback> {
            override fun createFromParcel(source: Parcel) = ContinuousPlayback(source)
            override fun newArray(size: Int) = arrayOfNulls<ContinuousPlayback>(size)
        }
    }
}
