/*
 * Declares two RxJava interfaces for fetching app content as Single results, each emitting one
 * value or an error. Service exposes the requests themselves, returning models such as Layout,
 * TileGroup, Schedule and Response. Manager offers a load-named counterpart for most of them, and
 * for a few it returns a narrower type than the Service model, such as a list of MenuItem or Tile,
 * or a nullable URL string. Paged calls use either a page number or a start offset with a size.
 * Both interfaces take several default sizes from Guardians.getInitialLoadSize.
 */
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

interface Content {

    /**
     * Most methods here take no arguments and return a Layout, so the caller picks which screen to
     * fetch by which method it calls.
     */
    interface Service {

        fun getLiveSchedule(): Single<Schedule>

        /**
         * All four arguments are plain Strings, so this signature fixes no format for the times,
         * offset or affiliate id.
         */
        fun getSchedule(
            startTime: String,
            endTime: String,
            offset: String,
            affiliateId: String
        ): Single<Schedule>

        /**
         * Pages by number; the three-argument overload below pages by start offset and page size
         * instead.
         */
        fun loadTileGroupPage(resource: String, pageNumber: Int): Single<TileGroup>
        fun getImageList(resource: String, page: Int): Single<ImageList>
        /**
         * Same as the two-argument overload but with an explicit start and page size.
         */
        fun loadTileGroupPage(resource: String, start: Int, pageSize: Int): Single<TileGroup>

        fun getVideosPlaylist(resource: String, pageNumber: Int): Single<TileGroup>

        /**
         * The default count comes from Guardians configuration and is read when the call is made,
         * not when this interface is loaded.
         */
        fun getShowDetails(showId: String, initialLoadCount: Int = Guardians.getInitialLoadSize()): Single<Layout>
        fun getCollectionDetails(collectionId: String, initialLoadCount: Int = Guardians.getInitialLoadSize()): Single<Layout>
        fun getProfileMyRewards(): Single<Layout>
        fun getProfileRewards(): Single<Layout>
        fun getProfileRewardsDailySurprise(): Single<Layout>
        fun getProfileRewardsGetEmoji(): Single<Layout>
        fun getProfilePicker(): Single<Layout>
        fun getAvatarPicker(): Single<Layout>
        fun getAvatarPickerOnboarding(): Single<Layout>
        fun getGroupPicker(): Single<Layout>
        /**
         * group is nullable, so favorites can be requested without a group.
         */
        fun getFavoritePicker(group: User.Group?): Single<Layout>
        fun getProfileEdit(): Single<Layout>
        fun getProfileCreation(): Single<Layout>
        fun getHelpIssues(): Single<Layout>
        fun getFeedbackModule(): Single<Layout>
        fun getNielsenInformationLayout(): Single<Layout>

        fun getProfileRedeemActionModule(resourceUrl: String): Single<RedeemAction>
        /**
         * Takes an AdMarker rather than a URL; a caller holding only a URL gets the marker from
         * getAdMarker first.
         */
        fun getAdsList(adMarker: AdMarker): Single<AdList>
        fun getAdMarker(url: String): Single<AdMarker>

        fun getAllShows(pageNumber: Int): Single<Layout>

        fun getVideoModule(videoId: String): Single<Layout>

        fun getGameLayout(gameId: String): Single<Layout>

        fun getPlayerLayout(resource: String): Single<Layout>

        fun getAllPageLayout(resource: String, pageNumber: Int): Single<Layout>

        /**
         * Pages by start offset and size, unlike the calls here that take a page number.
         */
        fun getProfiles(resource: String, start: Int, size: Int): Single<UserProfiles>

        fun getUserPoints(resourceUrl: String): Single<UserPoints>

        // Player
        fun getVideoPlayer(videoId: String, videoPlayerUrl: String): Single<VideoPlayer>
        /**
         * Returns the raw Response rather than a parsed model, as submitFeedback also does.
         */
        fun loadThemeAsset(url: String): Single<Response>

        fun submitFeedback(ticket: FeedbackTicketParams): Single<Response>
        fun performSearch(query: String): Single<Layout>
        fun getSearchLayout(): Single<Layout>

        fun getChannelModule(resourceUrl: String, pageNumber: Int): Single<TileGroup>

        fun getChannels(): Single<Menu>

        /**
         * With only resourceUrl given, this asks for the first page: offset 0 and the configured
         * initial load size.
         */
        fun getChannelLayout(
            resourceUrl: String,
            pageSize: Int = Guardians.getInitialLoadSize(),
            start: Int = 0
        ): Single<Layout>

        fun getLiveModule(affiliateId: String): Single<Layout>
        /**
         * playlistId and initialLoadCount are passed through unchanged to the end-card request.
         */
        fun getEndCard(videoId: String, playlistId: String?, initialLoadCount: Int): Single<Layout>
        /**
         * fromDeepLink defaults to false, so callers state when they come from a deep link.
         */
        fun getLiveLayout(affiliateId: String, fromDeepLink: Boolean = false): Single<Layout>
    }

    /**
     * Mirrors Service with load-named methods and the same defaults. Its return type differs from
     * the Service counterpart for loadChannels, loadAllShows and loadVideoPlayerUrl.
     */
    interface Manager {

        fun loadGroupPicker(): Single<Layout>
        fun loadSchedule(
            startTime: String,
            endTime: String,
            offset: String,
            affiliateId: String
        ): Single<Schedule>

        /**
         * Returns a list of MenuItem, where Service.getChannels returns a whole Menu.
         */
        fun loadChannels(): Single<List<MenuItem>>

        /**
         * Both are optional; the result pairs the channel menu items with the layout of one
         * channel.
         */
        fun loadChannelsAndFirstChannelContent(
            channelId: String? = null,
            linkType: String? = null
        ): Single<Pair<List<MenuItem>?, Layout?>>

        /**
         * Same defaults as Service.getChannelLayout: start 0 at the configured initial load size.
         */
        fun loadLayout(
            resourceUrl: String,
            pageSize: Int = Guardians.getInitialLoadSize(),
            start: Int = 0
        ): Single<Layout>

        /**
         * fromDeepLink defaults to false here as well.
         */
        fun loadLiveLayout(affiliateId: String, fromDeepLink: Boolean = false): Single<Layout>

        fun loadLiveModule(affiliateId: String): Single<Layout>

        fun loadEndCard(videoId: String, playlistId: String?, initialLoadCount: Int): Single<Layout>

        /**
         * Page 0, the first page, is the default here.
         */
        fun loadVideosPlaylist(resource: String, page: Int = 0): Single<TileGroup>

        /**
         * Uses the same page 0 default as loadVideosPlaylist.
         */
        fun loadImageList(resource: String, page: Int = 0): Single<ImageList>

        /**
         * Takes no resource or page, unlike loadImageList.
         */
        fun loadDefaultAvatarImage(): Single<ImageList>

        /**
         * Both paging overloads match the two on Service.
         */
        fun loadTileGroupPage(resource: String, pageNumber: Int): Single<TileGroup>
        fun loadTileGroupPage(resource: String, start: Int, pageSize: Int): Single<TileGroup>

        fun loadShowDetails(
            showId: String,
            initialLoadCount: Int = Guardians.getInitialLoadSize()
        ): Single<Layout>

        fun loadCollectionDetails(
            collectionId: String,
            initialLoadCount: Int = Guardians.getInitialLoadSize()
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

        fun loadProfileRedeemActionModule(resourceUrl: String): Single<RedeemAction>

        fun loadAdMarker(url: String): Single<AdMarker>

        fun loadAdsList(adMarker: AdMarker): Single<AdList>

        /**
         * Needs only the video id and emits a nullable String.
         */
        fun loadVideoPlayerUrl(videoId: String): Single<String?>

        /**
         * Returns only the tiles for the page, where Service.getAllShows returns a whole Layout.
         */
        fun loadAllShows(page: Int): Single<List<Tile>>

        fun loadGamePlayer(gameId: String): Single<Layout>

        fun loadAllPageLayout(resource: String, page: Int): Single<Layout>

        /**
         * Pages by start offset and size, like Service.getProfiles.
         */
        fun loadProfiles(resource: String, start: Int, size: Int): Single<UserProfiles>

        fun loadUserPoints(resourceUrl: String): Single<UserPoints>

        /**
         * The videoPlayerUrl argument is the one loadVideoPlayerUrl resolves, passed on to
         * Service.getVideoPlayer.
         */
        fun loadVideoPlayer(videoId: String, videoPlayerUrl: String): Single<VideoPlayer>

        /**
         * profileId is optional and defaults to null; the other fields are required.
         */
        fun submitFeedback(
            topicId: String,
            email: String,
            message: String,
            profileId: String? = null,
        ): Single<Response>

        fun loadPlayerLayout(resource: String): Single<Layout>

        /**
         * Takes the raw query string, as Service.performSearch does.
         */
        fun loadSearchContent(query: String): Single<Layout>

        fun loadSearchLayout(): Single<Layout>

        /**
         * The only method here that returns Unit rather than a Single, so its effect happens
         * during the call and not on subscription.
         */
        fun clearChannelContentSingles()
    }
}
