package com.evtetec.datg.android.disneynow.common.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.item.AuthenticatedAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.item.BannerAdAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.item.FavoriteAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.item.FavoritePickAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.item.GameAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.item.ModuleAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.item.PosterAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.item.SignInAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.item.TextAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.item.VideoAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.AuthenticatedViewHolder
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.BannerAdViewHolder
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.FavoritePickViewHolder
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.FavoriteViewHolder
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.ModuleViewHolder
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.PosterViewHolder
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.SignInViewHolder
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.VideoViewHolder
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePicker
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
 * Maps raw content objects, optionally wrapped in a DescriptorItem, to adapter items, and maps
 * each layout resource to the view holder that binds it. Every layout id used by an item created
 * here must have an entry in getViewHolderFactory, or that view type has no holder.
 */
class DescriptorAdapterItemFactory(
        private val context: Context,
        private val presenter: Linking.Presenter,
        private val geoStatusRepository: GeoStatusRepository,
        private val contentManager: Content.Manager,
        private val profileManager: Profile.Manager,
        private val permissionsPresenter: Permissions.Presenter? = null
) : AdapterItem.Factory {

    override
    fun createAdapterItems(items: List<Any>) = super.createAdapterItems(items)

    override
    /**
     * Several layouts share one view holder class; the layout id alone selects the inflated view,
     * for example item_show_card, item_game_card, item_collection_card and item_favorite_card all
     * bind through PosterViewHolder.
     */
    fun getViewHolderFactory(): Map<Int, (parent: ViewGroup, viewResource: Int) -> RecyclerView.ViewHolder> = mapOf(
            R.layout.item_title_card to { parent, viewResource -> TextViewHolder(parent.inflate(viewResource)) },
            R.layout.item_home_title_card to { parent, viewResource -> TextViewHolder(parent.inflate(viewResource)) },
            R.layout.item_error_card to { parent, viewResource -> TextViewHolder(parent.inflate(viewResource)) },
            R.layout.item_show_card to { parent, viewResource -> PosterViewHolder(parent.inflate(viewResource)) },
            R.layout.item_game_card to { parent, viewResource -> PosterViewHolder(parent.inflate(viewResource)) },
            R.layout.item_collection_card to { parent, viewResource -> PosterViewHolder(parent.inflate(viewResource)) },
            R.layout.item_favorite_card to { parent, viewResource -> PosterViewHolder(parent.inflate(viewResource)) },
            R.layout.item_favorite_pick_card to { parent, viewResource -> FavoritePickViewHolder(parent.inflate(viewResource)) },
            R.layout.item_video_card to { parent, viewResource -> VideoViewHolder(parent.inflate(viewResource)) },
            R.layout.view_continue_watching to { parent, viewResource -> ModuleViewHolder(parent.inflate(viewResource)) },
            R.layout.item_add_favorite_card to { parent, viewResource -> FavoriteViewHolder(parent.inflate(viewResource)) },
            R.layout.item_authenticated_card to { parent, viewResource -> AuthenticatedViewHolder(parent.inflate(viewResource)) },
            R.layout.item_sign_in_card to { parent, viewResource -> SignInViewHolder(parent.inflate(viewResource)) },
            R.layout.item_banner to { parent, viewResource -> BannerAdViewHolder(parent.inflate(viewResource)) }
    )

    override
    /**
     * Returns null for anything this factory cannot render, including a known type whose presenter
     * or permissions requirements are not met.
     */
    fun createAdapterItem(item: Any): AdapterItem? {
        return if (item is DescriptorItem) {
            createAdapterItemFromDescription(item)
        } else {
            createDefaultAdapterItems(item)
        }
    }

    private fun createAdapterItemFromDescription(descriptorItem: DescriptorItem) =
        if (descriptorItem.descriptors.contains(TileGroup.Descriptor.POSTER)) {
            createPosterAdapterItem(descriptorItem.data, descriptorItem.tileGroup, R.layout.item_show_card)
        } else if (descriptorItem.descriptors.contains(TileGroup.Descriptor.GAME)) {
            createGameAdapterItem(descriptorItem.data, descriptorItem.tileGroup, R.layout.item_game_card)
        } else if (descriptorItem.descriptors.contains(TileGroup.Descriptor.COLLECTION)) {
            createPosterAdapterItem(descriptorItem.data, descriptorItem.tileGroup, R.layout.item_collection_card)
        } else if (descriptorItem.descriptors.contains(TileGroup.Descriptor.FAVORITE)) {
            createPosterAdapterItem(descriptorItem.data, descriptorItem.tileGroup, R.layout.item_favorite_card)
        } else if (descriptorItem.descriptors.contains(TileGroup.Descriptor.FAVORITE_PICKER)) {
            createFavoritePickAdapterItem(descriptorItem.data, R.layout.item_favorite_pick_card)
        } else if (descriptorItem.descriptors.contains(TileGroup.Descriptor.VIDEO)) {
            createVideoAdapterItem(descriptorItem.data)
        } else {
            // With no recognised descriptor, the wrapped data is routed by its own type, exactly
            // as an undecorated item would be.
            createDefaultAdapterItems(descriptorItem.data)
        }

    private fun createPosterAdapterItem(item: Any, tileGroup: TileGroup? = null, layoutResource: Int) =
            if (item is Tile) {
                PosterAdapterItem(layoutResource, context, presenter, item, tileGroup)
            } else {
                null
            }

    /**
     * GameAdapterItem needs permissionsPresenter, which defaults to null; without one, a game tile
     * is still shown, falling back to a plain poster using the same game layout.
     */
    private fun createGameAdapterItem(item: Any, tileGroup: TileGroup? = null, layoutResource: Int) =
            if (item is Tile && permissionsPresenter != null) {
                GameAdapterItem(layoutResource,
                        context,
                        presenter,
                        permissionsPresenter,
                        item,
                        tileGroup
                )
            } else {
                createPosterAdapterItem(item, tileGroup, layoutResource)
            }

    private fun createFavoritePickAdapterItem(item: Any, layoutResource: Int) =
            if (item is ShowTile && presenter is FavoritePicker.Tile.Presenter) {
                FavoritePickAdapterItem(layoutResource,
                        context,
                        presenter.favoriteListObserver,
                        presenter.resetFavoritesObserver,
                        item,
                        presenter
                )
            } else {
                null
            }

    private fun createVideoAdapterItem(item: Any) =
            if (item is VideoTileData && presenter is BasePlaylist.Presenter) {
                VideoAdapterItem(context = context, presenter = presenter, videoTileData = item,
                        serverTime = geoStatusRepository.serverTime)
            } else {
                null
            }

    private fun createModuleAdapterItem(item: Any) =
            if (item is ModuleData && presenter is BasePlaylist.Presenter) {
                // The module item gets this factory so it can build its own nested adapter items
                // with the same layout and presenter rules.
                ModuleAdapterItem(context = context, presenter = presenter, moduleData = item, factory = this,
                        contentManager = contentManager)
            } else {
                null
            }

    private fun createAuthenticatedAdapterItem(distributor: Distributor) =
        AuthenticatedAdapterItem(R.layout.item_authenticated_card, context, presenter, distributor)

    private fun createBannerAdAdapterItem(item: BannerAdWithData) =
        BannerAdAdapterItem(R.layout.item_banner, context, presenter, item)

    /**
     * Type checks run top to bottom, so a subtype listed later is shadowed by an earlier supertype
     * branch. VideoTile is shown as a poster using the show card layout, unlike VideoTileData,
     * which gets a full video item.
     */
    private fun createDefaultAdapterItems(item: Any): AdapterItem? {
        return when(item) {
            is ShowTile -> createPosterAdapterItem(item, layoutResource = R.layout.item_show_card)
            is GameTile -> createGameAdapterItem(item, layoutResource = R.layout.item_game_card)
            is CollectionTile -> createPosterAdapterItem(item, layoutResource = R.layout.item_collection_card)
            is VideoTile -> createPosterAdapterItem(item, layoutResource = R.layout.item_show_card)
            is VideoTileData -> createVideoAdapterItem(item)
            is ModuleData -> createModuleAdapterItem(item)
            is TextData -> {
                // Only the two left-aligned types get their own layouts; every other TextViewType
                // falls back to TextAdapterItem's default layout.
                when (item.type) {
                    TextViewType.HEADER_LEFT -> TextAdapterItem(R.layout.item_home_title_card, item.message)
                    TextViewType.MESSAGE_LEFT -> TextAdapterItem(R.layout.item_error_card, item.message)
                    else -> TextAdapterItem(message = item.message)
                }
            }
            is ViewHolderType -> SignInAdapterItem(R.layout.item_sign_in_card, presenter)
            is AddFavoriteData -> FavoriteAdapterItem(R.layout.item_add_favorite_card, item, profileManager, presenter)
            is Distributor -> createAuthenticatedAdapterItem(item)
            is BannerAdWithData -> createBannerAdAdapterItem(item)
            else -> null
        }
    }

}
