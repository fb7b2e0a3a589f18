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
import reactive.ReactiveResult

/**
 * Content has two layers: Service wraps individual remote calls, and Manager exposes the load
 * operations used by screens.
 */
interface Content {

    interface Service {

        fun getLiveSchedule(): ReactiveResult<Schedule>

        fun getSchedule(
            id: String,
            startDate: String,
            endDate: String,
            startTime: String
        ): ReactiveResult<Schedule>

        fun loadTileGroupPage(id: String, page: Int): ReactiveResult<TileGroup>
        fun getImageList(id: String, size: Int): ReactiveResult<ImageList>
        /**
         * Same as the two-argument overload but with an explicit page size.
         */
        fun loadTileGroupPage(id: String, page: Int, size: Int): ReactiveResult<TileGroup>

        fun getVideosPlaylist(id: String, size: Int): ReactiveResult<TileGroup>

        /**
         * The default size comes from Guardians configuration and is read when the call is made,
         * not when this interface is loaded.
         */
        fun getShowDetails(id: String, size: Int = Guardians.getInitialLoadSize()): ReactiveResult<Layout>
        fun getCollectionDetails(id: String, size: Int = Guardians.getInitialLoadSize()): ReactiveResult<Layout>
        fun getProfileMyRewards(): ReactiveResult<Layout>
        fun getProfileRewards(): ReactiveResult<Layout>
        fun getProfileRewardsDailySurprise(): ReactiveResult<Layout>
        fun getProfileRewardsGetEmoji(): ReactiveResult<Layout>
        fun getProfilePicker(): ReactiveResult<Layout>
        fun getAvatarPicker(): ReactiveResult<Layout>
        fun getAvatarPickerOnboarding(): ReactiveResult<Layout>
        fun getGroupPicker(): ReactiveResult<Layout>
        fun getFavoritePicker(group: User.Group?): ReactiveResult<Layout>
        fun getProfileEdit(): ReactiveResult<Layout>
        fun getProfileCreation(): ReactiveResult<Layout>
        fun getHelpIssues(): ReactiveResult<Layout>
        fun getFeedbackModule(): ReactiveResult<Layout>
        fun getNielsenInformationLayout(): ReactiveResult<Layout>

        fun getProfileRedeemActionModule(id: String): ReactiveResult<RedeemAction>
        fun getAdsList(adMarker: AdMarker): ReactiveResult<AdList>
        fun getAdMarker(id: String): ReactiveResult<AdMarker>

        fun getAllShows(pageSize: Int): ReactiveResult<Layout>

        fun getVideoModule(id: String): ReactiveResult<Layout>

        fun getGameLayout(id: String): ReactiveResult<Layout>

        fun getPlayerLayout(id: String): ReactiveResult<Layout>

        fun getAllPageLayout(id: String, size: Int): ReactiveResult<Layout>

        fun getProfiles(key: String, page: Int, pageSize: Int): ReactiveResult<UserProfiles>

        fun getUserPoints(id: String): ReactiveResult<UserPoints>

        // Player
        fun getVideoPlayer(id: String, source: String): ReactiveResult<VideoPlayer>
        fun loadThemeAsset(assetName: String): ReactiveResult<Response>

        fun submitFeedback(ticket: FeedbackTicketParams): ReactiveResult<Response>
        fun performSearch(query: String): ReactiveResult<Layout>
        fun getSearchLayout(): ReactiveResult<Layout>

        fun getChannelModule(id: String, page: Int): ReactiveResult<TileGroup>

        fun getChannels(): ReactiveResult<Menu>

        /**
         * Defaults ask for the first page, using the configured initial load size.
         */
        fun getChannelLayout(
            id: String,
            pageSize: Int = Guardians.getInitialLoadSize(),
            page: Int = 0
        ): ReactiveResult<Layout>

        fun getLiveModule(id: String): ReactiveResult<Layout>
        /**
         * resumeAction and timer are passed through unchanged to the end-card request.
         */
        fun getEndCard(id: String, resumeAction: String, timer: Int): ReactiveResult<Layout>
        /**
         * isRefresh defaults to false, so callers state when they are refreshing.
         */
        fun getLiveLayout(id: String, isRefresh: Boolean = false): ReactiveResult<Layout>
    }

    interface Manager {

        fun loadGroupPicker(): ReactiveResult<Layout>
        fun loadSchedule(
            id: String,
            startDate: String,
            endDate: String,
            startTime: String
        ): ReactiveResult<Schedule>

        fun loadChannels(): ReactiveResult<List<MenuItem>>

        /**
         * Both ids are optional; the result pairs the channel menu items with the layout of one
         * channel.
         */
        fun loadChannelsAndFirstChannelContent(
            firstChannelId: String? = null,
            firstChannelVideoId: String? = null
        ): ReactiveResult<Pair<List<MenuItem>, Layout>>

        /**
         * Same defaults as Service.getChannelLayout: page 0 at the configured initial load size.
         */
        fun loadLayout(
            id: String,
            size: Int = Guardians.getInitialLoadSize(),
            page: Int = 0
        ): ReactiveResult<Layout>

        fun loadLiveLayout(id: String, isRefresh: Boolean = false): ReactiveResult<Layout>

        fun loadLiveModule(id: String): ReactiveResult<Layout>

        fun loadEndCard(id: String, resumeAction: String, timer: Int): ReactiveResult<Layout>

        /**
         * A size of 0 is the default here, unlike the configured default used by loadShowDetails.
         */
        fun loadVideosPlaylist(id: String, size: Int = 0): ReactiveResult<TileGroup>

        /**
         * Uses the same 0 default size as loadVideosPlaylist.
         */
        fun loadImageList(id: String, size: Int = 0): ReactiveResult<ImageList>

        fun loadDefaultAvatarImage(): ReactiveResult<ImageList>

        fun loadTileGroupPage(id: String, page: Int): ReactiveResult<TileGroup>
        fun loadTileGroupPage(id: String, page: Int, size: Int): ReactiveResult<TileGroup>

        fun loadShowDetails(
            id: String,
            size: Int = Guardians.getInitialLoadSize()
        ): ReactiveResult<Layout>

        fun loadCollectionDetails(
            id: String,
            size: Int = Guardians.getInitialLoadSize()
        ): ReactiveResult<Layout>

        fun loadProfileMyRewards(): ReactiveResult<Layout>
        fun loadProfileRewards(): ReactiveResult<Layout>
        fun loadProfileRewardsDailySurprise(): ReactiveResult<Layout>
        fun loadProfileRewardsGetEmoji(): ReactiveResult<Layout>
        fun loadProfilePicker(): ReactiveResult<Layout>
        fun loadAvatarPicker(): ReactiveResult<Layout>
        fun loadAvatarPickerOnboarding(): ReactiveResult<Layout>
        fun loadFavoritePicker(group: User.Group?): ReactiveResult<Layout>
        fun loadProfileEdit(): ReactiveResult<Layout>
        fun loadProfileCreation(): ReactiveResult<Layout>
        fun loadHelpIssues(): ReactiveResult<Layout>
        fun loadFeedbackModule(): ReactiveResult<Layout>
        fun loadNielsenInformation(): ReactiveResult<Layout>

        fun loadProfileRedeemActionModule(id: String): ReactiveResult<RedeemAction>

        fun loadAdMarker(id: String): ReactiveResult<AdMarker>

        fun loadAdsList(adMarker: AdMarker): ReactiveResult<AdList>

        /**
         * Resolves to a URL string instead of the whole VideoPlayer model that loadVideoPlayer
         * returns.
         */
        fun loadVideoPlayerUrl(id: String): ReactiveResult<String>

        /**
         * Gives the tiles directly, where Service.getAllShows gives the whole Layout.
         */
        fun loadAllShows(pageSize: Int): ReactiveResult<List<Tile>>

        fun loadGamePlayer(id: String): ReactiveResult<Layout>

        fun loadAllPageLayout(id: String, size: Int): ReactiveResult<Layout>

        fun loadProfiles(key: String, page: Int, pageSize: Int): ReactiveResult<UserProfiles>

        fun loadUserPoints(id: String): ReactiveResult<UserPoints>

        /**
         * The userAgent argument matches the source parameter of Service.getVideoPlayer by
         * position.
         */
        fun loadVideoPlayer(id: String, userAgent: String): ReactiveResult<VideoPlayer>

        /**
         * category is optional and defaults to null; the other fields are required.
         */
        fun submitFeedback(
            message: String,
            sessionId: String,
            email: String,
            category: String? = null,
        ): ReactiveResult<Response>

        fun loadPlayerLayout(id: String): ReactiveResult<Layout>

        fun loadSearchContent(query: String): ReactiveResult<Layout>

        fun loadSearchLayout(): ReactiveResult<Layout>

        /**
         * Takes no arguments and returns nothing, so callers get no result to check.
         */
        fun clearChannelContentSingles()
    }
}
