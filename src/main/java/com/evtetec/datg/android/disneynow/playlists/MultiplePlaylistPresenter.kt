/*
 * Shows a playlist of tiles from one TileGroup and loads more of it one page at a time. initialize
 * renders the tiles the group already holds, and requestNextTiles fetches the next page from the
 * content manager. Both paths pass their tiles to addDescriptorItems, which turns each tile into
 * an adapter item and hands the whole batch to the view in one call. itemCount is the state they
 * share: each batch adds its size to it, and the next page starts from that offset. For that
 * reason initialize has to run before the first requestNextTiles.
 */
package com.evtetec.datg.android.disneynow.playlists

import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.android.disneynow.common.extension.toV1
import android.content.Context
import com.evtetec.datg.android.disneynow.common.adapter.DescriptorItem
import com.evtetec.datg.android.disneynow.common.adapter.ModuleData
import com.evtetec.datg.android.disneynow.common.adapter.TextData
import com.evtetec.datg.android.disneynow.common.adapter.TextViewType
import com.evtetec.datg.android.disneynow.common.adapter.VideoTileData
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylistPresenter
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getPaginationSizeShow
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MultiplePlaylistPresenter(
        context: Context,
        val playlist: TileGroup,
        private val profileManager: Profile.Manager,
        contentManager: Content.Manager,
        publishManager: Publish.Manager,
        override val view: BasePlaylist.View,
        navigator: Navigator,
        authManager: Authentication.Manager,
        videoProgressRepository: VideoProgressRepository,
        analyticsTracker: AnalyticsTracker,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()
) : BasePlaylistPresenter(context, navigator, contentManager, publishManager, videoProgressRepository, authManager, analyticsTracker, subscribeOn, observeOn), BasePlaylist.Presenter {

    /**
     * This getter reads the manager's current group on each access, so it follows profile changes
     * instead of keeping the group from construction time.
     */
    override val profileGroup get() = profileManager.currentGroup

    companion object {
        var TAG: String = "MultiplePresenter"
            private set
    }

    /**
     * When layout is null, addDescriptorItems takes the theme color from the view instead.
     */
    override var layout: Layout? = null

    // number of tiles loaded so far, used as the offset of the next page
    private var itemCount = 0
    /**
     * Only the latest page request is held here, so that the next call can cancel it.
     */
    private var subscription: Subscription? = null

    override fun requestNextTiles() {
        // Cancelling the earlier request first stops two loads with the same offset from both
        // appending, which would show the same tiles twice.
        subscription?.unsubscribe()
        // The offset is the count shown so far, so 12 initial tiles make the first request start
        // at 12. The !! throws if the playlist has no resource. Results that are not a TileGroup
        // are dropped by the filter and never reach the view.
        subscription = contentManager.loadTileGroupPage(playlist.resource!!, itemCount, Guardians.getPaginationSizeShow())
                .toV1().filter { it is TileGroup }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // An empty or null page leaves itemCount unchanged, so the next request asks
                    // for the same offset again.
                    if (it.tiles.isNotNullOrEmpty()) {
                        itemCount += it.tiles.orEmpty().size
                        // The cast holds because of the filter above.
                        addDescriptorItems(it as TileGroup, it.tiles.orEmpty())
                    }
                }, {
                    // Errors are only logged, and the view is told only when there is no internet
                    // connection.
                    Groot.error(TAG, "Error requesting next tiles: $it")
                    if (it is NotConnectedToInternetException) {
                        view.showNoInternetConnectionError()
                    }
                }
                )

        subscriptions.add(subscription)
    }

    /**
     * This returns the group's own tile list, not a copy, or a new empty list when the group has
     * no tiles.
     */
    override val initialPlaylist: List<Any> get() = if (playlist.tiles.isNotNullOrEmpty()) playlist.tiles as MutableList<Any> else mutableListOf()

    /**
     * Ten initial tiles set itemCount to 10, so paging continues at offset 10. A second call would
     * count those tiles and add them to the view again.
     */
    override fun initialize() {
        if (playlist.tiles.isNotNullOrEmpty()) {
            itemCount += playlist.tiles.orEmpty().size
            addDescriptorItems(playlist, playlist.tiles.orEmpty())
        }
    }

    /**
     * Each tile becomes exactly one item, so the batch has the same size as the input list.
     */
    private fun addDescriptorItems(tileGroup: TileGroup, tiles: List<Any>) {
        val descriptorItems: MutableList<Any> = ArrayList()
        tiles.forEach {
            // A String tile becomes a centered header, and it is never wrapped in descriptors.
            when(it) {
                is String -> descriptorItems.add(TextData(it, TextViewType.HEADER_CENTER))
                else -> {
                    var adapterItem: Any = it
                    // The layout's background color wins over the view's color, and it is looked
                    // up again for every tile.
                    var themeColor = layout?.getBackgroundTheme()?.getBackgroundColor() ?: view.themeColor

                    // Video tiles are sized by width and marked as not belonging to a single-show
                    // playlist.
                    if (it is VideoTile) {
                        adapterItem = VideoTileData(
                                tile = it,
                                isSingleShowPlaylist = false,
                                tileGroup = tileGroup,
                                aspectRatioCalculationType = AspectRatioCardLayout.CalculateRatioBy.WIDTH,
                                themeColor = themeColor
                        )
                    }

                    // Modules carry the theme color. Tiles of any other type pass through
                    // unchanged.
                    if (it is LayoutModule) {
                        adapterItem = ModuleData(it, themeColor)
                    }

                    // The group's own descriptors take precedence. Only a favorite list with no
                    // descriptors gets the FAVORITE descriptor, and anything else goes into the
                    // batch unwrapped.
                    if (tileGroup.descriptors.isNotNullOrEmpty()) {
                        descriptorItems.add(DescriptorItem(adapterItem, tileGroup.descriptors.orEmpty(), tileGroup))
                    } else {

                        if (tileGroup.type == LayoutModuleType.FAVORITE_LIST) {
                            descriptorItems.add(DescriptorItem(adapterItem, listOf(TileGroup.Descriptor.FAVORITE), tileGroup))
                        } else {
                            descriptorItems.add(adapterItem)
                        }

                    }
                }
            }
        }
        view.addTiles(descriptorItems)
    }
}
