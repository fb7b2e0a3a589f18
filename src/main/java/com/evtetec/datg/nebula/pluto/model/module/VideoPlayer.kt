/*
 * A layout module holding video player settings: images, logos, timing intervals and durations,
 * auth-error handling, a notification URL, channels, ad-scrub limits and the video itself. It is
 * built from JSON or from a Parcel, and in both cases, as in writeToParcel, LayoutModule handles
 * the shared fields first. The Parcel constructor and writeToParcel must list fields in the same
 * order, since the Parcel carries no field names. equals and hashCode cover every field declared
 * here and also fold in the base class.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getTypedListFromJsonObject
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonBoolean
import com.evtetec.datg.drax.jsonInt
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.drax.readBoolean as readParcelBoolean
import com.evtetec.datg.drax.writeBoolean as writeParcelBoolean
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Video
import java.lang.reflect.InvocationTargetException
import org.json.JSONException
import org.json.JSONObject

class VideoPlayer : LayoutModule {

    var images: ImageBundle? = null
        private set
    var preRollOnResume = false
        private set
    var networkLogo: String? = null
        private set
    var tuneInLogo: String? = null
        private set
    var resumeExpirationDuration = 0
        private set
    var resumeFromSuspensionExpirationDuration = 0
        private set
    var historyInterval = 0
        private set
    var authInterval = 0
        private set
    var continuePromptInterval = 0
        private set
    var haltOnAuthZError = false
        private set
    var notificationUrl: String? = null
        private set
    var channels: List<Channel>? = null
        private set
    var scrubAdGrace = 0
        private set
    var scrubAdSkippedPerAsset = 0
        private set
    var scrubAdPerPeriod = 0
        private set
    var video: Video? = null
        private set

    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class,
            InvocationTargetException::class)
    /**
     * Fields are read in order inside one try; a JSONException at any step is logged and leaves
     * that field and every later one at its default.
     */
    constructor(json: JSONObject) : super(json) {
        try {
            // Images come from a JSON array here, whereas UserProfile builds its avatar from a
            // JSON object.
            jsonArray(json, KEY_IMAGES)?.let { images = ImageBundle(it) }
            preRollOnResume = jsonBoolean(json, KEY_PRE_ROLL)
            networkLogo = jsonString(json, KEY_NETWORK_LOGO)
            tuneInLogo = jsonString(json, KEY_TUNE_IN_LOGO)
            resumeExpirationDuration = jsonInt(json, KEY_RESUME_EXPIRATION)
            resumeFromSuspensionExpirationDuration = jsonInt(json, KEY_RESUME_SUSPENSION)
            historyInterval = jsonInt(json, KEY_HISTORY_INTERVAL)
            authInterval = jsonInt(json, KEY_AUTH_INTERVAL)
            continuePromptInterval = jsonInt(json, KEY_CONTINUE_PROMPT_INTERVAL)
            haltOnAuthZError = jsonBoolean(json, KEY_HALT_AUTH_Z)
            notificationUrl = jsonString(json, KEY_NOTIFICATION_URL)
            // The Class argument gives the element type of the returned list.
            channels = getTypedListFromJsonObject(json, KEY_CHANNELS, Channel::class.java)
            scrubAdGrace = jsonInt(json, KEY_SCRUB_AD_GRACE)
            scrubAdSkippedPerAsset = jsonInt(json, KEY_SCRUB_AD_SKIPPED)
            scrubAdPerPeriod = jsonInt(json, KEY_SCRUB_AD_PERIOD)


            // getJSONObject throws JSONException when "video" is absent or is not an object;
            // because this read comes last, every other field is already set and only video stays
            // null.
            video = Video(json.getJSONObject(KEY_VIDEO))
        } catch (e: JSONException) {
            Groot.error("Error parsing Activate: ${e.message}")
        }
    }

    /**
     * Runs after the base class has read its own fields and reads in the exact order writeToParcel
     * writes. images and video each start with a presence byte, where 1 means a value follows.
     */
    constructor(source: Parcel) : super(source) {
        images = if (source.readByte() == 1.toByte()) {
            source.readParcelable(ImageBundle::class.java.classLoader)
        } else { null }
        // The helper returns a nullable boolean, and null becomes false; haltOnAuthZError below is
        // handled the same way.
        preRollOnResume = source.readParcelBoolean() ?: false
        networkLogo = source.readString()
        tuneInLogo = source.readString()
        resumeExpirationDuration = source.readInt()
        resumeFromSuspensionExpirationDuration = source.readInt()
        historyInterval = source.readInt()
        authInterval = source.readInt()
        continuePromptInterval = source.readInt()
        haltOnAuthZError = source.readParcelBoolean() ?: false
        notificationUrl = source.readString()
        // Rebuilt with Channel.CREATOR, so the entries must have been written by
        // writeParcelTypedList in writeToParcel.
        channels = source.readParcelTypedList(Channel.CREATOR)
        scrubAdGrace = source.readInt()
        scrubAdSkippedPerAsset = source.readInt()
        scrubAdPerPeriod = source.readInt()

        // The last field in the stream, read after the three scrub-ad ints.
        video = if (source.readByte() == 1.toByte()) {
            source.readParcelable(Video::class.java.classLoader)
        } else { null }
    }

    /**
     * The same-class check means a subclass never equals a VideoPlayer, and base-class equality is
     * required before any field here is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VideoPlayer

        if (images != other.images) return false
        if (preRollOnResume != other.preRollOnResume) return false
        if (networkLogo != other.networkLogo) return false
        if (tuneInLogo != other.tuneInLogo) return false
        if (resumeExpirationDuration != other.resumeExpirationDuration) return false
        if (resumeFromSuspensionExpirationDuration != other.resumeFromSuspensionExpirationDuration) return false
        if (historyInterval != other.historyInterval) return false
        if (authInterval != other.authInterval) return false
        if (continuePromptInterval != other.continuePromptInterval) return false
        if (haltOnAuthZError != other.haltOnAuthZError) return false
        if (notificationUrl != other.notificationUrl) return false
        if (channels != other.channels) return false
        if (scrubAdGrace != other.scrubAdGrace) return false
        if (scrubAdSkippedPerAsset != other.scrubAdSkippedPerAsset) return false
        if (scrubAdPerPeriod != other.scrubAdPerPeriod) return false
        if (video != other.video) return false

        return true
    }

    /**
     * Starts from the base hash and folds in every field that equals compares, in the same order.
     * Ints are added directly and null references count as 0. Two instances that differ only in
     * scrubAdPerPeriod, by 1, get results that differ by 31, because only the video step follows
     * it.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + preRollOnResume.hashCode()
        result = 31 * result + (networkLogo?.hashCode() ?: 0)
        result = 31 * result + (tuneInLogo?.hashCode() ?: 0)
        result = 31 * result + resumeExpirationDuration
        result = 31 * result + resumeFromSuspensionExpirationDuration
        result = 31 * result + historyInterval
        result = 31 * result + authInterval
        result = 31 * result + continuePromptInterval
        result = 31 * result + haltOnAuthZError.hashCode()
        result = 31 * result + (notificationUrl?.hashCode() ?: 0)
        result = 31 * result + (channels?.hashCode() ?: 0)
        result = 31 * result + scrubAdGrace
        result = 31 * result + scrubAdSkippedPerAsset
        result = 31 * result + scrubAdPerPeriod
        result = 31 * result + (video?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists only the fields declared here; base-class fields do not appear.
     */
    override fun toString(): String {
        return "VideoPlayer(images=$images, preRollOnResume=$preRollOnResume, networkLogo=$networkLogo, " +
                "tuneInLogo=$tuneInLogo, resumeExpirationDuration=$resumeExpirationDuration, " +
                "resumeFromSuspensionExpirationDuration=$resumeFromSuspensionExpirationDuration, " +
                "historyInterval=$historyInterval, authInterval=$authInterval, " +
                "continuePromptInterval=$continuePromptInterval, haltOnAuthZError=$haltOnAuthZError, " +
                "notificationUrl=$notificationUrl, channels=$channels, scrubAdGrace=$scrubAdGrace, " +
                "scrubAdSkippedPerAsset=$scrubAdSkippedPerAsset, scrubAdPerPeriod=$scrubAdPerPeriod, " +
                "video=$video)"
    }

    /**
     * Base fields are written first, so the Parcel constructor's super(source) call reads them
     * back before anything below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelParcelable(images, flags)
        dest.writeParcelBoolean(preRollOnResume)
        dest.writeString(networkLogo)
        dest.writeString(tuneInLogo)
        dest.writeInt(resumeExpirationDuration)
        dest.writeInt(resumeFromSuspensionExpirationDuration)
        dest.writeInt(historyInterval)
        dest.writeInt(authInterval)
        dest.writeInt(continuePromptInterval)
        dest.writeParcelBoolean(haltOnAuthZError)
        dest.writeString(notificationUrl)
        dest.writeParcelTypedList(channels)
        dest.writeInt(scrubAdGrace)
        dest.writeInt(scrubAdSkippedPerAsset)
        dest.writeInt(scrubAdPerPeriod)
        // writeParcelParcelable must emit the presence byte that the Parcel constructor checks
        // before calling readParcelable.
        dest.writeParcelParcelable(video, flags)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Several JSON keys differ from their property names in case or spelling, for example
         * "prerollOnResume", "tuneinLogo" and "notificationURL", so renaming a property must not
         * change these strings.
         */
        private const val KEY_IMAGES = "images"
        private const val KEY_PRE_ROLL = "prerollOnResume"
        private const val KEY_NETWORK_LOGO = "networkLogo"
        private const val KEY_TUNE_IN_LOGO = "tuneinLogo"
        private const val KEY_RESUME_EXPIRATION = "resumeExpirationDuration"
        private const val KEY_RESUME_SUSPENSION = "resumeFromSuspensionExpirationDuration"
        private const val KEY_HISTORY_INTERVAL = "historyInterval"
        private const val KEY_AUTH_INTERVAL = "authInterval"
        private const val KEY_CONTINUE_PROMPT_INTERVAL = "continuePromptInterval"
        private const val KEY_HALT_AUTH_Z = "haltOnAuthZError"
        private const val KEY_NOTIFICATION_URL = "notificationURL"
        private const val KEY_CHANNELS = "channels"
        private const val KEY_SCRUB_AD_GRACE = "scrubAdGrace"
        private const val KEY_SCRUB_AD_SKIPPED = "scrubAdSkippedPerAsset"
        private const val KEY_SCRUB_AD_PERIOD = "scrubAdPerPeriod"
        private const val KEY_VIDEO = "video"

        @JvmField val CREATOR: Parcelable.Creator<VideoPlayer> = object : Parcelable.Creator<VideoPlayer> {
            override fun createFromParcel(source: Parcel): VideoPlayer {
                return VideoPlayer(source)
            }

            override fun newArray(size: Int): Array<VideoPlayer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
