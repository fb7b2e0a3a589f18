/*
 * Assembles the payloads that the Heartbeat player extension reports during VOD and live playback.
 * HeartbeatTracker gathers session values from the Guardians config, the signed-in distributor and
 * auth status, the user config repository, the Omniture environment data and session id, the
 * favourites repository and the active network. It then hands them to HeartbeatVodData or
 * HeartbeatLiveData, which map them onto HeartbeatData fields. The create methods take the
 * advertising id as their adId argument instead of fetching it; it is fetched separately as an
 * Observable on the IO scheduler.
 */
package com.evtetec.datg.android.starlord.analytics.heartbeat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.advertiserId
import com.evtetec.datg.android.starlord.common.extensions.getTrackCode
import com.evtetec.datg.android.starlord.common.extensions.isGated
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.groot.omniture.OmnitureConfiguration
import com.evtetec.datg.groot.omniture.OmnitureSessionManager
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.pluto.brandForAnalytics
import com.evtetec.datg.nebula.pluto.model.Airing
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.originator
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatData
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatConstants
import com.evtetec.datg.novacorps.player.ext.heartbeat.getShowType
import com.evtetec.datg.novacorps.player.ext.heartbeat.toHeartbeatDate
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

private const val MEDIA_DISPLAY_OUTLET = "native"
private const val ORIENTATION = "landscape"
private const val PLATFORM = "android"

/**
 * Keeps no mutable state; each create call reads the injected collaborators and the static
 * Guardians and OmnitureSessionManager values afresh, so two calls can differ if sign-in, network
 * or session changed between them.
 */
class HeartbeatTracker(
    private val brand: Brand,
    private val appBuildNumber: String,
    private val context: Context,
    private val authenticationManager: Authentication.Manager,
    private val userConfigRepository: UserConfigRepository,
    private val environmentData: OmnitureConfiguration.EnvironmentData,
    private val favoriteRepository: FavoriteRepository
    ) {

    /**
     * Returns the type name of the active network as NetworkInfo reports it, for example "WIFI" or
     * "MOBILE"; null when no network is active, and the payload then carries a null connection
     * type.
     */
    private fun connectionType(): String? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork?.typeName
    }

    /**
     * Fills the site_differentiator resource with the Guardians brand's analytics id; with no
     * brand in Guardians the argument passed is null.
     */
    private fun siteDifferentiator() = context.getString(R.string.site_differentiator, Guardians.brand?.analyticsId)

    /**
     * Builds the VOD payload; position is the playback start position and is sent as
     * initialPlayerPosition. Data may be null, and then every value taken from it is null except
     * bingePlayCount, which becomes 1.
     */
    fun createHeartbeatData(
        video: Video,
        data: PlayerData?,
        adId: String,
        position: Int
    ): HeartbeatData {

        // Sent as videoNetwork: the brand of the video's show wins, then the app brand in
        // Guardians, else null. For a show of another brand than the injected one, siteId and
        // siteSection differ, since siteSection always uses the injected brand.
        val siteId = video.show?.brand?.analyticsId ?: Guardians.brand?.analyticsId
        val siteSection = brand.analyticsId
        // Where playback was started from; it goes out as videoStartSource.
        val playerName = data?.videoStartSource
        val siteSubSection = siteDifferentiator()
        val deviceType = context.getString(R.string.omniture_device_type)
        // A missing swid becomes an empty string, whereas most other absent values stay null.
        val swId = Guardians.swId ?: ""
        // The distributor's fwId and name travel as affiliateType and affiliateName and end up as
        // mvpdId and mvpdName; both are null when no distributor is signed in.
        val affiliateType = authenticationManager.signedInDistributor?.fwId
        val affiliateName = authenticationManager.signedInDistributor?.name
        val connType = connectionType()
        // VOD reports the affiliate the user selected; the live payload uses the channel's
        // affiliate instead.
        val affiliateId = userConfigRepository.selectedAffiliateId
        // Taken from the Omniture session manager at call time, not stored by this class.
        val sessionId = OmnitureSessionManager.sessionId
        // Only a last-known status of Authenticated counts as signed in; any other status is
        // reported as false.
        val authenticated = authenticationManager.lastKnownAuthenticationStatus is Authenticated
        val layoutType = data?.layoutType
        // createOriginModule() is called once for the type and again for the title; with no player
        // data both are null.
        val originModuleName = data?.createOriginModule()?.type
        val originModuleTitle = data?.createOriginModule()?.title
        // Row and column are the module's position and the item's index within it, turned to
        // strings and sent as modulePositionNumber and positionNumberWithinModule.
        val itemPositionRow = data?.modulePosition?.toString()
        val itemPositionCol = data?.indexPosition?.toString()
        // The entitlement values are copied from the Omniture environment data as they are at call
        // time: personalization and isRegisteredUser are Booleans, subscription and profileId are
        // strings.
        val oneIdClientId = environmentData.oneIdClientId
        val itemEntitledSubscribers = environmentData.personalization
        val itemEntitledRegisteredUser = environmentData.isRegisteredUser
        val itemEntitledSubscriber = environmentData.subscription
        val itemEntitledProfileUser = environmentData.profileId
        val collectionName = data?.collectionName
        val playlistName = data?.playlistName
        // True only when the show of this video is a favourite, as getMyListContentType checks.
        val myListContent = getMyListContentType(video)
        val campaignName = environmentData.campaignId
        // The initiation type is already a HeartbeatVideoPlayType and goes out unchanged as
        // videoPlayType.
        val refId = data?.initiationType
        // Without player data the count is 1, so the payload never carries a missing binge count.
        val bingePlayCount = data?.bingePlayCount ?: 1

        // The platform, orientation and operator are literals here ("native", "landscape",
        // "android") that become mediaDisplayOutlet, orientation and platform; position is passed
        // through as itemPosition.
        return HeartbeatVodData(
            video = video,
            siteId = siteId,
            siteSection = siteSection,
            appBuildVersion = appBuildNumber,
            appPlatform = "native",
            appOrientation = "landscape",
            videoId = swId,
            affiliateType = affiliateType,
            affiliateName = affiliateName,
            connectionType = connType,
            distributorId = affiliateId,
            authStatus = authenticated,
            sessionId = sessionId,
            deviceType = deviceType,
            heartbeatOperator = "android",
            disneyId = adId,
            siteSubSection = siteSubSection,
            originModuleName = originModuleName,
            originModuleTitle = originModuleTitle,
            originModuleType = layoutType,
            playerName = playerName,
            itemPosition = position,
            itemPositionRow = itemPositionRow,
            itemPositionCol = itemPositionCol,
            oneIdClientId = oneIdClientId,
            itemEntitledSubscribers = itemEntitledSubscribers,
            itemEntitledRegisteredUser = itemEntitledRegisteredUser,
            itemEntitledSubscriber = itemEntitledSubscriber,
            itemEntitledProfileUser = itemEntitledProfileUser,
            collectionName = collectionName,
            playlistName = playlistName,
            myListContent = myListContent,
            campaignName = campaignName,
            refId = refId,
            bingePlayCount = bingePlayCount)
    }

    /**
     * Builds the live payload for a channel. Every argument may be null: without a channel the id
     * is "none", the title is null, the content is unlocked, and siteId and originator fall back
     * to the Guardians brand. The video only feeds myListContent, and live carries no start
     * position or binge count.
     */
    fun createHeartbeatLiveData(
        channels: List<Airing>?,
        channel: Channel?,
        video: Video?,
        data: PlayerData?,
        adId: String
    ): HeartbeatData {
        // toMutableList makes a new list, so later changes to the caller's schedule list do not
        // alter the payload; a null list stays null.
        val channelsCopy = channels?.toMutableList()
        // The channel's analytics brand wins over the app brand in Guardians.
        val siteId = channel?.brandForAnalytics() ?: Guardians.brand?.analyticsId
        // As for VOD, siteSection is always the brand this tracker was built with.
        val siteSection = brand.analyticsId
        val playerName = data?.videoStartSource
        val siteSubSection = siteDifferentiator()
        val deviceType = context.getString(R.string.omniture_device_type)
        val swId = Guardians.swId ?: ""
        val affiliateType = authenticationManager.signedInDistributor?.fwId
        val affiliateName = authenticationManager.signedInDistributor?.name
        val connType = connectionType()
        // Unlike VOD, the affiliate comes from the channel itself, so it is null when there is no
        // channel.
        val affiliateId = channel?.affiliateId
        val sessionId = OmnitureSessionManager.sessionId
        val authenticated = authenticationManager.lastKnownAuthenticationStatus is Authenticated
        val layoutType = data?.layoutType
        val originModuleName = data?.createOriginModule()?.type
        val originModuleTitle = data?.createOriginModule()?.title
        val itemPositionRow = data?.modulePosition?.toString()
        val itemPositionCol = data?.indexPosition?.toString()
        val oneIdClientId = environmentData.oneIdClientId
        val itemEntitledSubscribers = environmentData.personalization
        val itemEntitledRegisteredUser = environmentData.isRegisteredUser
        val itemEntitledSubscriber = environmentData.subscription
        val itemEntitledProfileUser = environmentData.profileId
        val collectionName = data?.collectionName
        val playlistName = data?.playlistName
        // False when no video is given.
        val myListContent = getMyListContentType(video)
        val campaignName = environmentData.campaignId
        val refId = data?.initiationType
        // The channel's originator, falling back to the Guardians brand analytics id; it is sent
        // as originator.
        val channelOriginator = channel?.originator() ?: Guardians.brand?.analyticsId

        // Same session fields as the VOD payload, plus the channel, its originator and the copied
        // airings; HeartbeatLiveData sets isLive and takes id, title and lock state from the
        // channel.
        return HeartbeatLiveData(
            channel = channel,
            siteId = siteId,
            siteSection = siteSection,
            appBuildVersion = appBuildNumber,
            appPlatform = "native",
            appOrientation = "landscape",
            videoId = swId,
            affiliateType = affiliateType,
            affiliateName = affiliateName,
            connectionType = connType,
            distributorId = affiliateId,
            authStatus = authenticated,
            sessionId = sessionId,
            deviceType = deviceType,
            heartbeatOperator = "android",
            disneyId = adId,
            siteSubSection = siteSubSection,
            originModuleName = originModuleName,
            originModuleTitle = originModuleTitle,
            originModuleType = layoutType,
            playerName = playerName,
            itemPositionRow = itemPositionRow,
            itemPositionCol = itemPositionCol,
            oneIdClientId = oneIdClientId,
            itemEntitledSubscribers = itemEntitledSubscribers,
            itemEntitledRegisteredUser = itemEntitledRegisteredUser,
            itemEntitledSubscriber = itemEntitledSubscriber,
            itemEntitledProfileUser = itemEntitledProfileUser,
            collectionName = collectionName,
            playlistName = playlistName,
            myListContent = myListContent,
            campaignName = campaignName,
            refId = refId,
            channelOriginator = channelOriginator,
            videoStubList = channelsCopy)
    }

    /**
     * Looks up the show id, not the video id, in the favourites repository, so every video of a
     * favourited show counts as My List content. A null video, show or show id gives false without
     * a repository call.
     */
    private fun getMyListContentType(video: Video?): Boolean {
        val videoId = video?.show?.id
        return videoId?.let {
            favoriteRepository.isFavorite(it)
        } ?: false
    }

    /**
     * Wraps the Context advertiserId() extension and subscribes on the IO scheduler, so the lookup
     * is not done on the subscribing thread; where results are observed is left to the caller.
     */
    fun adivertiserId(): Observable<String> {
        return context.advertiserId().subscribeOn(Schedulers.io())
    }
}

/**
 * The VOD heartbeat payload: the session values the tracker gathered (under its names) and the
 * video's own metadata. The brand of the show is the video network, the swid travels as videoId,
 * the distributor's freewheel id and name as affiliateType and affiliateName, the advertising id as
 * disneyId, and the playback start position as itemPosition.
 */
@Suppress("FunctionName", "LongParameterList")
private fun HeartbeatVodData(
    video: Video,
    siteId: String?,
    siteSection: String?,
    appBuildVersion: String?,
    appPlatform: String?,
    appOrientation: String?,
    videoId: String?,
    affiliateType: String?,
    affiliateName: String?,
    connectionType: String?,
    distributorId: String?,
    authStatus: Boolean,
    sessionId: String?,
    deviceType: String?,
    heartbeatOperator: String?,
    disneyId: String?,
    siteSubSection: String?,
    originModuleName: String?,
    originModuleTitle: String?,
    originModuleType: String?,
    playerName: String?,
    itemPosition: Int,
    itemPositionRow: String?,
    itemPositionCol: String?,
    oneIdClientId: String?,
    itemEntitledSubscribers: Boolean,
    itemEntitledRegisteredUser: Boolean,
    itemEntitledSubscriber: String?,
    itemEntitledProfileUser: String?,
    collectionName: String?,
    playlistName: String?,
    myListContent: Boolean,
    campaignName: String?,
    refId: HeartbeatConstants.HeartbeatVideoPlayType?,
    bingePlayCount: Int
) = HeartbeatData(
    videoNetwork = siteId,
    appName = null,
    appVersion = appBuildVersion,
    mediaDisplayOutlet = appPlatform,
    orientation = appOrientation,
    swid = videoId,
    mvpdName = affiliateName,
    mvpdId = affiliateType,
    connectionType = connectionType,
    affiliateId = distributorId,
    isAuthenticated = authStatus,
    sessionId = sessionId,
    deviceType = deviceType,
    platform = heartbeatOperator,
    advertisingId = disneyId,
    siteDifferentiator = siteSubSection,
    moduleType = originModuleName,
    moduleTitle = originModuleTitle,
    streamType = null,
    layoutType = originModuleType,
    videoStartSource = playerName,
    modulePositionNumber = itemPositionRow,
    positionNumberWithinModule = itemPositionCol,
    oneIdClient = oneIdClientId,
    personalization = itemEntitledSubscribers,
    registeredUserFlag = itemEntitledRegisteredUser,
    subscription = itemEntitledSubscriber,
    swidProfile = itemEntitledProfileUser,
    userTier = null,
    mvpdCountry = null,
    collectionName = collectionName,
    playlistName = playlistName,
    videoMyListContent = myListContent,
    campaignId = campaignName,
    videoPlayType = refId,
    id = video.id,
    tmsId = video.tmsId,
    contentLocked = video.isGated(),
    contentType = video.type?.toString(),
    title = video.title,
    duration = video.duration,
    initialPlayerPosition = itemPosition,
    bingePlayCount = bingePlayCount,
    showType = video.getShowType(),
    language = video.show?.language,
    genre = video.show?.genre,
    showName = video.show?.trackTitle ?: video.show?.title,
    videoPrefix = video.show?.showPrefix,
    trackCode = video.getTrackCode(),
    isDigitalOnly = video.isDigitalOnly,
    dayPart = video.dayPart,
    airTime = video.airTime.toHeartbeatDate(),
    airdate = video.mediaAirdate,
    mediaStreamFormat = video.mediaStreamFormat,
    availableDate = video.availableDate.toHeartbeatDate(),
    season = video.seasonNumber,
    episode = video.episodeNumber,
    rating = video.rating?.value,
    videoId = video.id,
    videoEpisodeLength = video.duration,
    adTags = video.adTags,
    siteSection = siteSection,
    siteSection2 = video.siteSection2,
    siteSection3 = video.siteSection3,
    siteSection4 = video.siteSection4,
    modifiedTime = video.modifiedTime,
    pageNameCustom = video.pageNameCustom,
    property = video.property,
    publishTime = video.publishTime,
    videoAssetTitle = video.videoAssetTitle,
    videoContentType = video.videoContentType,
    videoVODTitle = video.videoVODTitle,
    isVideoBreaking = video.isVideoBreaking,
    isVideoLive = video.isVideoLive,
    hicCategory = video.hicCategory,
    reporter = video.reporter,
    videoHeadline = video.videoHeadline,
    videoTopics = video.videoTopics,
    videoViewType = video.videoViewType
)

/**
 * The live heartbeat payload: the same session values as the VOD one, the channel (its id, or
 * "none", and title; locked when the channel needs authentication), its originator and the airings
 * of the schedule.
 */
@Suppress("FunctionName", "LongParameterList")
private fun HeartbeatLiveData(
    channel: Channel?,
    siteId: String?,
    siteSection: String?,
    appBuildVersion: String?,
    appPlatform: String?,
    appOrientation: String?,
    videoId: String?,
    affiliateType: String?,
    affiliateName: String?,
    connectionType: String?,
    distributorId: String?,
    authStatus: Boolean,
    sessionId: String?,
    deviceType: String?,
    heartbeatOperator: String?,
    disneyId: String?,
    siteSubSection: String?,
    originModuleName: String?,
    originModuleTitle: String?,
    originModuleType: String?,
    playerName: String?,
    itemPositionRow: String?,
    itemPositionCol: String?,
    oneIdClientId: String?,
    itemEntitledSubscribers: Boolean,
    itemEntitledRegisteredUser: Boolean,
    itemEntitledSubscriber: String?,
    itemEntitledProfileUser: String?,
    collectionName: String?,
    playlistName: String?,
    myListContent: Boolean,
    campaignName: String?,
    refId: HeartbeatConstants.HeartbeatVideoPlayType?,
    channelOriginator: String?,
    videoStubList: List<Airing>?
) = HeartbeatData(
    videoNetwork = siteId,
    appName = null,
    appVersion = appBuildVersion,
    mediaDisplayOutlet = appPlatform,
    orientation = appOrientation,
    swid = videoId,
    mvpdName = affiliateName,
    mvpdId = affiliateType,
    connectionType = connectionType,
    affiliateId = distributorId,
    isAuthenticated = authStatus,
    sessionId = sessionId,
    deviceType = deviceType,
    platform = heartbeatOperator,
    advertisingId = disneyId,
    siteDifferentiator = siteSubSection,
    moduleType = originModuleName,
    moduleTitle = originModuleTitle,
    streamType = null,
    isLive = true,
    layoutType = originModuleType,
    videoStartSource = playerName,
    modulePositionNumber = itemPositionRow,
    positionNumberWithinModule = itemPositionCol,
    oneIdClient = oneIdClientId,
    personalization = itemEntitledSubscribers,
    registeredUserFlag = itemEntitledRegisteredUser,
    subscription = itemEntitledSubscriber,
    swidProfile = itemEntitledProfileUser,
    userTier = null,
    mvpdCountry = null,
    collectionName = collectionName,
    playlistName = playlistName,
    videoMyListContent = myListContent,
    campaignId = campaignName,
    videoPlayType = refId,
    airings = videoStubList,
    id = channel?.id ?: "none",
    contentLocked = channel?.accessLevel == AccessLevel.AUTHENTICATED,
    title = channel?.title,
    siteSection = siteSection,
    originator = channelOriginator
)
