/*
 * Builds comScore streaming measurement events: each start, stop or end method fills an
 * EventProperties bag with ns_st_* and c* labels and hands it to the inherited track, along with a
 * Type and, for starts, a content or ad type. Live and VOD starts each come in two overloads, one
 * taking plain strings and one taking ComScoreBrandId and ComScoreFeedType values plus c3 and c4.
 * Missing or blank strings become "*null" through valueOrNull. Consent and UX activity calls skip
 * track and go straight to ComScore and comScore Analytics.
 */
package com.evtetec.datg.groot.comscore

import com.comscore.Analytics
import com.evtetec.datg.groot.EventProperties

class ComScoreMeasurement : ComScoreLogEvent() {

    /**
     * Passed to track with every event; ComScoreWriter adds c2, and c4 when it is missing, only to
     * START_CONTENT_STREAM events.
     */
    enum class Type {
        START_CONTENT_STREAM,
        START_AD_STREAM,
        STOP_STREAM,
        END
    }

    /**
     * The live overloads always pass LIVE, while the VOD overloads pick LONG_FORM_ON_DEMAND or
     * SHORT_FORM_ON_DEMAND from isLongForm.
     */
    enum class ComScoreContentType(internal val value: Int) {
        LONG_FORM_ON_DEMAND(112),
        SHORT_FORM_ON_DEMAND(111),
        LIVE(113)
    }

    /**
     * Supplied by the caller of adStart, the only method here that passes an ad type to track.
     */
    enum class ComScoreAdType(internal val value: Int) {
        PREROLL(211),
        MIDROLL(212),
        POSTROLL(213)
    }
    enum class ComScoreFeedType(internal val value: String) {
        WEST("WEST"),
        EAST("EAST"),
        MOUNTAIN("MOUNTAIN"),
        CENTRAL("CENTRAL"),
        INVALID("");

        companion object {
            /**
             * Only the four listed US time-zone IDs match, exactly and case-sensitively; any other
             * string, such as "America/Chicago", gives null rather than INVALID.
             */
            fun fromLocaleString(locale: String): ComScoreFeedType? =
                when (locale) {
                    "US/Central" -> CENTRAL
                    "US/Mountain" -> MOUNTAIN
                    "US/Eastern" -> EAST
                    "US/Pacific" -> WEST
                    else -> null
                }
        }
    }

    /**
     * A closed set of brand labels, plus Affiliate for any other id; only value is read, as the
     * station and publisher labels in the typed start overloads.
     */
    sealed class ComScoreBrandId(internal val value: String) {
        object FREEFORM : ComScoreBrandId("Freeform")
        object ABC : ComScoreBrandId("ABC")
        object ABC_NEWS : ComScoreBrandId("ABC")
        object DISNEY : ComScoreBrandId("Disney Channel")
        object DISNEY_JR : ComScoreBrandId("Disney Jr")
        object DISNEY_XD : ComScoreBrandId("Disney XD")
        object FX : ComScoreBrandId("fx")
        object FXX : ComScoreBrandId("fxx")
        object FXM : ComScoreBrandId("fxm")
        object NAT_GEO : ComScoreBrandId("NatGeo")
        object NAT_GEO_WILD : ComScoreBrandId("NatGeoWild")
        object INVALID : ComScoreBrandId("")

        class Affiliate(affiliateId: String) : ComScoreBrandId(affiliateId)
    }

    /**
     * Either id being non-null wins over station, and a missing half stays empty, so showId "S1"
     * with videoId null gives "S1--"; with both ids null, the station is used, or "*null" if it is
     * absent.
     */
    private fun comScoreLiveAssetId(showId: String?, videoId: String?, station: String?): String =
        when {
            showId != null || videoId != null -> "${showId ?: ""}--${videoId ?: ""}"
            else -> station.valueOrNull()
        }

    fun adStart(adType: ComScoreAdType, clipLength: Long?) = track(
        EventProperties().apply {
            // Ad starts carry only the clip length, which is put as given with no "*null"
            // substitution.
            put("ns_st_cl", clipLength)
        },
        type = Type.START_AD_STREAM,
        adType = adType
    )

    /**
     * Send a Live start event with plain string identifiers
     */
    fun liveStartOrResume(
        showId: String?,
        videoId: String?,
        station: String?,
        showCode: String?,
        videoNetwork: String? = null,
        feedType: String? = null,
        lastDate: String? = null,
        userConsent: Boolean? = null
    ) = track(
        EventProperties().apply {
            put("ns_st_ci", comScoreLiveAssetId(showId, videoId, station))
            put("ns_st_st", station.valueOrNull())
            put("ns_st_pu", videoNetwork.valueOrNull())
            // c3 is fixed at "*null" and this overload never puts c4, which leaves c4 to
            // ComScoreWriter's check for a missing c4.
            put("c3", "*null")
            put("c6", showCode.valueOrNull())
            // Genre and the on-demand date and flag labels are sent as "*null" on this live path.
            put("ns_st_ge", "*null")
            put("ns_st_ia", "*null")
            put("ns_st_ce", "*null")
            put("ns_st_ddt", "*null")
            put("ns_st_tdt", "*null")
            put("ns_st_ft", feedType.valueOrNull())
            // The single lastDate value is sent as both ns_st_ldo and ns_st_ldw.
            put("ns_st_ldo", lastDate.valueOrNull())
            put("ns_st_ldw", lastDate.valueOrNull())
            // cs_ucfr is added only when consent is known; with null the label is left out
            // entirely.
            userConsent?.let { put("cs_ucfr", it.toComScoreBoolean()) }
        },
        type = Type.START_CONTENT_STREAM,
        contentType = ComScoreContentType.LIVE
    )

    /**
     * Send a VOD start event with plain string identifiers
     */
    fun vodStartOrResume(
        showId: String,
        videoId: String,
        station: String?,
        showCode: String,
        clipLength: Long,
        videoNetwork: String,
        showTitle: String,
        videoTitle: String,
        seasonNumber: Int?,
        episodeNumber: Int?,
        genre: String?,
        title: String?,
        isLongForm: Boolean,
        digitalDate: String?,
        tvDate: String?,
        userConsent: Boolean? = null
    ) = track(
        EventProperties().apply {
            // The asset id joins the two ids with "--", so "S1" and "V9" give "S1--V9"; unlike the
            // live path, there is no station fallback.
            put("ns_st_ci", "$showId--$videoId")
            put("ns_st_cl", clipLength)
            put("ns_st_st", station.valueOrNull())
            put("ns_st_pu", videoNetwork.valueOrNull())
            put("ns_st_pr", showTitle.valueOrNull())
            put("ns_st_ep", videoTitle.valueOrNull())
            put("ns_st_ge", genre.valueOrNull())
            put("ns_st_ti", title.valueOrNull())
            // ns_st_ia is always false for VOD, while ns_st_ce follows isLongForm, the same flag
            // that picks the content type below.
            put("ns_st_ia", false.toComScoreBoolean())
            put("ns_st_ce", isLongForm.toComScoreBoolean())
            put("ns_st_ddt", digitalDate.valueOrNull())
            put("ns_st_tdt", tvDate.valueOrNull())
            put("c3", "*null")
            put("c6", showCode.valueOrNull())
            // Season and episode numbers are padded to two digits: 3 gives "03", 123 stays "123",
            // and null gives "*null".
            put("ns_st_sn", seasonNumber.formatEpisodeSeason())
            put("ns_st_en", episodeNumber.formatEpisodeSeason())
            userConsent?.let { put("cs_ucfr", it.toComScoreBoolean()) }

        },
        type = Type.START_CONTENT_STREAM,
        contentType = if (isLongForm) {
            ComScoreContentType.LONG_FORM_ON_DEMAND
        } else {
            ComScoreContentType.SHORT_FORM_ON_DEMAND
        }
    )

    /**
     * Send a Live start event
     */
    fun liveStartOrResume(
        showId: String?,
        videoId: String?,
        station: ComScoreBrandId?,
        showCode: String?,
        publisher: ComScoreBrandId? = null,
        feedType: ComScoreFeedType? = null,
        lastDate: String? = null,
        c3: String? = "*null",
        c4: String? = null,
        genre: String? = null,
        userConsent: Boolean? = null
    ) = track(
        EventProperties().apply {
            // station.value feeds both the asset-id fallback and ns_st_st, so when both ids are
            // null the two labels are equal.
            put("ns_st_ci", comScoreLiveAssetId(showId, videoId, station?.value))
            put("ns_st_st", station?.value.valueOrNull())
            put("ns_st_pu", publisher?.value.valueOrNull())
            // c3 is put as given, without valueOrNull, so it is "*null" only through its default.
            put("c3", c3)
            // c4 always goes in as a string, "*null" when absent, because valueOrNull never
            // returns null.
            put("c4", c4.valueOrNull())
            put("c6", showCode.valueOrNull())
            put("ns_st_ge", genre.valueOrNull())
            put("ns_st_ia", "*null")
            put("ns_st_ce", "*null")
            put("ns_st_ddt", "*null")
            put("ns_st_tdt", "*null")
            put("ns_st_ft", feedType?.value.valueOrNull())
            put("ns_st_ldo", lastDate.valueOrNull())
            put("ns_st_ldw", lastDate.valueOrNull())
            userConsent?.let { put("cs_ucfr", it.toComScoreBoolean()) }
        },
        type = Type.START_CONTENT_STREAM,
        contentType = ComScoreContentType.LIVE
    )

    /**
     * Send a VOD start event
     */
    fun vodStartOrResume(
        showId: String,
        videoId: String,
        station: ComScoreBrandId?,
        showCode: String,
        clipLength: Long,
        publisher: ComScoreBrandId,
        showTitle: String,
        videoTitle: String,
        seasonNumber: Int?,
        episodeNumber: Int?,
        genre: String?,
        title: String?,
        isLongForm: Boolean,
        digitalDate: String?,
        tvDate: String?,
        c3: String? = "*null",
        c4: String? = null,
        userConsent: Boolean? = null
    ) = track(
        EventProperties().apply {
            put("ns_st_ci", "$showId--$videoId")
            put("ns_st_cl", clipLength)
            put("ns_st_st", station?.value.valueOrNull())
            // publisher is required here, unlike in the typed live overload, where it defaults to
            // null.
            put("ns_st_pu", publisher.value.valueOrNull())
            put("ns_st_pr", showTitle.valueOrNull())
            put("ns_st_ep", videoTitle.valueOrNull())
            put("ns_st_ge", genre.valueOrNull())
            put("ns_st_ti", title.valueOrNull())
            put("ns_st_ia", false.toComScoreBoolean())
            put("ns_st_ce", isLongForm.toComScoreBoolean())
            put("ns_st_ddt", digitalDate.valueOrNull())
            put("ns_st_tdt", tvDate.valueOrNull())
            put("c3", c3)
            put("c4", c4.valueOrNull())
            put("c6", showCode.valueOrNull())
            put("ns_st_sn", seasonNumber.formatEpisodeSeason())
            put("ns_st_en", episodeNumber.formatEpisodeSeason())
            userConsent?.let { put("cs_ucfr", it.toComScoreBoolean()) }

        },
        type = Type.START_CONTENT_STREAM,
        contentType = if (isLongForm) {
            ComScoreContentType.LONG_FORM_ON_DEMAND
        } else {
            ComScoreContentType.SHORT_FORM_ON_DEMAND
        }
    )

    // Zero-padded to two digits, "*null" when absent
    private fun Int?.formatEpisodeSeason(): String =
        this?.toString()?.padStart(2, '0') ?: "*null"

    /**
     * End and stop events carry no properties, only their Type.
     */
    fun end() = track(
        type = Type.END
    )

    fun stop() = track(
        type = Type.STOP_STREAM
    )

    /**
     * Sets the consent label through ComScore, whereas the start methods set cs_ucfr on a single
     * event.
     */
    fun updateUserConsentLabel(consent: Boolean) = ComScore.updateUserConsentLabel(consent)

    /**
     * Both UX calls forward straight to comScore Analytics without building an event.
     */
    fun uxActive() = Analytics.notifyUxActive()

    fun uxInactive() = Analytics.notifyUxInactive()
}
