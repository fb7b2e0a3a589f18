/*
 * HeartbeatLiveData is the HeartbeatData subclass used for live playback. The primary constructor
 * takes flat values and passes them up positionally and by name. The secondary constructor reads
 * the id, gating and title from a Channel and the ids from a Video, then delegates to the primary
 * one. HeartbeatData.isFirstTimeWatchingAShowInSection() is called again for each new instance, so
 * its value is read at construction time rather than cached here. The secondary constructor makes
 * seasonNumber, episodeNumber and the other trailing strings optional, while the primary
 * constructor requires them to be passed, even as null.
 */
package com.evtetec.datg.novacorps.player.ext.heartbeat

import com.evtetec.datg.nebula.pluto.model.Airing
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.Video

/**
 * Heartbeat payload for live playback. Page type is fixed to "live" and the show type to a full
 * episode. The positional "live" and true values go to the HeartbeatData constructor in place of
 * its own defaults. An absent or blank id becomes "none" for the account field, and title fills
 * both title and showTitle. Season and episode numbers are padded to two digits, so "3" becomes "03"
 * and "12" stays "12"; a value that is not an integer, such as "S3", is sent as null. A null
 * duration falls back to DEFAULT_LIVE_DURATION.
 */
class HeartbeatLiveData(id: String?, gated: Boolean, title: String?, mpxGuid: String?,
                        network: String?, tmsId: String?, seriesId: String?, seasonId: String?,
                        episodeId: String?, externalAdvertiserId: String?, imageTitle: String?,
                        channelName: String?, channelAffliateName: String?, advertising: Boolean?,
                        adTracking: String?, assetID: String?, trackingID: String?,
                        espn3: String?, channelID: String?, zeAssetId: String?, testScenario: String?,
                        appType: String?, providerName: String? = null,
                        tvdId: String? = null, role: String? = null, providerId: String? = null,
                        isEspn: Boolean? = null, isAutoPlay: Boolean? = null,
                        playerType: String? = null, moduleId: String? = null,
                        sectionId: String? = null, placementId: String? = null,
                        trayId: String? = null, airingType: String? = null,
                        fullScreenPlayback: Boolean? = null, viewMode: String? = null,
                        videoPlayType: HeartbeatConstants.HeartbeatVideoPlayType? = null,
                        startOver: Boolean = false, videoId: String? = null, videoTmsId: String? = null,
                        nltCodes: String? = null, pageChannelId: String? = null, cardId: String? = null,
                        subSectionId: String? = null, carouselDetail: String? = null,
                        duration: Int? = null, airings: List<Airing>? = null,
                        ratingGuideline: String? = null, seasonNumber: String?,
                        episodeNumber: String?, streamServiceTime: String?,
                        inList: String?, providerSelected: String?, mvpd: String?,
                        reportingTitle: String?, welcomeOfferEligibility: String?,
                        carouselId: String?, cmsTitle: String?, amazonViewNumber: Int? = null):
        HeartbeatData(mpxGuid, network, tmsId, seriesId, seasonId, episodeId, externalAdvertiserId, imageTitle, channelName,
                channelAffliateName, advertising, adTracking, assetID, trackingID, espn3, channelID, zeAssetId,
                testScenario, "live", true, appType, providerName, tvdId, role, providerId, isEspn, isAutoPlay,
                playerType, moduleId, sectionId, placementId, trayId, airingType, fullScreenPlayback, viewMode,
                videoPlayType, HeartbeatData.isFirstTimeWatchingAShowInSection(),
                airings = airings, account = valueOrNone(id), videoTmsId = videoTmsId, gated = gated,
                pageType = "live", pageChannelId = pageChannelId, duration = duration ?: DEFAULT_LIVE_DURATION,
                showType = HeartbeatConstants.HeartbeatShowType.FULL_EPISODE.value, carouselId = carouselId,
                providerSelected = providerSelected, carouselDetail = carouselDetail, mvpd = mvpd,
                welcomeOfferEligibility = welcomeOfferEligibility, streamServiceTime = streamServiceTime,
                cardId = cardId, reportingTitle = reportingTitle, cmsTitle = cmsTitle,
                // season and episode numbers are sent as two-digit values
                seasonNumber = seasonNumber?.toIntOrNull()?.let { "%02d".format(it) },
                episodeNumber = episodeNumber?.toIntOrNull()?.let { "%02d".format(it) },
                inList = inList, videoId = videoId, title = title, showTitle = title,
                amazonViewNumber = amazonViewNumber, subSectionId = subSectionId, startOver = startOver,
                nltCodes = nltCodes, ratingGuideline = ratingGuideline) {

    // Builds a live payload from a Channel and an optional Video. A null channel gives a null id,
    // which becomes "none" as the account, and a null title. The channel's accessLevel goes
    // through isGated to set gated. For videoId, a non-null video.id wins, even a blank one. If
    // video.id is null, the show id goes through valueOrNone, so videoId is never null: with no
    // video at all it is "none". A tmsId on the video takes precedence over the videoTmsId
    // argument. With video null and videoTmsId "X", "X" is sent.
    constructor(channel: Channel?, mpxGuid: String?,
                network: String?, tmsId: String?, seriesId: String?, seasonId: String?, episodeId: String?,
                externalAdvertiserId: String?, imageTitle: String?, channelName: String?,
                channelAffliateName: String?, advertising: Boolean?, adTracking: String?,
                assetID: String?, trackingID: String?, espn3: String?, channelID: String?,
                zeAssetId: String?, testScenario: String?, appType: String?,
                providerName: String? = null, tvdId: String? = null, role: String? = null,
                providerId: String? = null, isEspn: Boolean? = null, isAutoPlay: Boolean? = null,
                playerType: String? = null, moduleId: String? = null,
                sectionId: String? = null, placementId: String? = null, trayId: String? = null,
                airingType: String? = null, fullScreenPlayback: Boolean? = null, viewMode: String? = null,
                videoPlayType: HeartbeatConstants.HeartbeatVideoPlayType? = null,
                startOver: Boolean = false, video: Video? = null, subSectionId: String? = null,
                nltCodes: String? = null, pageChannelId: String? = null, cardId: String? = null,
                videoTmsId: String? = null, carouselDetail: String? = null,
                duration: Int? = null, airings: List<Airing>? = null,
                ratingGuideline: String? = null, seasonNumber: String? = null, episodeNumber: String? = null,
                streamServiceTime: String? = null, inList: String? = null,
                providerSelected: String? = null, mvpd: String? = null, reportingTitle: String? = null,
                welcomeOfferEligibility: String? = null, carouselId: String? = null,
                cmsTitle: String? = null, amazonViewNumber: Int? = null):
            this(channel?.id, isGated(channel?.accessLevel), channel?.title, mpxGuid, network, tmsId,
                seriesId, seasonId, episodeId, externalAdvertiserId, imageTitle, channelName, channelAffliateName,
                advertising, adTracking, assetID, trackingID, espn3, channelID, zeAssetId, testScenario, appType,
                providerName, tvdId, role, providerId, isEspn, isAutoPlay, playerType, moduleId, sectionId,
                placementId, trayId, airingType, fullScreenPlayback, viewMode, videoPlayType, startOver,
                video?.id ?: valueOrNone(video?.show?.id), video?.tmsId ?: videoTmsId,
                nltCodes, pageChannelId, cardId, subSectionId, carouselDetail, duration, airings,
                ratingGuideline, seasonNumber, episodeNumber, streamServiceTime, inList, providerSelected, mvpd,
                reportingTitle, welcomeOfferEligibility, carouselId, cmsTitle, amazonViewNumber)

    // Holds the fallback duration that the primary constructor uses when duration is null.
    companion object {
        // The value is read as milliseconds, because trackSessionStarted converts duration with
        // toSecondsAsDouble. It therefore reports a length of 86400.0 seconds, which is one day.
        const val DEFAULT_LIVE_DURATION: Int = 86400000
    }
}
