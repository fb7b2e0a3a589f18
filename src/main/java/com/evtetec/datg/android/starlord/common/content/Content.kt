package com.evtetec.datg.android.starlord.common.content

import com.evtetec.datg.android.starlord.common.extensions.getInitialLoadSize
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.AdList
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.evtetec.datg.nebula.pluto.model.module.ImageList
import com.evtetec.datg.nebula.pluto.model.module.Menu
import com.evtetec.datg.nebula.pluto.model.module.RedeemAction
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.UserPoints
import com.evtetec.datg.nebula.pluto.model.module.UserProfiles
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import com.evtetec.datg.nebula.pluto.param.FeedbackTicketParams
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.rocket.Response
import io.reactivex.Single

/**
 * Content has two layers: Service wraps individual remote calls, and Manager exposes the load
 * operations used by screens.
 */
interface Content {

    interface Service {

        fun getLiveSchedule(): Single<Schedule>

        fun getSchedule(
            id: String,
            startDate: String,
            endDate: String,
            startTime: String
        ): Single<Schedule>

        fun loadTileGroupPage(id: String, page: Int): Single<TileGroup>
        fun getImageList(id: String, size: Int): Single<ImageList>
        /**
         * Same as the two-argument overload but with an explicit page size.
         */
        fun loadTileGroupPage(id: String, page: Int, size: Int): Single<TileGroup>

        fun getVideosPlaylist(id: String, size: Int): Single<TileGroup>

        /**
         * The default size comes from Guardians configuration and is read when the call is made,
         * not when this interface is loaded.
         */
        fun getShowDetails(id: String, size: Int = Guardians.getInitialLoadSize()): Single<Layout>
        fun getCollectionDetails(id: String, size: Int = Guardians.getInitialLoadSize()): Single<Layout>
        fun getProfileMyRewards(): Single<Layout>
        fun getProfileRewards(): Single<Layout>
        fun getProfileRewardsDailySurprise(): Single<Layout>
        fun getProfileRewardsGetEmoji(): Single<Layout>
        fun getProfilePicker(): Single<Layout>
        fun getAvatarPicker(): Single<Layout>
        fun getAvatarPickerOnboarding(): Single<Layout>
        fun getGroupPicker(): Single<Layout>
        fun getFavoritePicker(group: User.Group?): Single<Layout>
        fun getProfileEdit(): Single<Layout>
        fun getProfileCreation(): Single<Layout>
        fun getHelpIssues(): Single<Layout>
        fun getFeedbackModule(): Single<Layout>
        fun getNielsenInformationLayout(): Single<Layout>

        fun getProfileRedeemActionModule(id: String): Single<RedeemAction>
        fun getAdsList(adMarker: AdMarker): Single<AdList>
        fun getAdMarker(id: String): Single<AdMarker>

        fun getAllShows(pageSize: Int): Single<Layout>

        fun getVideoModule(id: String): Single<Layout>

        fun getGameLayout(id: String): Single<Layout>

        fun getPlayerLayout(id: String): Single<Layout>

        fun getAllPageLayout(id: String, size: Int): Single<Layout>

        fun getProfiles(key: String, page: Int, pageSize: Int): Single<UserProfiles>

        fun getUserPoints(id: String): Single<UserPoints>

        // Player
        fun getVideoPlayer(id: String, source: String): Single<VideoPlayer>
        fun loadThemeAsset(assetName: String): Single<Response>

        fun submitFeedback(ticket: FeedbackTicketParams): Single<Response>
        fun performSearch(query: String): Single<Layout>
        fun getSearchLayout(): Single<Layout>

        fun getChannelModule(id: String, page: Int): Single<TileGroup>

        fun getChannels(): Single<Menu>

        /**
         * Defaults ask for the first page, using the configured initial load size.
         */
        fun getChannelLayout(
            id: String,
            pageSize: Int = Guardians.getInitialLoadSize(),
            page: Int = 0
        ): Single<Layout>

        fun getLiveModule(id: String): Single<Layout>
        /**
         * resumeAction and timer are passed through unchanged to the end-card request.
         */
        fun getEndCard(id: String, resumeAction: String?, timer: Int): Single<Layout>
        /**
         * isRefresh defaults to false, so callers state when they are refreshing.
         */
        fun getLiveLayout(id: String, isRefresh: Boolean = false): Single<Layout>
    }

    interface Manager {

        fun loadGroupPicker(): Single<Layout>
        fun loadSchedule(
            id: String,
            startDate: String,
            endDate: String,
            startTime: String
        ): Single<Schedule>

        fun loadChannels(): Single<List<MenuItem>>

        /**
         * Both ids are optional; the result pairs the channel menu items with the layout of one
         * channel.
         */
        fun loadChannelsAndFirstChannelContent(
            firstChannelId: String? = null,
            firstChannelVideoId: String? = null
        ): Single<Pair<List<MenuItem>?, Layout?>>

        /**
         * Same defaults as Service.getChannelLayout: page 0 at the configured initial load size.
         */
        fun loadLayout(
            id: String,
            size: Int = Guardians.getInitialLoadSize(),
            page: Int = 0
        ): Single<Layout>

        fun loadLiveLayout(id: String, isRefresh: Boolean = false): Single<Layout>

        fun loadLiveModule(id: String): Single<Layout>

        fun loadEndCard(id: String, resumeAction: String?, timer: Int): Single<Layout>

        /**
         * A size of 0 is the default here, unlike the configured default used by loadShowDetails.
         */
        fun loadVideosPlaylist(id: String, size: Int = 0): Single<TileGroup>

        /**
         * Uses the same 0 default size as loadVideosPlaylist.
         */
        fun loadImageList(id: String, size: Int = 0): Single<ImageList>

        fun loadDefaultAvatarImage(): Single<ImageList>

        fun loadTileGroupPage(id: String, page: Int): Single<TileGroup>
        fun loadTileGroupPage(id: String, page: Int, size: Int): Single<TileGroup>

        fun loadShowDetails(
            id: String,
            size: Int = Guardians.getInitialLoadSize()
        ): Single<Layout>

        fun loadCollectionDetails(
            id: String,
            size: Int = Guardians.getInitialLoadSize()
        ): Single<Layout>

        fun loadProfileMyRewards(): Single<Layout>
        fun loadProfileRewards(): Single<Layout>
        fun loadProfileRewardsDailySurprise(): Single<Layout>
        fun loadProfileRewardsGetEmoji(): Single<Layout>
        fun loadProfilePicker(): Single<Layout>
        fun loadAvatarPicker(): Single<Layout>
        fun loadAvatarPickerOnboarding(): Single<Layout>
        fun loadFavoritePicker(group: User.Group?): Single<Layout>
        fun loadProfileEdit(): Single<Layout>
        fun loadProfileCreation(): Single<Layout>
        fun loadHelpIssues(): Single<Layout>
        fun loadFeedbackModule(): Single<Layout>
        fun loadNielsenInformation(): Single<Layout>

        fun loadProfileRedeemActionModule(id: String): Single<RedeemAction>

        fun loadAdMarker(id: String): Single<AdMarker>

        fun loadAdsList(adMarker: AdMarker): Single<AdList>

        /**
         * Resolves to a URL string instead of the whole VideoPlayer model that loadVideoPlayer
         * returns.
         */
        fun loadVideoPlayerUrl(id: String): Single<String?>

        /**
         * Gives the tiles directly, where Service.getAllShows gives the whole Layout.
         */
        fun loadAllShows(pageSize: Int): Single<List<Tile>>

        fun loadGamePlayer(id: String): Single<Layout>

        fun loadAllPageLayout(id: String, size: Int): Single<Layout>

        fun loadProfiles(key: String, page: Int, pageSize: Int): Single<UserProfiles>

        fun loadUserPoints(id: String): Single<UserPoints>

        /**
         * The userAgent argument matches the source parameter of Service.getVideoPlayer by
         * position.
         */
        fun loadVideoPlayer(id: String, userAgent: String): Single<VideoPlayer>

        /**
         * category is optional and defaults to null; the other fields are required.
         */
        fun submitFeedback(
            message: String,
            sessionId: String,
            email: String,
            category: String? = null,
        ): Single<Response>

        fun loadPlayerLayout(id: String): Single<Layout>

        fun loadSearchContent(query: String): Single<Layout>

        fun loadSearchLayout(): Single<Layout>

        /**
         * Takes no arguments and returns nothing, so callers get no result to check.
         */
        fun clearChannelContentSingles()
    }
}
