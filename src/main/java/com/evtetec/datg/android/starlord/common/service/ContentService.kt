/*
 * Builds request parameters for the app's content screens and passes them to Pluto, returning each
 * result as an RxJava Single. Most methods follow one order. First they start a builder with the
 * current auth level and, where called for, add the active profile's group through addGroup. Then
 * they build the params and, only for a signed-in user, attach preauthorized channels to the built
 * object. Paging turns a page number into a start offset and size using config sizes from
 * Guardians, which are read again on every call, as is the auth level. Most requests are retried
 * once on failure.
 */
package com.evtetec.datg.android.starlord.common.service

import android.net.Uri

import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getCurrentAuthLevel
import com.evtetec.datg.android.starlord.common.extensions.getGroupType
import com.evtetec.datg.android.starlord.common.extensions.getInitialLoadSize
import com.evtetec.datg.android.starlord.common.extensions.getPaginationSize
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AuthLevel
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.Pluto
import com.evtetec.datg.nebula.pluto.model.AdList
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.LayoutType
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
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.nebula.pluto.param.LayoutParams
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.novacorps.player.creation.LivePlayerCreation
import com.evtetec.datg.rocket.Response

import io.reactivex.Observable
import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parameters used by content endpoints
 */
private const val PARAM_PRE_AUTH_CHANNELS = "preauthchannels"

/**
 * Holds no mutable state of its own; every value it sends is read at call time from the
 * authentication manager, the profile repository or Guardians.
 */
internal class ContentService(
        private val authenticationManager: Authentication.Manager,
        private val profileRoomRepository: Profile.RoomRepository
) : Content.Service {

    override fun loadThemeAsset(url: String): Single<Response> =
            Pluto.requestThemeManifestItem(url)

    override fun getChannels(): Single<Menu> {
        val params = LayoutModuleParams.Builder(currentAuthLevel)
                .id(GLOBAL_MENU_ID)
                .run { addGroup(this) }
                .build()
        // Runs after build() because it sets channels on the built params object; if the user is
        // not authenticated or has no preauthorized resources, the params go out without channels.
        addPreAuthResources(params)

        // retry(1) resubscribes once after an error, so the menu request is attempted at most
        // twice before the error reaches the caller.
        return Pluto.requestMenu(params).retry(RETRY_COUNT)
    }

    override fun getAllShows(pageNumber: Int): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.ALL_SHOWS)
                .authLevel(currentAuthLevel)
                .run { addGroup(this) }
                .build()
        addPreAuthResources(params)

        // Page 0 asks for initialPageSize items from offset 0, and any later page asks for
        // pageSize items past the first page, as worked out in defaultLayoutModuleParams.
        return requestLayout(params, pageNumber)
    }

    override fun getChannelLayout(resourceUrl: String, pageSize: Int, start: Int): Single<Layout> {
        Groot.debug(TAG, "pageSize:$pageSize -> requesting channel layout $resourceUrl")

        // The caller's start and pageSize are sent as given, with no page-number arithmetic.
        val params = LayoutModuleParams.Builder(currentAuthLevel)
                .start(start)
                .size(pageSize)
                .run { addGroup(this) }
                .build()
        addPreAuthResources(params)

        return Pluto.requestLayout(resourceUrl, params).retry(RETRY_COUNT)
    }

    override fun getChannelModule(resourceUrl: String, pageNumber: Int): Single<TileGroup> {
        Groot.debug(TAG, "requesting channel module $resourceUrl")
        // The size is always pageSize, even for page 0, while the start still comes from
        // paginationStartForPageNumber.
        return Pluto.requestTileGroup(resourceUrl, paginationStartForPageNumber(pageNumber), pageSize).retry(RETRY_COUNT)
    }



    override fun loadTileGroupPage(resource: String, pageNumber: Int): Single<TileGroup> {
        val start = paginationStartForPageNumber(pageNumber)
        Groot.debug(TAG, "requesting tile group page $pageNumber start $start size $pageSize $resource")
        // Unlike the start/size overload below, a failed request here is not retried.
        return Pluto.requestTileGroup(resource, start, pageSize)
    }

    override fun loadTileGroupPage(resource: String, start: Int, pageSize: Int): Single<TileGroup> {
        Groot.debug(TAG, "requesting tile group start $start size $pageSize $resource")
        return Pluto.requestTileGroup(resource, start, pageSize).retry(RETRY_COUNT)
    }

    override fun getVideoPlayer(videoId: String, videoPlayerUrl: String): Single<VideoPlayer> =
            Pluto.requestVideoPlayer(videoPlayerUrl, videoId).retry(RETRY_COUNT)

    override fun getVideosPlaylist(resource: String, pageNumber: Int): Single<TileGroup> =
            Pluto.requestTileGroup(resource,
                    paginationStartForPageNumber(pageNumber), pageSize)
                    .retry(RETRY_COUNT)

    /**
     * The size is initialPageSize for every page number; only the start offset moves with the
     * page.
     */
    override fun getAllPageLayout(resource: String, pageNumber: Int): Single<Layout> {
        val params = LayoutModuleParams.Builder(currentAuthLevel)
                .start(paginationStartForPageNumber(pageNumber))
                .size(initialPageSize)
                .run { addGroup(this) }
                .build()
        addPreAuthResources(params)

        // Rebuilds the resource URL so that any preauthchannels value it holds is replaced by the
        // current user's channels. Every other query key is copied back with the value from
        // getQueryParameter, which on Android is the first value for that key, so a key repeated
        // in the URL keeps only one value.
        val uri = Uri.parse(resource)
        val queryParameterNames = uri.queryParameterNames
        val builder = uri.buildUpon().clearQuery()
        var hasPreAuth = false
        queryParameterNames.forEach { key ->
            if (key == "preauthchannels") {
                hasPreAuth = true
                // An existing preauthchannels entry is replaced when the params carry channels;
                // when they carry none, the entry is dropped from the URL.
                if (params.preAuthChannels?.isNotNullOrEmpty() == true) {
                    builder.addPreAuthToUri(params.preAuthChannels)
                }
            } else {
                builder.appendQueryParameter(key, uri.getQueryParameter(key))
            }
        }
        // When the URL had no preauthchannels key, a non-empty channel list is appended at the
        // end, so the rebuilt URL carries the channels in both cases.
        if (!hasPreAuth) {
            params.preAuthChannels?.let {
                if (it.isNotEmpty()) {
                    builder.addPreAuthToUri(it)
                }
            }
        }

        return Pluto.requestLayout(builder.build().toString(), params).retry(RETRY_COUNT)
    }

    override fun getLiveLayout(affiliateId: String, fromDeepLink: Boolean): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.ON_NOW)
                .authLevel(currentAuthLevel)
                .run { addGroup(this) }
                .build()
        addPreAuthResources(params)

        // For a deep link, requests the first page of the on-now layout, takes the first tile of
        // its first TILE_GROUP module and loads that tile's channel layout. If any step yields
        // nothing, the Single fails with an error naming the affiliate. The affiliate id is used
        // only in that message.
        return if (fromDeepLink) {
            Groot.debug(TAG, "Requesting live layout from deep link")
            val moduleParams = LayoutModuleParams.Builder(currentAuthLevel)
                    .start(paginationStartForPageNumber(0))
                    .size(initialPageSize)
                    .build()

            // Neither request in this chain is retried, and the module params carry no group.
            Pluto.requestLayout(params, moduleParams)
                    .flatMap { layout ->
                        layout.modules
                                ?.firstOrNull { it.type == LayoutModuleType.TILE_GROUP }
                                ?.let { it as? TileGroup }
                                ?.tiles
                                ?.firstOrNull()
                                ?.let { tile ->
                                    getChannelLayout(tile.resource)
                                }
                                ?: Single.error(Throwable("Live channel not found for affiliate $affiliateId."))
                    }
        } else {
            Groot.debug(TAG, "Requesting live layout")
            // The non-deep-link path sends module params with only the auth level and no paging,
            // and it is not retried.
            val moduleParams = LayoutModuleParams.Builder(currentAuthLevel).build()
            return Pluto.requestLayout(params, moduleParams)
        }
    }

    override fun getLiveModule(affiliateId: String): Single<Layout> {
        // The affiliate id goes only into these module params, which are sent with the live
        // channel request below.
        val params = LayoutModuleParams.Builder(currentAuthLevel)
                .affiliateId(affiliateId)
                .build()

        // Looks in the live layout for the first MENU module, picks its first item whose link type
        // is "channel" and requests that item's live channel layout. Only that inner request is
        // retried; a missing menu or channel item gives an error.
        return getLiveLayout(affiliateId)
                .flatMap { layout ->
                    layout.modules
                            ?.firstOrNull { it.type == LayoutModuleType.MENU }
                            ?.let { it as? Menu }
                            ?.items?.firstOrNull { it.link.type == "channel" }
                            ?.let { item ->
                                LivePlayerCreation.requestLiveChannelLayout(item.resource, params).retry(RETRY_COUNT)

                            }
                            ?: Single.error(Throwable("Live channel not found for affiliate $affiliateId."))
                }

    }

    override fun getEndCard(videoId: String, playlistId: String?, initialLoadCount: Int): Single<Layout> {
        val layoutParamsBuilder = LayoutParams.Builder(LayoutType.END_CARD)
                .authLevel(currentAuthLevel)
                .videoId(videoId)

        // The playlist id is sent only when the caller gives one.
        playlistId?.let {
            layoutParamsBuilder.playlistId(playlistId)
        }

        val layoutParams = layoutParamsBuilder.run { addGroup(this) }.build()
        addPreAuthResources(layoutParams)

        // The module request starts at 0 and asks for initialLoadCount items, ignoring the
        // configured page sizes.
        val layoutModuleParams = LayoutModuleParams.Builder(currentAuthLevel)
                .start(0)
                .size(initialLoadCount)
                .run { addGroup(this) }
                .build()

        return Pluto.requestLayout(layoutParams, layoutModuleParams).retry(RETRY_COUNT)
    }

    override fun getSearchLayout(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.SEARCH)
                .authLevel(currentAuthLevel)
                .query(TAG)
                .run { addGroup(this) }
                .build()
        addPreAuthResources(params)

        return requestLayout(params)
    }

    override fun performSearch(query: String): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.SEARCH)
                .authLevel(currentAuthLevel)
                .query(query)
                .run { addGroup(this) }
                .build()
        addPreAuthResources(params)

        return requestLayout(params)
    }

    override fun getShowDetails(showId: String, initialLoadCount: Int): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.SHOW)
                .authLevel(currentAuthLevel)
                .showId(showId)
                .run { addGroup(this) }
                .build()
        addPreAuthResources(params)

        // initialLoadCount replaces initialPageSize as the page-0 size; since pageNumber is 0, the
        // start is 0.
        return requestLayout(params, initialLoadSize = initialLoadCount)
    }

    override fun getCollectionDetails(collectionId: String, initialLoadCount: Int): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.COLLECTION)
                .authLevel(currentAuthLevel)
                .collectionId(collectionId)
                .run { addGroup(this) }
                .build()
        addPreAuthResources(params)

        return requestLayout(params, initialLoadSize = initialLoadCount)
    }

    override fun getGameLayout(gameId: String): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.GAME)
                .authLevel(currentAuthLevel)
                .gameId(gameId)
                .run { addGroup(this) }
                .build()
        addPreAuthResources(params)

        val layoutModuleParams = LayoutModuleParams.Builder(currentAuthLevel)
                .build()

        // Goes through the player layout endpoint without a retry, and its module params carry
        // only the auth level.
        return Pluto.requestPlayerLayout(params, layoutModuleParams)
    }

    override fun getPlayerLayout(resource: String): Single<Layout> {
        val layoutModuleParams = LayoutModuleParams.Builder(currentAuthLevel).build()

        return Pluto.requestPlayerLayout(resource, layoutModuleParams).retry(RETRY_COUNT)
    }

    /**
     * The video layout carries no profile group, though preauthorized channels are still added.
     */
    override fun getVideoModule(videoId: String): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.VIDEO)
                .authLevel(currentAuthLevel)
                .videoId(videoId)
                .build()

        addPreAuthResources(params)
        return requestLayout(params)
    }

    override fun getLiveSchedule(): Single<Schedule> {
        // Delegates to the private getLiveModule with default module params, so no time window or
        // affiliate is sent.
        return getLiveModule()
    }

    override fun getSchedule(startTime: String, endTime: String, offset: String, affiliateId: String): Single<Schedule> {
        // The window, offset and affiliate strings are passed through as given; these module
        // params get no group or preauthorized channels.
        val params = LayoutModuleParams.Builder(currentAuthLevel)
            .startTime(startTime)
            .endTime(endTime)
            .offset(offset)
            .affiliateId(affiliateId)
            .build()

        return getLiveModule(params)
    }

    override fun submitFeedback(params: FeedbackTicketParams): Single<Response> {
        return Pluto.submitFeedback(params)
    }

    override fun getImageList(resource: String, page: Int): Single<ImageList> {
        val start = paginationStartForPageNumber(page)
        // The page maps to a start offset in the same way as layouts, but the size is always
        // pageSize.
        return Pluto.requestImageList(resource, start, pageSize).retry(RETRY_COUNT)
    }

    override fun getProfilePicker(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.PROFILE_PICKER)
                .authLevel(currentAuthLevel)
                .build()
        addPreAuthResources(params)

        return requestLayout(params)
    }

    override fun getProfileCreation(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.PROFILE_CREATION)
                .authLevel(currentAuthLevel)
                .build()

        // Unlike the profile picker, this request gets neither a group nor preauthorized channels.
        return requestLayout(params)
    }

    override fun getProfileEdit(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.PROFILE_EDIT)
                .authLevel(currentAuthLevel)
                .run { addGroup(this) }
                .build()

        addPreAuthResources(params)
        return requestLayout(params)
    }

    override fun getProfileRewards(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.MY_PROFILE)
                .authLevel(currentAuthLevel)
                .run { addGroup(this) }
                .build()

        return requestLayout(params)
    }

    override fun getProfileMyRewards(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.MY_REWARDS)
                .authLevel(currentAuthLevel)
                .run { addGroup(this) }
                .build()

        return requestLayout(params)
    }

    override fun getProfileRewardsDailySurprise(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.DAILY_SURPRISE)
                .authLevel(currentAuthLevel)
                .run { addGroup(this) }
                .build()

        // Get offset
        val dateFormat = SimpleDateFormat("Z", Locale.getDefault())
        // The pattern "Z" formats the device's current zone offset in the default locale, for
        // example "-0500" for a zone five hours behind UTC, and this is sent as the module offset.
        val offset = dateFormat.format(Date())

        val moduleParams = LayoutModuleParams.Builder(currentAuthLevel)
                .offset(offset)
                .build()

        // Sent without preauthorized channels or a retry.
        return Pluto.requestLayout(params, moduleParams)
    }

    override fun getProfileRewardsGetEmoji(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.GET_EMOJI)
                .authLevel(currentAuthLevel)
                .run { addGroup(this) }
                .build()

        return requestLayout(params)
    }

    override fun getGroupPicker(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.PROFILE_GROUP)
                .authLevel(currentAuthLevel)
                .build()

        return requestLayout(params)
    }

    override fun getProfileRedeemActionModule(resourceUrl: String): Single<RedeemAction> =
            Pluto.requestRedeemAction(resourceUrl)

    override fun getUserPoints(resourceUrl: String): Single<UserPoints> =
            Pluto.requestUserPoints(resourceUrl)

    override fun getAvatarPicker(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.PROFILE_EDIT_AVATAR)
                .authLevel(currentAuthLevel)
                .run { addGroup(this) }
                .build()

        return requestLayout(params)
    }

    override fun getAvatarPickerOnboarding(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.PROFILE_AVATAR)
                .authLevel(currentAuthLevel)
                .build()

        return requestLayout(params)
    }

    /**
     * Unlike addGroup, the group here comes from the caller, not from the current profile. It is
     * added only when it is present and not UNKNOWN, and its type value is sent.
     */
    override fun getFavoritePicker(group: User.Group?): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.PROFILE_FAVORITE)
                .authLevel(currentAuthLevel)

        if (group != null && group != User.Group.UNKNOWN) {
            params.group(group.type)
        }

        val layoutParams = params.build()
        addPreAuthResources(layoutParams)

        return requestLayout(layoutParams)
    }

    /**
     * The start offset and size go to the user profiles module request unchanged.
     */
    override fun getProfiles(resource: String, start: Int, size: Int): Single<UserProfiles> {
        // Unlike other module requests, this one sets the module type to USER_PROFILES itself and
        // adds no group or preauthorized channels.
        val params = LayoutModuleParams.Builder(currentAuthLevel)
                .start(start)
                .size(size)
                .type(LayoutModuleType.USER_PROFILES)
                .build()

        return Pluto.requestUserProfiles(resource, params).retry(RETRY_COUNT)
    }

    /**
     * Pairs the given layout params with paged module params and retries once. With the defaults
     * this is page 0 at initialPageSize.
     */
    private fun requestLayout(params: LayoutParams, pageNumber: Int = 0, initialLoadSize: Int = initialPageSize): Single<Layout> {
        return Pluto.requestLayout(params, defaultLayoutModuleParams(pageNumber, initialLoadSize)).retry(RETRY_COUNT)
    }

    private fun defaultLayoutModuleParams(pageNumber: Int = 0, initialLoadSize: Int = initialPageSize,
            size: Int = pageSize): LayoutModuleParams {
        // Page 0 uses the initial load size and any other page uses size. With initial 20 and page
        // size 10, page 0 gives start 0 and size 20, and page 2 gives start 30 and size 10.
        val initialSize: Int = if (pageNumber == 0) initialLoadSize else size
        return LayoutModuleParams.Builder(currentAuthLevel)
                .start(paginationStartForPageNumber(pageNumber))
                .size(initialSize)
                .build()
    }

    /**
     * Page 0 and negative pages map to offset 0. Page n≥1 starts after the initial load plus n−1
     * full pages; for example, with initial 20 and page size 10, page 3 starts at 20 + 2·10 = 40.
     */
    private fun paginationStartForPageNumber(pageNumber: Int = 0): Int {
        return if (pageNumber < 1) {
            0
        } else {
            initialPageSize + (pageNumber - 1) * pageSize
        }
    }

    private fun Uri.Builder.addPreAuthToUri(channels: List<Brand>) {
        if (channels.isEmpty()) return
        // Joins each brand's legacyId with commas into a single preauthchannels value; an empty
        // list adds nothing.
        val preAuthString = channels.joinToString(",", transform = { it.legacyId })
        appendQueryParameter("preauthchannels", preAuthString)
    }

    private fun addGroup(builder: LayoutParams.Builder): LayoutParams.Builder {
        // The current profile is read twice. If it has no group, the check compares null with
        // UNKNOWN, which is true, so group(null) is passed to the builder.
        if (profileRoomRepository.currentProfile.group?.getGroupType() != User.Group.UNKNOWN) {
            builder.group(profileRoomRepository.currentProfile.group)
        }
        return builder
    }

    private fun addPreAuthResources(params: LayoutParams) {
        // Changes the already built params in place and does nothing unless the user is
        // authenticated and has preauthorized resources.
        if (!authenticationManager.isAuthenticated) return
        authenticationManager.preauthorizedResources?.let {
            params.setPreAuthChannels(it)
        }
    }

    private fun addGroup(builder: LayoutModuleParams.Builder): LayoutModuleParams.Builder {
        // Same check as the LayoutParams overload, applied to module params before build().
        if (profileRoomRepository.currentProfile.group?.getGroupType() != User.Group.UNKNOWN) {
            builder.group(profileRoomRepository.currentProfile.group)
        }
        return builder
    }

    private fun addPreAuthResources(params: LayoutModuleParams) {
        // Module-params version of the preauth step; it also changes the built object in place.
        if (!authenticationManager.isAuthenticated) return
        authenticationManager.preauthorizedResources?.let {
            params.setPreAuthChannels(it)
        }
    }

    override fun getAdsList(adMarker: AdMarker): Single<AdList> {
        return Pluto.requestAdList(adMarker)
    }

    override fun getAdMarker(url: String): Single<AdMarker> {
        return Pluto.requestAdMarker(url)
    }

    private fun getLiveModule(
            userLayoutModuleParams: LayoutModuleParams = LayoutModuleParams.Builder(currentAuthLevel).build()
    ): Single<Schedule> {
        val params = LayoutParams.Builder(LayoutType.LIVE)
            .authLevel(currentAuthLevel)
            .run { addGroup(this) }
            .build()
        addPreAuthResources(params)


        // Only the layout request is retried. The layout's modules are then streamed, and the
        // first SCHEDULE module is cast to Schedule. If no such module exists, firstOrError fails
        // the Single with NoSuchElementException.
        return Pluto.requestLayout(params, userLayoutModuleParams)
            .retry(RETRY_COUNT)
            // Returning the first module with Schedule type
            .flatMapObservable { layout -> Observable.fromIterable(layout.modules) }
            .filter { it.type == LayoutModuleType.SCHEDULE }.firstOrError()
            .map { it as Schedule }
    }

    override fun getHelpIssues(): Single<Layout> {
        // Help, Nielsen and feedback layouts set no auth level, group or channels on the layout
        // params; the auth level reaches the request only through the module params made by
        // requestLayout.
        val params = LayoutParams.Builder(LayoutType.HELP)
                .build()
        return requestLayout(params)
    }

    override fun getNielsenInformationLayout(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.NIELSEN)
                .build()
        return requestLayout(params)
    }

    override fun getFeedbackModule(): Single<Layout> {
        val params = LayoutParams.Builder(LayoutType.FEEDBACK)
                .build()
        return requestLayout(params)
    }

    /**
     * Computed on every access, so each request uses the auth state at that moment, and one method
     * may read it more than once.
     */
    private val currentAuthLevel: AuthLevel
        get() = authenticationManager.getCurrentAuthLevel()

    /**
     * Read from Guardians on every access; it sets the size of page 0 and the start offset of
     * every later page.
     */
    private val initialPageSize: Int
        get() = Guardians.getInitialLoadSize()

    private val pageSize: Int
        get() = Guardians.getPaginationSize()

    private companion object {
        const val TAG = "ContentService"
        // The number of extra attempts given to retry(), so a failing call is tried twice in
        // total.
        const val RETRY_COUNT: Long = 1

        const val GLOBAL_MENU_ID = "-1"
    }
}
