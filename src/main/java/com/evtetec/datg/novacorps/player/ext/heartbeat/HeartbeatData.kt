/*
 * Collects the playback, user and app values sent with heartbeat tracking and flattens them into
 * one JSONObject for reporting. Most string values pass through valueOrNone and are lowercased.
 * Several values are written under two keys, and caller-supplied extraVariables are applied last.
 * Helper getters derive site sections and an air date with fallbacks. A shared companion flag
 * reports its first read only once. Several fields are vars, so values set after construction show
 * up in the next toJson call.
 */
package com.evtetec.datg.novacorps.player.ext.heartbeat

import com.evtetec.datg.nebula.config.model.AccessLevel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.annotation.SuppressLint
import com.evtetec.datg.nebula.pluto.model.Airing
import org.json.JSONException
import org.json.JSONObject

/**
 * The string literals "none" and "replacementfeedcontent" in the methods below match these
 * constants' values.
 */
internal const val NONE = "none"
internal const val REPLACEMENT_FEED_CONTENT = "replacementfeedcontent"
/**
 * As a format pattern it pads integers to two digits, so 7 becomes "07".
 */
internal const val TWO_DIGITS_STR_FORMAT = "%02d"
internal const val TRACK_CODE_PREFIX = "ep"

/**
 * Determine if the status is considered "authenticated"
 *
 * @return a boolean indicating that the status is "authenticated"
 */
internal fun AccessLevel?.isGated() = AccessLevel.AUTHENTICATED == this

/**
 * Helper to convert timestamp to Heartbeat Date.
 */
internal fun Date?.toHeartbeatDate(): String {
    // A null date yields an empty string rather than "none".
    if (this == null) return ""
    // A new formatter per call keeps SimpleDateFormat instances unshared; Locale.US keeps ASCII
    // digits, and Z appends the default time zone's offset, such as -0500.
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(this)
}

/**
 * Fields declared var can change after construction; toJson reads whatever they hold when it is
 * called, so a changed title appears in the next output.
 */
class HeartbeatData(
    internal val videoNetwork: String?,
    internal val appName: String?,
    internal val appVersion: String?,
    internal val mediaDisplayOutlet: String?,
    internal val orientation: String?,
    internal val swid: String?,
    internal val mvpdName: String?,
    internal val mvpdId: String?,
    internal val connectionType: String?,
    internal val affiliateId: String?,
    internal val isAuthenticated: Boolean?,
    internal val sessionId: String?,
    internal val deviceType: String?,
    internal val platform: String?,
    internal val advertisingId: String?,
    internal val siteDifferentiator: String?,
    internal val moduleType: String?,
    internal val moduleTitle: String?,
    internal val streamType: String?,
    internal val isLive: Boolean = false,
    private val layoutType: String?,
    internal val videoStartSource: String? = null,
    internal val modulePositionNumber: String? = null,
    internal val positionNumberWithinModule: String? = null,
    internal val oneIdClient: String? = null,
    internal val personalization: Boolean? = null,
    internal val registeredUserFlag: Boolean? = null,
    internal val subscription: String? = null,
    internal val swidProfile: String? = null,
    internal val userTier: String?,
    internal val mvpdCountry: String?,
    internal var collectionName: String? = null,
    internal var playlistName: String? = null,
    internal var videoMyListContent: Boolean? = null,
    internal val campaignId: String? = null,
    internal val videoPlayType: HeartbeatConstants.HeartbeatVideoPlayType? = null,
    internal val isVideoFirstConsumption: Boolean = false,

    internal var videoHeadline: String? = null,
    internal var videoTopics: String? = null,
    internal var videoViewType: String? = null,
    internal var sAssetName: String? = null,
    internal var isBrandOTV: Boolean = false,
    internal var airings: List<Airing>? = null,

    internal var id: String,
    internal var tmsId: String? = null,
    internal var contentLocked: Boolean? = null,
    internal var contentType: String? = null,
    internal var title: String? = null,
    internal var duration: Int? = null,
    internal var initialPlayerPosition: Int = 0,
    internal var bingePlayCount: Int = 0,
    internal var showType: String? = null,
    internal var language: String? = null,
    internal var genre: String? = null,
    internal var showName: String? = null,
    internal var videoPrefix: String? = null,
    internal var trackCode: String? = null,
    internal var isDigitalOnly: Boolean? = null,
    internal var dayPart: String? = null,
    internal var airTime: String? = null,
    internal val airdate: String? = null,
    internal var mediaStreamFormat: String? = null,
    internal var digitalDate: String? = null,
    internal var availableDate: String? = null,
    internal var season: String? = null,
    internal var episode: String? = null,
    internal var rating: String? = null,
    internal var videoId: String? = null,
    internal var feedType: String? = null,
    internal var liveStreamName: String? = null,
    internal var videoEpisodeLength: Int? = null,
    internal var isNrf: Boolean = false,

    internal val originator: String? = null,
    internal val extraVariables: Map<String, String>? = null,
    internal val limitAdTracking: Boolean? = null,
    internal val clientTime: String? = null,
    internal val liveStreamMediaDesc: String? = null,
    internal val adTags: String? = null,

    internal val siteSection: String? = null,
    internal val siteSection2: String? = null,
    internal val siteSection3: String? = null,
    internal val siteSection4: String? = null,

    internal val modifiedTime: String? = null,
    internal val pageNameCustom: String? = null,
    internal val property: String? = null,
    internal val publishTime: String? = null,
    internal val videoAssetTitle: String? = null,
    internal val videoContentType: String? = null,
    internal val videoVODTitle: String? = null,
    internal var isVideoBreaking: Boolean? = false,
    internal var isVideoLive: Boolean? = false,
    internal val hicCategory: String? = null,
    internal val reporter: String? = null,
    internal val settingBreakingNews: String? = null,
    internal val settingLiveBroadcast: String? = null,
    internal val settingNextVideo: String? = null,
    internal val videoPlacement: String? = null,
    internal val timeOfDay: String? = null
) {
    // Builds a fresh JSONObject on each call and can throw JSONException from put. Under org.json
    // rules, a value passed to put as null removes the key, so keys such as "a.media.type" or
    // "stream_type" are absent when showType or streamType is null.
    @SuppressLint("DefaultLocale")
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        JSONObject().apply {
            // The network is reported twice, under an a.media key and a global key; the same
            // pairing repeats for mvpd, auth, day part and show name.
            put("a.media.network", valueOrNone(videoNetwork).lowercase())
            put("global.video_network", valueOrNone(videoNetwork).lowercase())
            put("global.app_name", valueOrNone(appName).lowercase())
            put("global.app_version", valueOrNone(appVersion).lowercase())
            put("global.media_display_outlet", valueOrNone(mediaDisplayOutlet).lowercase())
            put("global.orientation", valueOrNone(orientation).lowercase())
            put("global.swid", valueOrNone(swid).lowercase())
            put("a.media.pass.mvpd", valueOrNone(mvpdName).lowercase())
            put("global.mvpd", valueOrNone(mvpdName).lowercase())
            put("global.mvpd_user_id", valueOrNone(mvpdId).lowercase())
            put("global.connection_type", valueOrNone(connectionType).lowercase())
            put("affiliate_id", valueOrNone(affiliateId).lowercase())
            put("a.media.pass.auth", valueOrDefault(isAuthenticated))
            put("global.authenticated_user_flag", valueOrDefault(isAuthenticated))
            put("global.session_id", valueOrNone(sessionId).lowercase())
            put("global.device_type", valueOrNone(deviceType).lowercase())
            put("global.platform", valueOrNone(platform).lowercase())
            put("global.device_ad_id", valueOrNone(advertisingId).lowercase())
            put("global.site_differentiator", valueOrNone(siteDifferentiator).lowercase())
            // The media type key is filled from showType, not contentType, and neither value is
            // lowercased.
            put("a.media.type", showType)
            put("stream_type", streamType)
            put("is_live_flag", valueOrDefault(isLive))
            put("video_start_source", valueOrNone(videoStartSource).lowercase())
            put("module_position_number", valueOrNone(modulePositionNumber).lowercase())
            put("position_number", valueOrNone(positionNumberWithinModule).lowercase())
            put("global.oneid_clientid", valueOrNone(oneIdClient).lowercase())
            put("global.personalization", valueOrNone(personalization).lowercase())
            put("global.registered_user_flag", valueOrNone(registeredUserFlag).lowercase())
            put("global.subscription", valueOrNone(subscription).lowercase())
            put("global.swid_profile", valueOrNone(swidProfile).lowercase())
            put("global.user_tier", valueOrNone(userTier).lowercase())
            put("global.mvpd_country", valueOrNone(mvpdCountry).lowercase())
            put("collection_name", reformat(collectionName, "-"))
            put("playlist_name", valueOrNone(playlistName).lowercase())
            put("video_mylist_content", valueOrNone(videoMyListContent).lowercase())
            put("campaign_id", valueOrNone(campaignId).lowercase())
            // Uses the enum's toString, or "none" when no play type is set.
            put("video_play_type", videoPlayType?.toString() ?: "none")
            put("id", valueOrNone(id).lowercase())
            put("tms_id", valueOrNone(tmsId).lowercase())
            // Kotlin's toString on a null Boolean gives the text "null", so an unset lock flag is
            // sent as "null", not "none".
            put("content_lock_flag", contentLocked.toString())
            put("video_content_type", contentType)
            put("video_episode_title", reformat(title))
            put("length", duration.toSecondsAsDouble())
            // Any positive starting position marks the play as resumed; a start at 0 gives false.
            put("is_resumed", initialPlayerPosition > 0)
            // Sent as text, so a duration of 1800 becomes "1800" and a null one becomes "null",
            // unlike length, which converts the value through toSecondsAsDouble.
            put("content_play_duration", duration.toString())
            put("video_binge_play_count", bingePlayCount.toString())
            put("content_language", valueOrNone(language).lowercase())
            put("a.media.genre", valueOrNone(genre).lowercase())
            // Both show-name keys call resolveShowName, so replacement feed content reports the
            // fixed name under each key.
            put("a.media.show", resolveShowName())
            put("video_show_name", resolveShowName())
            put("video_prefix", valueOrNone(videoPrefix).lowercase())
            put("video_track_code", valueOrNone(trackCode).lowercase())
            put("digital_flag", valueOrNone(isDigitalOnly).lowercase())
            put("a.media.dayPart", valueOrNone(dayPart).lowercase())
            put("video_daypart", valueOrNone(dayPart).lowercase())
            // The air date key reads airTime directly; getAirdate is the helper that prefers
            // airdate.
            put("a.media.airDate", valueOrNone(airTime).lowercase())
            put("video_episode_release_date", valueOrNone(availableDate).lowercase())
            put("a.media.season", valueOrNone(season).lowercase())
            put("a.media.episode", valueOrNone(episode).lowercase())
            put("a.media.rating", valueOrNone(rating).lowercase())
            put("a.media.asset", valueOrNone(videoId).lowercase())
            put("a.media.feed", valueOrNone(feedType).lowercase())
            put("live_stream_name", valueOrNone(liveStreamName).lowercase())
            put("video_episode_length", valueOrNone(videoEpisodeLength).lowercase())
            put("video_first_consumption", valueOrDefault(isVideoFirstConsumption))
            // From here on most values keep their original case; only the limit ad tracking value
            // is lowercased.
            put("a.media.originator", valueOrNone(originator))
            put("a.media.digitalDate", valueOrNone(digitalDate))
            put("global.limit_ad_tracking", valueOrDefault(limitAdTracking).lowercase())
            put("client_time", valueOrNone(clientTime))
            put("video.headline", valueOrNone(videoHeadline))
            put("s.asset.name", valueOrNone(sAssetName))
            // Written as a JSON boolean, not as text.
            put("isBrandOTV", isBrandOTV)
            put("media.desc", valueOrNone(liveStreamMediaDesc))
            // The output of List.toString is sent, so a null list becomes the text "null".
            put("airings", airings.toString())
            put("time_of_day", valueOrNone(timeOfDay))

            // Applied after every fixed key, so an extra entry with a matching key overrides it:
            // {"id" to "X9"} makes "id" equal "x9".
            extraVariables?.forEach { (key, value) ->
                put(key, valueOrNone(value).lowercase())
            }
        }.let {
            return it
        }
    }

    // A section counts as set unless it is null or "none"; a set value keeps its case, while the
    // fallback is lowercased. With videoNetwork "Net", a null section and type "Shows", the result
    // is "net:shows".
    private fun getValidSiteSection(siteSection: String?, sectionLevelType: String): String =
        if (siteSection != null && siteSection != "none") valueOrNone(siteSection)
        else getSectionLevel(sectionLevelType).lowercase()

    // Builds "network:type" with no lowercasing; a null network yields "null:type".
    fun getSectionLevel(type: String): String {
        return "$videoNetwork:$type"
    }

    // Replacement feed content reports a fixed show name
    fun resolveShowName(): String {
        // isNrf overrides any showName; otherwise the name goes through reformat.
        return if (isNrf) "replacementfeedcontent"
        else reformat(showName)
    }

    // Each getter applies the same fallback to its own field, so getSiteSection2("x") and
    // getSiteSection3("x") differ only when the stored sections do.
    fun getSiteSection2(sectionLevelType: String) =
        getValidSiteSection(siteSection2, sectionLevelType)

    fun getSiteSection3(sectionLevelType: String) =
        getValidSiteSection(siteSection3, sectionLevelType)

    fun getSiteSection4(sectionLevelType: String) =
        getValidSiteSection(siteSection4, sectionLevelType)

    // airdate wins unless it is null or exactly "none"; in that case airTime is used, and either
    // result is lowercased.
    fun getAirdate(): String =
        if (airdate == null || airdate == "none") valueOrNone(airTime).lowercase()
        else valueOrNone(airdate).lowercase()

    // The companion property exists once per process and is shared by every HeartbeatData
    // instance.
    companion object {
        // Reads true only the first time, then stays false
        @JvmStatic
        var isFirstTimeWatchingAShowInSection = true
            get() {
                // Each read returns the stored value and clears it, so the first read returns true
                // and every later read returns false; any read, including one made just for
                // logging, uses up the true.
                val firstTime = field
                field = false
                return firstTime
            }
            // The private setter keeps callers outside the companion from resetting the flag.
            private set
    }
}
