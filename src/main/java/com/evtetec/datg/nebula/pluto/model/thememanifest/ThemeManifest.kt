/*
 * Describes a theme: an id, a type, an active date range and three lists of media assets, built
 * from JSON or restored from a Parcel. The JSON constructor turns each of the video, audio and
 * animation arrays into Asset objects and stamps each with the matching AssetType, since Asset
 * never sets it itself. Parcel writing and reading walk the fields in one shared order, and lists
 * are restored through Asset's class loader. Equality and hashing include the lists, so they rely
 * on Asset's own equals.
 */
package com.evtetec.datg.nebula.pluto.model.thememanifest

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readDate
import com.evtetec.datg.drax.writeDate
import com.evtetec.datg.drax.writeParcelList
import com.evtetec.datg.groot.Groot
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class ThemeManifest : Parcelable {
    var id: String? = null
        private set
    var startDate: Date? = null
        private set
    var endDate: Date? = null
        private set
    var type: String? = null
        private set
    var videos: List<Asset>? = null
        private set
    var animations: List<Asset>? = null
        private set
    var audios: List<Asset>? = null
        private set

    /**
     * Date parse failures, including those from any nested Asset, escape as ParseException. A
     * JSONException is logged and leaves the remaining fields null. An array element that is not a
     * JSONObject fails the cast with ClassCastException, which is not caught.
     */
    @Throws(ParseException::class)
    constructor(json: JSONObject) {
        try {
            id = jsonString(json, KEY_ID)
            val startDateString = jsonString(json, KEY_START_DATE)
            // Uses the same pattern as Asset's publish date, and both the start and end strings
            // must match it.
            var df = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
            if (startDateString != null) {
                startDate = df.parse(startDateString)
            }

            val endDateString = jsonString(json, KEY_END_DATE)
            if (endDateString != null) {
                endDate = df.parse(endDateString)
            }

            type = jsonString(json, KEY_TYPE)
            // A missing array leaves the list null, while a present but empty array gives an empty
            // list. equals treats these two cases as different.
            val videoJsonArray = jsonArray(json, KEY_MANIFEST_VIDEOS)
            if (videoJsonArray != null) {
                // The property is declared as List but created as ArrayList, which is what lets
                // the MutableList cast below succeed.
                videos = ArrayList()
                for (i in 0 until videoJsonArray.length()) {
                    val videoJson = videoJsonArray[i] as JSONObject
                    val video = Asset(videoJson)
                    // The type is set here because the Asset JSON constructor leaves it null.
                    video.assetType = Asset.AssetType.VIDEO
                    (videos as MutableList<Asset>).add(video)
                }
            }
            // Arrays are parsed in video, audio, animation order, which differs from the parcel
            // order. Only the parcel read and write orders have to agree.
            val audioJsonArray = jsonArray(json, KEY_MANIFEST_AUDIOS)
            if (audioJsonArray != null) {
                audios = ArrayList()
                for (i in 0 until audioJsonArray.length()) {
                    val audioJson = audioJsonArray[i] as JSONObject
                    val audio = Asset(audioJson)
                    audio.assetType = Asset.AssetType.AUDIO
                    (audios as MutableList<Asset>).add(audio)
                }
            }
            val animationJsonArray = jsonArray(json, KEY_MANIFEST_ANIMATIONS)
            if (animationJsonArray != null) {
                animations = ArrayList()
                for (i in 0 until animationJsonArray.length()) {
                    val animationJson = animationJsonArray[i] as JSONObject
                    val animation = Asset(animationJson)
                    animation.assetType = Asset.AssetType.ANIMATION
                    (animations as MutableList<Asset>).add(animation)
                }
            }
        } catch (e: JSONException) {
            Groot.error("Error parsing ThemeManifest: " + e.message)
        }
    }

    /**
     * Must read in the same order writeToParcel writes: id, both dates, type, then videos,
     * animations and audios. Each list is preceded by a byte where 1 means the list is present and
     * anything else restores null.
     */
    constructor(parcel: Parcel) {
        id = parcel.readString()
        startDate = parcel.readDate()
        endDate = parcel.readDate()
        type = parcel.readString()
        videos = if (parcel.readByte() == 1.toByte()) {
            val videos = mutableListOf<Asset>()
            // Passing Asset's class loader lets readList recreate Asset elements.
            parcel.readList(videos, Asset::class.java.classLoader)
            videos
        } else {
            null
        }
        animations = if (parcel.readByte() == 1.toByte()) {
            val animations = mutableListOf<Asset>()
            parcel.readList(animations, Asset::class.java.classLoader)
            animations
        } else {
            null
        }
        audios = if (parcel.readByte() == 1.toByte()) {
            val audios = mutableListOf<Asset>()
            parcel.readList(audios, Asset::class.java.classLoader)
            audios
        } else {
            null
        }
    }

    companion object {

        private const val KEY_ID = "id"
        private const val KEY_START_DATE = "startDate"
        private const val KEY_END_DATE = "endDate"
        private const val KEY_TYPE = "type"
        private const val KEY_MANIFEST_VIDEOS = "video"
        private const val KEY_MANIFEST_AUDIOS = "audio"
        private const val KEY_MANIFEST_ANIMATIONS = "animation"

        @JvmField
        val CREATOR: Parcelable.Creator<ThemeManifest> = object : Parcelable.Creator<ThemeManifest> {
            override fun createFromParcel(source: Parcel): ThemeManifest {
                return ThemeManifest(source)
            }

            override fun newArray(size: Int): Array<ThemeManifest?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The list fields compare element by element through Asset.equals, which ignores assetType.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ThemeManifest

        if (id != other.id) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (type != other.type) return false
        if (videos != other.videos) return false
        if (animations != other.animations) return false
        if (audios != other.audios) return false

        return true
    }

    /**
     * Hashes the same fields as equals with the multiply-by-31 scheme, with null counting as 0.
     * List hashes come from each Asset's hashCode.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (videos?.hashCode() ?: 0)
        result = 31 * result + (animations?.hashCode() ?: 0)
        result = 31 * result + (audios?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ThemeManifest(id=$id, startDate=$startDate, endDate=$endDate, type=$type, videos=$videos, animations=$animations, audios=$audios)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order defines the layout the parcel constructor reads back. The three lists must stay
     * in videos, animations, audios order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDate(startDate)
        parcel.writeDate(endDate)
        parcel.writeString(type)
        parcel.writeParcelList<Asset>(videos)
        parcel.writeParcelList<Asset>(animations)
        parcel.writeParcelList<Asset>(audios)
    }
}
