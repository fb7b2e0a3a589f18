/*
 * Holds video player settings read from a JSON configuration object and carries them between
 * Android components as a Parcelable. The JSON constructor fills the scalar fields first, then
 * builds each nested settings object only when its key yields an object, and stops at the first
 * JSONException. The Parcel constructor and writeToParcel must handle the fields in exactly the
 * same order, since a Parcel carries no field names. equals, hashCode and toString all cover the
 * same fourteen properties, so a field added to one of them needs adding to the others.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonLong
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject

/**
 * Every property has a private setter, so values are fixed once either constructor finishes;
 * defaults are 0, false or null.
 */
class VideoPlayer : Parcelable {

    var historyInterval: Long = 0
        private set
    var contentInterval: Long = 0
        private set
    var hardwiredExternalDisplaysEnabled: Boolean = false
        private set
    var secureExternalOutput: Boolean = false
        private set
    var ads: Ads? = null
        private set
    var live: Live? = null
        private set
    var alexaVideoSkills: AlexaVideoSkills? = null
        private set
    var continuousPlayback: ContinuousPlayback? = null
        private set
    var prerollOnResume: Boolean = false
        private set
    var castReceiverId: String? = null
        private set
    var concurrencyMonitoringEnabled: Boolean = false
        private set
    var concurrencyMonitoringUrl: String? = null
        private set
    var concurrencyMonitoringHeartbeatInterval: Long = 0
        private set
    var transportControls: TransportControls? = null
        private set

    /**
     * The fields are read in a fixed order inside one try block, so an exception leaves every
     * field after the failing read at its default while the object is still constructed and
     * returned.
     */
    constructor(json: JSONObject) {
        try {
            historyInterval = jsonLong(json, KEY_HISTORY_INTERVAL)
            contentInterval = jsonLong(json, KEY_CONTENT_INTERVAL)
            hardwiredExternalDisplaysEnabled = jsonBoolean(json, KEY_HARDWIRED_EXTERNAL_DISPLAYS_ENABLED)
            secureExternalOutput = jsonBoolean(json, KEY_SECURE_EXTERNAL_OUTPUT)
            prerollOnResume = jsonBoolean(json, KEY_PREROLL_ON_RESUME)
            castReceiverId = jsonString(json, KEY_CAST_RECEIVER_ID)

            concurrencyMonitoringEnabled = jsonBoolean(json, KEY_CONCURRENCY_MONITORING)
            concurrencyMonitoringUrl = jsonString(json, KEY_CONCURRENCY_MONITORING_URL)
            concurrencyMonitoringHeartbeatInterval = jsonLong(json, KEY_CONCURRENCY_MONITORING_HEARTBEAT_INTERVAL)

            // Each nested settings object is created only when its lookup returns non-null;
            // otherwise the property stays null, and readers must allow for that.
            val jsonAds = jsonObject(json, KEY_ADS)
            if (jsonAds != null) {
                ads = Ads(jsonAds)
            }

            val jsonLive = jsonObject(json, KEY_LIVE)
            if (jsonLive != null) {
                live = Live(jsonLive)
            }

            val jsonAlexaVideoSkills = jsonObject(json, KEY_ALEXA_VIDEO_SKILLS)
            if (jsonAlexaVideoSkills != null) {
                alexaVideoSkills = AlexaVideoSkills(jsonAlexaVideoSkills)
            }

            val jsonTransportControls = jsonObject(json, KEY_TRANSPORT_CONTROLS)
            if (jsonTransportControls != null) {
                transportControls = TransportControls(jsonTransportControls)
            }

            val jsonContinuousPlayback = jsonObject(json, KEY_CONTINUOUS_PLAYBACK)
            // The single-branch when does the same job as the null checks above it; when no object
            // comes back, continuousPlayback stays null.
            when {
                jsonContinuousPlayback != null -> continuousPlayback = ContinuousPlayback(jsonContinuousPlayback)
            }

        } catch (e: JSONException) {
            Groot.error("VideoPlayer", "Error parsing VideoPlayer: $e")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using an is-check means an instance never equals
        // an instance of a subclass, which keeps equals symmetric.
        if (other?.javaClass != javaClass) return false

        other as VideoPlayer

        if (historyInterval != other.historyInterval) return false
        if (contentInterval != other.contentInterval) return false
        if (hardwiredExternalDisplaysEnabled != other.hardwiredExternalDisplaysEnabled) return false
        if (secureExternalOutput != other.secureExternalOutput) return false
        if (ads != other.ads) return false
        if (live != other.live) return false
        if (alexaVideoSkills != other.alexaVideoSkills) return false
        if (continuousPlayback != other.continuousPlayback) return false
        if (prerollOnResume != other.prerollOnResume) return false
        if (castReceiverId != other.castReceiverId) return false
        if (concurrencyMonitoringEnabled != other.concurrencyMonitoringEnabled) return false
        if (concurrencyMonitoringUrl != other.concurrencyMonitoringUrl) return false
        if (concurrencyMonitoringHeartbeatInterval != other.concurrencyMonitoringHeartbeatInterval) return false
        if (transportControls != other.transportControls) return false

        return true
    }

    /**
     * Folds each property into a running value with the multiplier 31, in the same order that
     * equals checks them; a null nested object adds 0, so two instances that are equal under
     * equals hash alike.
     */
    override fun hashCode(): Int {
        var result = historyInterval.hashCode()
        result = 31 * result + contentInterval.hashCode()
        result = 31 * result + hardwiredExternalDisplaysEnabled.hashCode()
        result = 31 * result + secureExternalOutput.hashCode()
        result = 31 * result + (ads?.hashCode() ?: 0)
        result = 31 * result + (live?.hashCode() ?: 0)
        result = 31 * result + (alexaVideoSkills?.hashCode() ?: 0)
        result = 31 * result + (continuousPlayback?.hashCode() ?: 0)
        result = 31 * result + prerollOnResume.hashCode()
        result = 31 * result + (castReceiverId?.hashCode() ?: 0)
        result = 31 * result + concurrencyMonitoringEnabled.hashCode()
        result = 31 * result + (concurrencyMonitoringUrl?.hashCode() ?: 0)
        result = 31 * result + concurrencyMonitoringHeartbeatInterval.hashCode()
        result = 31 * result + (transportControls?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoPlayer(" +
                "historyInterval=$historyInterval, " +
                "contentInterval=$contentInterval, " +
                "hardwiredExternalDisplaysEnabled=$hardwiredExternalDisplaysEnabled, " +
                "secureExternalOutput=$secureExternalOutput, " +
                "ads=$ads, " +
                "live=$live, " +
                "alexaVideoSkills=$alexaVideoSkills, " +
                "continuousPlayback=$continuousPlayback, " +
                "prerollOnResume=$prerollOnResume, " +
                "castReceiverId=$castReceiverId, " +
                "concurrencyMonitoringEnabled=$concurrencyMonitoringEnabled, " +
                "concurrencyMonitoringUrl=$concurrencyMonitoringUrl, " +
                "concurrencyMonitoringHeartbeatInterval=$concurrencyMonitoringHeartbeatInterval, " +
                "transportControls=$transportControls)"
    }

    /**
     * Reads values in the exact order writeToParcel writes them; if the two orders differ, later
     * values are read from the wrong bytes.
     */
    constructor(source: Parcel) {
        historyInterval = source.readLong()
        contentInterval = source.readLong()
        // A null from the boolean reader falls back to false, which matches the field default.
        hardwiredExternalDisplaysEnabled = source.readParcelBoolean() ?: false
        secureExternalOutput = source.readParcelBoolean() ?: false
        prerollOnResume = source.readParcelBoolean() ?: false
        castReceiverId = source.readString()

        // Each nested object is expected to be preceded by a marker byte, and it is read only when
        // that byte is 1; writeParcelParcelable has to write the matching marker or every later
        // read shifts.
        if (source.readByte().toInt() == 1) {
            ads = source.readParcelable(Ads::class.java.classLoader)
        }
        if (source.readByte().toInt() == 1) {
            live = source.readParcelable(Live::class.java.classLoader)
        }
        if (source.readByte().toInt() == 1) {
            alexaVideoSkills = source.readParcelable(AlexaVideoSkills::class.java.classLoader)
        }
        if (source.readByte().toInt() == 1) {
            continuousPlayback = source.readParcelable(ContinuousPlayback::class.java.classLoader)
        }

        // The concurrency monitoring fields come after the four nested objects in the Parcel even
        // though they are declared before them, so any new field needs the same position in both
        // methods.
        concurrencyMonitoringEnabled = source.readParcelBoolean() ?: false
        concurrencyMonitoringUrl = source.readString()
        concurrencyMonitoringHeartbeatInterval = source.readLong()
        if (source.readByte().toInt() == 1) {
            transportControls = source.readParcelable(TransportControls::class.java.classLoader)
        }
    }

    /**
     * The layout is two longs, three booleans, a string, four optional nested objects, a boolean,
     * a string, a long and a final optional nested object, and the Parcel constructor reads it
     * back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(historyInterval)
        writeLong(contentInterval)
        dest.writeParcelBoolean(hardwiredExternalDisplaysEnabled)
        dest.writeParcelBoolean(secureExternalOutput)
        dest.writeParcelBoolean(prerollOnResume)
        writeString(castReceiverId)

        dest.writeParcelParcelable(ads, flags)
        dest.writeParcelParcelable(live, flags)
        dest.writeParcelParcelable(alexaVideoSkills, flags)
        dest.writeParcelParcelable(continuousPlayback, flags)

        dest.writeParcelBoolean(concurrencyMonitoringEnabled)
        writeString(concurrencyMonitoringUrl)
        writeLong(concurrencyMonitoringHeartbeatInterval)
        dest.writeParcelParcelable(transportControls, flags)
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        private const val KEY_HISTORY_INTERVAL = "historyInterval"
        private const val KEY_CONTENT_INTERVAL = "contentInterval"
        private const val KEY_HARDWIRED_EXTERNAL_DISPLAYS_ENABLED = "hardwiredExternalDisplaysEnabled"
        private const val KEY_SECURE_EXTERNAL_OUTPUT = "secureExternalOutput"
        private const val KEY_ADS = "ads"
        private const val KEY_LIVE = "live"
        private const val KEY_ALEXA_VIDEO_SKILLS = "alexaVideoSkills"
        private const val KEY_CONTINUOUS_PLAYBACK = "continuousPlayback"
        private const val KEY_PREROLL_ON_RESUME = "prerollOnResume"
        private const val KEY_CAST_RECEIVER_ID = "castReceiverId"
        private const val KEY_CONCURRENCY_MONITORING = "concurrencyMonitoringEnabled"
        private const val KEY_CONCURRENCY_MONITORING_URL = "concurrencyMonitoringUrl"
        private const val KEY_CONCURRENCY_MONITORING_HEARTBEAT_INTERVAL = "concurrencyMonitoringHeartbeatInterval"

        private const val KEY_TRANSPORT_CONTROLS = "transportControls"

        /**
         * Exposed as a static JVM field because the Android framework looks up CREATOR by
         * reflection when it rebuilds the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPlayer> = object : Parcelable.Creator<VideoPlayer> {
            override fun createFromParcel(source: Parcel): VideoPlayer = VideoPlayer(source)

            // The new array's slots are all null until the framework fills them.
            override fun newArray(size: Int): Array<VideoPlayer?> = arrayOfNulls(size)
        }
    }
}
