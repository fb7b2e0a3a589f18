/*
 * Implements Content.Manager by passing each request to Content.Service. Most methods first check
 * connectivity on the Context and, when offline, return a failed Single holding
 * NotConnectedToInternetException without calling the service. A few methods reshape what the
 * service returns: channel menus are filtered, an all-shows page is flattened into one tile list,
 * the default avatar image and a video's player resource are pulled out of layouts, and feedback
 * tickets are built from geo status, Guardians and the app platform. Channel layouts are cached by
 * resource URL, page size and start in one map. loadLayout and loadFirstChannelContent share that
 * map, and it stays filled until clearChannelContentSingles is called.
 */
package com.evtetec.datg.android.starlord.common.content

import android.content.Context

import com.evtetec.datg.android.starlord.common.extensions.getInitialLoadSize
import com.evtetec.datg.android.starlord.common.extensions.getInitialLoadSizeHome
import com.evtetec.datg.android.starlord.common.extensions.getPlayerModule
import com.evtetec.datg.android.starlord.common.extensions.isNotConnected
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.isSearchEnabled
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.starlord.common.extensions.isValidChannel
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.evtetec.datg.nebula.pluto.model.module.ImageList
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.RedeemAction
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.UserPoints
import com.evtetec.datg.nebula.pluto.model.module.UserProfiles
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import com.evtetec.datg.nebula.pluto.model.AdList
import com.evtetec.datg.nebula.pluto.param.FeedbackTicketParams
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import com.evtetec.datg.rocket.Response

import io.reactivex.Observable
import io.reactivex.Single

/**
 * contentService answers every request. brand is read only when sizing the first channel's page,
 * while geoStatusRepository, versionName and applicationPlatform feed only feedback tickets.
 */
class ContentManager(
        private val brand: Brand,
        private val context: Context,
        private val contentService: Content.Service,
        private val geoStatusRepository: GeoStatusRepository,
        private val versionName: String,
        private val applicationPlatform: ApplicationPlatform)
    : Content.Manager {

    /**
     * Caches the Single returned for each channel resource URL, page size and start.
     * clearChannelContentSingles is the only thing that empties it.
     */
    private var channelContentSingles = mutableMapOf<String, Single<Layout>>()

    override fun loadAllPageLayout(resource: String, page: Int): Single<Layout> {
        // The connectivity check runs when this method is called, not when the Single is
        // subscribed, so the choice between the error and the service call is fixed at call time;
        // the other checked loaders below follow the same pattern.
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getAllPageLayout(resource, page)
        }
    }

    override fun loadAllShows(page: Int): Single<List<Tile>> {
        return if (context.isNotConnected()) {
            Single.error<List<Tile>>(NotConnectedToInternetException())
        } else {
            // Goes through getAllShows, which turns the page's tile groups into one list of tiles.
            return getAllShows(page)
        }
    }

    override fun loadAvatarPicker(): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getAvatarPicker()
        }
    }

    override fun loadAvatarPickerOnboarding(): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getAvatarPickerOnboarding()
        }
    }

    override fun loadChannels(): Single<List<MenuItem>> {
        return if (context.isNotConnected()) {
            Single.error<List<MenuItem>>(NotConnectedToInternetException())
        } else {
            contentService.getChannels().map {
                // An item is kept only if isValidChannel passes and it is either not a search link
                // or search is enabled in Guardians; with search disabled, a "search" item is
                // dropped, while an item whose link is null still passes the second test because
                // null differs from "search".
                it.items?.filter {
                    it.isValidChannel() &&
                        (it.link?.type != "search" || Guardians.isSearchEnabled())
                }
            }
        }
    }

    /**
     * Both selection arguments go on to loadFirstChannelContent; leaving both null keeps the first
     * channel in the filtered list.
     */
    override fun loadChannelsAndFirstChannelContent(channelId: String?, linkType: String?): Single<Pair<List<MenuItem>?, Layout?>> {
        Groot.debug(TAG, "Loading first channel data...")
        return if (context.isNotConnected()) {
            Single.error<Pair<List<MenuItem>?, Layout?>>(NotConnectedToInternetException())
        } else {
            // loadChannels checks connectivity again and applies the menu filter, and any error it
            // emits passes through flatMap unchanged.
            loadChannels().flatMap { channels ->
                if (channels.isEmpty()) {
                    // An empty filtered list yields the list with a null layout, which also keeps
                    // loadFirstChannelContent from calling first() on an empty list.
                    Single.just<Pair<List<MenuItem>?, Layout?>>(Pair(channels, null))
                } else {
                    loadFirstChannelContent(channels, channelId, linkType)
                }
            }
        }
    }

    override fun loadCollectionDetails(collectionId: String, initialLoadCount: Int): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getCollectionDetails(collectionId, initialLoadCount)
        }
    }

    override fun loadDefaultAvatarImage(): Single<ImageList> {
        return if (context.isNotConnected()) {
            Single.error<ImageList>(NotConnectedToInternetException())
        } else {
            contentService.getProfileCreation().flatMap {
                // Only the first ImageList module counts; null modules also give null here, so
                // both a missing module list and a layout without an ImageList end in the error
                // below.
                val module = it.modules?.find { it is ImageList }
                if (module == null) {
                    Single.error<LayoutModule>(Throwable("ImageList cannot be found"))
                } else {
                    // The cast in the following map cannot fail, because find matched this module
                    // by its type.
                    Single.just<LayoutModule>(module)
                }
            }.map { it as ImageList }
        }
    }

    override fun loadEndCard(videoId: String, playlistId: String?, initialLoadCount: Int) : Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getEndCard(videoId, playlistId, initialLoadCount)
        }
    }

    override fun loadFavoritePicker(group: User.Group?) : Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getFavoritePicker(group)
        }
    }

    /**
     * Unlike most loaders here, this one, loadHelpIssues, loadPlayerLayout, loadSearchContent,
     * both loadTileGroupPage overloads, loadAdMarker and loadAdsList skip the connectivity check,
     * so offline failures come from whatever Single the service returns.
     */
    override fun loadFeedbackModule(): Single<Layout> {
        return contentService.getFeedbackModule()
    }

    override fun loadGamePlayer(gameId: String): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getGameLayout(gameId)
        }

    }
    override fun loadGroupPicker() : Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getGroupPicker()
        }
    }

    override fun loadHelpIssues(): Single<Layout> {
        return contentService.getHelpIssues()
    }

    override fun loadImageList(resource: String, page: Int): Single<ImageList> {
        return if (context.isNotConnected()) {
            Single.error<ImageList>(NotConnectedToInternetException())
        } else {
            contentService.getImageList(resource, page)
        }

    }

    /**
     * Served through getChannelLayout, so a repeated call with the same three arguments gets back
     * the same cached Single until clearChannelContentSingles runs.
     */
    override fun loadLayout(resourceUrl: String, pageSize: Int, start:Int): Single<Layout> {
        Groot.debug(TAG, "loading channel with customPageSize $pageSize $resourceUrl")
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            getChannelLayout(resourceUrl, pageSize, start)
        }
    }

    override fun loadLiveLayout(affiliateId: String, fromDeepLink: Boolean): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getLiveLayout(affiliateId, fromDeepLink)
        }
    }

    override fun loadLiveModule(affiliateId: String): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getLiveModule(affiliateId)
        }

    }

    override fun loadNielsenInformation(): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getNielsenInformationLayout()
        }

    }

    override fun loadPlayerLayout(resource: String): Single<Layout> {
        return contentService.getPlayerLayout(resource)
    }

    override fun loadProfileCreation(): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getProfileCreation()
        }

    }

    override fun loadProfileEdit(): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getProfileEdit()
        }
    }

    override fun loadProfileMyRewards(): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getProfileMyRewards()
        }
    }

    override fun loadProfilePicker() : Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getProfilePicker()
        }
    }

    override fun loadProfileRedeemActionModule(resourceUrl: String) : Single<RedeemAction> {
        return if (context.isNotConnected()) {
            Single.error<RedeemAction>(NotConnectedToInternetException())
        } else {
            contentService.getProfileRedeemActionModule(resourceUrl)
        }
    }

    override fun loadProfileRewards(): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getProfileRewards()
        }
    }

    override fun loadProfileRewardsDailySurprise(): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getProfileRewardsDailySurprise()
        }
    }

    override fun loadProfileRewardsGetEmoji(): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getProfileRewardsGetEmoji()
        }
    }

    override fun loadProfiles(resource: String, start: Int, size: Int) : Single<UserProfiles> {
        return if (context.isNotConnected()) {
            Single.error<UserProfiles>(NotConnectedToInternetException())
        } else {
            contentService.getProfiles(resource, start, size)
        }
    }

    override fun loadSchedule(startTime: String, endTime: String, offset: String, affiliateId: String) : Single<Schedule> {
        return if (context.isNotConnected()) {
            Single.error<Schedule>(NotConnectedToInternetException())
        } else {
            return contentService.getSchedule(startTime, endTime, offset, affiliateId)
        }
    }

    override fun loadSearchContent(query: String): Single<Layout> {
        return contentService.performSearch(query)
    }

    override fun loadSearchLayout(): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getSearchLayout()
        }

    }

    override fun loadShowDetails(showId: String, initialLoadCount: Int): Single<Layout> {
        return if (context.isNotConnected()) {
            Single.error<Layout>(NotConnectedToInternetException())
        } else {
            contentService.getShowDetails(showId, initialLoadCount)
        }

    }

    /**
     * Pages by page number; the overload further down pages by start offset and page size.
     */
    override fun loadTileGroupPage(resource: String, pageNumber: Int): Single<TileGroup>{
        return contentService.loadTileGroupPage(resource, pageNumber)
    }

    override fun loadUserPoints(resourceUrl: String): Single<UserPoints> {
        return if (context.isNotConnected()) {
            Single.error<UserPoints>(NotConnectedToInternetException())
        } else {
            contentService.getUserPoints(resourceUrl)
        }
    }

    override fun loadVideoPlayer(videoId: String, videoPlayerUrl: String): Single<VideoPlayer> {
        return if (context.isNotConnected()) {
            Single.error<VideoPlayer>(NotConnectedToInternetException())
        } else {
            contentService.getVideoPlayer(videoId, videoPlayerUrl)
        }

    }

    override fun loadVideoPlayerUrl(videoId: String): Single<String?> {
        return if (context.isNotConnected()) {
            Single.error<String?>(NotConnectedToInternetException())
        } else {
            contentService.getVideoModule(videoId).flatMap {
                // The resource of the module found by getPlayerModule is handed on as is, and it
                // is null when that lookup finds no module.
                val playerModule = it.getPlayerModule()
                Single.just<String?>(playerModule?.resource)
            }
        }
    }

    override fun loadVideosPlaylist(resource: String, page: Int): Single<TileGroup> {
        return if (context.isNotConnected()) {
            Single.error<TileGroup>(NotConnectedToInternetException())
        } else {
            contentService.getVideosPlaylist(resource, page)
        }
    }

    override fun submitFeedback(topicId: String, email: String, message: String, profileId: String?): Single<Response> {
        return if (context.isNotConnected()) {
            Single.error<Response>(NotConnectedToInternetException())
        } else {
            Groot.debug("Building FeedbackTicketParams")
            // Geo status may be absent, and each missing geo value below is sent as an empty
            // string.
            val geoStatus = geoStatusRepository.geoStatus

            val geo = geoStatus?.geo
            // isUserAllowed is sent as its text, true or false, or as an empty string when
            // unknown; swId and profileId also fall back to empty strings, and the platform comes
            // from getFeedbackPlatform.
            val feedbackParams = FeedbackTicketParams.Builder(
                    context)
                    .email(email)
                    .comment(message)
                    .issueId(topicId)
                    .appVersion(versionName)
                    .operatingSystem("Android")
                    .userCountry(geo?.country ?: "")
                    .userState(geo?.state ?: "")
                    .userZip(geo?.zipCode ?: "")
                    .userCity(geo?.city ?: "")
                    .userIp(geo?.ipAddress ?: "")
                    .userXff(geo?.xff ?: "")
                    .userAllowed(geo?.isUserAllowed?.toString() ?: "")
                    .swId(Guardians.swId ?: "")
                    .profileId(profileId ?: "")
                    .platform(getFeedbackPlatform())
                    .build()
            // Only reached when connected; the ticket is still built and sent when no geo data
            // exists.
            contentService.submitFeedback(feedbackParams)
        }
    }

    /**
     * Pages by start offset and page size rather than by page number.
     */
    override fun loadTileGroupPage(resource: String, start: Int, pageSize: Int): Single<TileGroup> {
        return contentService.loadTileGroupPage(resource, start, pageSize)
    }

    override fun clearChannelContentSingles() {
        // Drops every cached channel Single, so the next loadLayout for any key asks
        // contentService for a new one.
        channelContentSingles.clear()
    }

    override fun loadAdMarker(url: String): Single<AdMarker> {
        return contentService.getAdMarker(url)
    }

    override fun loadAdsList(adMarker: AdMarker): Single<AdList> {
        return contentService.getAdsList(adMarker)
    }

    private fun getAllShows(page: Int = 0): Single<List<Tile>> {
        // filter turns the Single into a Maybe, so a layout with null modules completes empty, and
        // toList then emits an empty list instead of failing.
        return contentService.getAllShows(page).filter {
            it.modules != null
        }.flattenAsObservable {
            it.modules
        }.filter {
            // Only TileGroup modules with at least one tile pass; for modules [TileGroup with 3
            // tiles, a module of another type, TileGroup with 2 tiles] the result holds 5 tiles.
            it is TileGroup && it.tiles.isNotNullOrEmpty()
        }.flatMap {
            Observable.fromIterable((it as TileGroup).tiles)
        }.toList()
    }

    private fun getChannelLayout(resourceUrl: String, pageSize: Int, start: Int): Single<Layout> {
        // The cache is checked before the service is called, so a hit means no new Single is built
        // for this resourceUrl, pageSize and start. The object built on a miss is stored by apply
        // before it is returned.
        val key = "$resourceUrl|$pageSize|$start"
        // For resourceUrl "r", pageSize 10 and start 0 the key is "r|10|0"; start 10 makes a
        // separate entry "r|10|10", so each page of a channel is cached apart.
        return channelContentSingles[key] ?: contentService
                .getChannelLayout(resourceUrl, pageSize, start).apply {
                    channelContentSingles[key] = this
                }
    }

    private fun getFeedbackPlatform(): FeedbackTicketParams.Platform {
        // Five platforms map one to one, with FIRE_TV becoming AMAZON_FIRE_TV and FIRE_KINDLE
        // becoming KINDLE_FIRE; any other value is reported as ANDROID.
        return when (applicationPlatform) {
            ApplicationPlatform.ANDROID -> FeedbackTicketParams.Platform.ANDROID
            ApplicationPlatform.ANDROID_TV -> FeedbackTicketParams.Platform.ANDROID_TV
            ApplicationPlatform.FIRE_TV -> FeedbackTicketParams.Platform.AMAZON_FIRE_TV
            ApplicationPlatform.FIRE_KINDLE -> FeedbackTicketParams.Platform.KINDLE_FIRE
            ApplicationPlatform.CHROMECAST -> FeedbackTicketParams.Platform.CHROMECAST
            else -> FeedbackTicketParams.Platform.ANDROID
        }
    }

    /**
     * Callers must pass a non-empty list, because first() throws on an empty one;
     * loadChannelsAndFirstChannelContent checks this before calling.
     */
    private fun loadFirstChannelContent(channels: List<MenuItem>, channelId: String?, linkType: String?): Single<Pair<List<MenuItem>, Layout>> {
        var selectedChannel = channels.first()

        // A channelId match replaces the default first channel but leaves every item's selected
        // flag as it was.
        channelId?.let {
            channels.firstOrNull { it.id == channelId }?.let {
                selectedChannel = it
            }
        }

        // A linkType match runs second, so it wins over channelId, and it is the only path that
        // rewrites selected flags: all are cleared, then the match is set. Example: channels home
        // (id a) and shows (id b) with channelId b and linkType home end with home chosen and only
        // home selected.
        linkType?.let {
            channels.firstOrNull { it.link?.type == linkType }?.let {
                channels.forEach { it.selected = false }
                it.selected = true
                selectedChannel = it
            }
        }

        // On a phone with the brand checked here the page size is 1; tablets, and phones on every
        // other brand, use getInitialLoadSize().
        var customPageSize = if (context.isTablet || brand != Brand.ABC) Guardians.getInitialLoadSize() else 1
        // Disney Now's home channel uses its own initial load size
        customPageSize = if (selectedChannel.link.type == "home" && brand == Brand.DISNEY_NOW) Guardians.getInitialLoadSizeHome() else customPageSize

        // The result pairs the full channel list with the selected channel's layout. It goes
        // through loadLayout, so it shares the channel layout cache and the connectivity check.
        return loadLayout(selectedChannel.resource, customPageSize).map { Pair(channels, it) }
    }

    companion object {
        /**
         * Tag passed to Groot.debug by loadChannelsAndFirstChannelContent and loadLayout.
         */
        private const val TAG = "ContentManager"
    }
}
