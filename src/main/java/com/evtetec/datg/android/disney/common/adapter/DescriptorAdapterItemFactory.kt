/*
 * Turns mixed content objects into RecyclerView adapter items, and supplies functions that build
 * view holders, keyed by layout resource id. A call to createAdapterItem sends a DescriptorItem
 * down the first branch whose descriptor it holds, and sends any other object down a branch chosen
 * by its runtime type. Each branch picks a layout and hands the data, context and presenter to an
 * adapter item class. Before that, tile-backed items pass their TileGroup through
 * updateTilesGroup, so items built by one instance share a single merged group per group id.
 */
package com.evtetec.datg.android.disney.common.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.AddFavoriteData
import com.evtetec.datg.android.disney.common.BannerAdWithData
import com.evtetec.datg.android.disney.common.DescriptorItem
import com.evtetec.datg.android.disney.common.LiveTileData
import com.evtetec.datg.android.disney.common.ModuleData
import com.evtetec.datg.android.disney.common.TextData
import com.evtetec.datg.android.disney.common.TextViewType
import com.evtetec.datg.android.disney.common.VideoTileData
import com.evtetec.datg.android.disney.common.ViewHolderType
import com.evtetec.datg.android.disney.common.adapter.item.AuthenticatedAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.BannerAdAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.FavoriteAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.FavoritePickAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.GameAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.LiveTileAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.ModuleAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.PosterAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.SignInAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.TextAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.VideoAdapterItem
import com.evtetec.datg.android.disney.common.adapter.viewholder.AuthenticatedViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.BannerAdViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.FavoritePickViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.FavoriteViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.LiveVideoViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.ModuleViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.PosterViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.SignInViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextWithMessageViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.VideoViewHolder
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.CollectionTile
import com.evtetec.datg.nebula.pluto.model.GameTile
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.presentation.model.Distributor

/**
 * Each instance keeps its own tileGroups list, so groups with the same id are merged only across
 * items built by the same factory. permissionsPresenter defaults to null, and while it is null,
 * game tiles become poster items instead of game items. Several branches also check the runtime
 * type of presenter and return null when it does not match.
 */
open class DescriptorAdapterItemFactory(
    protected val context: Context,
    protected val presenter: Linking.Presenter,
    protected val geoStatusRepository: GeoStatusRepository,
    protected val contentManager: Content.Manager,
    protected val profileManager: Profile.Manager,
    private val permissionsPresenter: Permissions.Presenter? = null
) : AdapterItem.Factory {

    /**
     * Gains an entry for each new TileGroup id seen by updateTilesGroup and is never cleared in
     * this class. It holds the group objects themselves, and later merges add tiles to their
     * lists.
     */
    private val tileGroups: MutableList<TileGroup> = mutableListOf()

    /**
     * Built once during construction, so getViewHolderFactory returns the same map on every call.
     * Subclasses cannot swap it by overriding, because getDescriptorViewHolderFactory is not open.
     */
    private val viewHolderFactory: Map<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder> =
        getDescriptorViewHolderFactory()

    override fun getViewHolderFactory() = viewHolderFactory

    /**
     * Create an [AdapterItem] based on a [DescriptorItem] and its descriptors.
     *
     * @param item: [DescriptorItem] containing the content [data] and [descriptors]
     * @param urlCode: String that holds value of [urlCode] for individual [Tile]
     */
    private fun createAdapterItemFromDescription(
        item: DescriptorItem,
        urlCode: String?
    ): AdapterItem? {
        // Branch order sets precedence. For example, a descriptor set holding both POSTER and
        // VIDEO yields a poster item, because the POSTER check comes first. POSTER, COLLECTION and
        // FAVORITE differ only in layout.
        return when {
            item.descriptors.contains(TileGroup.Descriptor.POSTER) ->
                createPosterAdapterItem(item.data, item.tileGroup, R.layout.item_show_card,  item.modulePosition, urlCode)
            item.descriptors.contains(TileGroup.Descriptor.GAME) ->
                createGameAdapterItem(item.data, item.tileGroup, R.layout.item_game_card, item.modulePosition)
            item.descriptors.contains(TileGroup.Descriptor.COLLECTION) ->
                createPosterAdapterItem(item.data, item.tileGroup, R.layout.item_collection_card,  item.modulePosition, urlCode)
            item.descriptors.contains(TileGroup.Descriptor.FAVORITE) ->
                createPosterAdapterItem(item.data, item.tileGroup, R.layout.item_favorite_card,  item.modulePosition, urlCode)
            // The favorite picker ignores the tile group, module position and urlCode. Its result
            // is null unless the data is a ShowTile and the presenter is a
            // FavoritePicker.Tile.Presenter.
            item.descriptors.contains(TileGroup.Descriptor.FAVORITE_PICKER) ->
                createFavoritePickAdapterItem(item.data, R.layout.item_favorite_pick_card)
            // No layout is passed here. The result is null unless the data is VideoTileData and
            // the presenter is a BasePlaylist.Presenter.
            item.descriptors.contains(TileGroup.Descriptor.VIDEO) -> {
                createVideoAdapterItem(item.data, item.tileGroup, item.modulePosition, urlCode)
            }
            // Module position is passed as null and urlCode is not forwarded, so live items carry
            // neither.
            item.descriptors.contains(TileGroup.Descriptor.LIVE) ->
                createLiveAdapterItem(item.data, item.tileGroup, R.layout.item_live_video_card,  null)
            else -> {
                // If the descriptor doesn't specify the view, create a view based on the type
                createDefaultAdapterItems(item.data, item.tileGroup, item.modulePosition)
            }
        }
    }

    /**
     * [createAuthenticatedAdapterItem]: Create an [AuthenticatedAdapterItem] for the given [Distributor].
     * @param distributor [Distributor] data
     */
    private fun createAuthenticatedAdapterItem(
        distributor: Distributor
    ): AdapterItem {
            // Unlike most creators here, this one always returns an item and does not touch
            // tileGroups.
            return AuthenticatedAdapterItem(
                R.layout.item_authenticated_card,
                context,
                presenter,
                distributor
            )
    }

    /**
     * [createGameAdapterItem]: Create a [GameAdapterItem], or a poster item when no permissions presenter is available
     *
     * @param data: [Any] object that wraps the game data [GameTile]
     * @param tileGroup:  [TileGroup] the tile belongs to
     * @param layout: Layout for displaying the items
     */
    private fun createGameAdapterItem(
        data: Any?,
        tileGroup: TileGroup? = null,
        @LayoutRes layout: Int,
        modulePos: Int? = null
    ): AdapterItem? {
        // The group is merged before the type and permission check, so it is recorded even when no
        // game item is built.
        val tiles = updateTilesGroup(tileGroup)
        // Needs both a Tile and a non-null permissions presenter; the smart cast lets
        // permissionsPresenter be passed as non-null.
        return if (data is Tile && permissionsPresenter != null) {
            GameAdapterItem(
                layout,
                context,
                presenter,
                permissionsPresenter,
                data,
                activityCode = modulePos,
                tileGroup = tiles
            )
        } else {
            // The fallback keeps the game layout and passes no urlCode. It merges the same
            // tileGroup a second time, but that group is already stored and all its tile ids are
            // present, so nothing is duplicated. Data that is neither a Tile nor a VideoTileData
            // ends as null.
            createPosterAdapterItem(data, tileGroup, layout,  modulePos = modulePos, urlCode = null)
        }
    }

    /**
     * [createLiveAdapterItem]: Create a [LiveTileAdapterItem] from [LiveTileData]
     *
     * @param data: [Any] object that wraps the live data [LiveTileData]
     * @param tileGroup:  [TileGroup] the tile belongs to
     * @param layout: Layout for displaying the items
     */
    private fun createLiveAdapterItem(
        data: Any?,
        tileGroup: TileGroup? = null,
        @LayoutRes layout: Int,
        modulePos: Int? = null
    ): AdapterItem? {
        val tiles = updateTilesGroup(tileGroup)
        // Needs both LiveTileData and a BasePlaylist.Presenter, otherwise null. parentPageTitle is
        // always the fixed string "live".
        return if (data is LiveTileData && presenter is BasePlaylist.Presenter) {
            LiveTileAdapterItem(
                layout,
                context,
                presenter,
                data,
                tileGroup = tiles,
                activityCode = modulePos,
                parentPageTitle = "live"
            )
        } else {
            null
        }
    }
    /**
     * [createModuleAdapterItem]: Create a [ModuleAdapterItem] from [ModuleData]
     *
     * @param data: Class object [ModuleData] that contains [TileGroup]
     */
    private fun createModuleAdapterItem(data: Any?): AdapterItem? {
        // Hands this instance in as factory, so any items the module item creates through it share
        // this instance's tileGroups and view holder map. Returns null unless both type checks
        // pass.
        return if (data is ModuleData && presenter is BasePlaylist.Presenter)
        ModuleAdapterItem(
                context = context,
                presenter = presenter,
                moduleData = data,
                factory = this,
                contentManager = contentManager
            )
        else null
    }

    /**
     * [createPosterAdapterItem]: General-purpose poster item for displaying shows in the module
     *
     * @param data: [Tile] or [VideoTileData] to display
     * @param tileGroup: [TileGroup] the tile belongs to
     * @param layout: Layout for displaying the items
     */
    private fun createPosterAdapterItem(
        data: Any?,
        tileGroup: TileGroup? = null,
        @LayoutRes layout: Int,
        modulePos: Int? = null,
        urlCode: String?
    ): AdapterItem? {
        // The group is merged even when the data turns out to be neither type and null is
        // returned.
        val tiles = updateTilesGroup(tileGroup)
        // A raw Tile is used as it is, while a VideoTileData is unwrapped to its tile. Both give
        // the same PosterAdapterItem, so video data under a POSTER, COLLECTION or FAVORITE
        // descriptor still shows as a poster.
        return if (data is Tile) {
            PosterAdapterItem(
                layoutResource = layout,
                context = context,
                presenter = presenter,
                tile = data,
                tileGroup = tiles,
                modulePosition = modulePos,
                videoStartSource = urlCode
            )
        } else if (data is VideoTileData) {
            PosterAdapterItem(
                layoutResource = layout,
                context = context,
                presenter = presenter,
                tile = data.tile,
                tileGroup = tiles,
                modulePosition = modulePos,
                videoStartSource = urlCode
            )
        } else {
            null
        }
    }

    /**
     * [createVideoAdapterItem]: Create a [VideoAdapterItem] from [VideoTileData] using the server time.
     *
     * @param data: [Any] object that wraps the video data [VideoTileData]
     * @param tileGroup: [TileGroup] the tile belongs to
     */
    private fun createVideoAdapterItem(
        data: Any?,
        tileGroup: TileGroup? = null,
        modulePos: Int? = null,
        urlCode: String?
    ): AdapterItem? {
        val tiles = updateTilesGroup(tileGroup)
        // serverTime is read from the repository when each item is created, not cached by the
        // factory.
        return if (data is VideoTileData && presenter is BasePlaylist.Presenter) {
            VideoAdapterItem(
                serverTime = geoStatusRepository.serverTime,
                context = context,
                presenter = presenter,
                videoTileData = data,
                tileGroup = tiles,
                modulePosition = modulePos,
                videoStartSource = urlCode
            )
        } else {
            null
        }
    }

    /**
     * [updateTilesGroup]: Merges the tiles of [tileGroup] into the stored group with the same id,
     * storing [tileGroup] first if no such group exists yet.
     *
     * @param tileGroup:  [TileGroup] to merge
     */
    private fun updateTilesGroup(tileGroup: TileGroup?): TileGroup? {
        // Worked example: a stored group with id G holds tiles 1 and 2, and an incoming group G
        // has tiles 2 and 3. Tile 3 is appended to the stored list, and the stored object is
        // returned, not the incoming one. For an unseen id, the incoming object itself is stored;
        // each of its tiles is then found by id, so nothing is added. A null group is never
        // stored.
        if (tileGroup == null) {
            return null
        } else {
            val first = tileGroups.firstOrNull { it.id == tileGroup.id }
            // The incoming object is stored by reference, so later merges for this id append to
            // that object's own tiles list.
            return (first ?: run {
                tileGroups.add(tileGroup)
                tileGroup
            }).apply {
                // Inside apply, tiles is the stored group's list and tileGroup.tiles is the
                // incoming one. If either list is null, nothing is merged. Existing order is kept
                // and new ids go at the end; each lookup is a linear scan by id.
                tileGroup.tiles?.forEach { tile ->
                    val existing = tiles?.firstOrNull { it.id == tile.id }
                    if (existing == null) {
                        tiles?.add(tile)
                    }
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    //region Create Adapter Items
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun createAdapterItem(
        item: Any,
        urlCode: String?
    ): AdapterItem? {
        // Only a DescriptorItem gets descriptor-based routing. Any other object goes to type-based
        // creation with no tile group or module position.
        return if (item is DescriptorItem) {
            createAdapterItemFromDescription(item, urlCode)
        } else {
            createDefaultAdapterItems(item, urlCode = urlCode)
        }
    }

    /**
     * [createDefaultAdapterItems]: Create adapter items based on the data type
     *
     * @param item: [Any] object
     * @tileGroup: [TileGroup] to pass down to create method
     */
    protected open fun createDefaultAdapterItems(
        item: Any,
        tileGroup: TileGroup? = null,
        modulePos: Int? = null,
        urlCode: String? = null
    ): AdapterItem? {
        // The first is-check the object passes picks the branch, and an unmatched type returns
        // null. Only VideoTileData receives tileGroup here; the four tile branches are built with
        // a null group and so skip merging. VideoTile also drops modulePos.
        return when (item) {
            is ShowTile -> {
                createPosterAdapterItem(
                    item,
                    layout = R.layout.item_show_card,
                    modulePos = modulePos,
                    urlCode = urlCode
                )
            }
            is GameTile -> {
                // Follows createGameAdapterItem's rule: without a permissions presenter, this
                // becomes a poster with the game layout and no urlCode.
                createGameAdapterItem(item, layout = R.layout.item_game_card, modulePos = modulePos)
            }
            is CollectionTile -> {
                createPosterAdapterItem(
                    item,
                    layout = R.layout.item_collection_card,
                    modulePos = modulePos,
                    urlCode = urlCode
                )
            }
            is VideoTile -> {
                createPosterAdapterItem(
                    item,
                    layout = R.layout.item_show_card,
                    urlCode = urlCode
                )
            }
            is VideoTileData -> {
                // The tileGroup is forwarded here, so VideoTileData reaching this method from the
                // descriptor fallback still merges its group.
                createVideoAdapterItem(item, tileGroup, modulePos, urlCode)
            }
            is ModuleData -> {
                createModuleAdapterItem(item)
            }
            is TextData -> {
                // HEADER_LEFT and MESSAGE_LEFT differ only in layout. Any other type gets
                // TextAdapterItem with no layout argument.
                when (item.type) {
                    TextViewType.HEADER_LEFT -> {
                        TextAdapterItem(
                            layoutResource = R.layout.item_home_title_card,
                            title = item.message
                        )
                    }
                    TextViewType.MESSAGE_LEFT -> {
                        TextAdapterItem(
                            layoutResource = R.layout.item_error_card,
                            title = item.message
                        )
                    }
                    // A composite header also carries subHeader as a subtitle and uses the live
                    // tile title layout.
                    TextViewType.COMPOSITE_HEADER -> {
                        createCompositeHeaderAdapterItem(
                            item.message, item.subHeader,
                            R.layout.item_live_tile_title_card
                        )
                    }
                    else -> TextAdapterItem(
                        title = item.message
                    )
                }
            }
            is ViewHolderType -> {
                // Every ViewHolderType value yields the same sign-in item; the value itself is not
                // read.
                SignInAdapterItem(
                    layoutResource = R.layout.item_sign_in_card,
                    presenter = presenter
                )
            }

            is AddFavoriteData -> {
                // The only place this class uses profileManager.
                FavoriteAdapterItem(
                    layoutResource = R.layout.item_add_favorite_card,
                    data = item,
                    profileManager = profileManager,
                    presenter = presenter
                )
            }
            is Distributor -> createAuthenticatedAdapterItem(item)

            is BannerAdWithData -> createBannerAdAdapterItem(item)
            else -> null
        }
    }

    /**
     * [createFavoritePickAdapterItem] create poster adapter item for favorites picker flow which includes it's own view holder
     * @param item: should only be a ShowTile
     */
    protected open fun createFavoritePickAdapterItem(item: Any, layout: Int): AdapterItem? {
        // The smart cast of presenter exposes the favorite list and reset observables, which are
        // passed alongside the presenter itself. Within this class, this is reached only through
        // the FAVORITE_PICKER descriptor; it is open so subclasses can change picker items.
        return if (item is ShowTile && presenter is FavoritePicker.Tile.Presenter) {
            FavoritePickAdapterItem(
                layout,
                context,
                presenter.favoriteListObservable,
                presenter.resetFavoritesObservable,
                item,
                presenter
            )
        } else {
            null
        }
    }

    /**
     * Each lambda gets the parent and the layout id and inflates that same id, so one holder class
     * can serve several layouts. TextViewHolder serves three title layouts, and PosterViewHolder
     * serves the show, game, collection and favorite cards. Every layout id this class passes
     * explicitly to an adapter item is a key here. The map is built as mutable but exposed as a
     * read-only Map.
     */
    protected fun getDescriptorViewHolderFactory(): Map<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder> =
        mutableMapOf<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder>(
        R.layout.item_title_card to
                { parent: ViewGroup, layout: Int -> TextViewHolder(parent.inflate(layout)) },
        R.layout.item_live_tile_title_card to
                { parent: ViewGroup, layout: Int -> TextWithMessageViewHolder(parent.inflate(layout)) },
        R.layout.item_home_title_card to
                { parent: ViewGroup, layout: Int -> TextViewHolder(parent.inflate(layout)) },
        R.layout.item_error_card to
                { parent: ViewGroup, layout: Int -> TextViewHolder(parent.inflate(layout)) },
        R.layout.item_show_card to
                { parent: ViewGroup, layout: Int -> PosterViewHolder(parent.inflate(layout)) },
        R.layout.item_game_card to
                { parent: ViewGroup, layout: Int -> PosterViewHolder(parent.inflate(layout)) },
        R.layout.item_collection_card to
                { parent: ViewGroup, layout: Int -> PosterViewHolder(parent.inflate(layout)) },
        R.layout.item_favorite_card to
                { parent: ViewGroup, layout: Int -> PosterViewHolder(parent.inflate(layout)) },
        R.layout.item_favorite_pick_card to
                { parent: ViewGroup, layout: Int -> FavoritePickViewHolder(parent.inflate(layout)) },
        R.layout.item_video_card to
                { parent: ViewGroup, layout: Int -> VideoViewHolder(parent.inflate(layout)) },
        R.layout.item_live_video_card to
                { parent: ViewGroup, layout: Int -> LiveVideoViewHolder(parent.inflate(layout)) },
        R.layout.view_continue_watching to
                { parent: ViewGroup, layout: Int -> ModuleViewHolder(parent.inflate(layout)) },
        R.layout.item_add_favorite_card to
                { parent: ViewGroup, layout: Int -> FavoriteViewHolder(parent.inflate(layout)) },
        R.layout.item_authenticated_card to
                { parent: ViewGroup, layout: Int -> AuthenticatedViewHolder(parent.inflate(layout)) },
        R.layout.item_sign_in_card to
                { parent: ViewGroup, layout: Int -> SignInViewHolder(parent.inflate(layout)) },
        R.layout.item_banner to
                { parent: ViewGroup, layout: Int -> BannerAdViewHolder(parent.inflate(layout)) },
        R.layout.item_live_video_card to
                { parent: ViewGroup, layout: Int -> LiveVideoViewHolder(parent.inflate(layout)) }
    )

    /**
     * Always returns an item. Its item_banner layout is tied to BannerAdViewHolder in the view
     * holder map.
     */
    private fun createBannerAdAdapterItem(data: BannerAdWithData): AdapterItem {
        return BannerAdAdapterItem(
            R.layout.item_banner,
            context,
            presenter,
            data
        )
    }

    private fun createCompositeHeaderAdapterItem(
        message: String?,
        subMessage: String?,
        layout: Int
    ): AdapterItem {
        // A null message becomes an empty title through orEmpty, while a null subMessage passes
        // through as a null subtitle.
        return TextAdapterItem(
            layoutResource = layout,
            title = message.orEmpty(),
            subtitle = subMessage
        )
    }

    /**
     * Adds no behavior: it returns exactly what the inherited AdapterItem.Factory implementation
     * returns for the same list and urlCode.
     */
    override fun createAdapterItems(data: List<Any>, urlCode: String?): List<AdapterItem> {
        return super.createAdapterItems(data, urlCode)
    }
    //endregion
}
