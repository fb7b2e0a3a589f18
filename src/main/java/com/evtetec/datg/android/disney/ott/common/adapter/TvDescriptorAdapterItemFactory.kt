/*
 * Adapts the shared descriptor item factory for TV. Hero tiles, sponsor tiles and favorite pick
 * show tiles get TV-specific items, but only when the inherited presenter also implements the
 * matching contract; otherwise null is returned. All other items fall back to the parent. The view
 * holder map adds holders for the TV layouts these items use.
 */
package com.evtetec.datg.android.disney.ott.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.categorylist.CategoryList
import com.evtetec.datg.android.disney.common.HeroTile
import com.evtetec.datg.android.disney.common.SponsorTile
import com.evtetec.datg.android.disney.common.adapter.DescriptorAdapterItemFactory
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker
import com.evtetec.datg.android.disney.home.Home
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.adapter.item.HeroAdapterItem
import com.evtetec.datg.android.disney.ott.common.adapter.item.SponsorshipAdapterItem
import com.evtetec.datg.android.disney.ott.common.adapter.viewholder.HeroViewHolder
import com.evtetec.datg.android.disney.ott.common.adapter.viewholder.SponsorshipViewHolder
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.adapteritem.TvFavoritePickAdapterItem
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.adapteritem.TvFavoritePickViewHolder
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

/**
 * Only the analytics tracker is kept as a field here. The other arguments go straight to the
 * parent, and the context and presenter used below are the parent's members.
 */
class TvDescriptorAdapterItemFactory(
    context: Context,
    presenter: Linking.Presenter,
    geoStatusRepository: GeoStatusRepository,
    contentManager: Content.Manager,
    profileManager: Profile.Manager,
    permissionsPresenter: Permissions.Presenter? = null,
    private val analyticsTracker: AnalyticsTracker? = null
) : DescriptorAdapterItemFactory(
    context,
    presenter,
    geoStatusRepository,
    contentManager,
    profileManager,
    permissionsPresenter
) {

    /**
     * A HeroTile only becomes a HeroAdapterItem when the presenter is a Home.Presenter; the smart
     * cast lets it be passed as that type. The tracker may be null because it defaults to null.
     */
    private fun createHeroAdapterItem(item: Any, layoutResId: Int = R.layout.hero_home): AdapterItem? {
        return when {
            item is HeroTile && presenter is Home.Presenter -> HeroAdapterItem(layoutResId, item, presenter, analyticsTracker)
            else -> null
        }
    }

    private fun createSponsorAdapterItem (item: Any, layoutResId: Int = R.layout.item_sponsorship_all_shows): AdapterItem? {
        return when {
            // This uses the same gating as heroes: a SponsorTile shown under any presenter that is
            // not a CategoryList.Presenter gives null.
            item is SponsorTile && presenter is CategoryList.Presenter -> return SponsorshipAdapterItem(layoutResId, item, presenter)
            else -> return null
        }
    }

    /**
     * Hero and sponsor tiles ignore the given layoutResId and use their default layouts, which are
     * the keys registered in getViewHolderFactory.
     */
    override fun createDefaultAdapterItems(item: Any, model: TileGroup?, layoutResId: Int?, pageTrackingName: String?): AdapterItem? =
        when(item) {
            is HeroTile -> createHeroAdapterItem(item)
            is SponsorTile -> createSponsorAdapterItem(item)
            else -> super.createDefaultAdapterItems(item, model, layoutResId, pageTrackingName)
        }

    /**
     * Unlike heroes, this uses the caller's layoutResId. A non-ShowTile item, or a presenter that
     * is not a FavoritePicker.Tile.Presenter, yields null.
     */
    override fun createFavoritePickAdapterItem(item: Any, layoutResId: Int): AdapterItem? = when(item) {
        is ShowTile -> if (presenter is FavoritePicker.Tile.Presenter) {
                TvFavoritePickAdapterItem(
                    layoutResId,
                    context,
                    presenter.favoriteListObservable,
                    presenter.resetFavoritesObservable,
                    item,
                    presenter
                )
            } else null

        else -> null
    }

    override fun getViewHolderFactory(): MutableMap<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder> {
        // Copies the parent's holders into a new map so the additions stay local. Each put below
        // replaces any parent entry under the same layout key.
        val descriptorViewHolderFactory = getDescriptorViewHolderFactory().toMutableMap()
        descriptorViewHolderFactory.put(R.layout.item_sponsorship_all_shows) { parent, resId ->
            SponsorshipViewHolder(parent.inflate(resId)) }

        descriptorViewHolderFactory.put(R.layout.hero_home) { parent, resId ->
            HeroViewHolder(parent.inflate(resId))
        }

        descriptorViewHolderFactory.put(R.layout.item_favorite_pick_card) { parent, resId ->
            TvFavoritePickViewHolder(parent.inflate(resId))
        }

        return descriptorViewHolderFactory
    }

}
