/*
 * Holds the metadata sent to a Cast receiver for one playback and converts it to and from JSON.
 * Values come in two ways: the JSON constructor reads a receiver JSON object, and the chaining
 * methods playManifest and video copy fields from a PlayManifest and a Video. Both chaining
 * methods return the same instance. They set disjoint properties, so they can be called in either
 * order. json() writes the current state back out under the same keys the constructor reads. The
 * key strings and the shared date formatter live in the companion object.
 */
package com.evtetec.datg.novacorps.player.chromecast

import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.nebula.pluto.model.ClosedCaption
import com.evtetec.datg.nebula.pluto.model.ClosedCaptionSource
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.novacorps.player.chromecast.model.ReceiverAdBreak
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReceiverMetadata {

    var videoId: String? = null
    var showName: String? = null
    var seasonNumber: Int? = null
    var episodeNumber: Int? = null
    var tvRating: String? = null
    var airDate: String? = null
    var duration: Double? = null
    var videoType: Int? = null
    /**
     * Null until set. The JSON constructor leaves it null when the key is missing or JSON null,
     * but json() always writes an array. So a null list comes back as an empty list after a round
     * trip.
     */
    var adBreaks: MutableList<ReceiverAdBreak>? = null
    var durationUnit: String? = null
    var receiverName: String? = null
    var backgroundImage: String? = null
    var artworkImageUrl: String? = null
    var uplynkDataHost: String? = null
    var uplynkDataSid: String? = null
    var accessLevel: String? = null
    var analyticsConfig: ReceiverAnalyticsConfig? = null
    var extras: JSONObject? = null
    /**
     * Only an enabled caption is kept: both the JSON constructor and video() leave this null when
     * the parsed caption has enabled set to false.
     */
    var closedCaption: ClosedCaption? = null
    var videoBrand: String? = null
    var assetUrl: String? = null
    /**
     * These five properties start as empty strings rather than null, but the JSON constructor
     * overwrites them with whatever safeString returns for their keys.
     */
    var defaultLanguage: String? = ""
    var concurrencyId: String? = ""
    var concurrencyToken: String? = ""
    var playerId: String? = ""
    var contentId: String? = ""

    constructor()

    constructor(json: JSONObject) {
        videoId = json.safeString(VIDEO_ID_KEY)
        showName = json.safeString(SHOW_NAME_KEY)
        seasonNumber = json.safeInt(SEASON_NUMBER_KEY)
        episodeNumber = json.safeInt(EPISODE_NUMBER_KEY)
        tvRating = json.safeString(TV_RATING_KEY)
        airDate = json.safeString(AIR_DATE_KEY)
        duration = json.safeDouble(DURATION_KEY)
        videoType = json.safeInt(VIDEO_TYPE_KEY)
        // Every element must be a JSON object, and the array order is kept in the resulting list.
        if (json.has(AD_BREAKS_KEY) && !json.isNull(AD_BREAKS_KEY)) {
            val adBreaksArray = json.getJSONArray(AD_BREAKS_KEY)
            val adBreaks = mutableListOf<ReceiverAdBreak>()

            for (i in 0 until adBreaksArray.length()) {
                adBreaks.add(ReceiverAdBreak(adBreaksArray.getJSONObject(i)))
            }

            this.adBreaks = adBreaks
        }
        durationUnit = json.safeString(DURATION_UNIT_KEY)
        receiverName = json.safeString(RECEIVER_NAME_KEY)
        backgroundImage = json.safeString(BACKGROUND_IMAGE_KEY)
        artworkImageUrl = json.safeString(ARTWORK_IMAGE_URL_KEY)
        uplynkDataHost = json.safeString(UPLYNK_DATA_HOST_KEY)
        uplynkDataSid = json.safeString(UPLYNK_DATA_SID_KEY)
        accessLevel = json.safeString(ACCESS_LEVEL_KEY)
        extras = json.safeJSONObject(EXTRAS_KEY)
        // The caption object is parsed before enabled is checked, so even a disabled caption needs
        // a parsable object under this key.
        if (json.has(CAPTION_KEY) && json.get(CAPTION_KEY) != null) {
            val closedCaption = ClosedCaption(json.getJSONObject(CAPTION_KEY))
            this.closedCaption = if (closedCaption.enabled) closedCaption else null
        }

        videoBrand = json.safeString(VIDEO_BRAND_KEY)
        assetUrl = json.safeString(ASSET_URL_KEY)
        defaultLanguage = json.safeString(DEFAULT_LANGUAGE)
        concurrencyId = json.safeString(CONCURRENCY_ID)
        concurrencyToken = json.safeString(CONCURRENCY_TOKEN)
        playerId = json.safeString(PLAYER_ID)
        contentId = json.safeString(CONTENT_ID)

    }

    /**
     * Writes the properties under the same keys the constructor reads, and closed captions through
     * the private json overloads.
     */
    fun json(): JSONObject {
        val json = JSONObject()
        json.put(VIDEO_ID_KEY, videoId)
        json.put(SHOW_NAME_KEY, showName)
        json.put(SEASON_NUMBER_KEY, seasonNumber)
        json.put(EPISODE_NUMBER_KEY, episodeNumber)
        json.put(TV_RATING_KEY, tvRating)
        json.put(AIR_DATE_KEY, airDate)
        json.put(DURATION_KEY, duration)
        json.put(VIDEO_TYPE_KEY, videoType)
        json.put(AD_BREAKS_KEY, JSONArray().apply {
            adBreaks?.forEach {
                put(it.toJson())
            }
        })
        json.put(DURATION_UNIT_KEY, durationUnit)
        json.put(RECEIVER_NAME_KEY, receiverName)
        json.put(BACKGROUND_IMAGE_KEY, backgroundImage)
        json.put(ARTWORK_IMAGE_URL_KEY, artworkImageUrl)
        json.put(UPLYNK_DATA_HOST_KEY, uplynkDataHost)
        json.put(UPLYNK_DATA_SID_KEY, uplynkDataSid)
        json.put(ACCESS_LEVEL_KEY, accessLevel)
        // this::json resolves to the ClosedCaption overload; without a caption the value written
        // is null.
        json.put(CAPTION_KEY, closedCaption?.let(this::json))
        json.put(VIDEO_BRAND_KEY, videoBrand)
        json.put(ASSET_URL_KEY, assetUrl)
        json.put(DEFAULT_LANGUAGE, defaultLanguage)
        json.put(CONCURRENCY_ID, concurrencyId)
        json.put(CONCURRENCY_TOKEN, concurrencyToken)
        json.put(CONTENT_ID, contentId)
        json.put(PLAYER_ID, playerId)
        json.put(EXTRAS_KEY, extras)
        return json
    }

    /**
     * Copies playback fields from the entitlement manifest and returns this for chaining.
     * Concurrency fields change only when concurrencyData is present; otherwise their earlier
     * values stay.
     */
    fun playManifest(playManifest: PlayManifest): ReceiverMetadata {
        playManifest.also { manifest ->
            manifest.concurrencyData?.also { concurrencyData ->
                this.concurrencyId = concurrencyData.id
                this.concurrencyToken = concurrencyData.token
                this.contentId = concurrencyData.contentId
            }
            manifest.video?.also { video ->
                adBreaks = manifest.adBreaks?.filterNotNull()?.map { ReceiverAdBreak(it) }?.toMutableList()

                // Stores the enum constant's position, so reordering that enum's constants changes
                // the number sent.
                videoType = video.type.ordinal
                tvRating = video.tvRating
                durationUnit = video.durationUnit
                duration = video.durationValue.toDouble()

                manifest.uplynkData.also { uplynkData ->
                    uplynkDataHost = uplynkData.host
                    uplynkDataSid = uplynkData.sid
                }

                // first() throws NoSuchElementException when the video has no assets.
                assetUrl = video.assets.first().url

            } ?: run {
                // Without a video, the type is fixed at 3, and the rating and asset URL come from
                // the first channel and its first asset. Duration, ad breaks and the Uplynk fields
                // keep their earlier values. first() throws if either list is empty.
                videoType = 3
                tvRating = manifest.channels.first().tvRating
                assetUrl = manifest.channels.first().assets.first().url
            }
        }
        return this
    }

    /**
     * Copies catalog fields from a Video and returns this. Episode and season numbers are only
     * overwritten when present. Show name, air date and caption are reset to null when missing.
     */
    fun video(video: Video) : ReceiverMetadata {
        video.also {
            setAirDate(it.airTime)
            showName = it.show?.title
            videoId = it.id
            accessLevel = it.accessLevel.level
            this.closedCaption = it.closedCaption?.takeIf { closedCaption -> closedCaption.enabled }
            it.episodeNumber?.let {
                episodeNumber = it.toInt()
            }
            it.seasonNumber?.let {
                seasonNumber = it.toInt()
            }
        }
        return this
    }



    private fun setAirDate(airDate: Date?) {
        this.airDate = if (airDate == null) null else DATE_FORMATTER.format(airDate)
    }

    /**
     * Sources become an empty array when the caption has none.
     */
    private fun json(closedCaption: ClosedCaption): JSONObject {
        return JSONObject().apply {
            put("enabled", closedCaption.enabled)
            put("sources", JSONArray().apply {
                closedCaption.sources?.forEach {
                    put(json(it))
                }
            })
        }
    }

    private fun json(source: ClosedCaptionSource): JSONObject {
        return JSONObject().apply {
            put("language", source.language)
            put("type", source.type)
            put("value", source.value)
        }
    }

    companion object {
        private const val VIDEO_ID_KEY = "videoId"
        private const val SHOW_NAME_KEY = "showName"
        private const val SEASON_NUMBER_KEY = "seasonNumber"
        private const val EPISODE_NUMBER_KEY = "episodeNumber"
        private const val TV_RATING_KEY = "tvRating"
        private const val AIR_DATE_KEY = "airDate"
        private const val DURATION_KEY = "duration"
        private const val VIDEO_TYPE_KEY = "videoType"
        private const val AD_BREAKS_KEY = "adBreaks"
        private const val DURATION_UNIT_KEY = "durationUnit"
        private const val RECEIVER_NAME_KEY = "receiverName"
        private const val BACKGROUND_IMAGE_KEY = "backgroundImage"
        private const val ARTWORK_IMAGE_URL_KEY = "artworkImageUrl"
        private const val UPLYNK_DATA_HOST_KEY = "uplinkDataHost"
        private const val UPLYNK_DATA_SID_KEY = "uplinkDataSid"
        private const val ACCESS_LEVEL_KEY = "accessLevel"
        private const val ANALYTICS_KEY = "analytics"
        private const val EXTRAS_KEY = "extras"
        private const val CAPTION_KEY = "captionKey"
        private const val VIDEO_BRAND_KEY = "videoBrand"
        private const val DEFAULT_LANGUAGE = "defaultLanguage"
        private const val CONCURRENCY_ID = "concurrencyId"
        private const val CONCURRENCY_TOKEN = "concurrencyToken"
        private const val CONTENT_ID = "contentId"
        private const val PLAYER_ID = "playerId"
        private const val ASSET_URL_KEY = "assetURL"

        /**
         * A single formatter shared by every instance; assigning a new one changes how every later
         * air date is written.
         */
        var DATE_FORMATTER: SimpleDateFormat = SimpleDateFormat("MM/dd/yy", Locale.US)
    }

}
