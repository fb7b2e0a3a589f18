package com.evtetec.datg.android.starlord.analytics.heartbeat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.advertiserId
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.groot.omniture.OmnitureConfiguration
import com.evtetec.datg.groot.omniture.OmnitureSessionManager
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.brandForAnalytics
import com.evtetec.datg.nebula.pluto.model.Airing
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.originator
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatData
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatLiveData
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatVodData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

private const val MEDIA_DISPLAY_OUTLET = "native"
private const val ORIENTATION = "landscape"
private const val PLATFORM = "android"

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
     * Returns null when there is no active network.
     */
    private fun connectionType(): String? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork?.typeName
    }

    /**
     * Passes the global brand's analytics ID into the format string; that ID can be null if no
     * brand is configured.
     */
    private fun siteDifferentiator() = context.getString(R.string.site_differentiator, Guardians.brand?.analyticsId)

    /**
     * Builds the VOD heartbeat payload from the video, the player state, the auth state and the
     * session data; any field sourced from a null PlayerData is sent as null.
     */
    fun createHeartbeatData(
        video: Video,
        data: PlayerData?,
        adId: String,
        position: Int
    ): HeartbeatData {

        // Prefers the show's own brand and falls back to the global brand when the show or its
        // brand is missing.
        val siteId = video.show?.brand?.analyticsId ?: Guardians.brand?.analyticsId
        val siteSection = brand.analyticsId
        val playerName = data?.videoStartSource
        val siteSubSection = siteDifferentiator()
        val deviceType = context.getString(R.string.omniture_device_type)
        val swId = Guardians.swId ?: ""
        val affiliateType = authenticationManager.signedInDistributor?.fwId
        val affiliateName = authenticationManager.signedInDistributor?.name
        val connType = connectionType()
        val affiliateId = userConfigRepository.selectedAffiliateId
        val sessionId = OmnitureSessionManager.sessionId
        val authenticated = authenticationManager.lastKnownAuthenticationStatus is Authenticated
        val layoutType = data?.layoutType
        // createOriginModule is called twice, once for the type and once for the title, so two
        // modules are built for each heartbeat.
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
        val myListContent = getMyListContentType(video)
        val campaignName = environmentData.campaignId
        val refId = data?.initiationType
        // With no player data, the binge count defaults to 1, treating this as the first play.
        val bingePlayCount = data?.bingePlayCount ?: 1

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
     * Builds the live heartbeat payload. Unlike the VOD payload, the distributor ID comes from the
     * channel and no item position is sent.
     */
    fun createHeartbeatLiveData(
        channels: List<Airing>?,
        channel: Channel?,
        video: Video?,
        data: PlayerData?,
        adId: String
    ): HeartbeatData {
        // The airing list is copied so later changes to the caller's list do not change the list
        // in this payload.
        val channelsCopy = channels?.toMutableList()
        val siteId = channel?.brandForAnalytics() ?: Guardians.brand?.analyticsId
        val siteSection = brand.analyticsId
        val playerName = data?.videoStartSource
        val siteSubSection = siteDifferentiator()
        val deviceType = context.getString(R.string.omniture_device_type)
        val swId = Guardians.swId ?: ""
        val affiliateType = authenticationManager.signedInDistributor?.fwId
        val affiliateName = authenticationManager.signedInDistributor?.name
        val connType = connectionType()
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
        val myListContent = getMyListContentType(video)
        val campaignName = environmentData.campaignId
        val refId = data?.initiationType
        // Falls back to the global brand when there is no channel or it has no originator.
        val channelOriginator = channel?.originator() ?: Guardians.brand?.analyticsId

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
     * Returns false when there is no video or show ID, so content without a show is never reported
     * as on My List.
     */
    private fun getMyListContentType(video: Video?): Boolean {
        val videoId = video?.show?.id
        return videoId?.let {
            favoriteRepository.isFavorite(it)
        } ?: false
    }

    fun adivertiserId(): Observable<String> {
        // The advertiser ID is looked up on the IO scheduler so the lookup stays off the calling
        // thread.
        return context.advertiserId().subscribeOn(Schedulers.io())
    }
}
