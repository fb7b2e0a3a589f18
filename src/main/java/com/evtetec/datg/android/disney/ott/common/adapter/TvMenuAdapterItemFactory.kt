/*
 * Builds the rows of the TV settings menu by choosing a layout resource and item type for each
 * kind of row: plain menu entries, delete, clear and toggle. Each create method picks a layout id
 * and wraps the data in a TvMenuAdapterItem or a TvClearAdapterItem. getViewHolderFactory maps
 * those same layout ids back to view holder constructors, so the two must stay in step. The stored
 * theme is shared by most items, but disabled delete rows get none.
 */
package com.evtetec.datg.android.disney.ott.common.adapter

import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.adapter.MenuAdapterItemFactory
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextWithImageViewHolder
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.adapter.item.TvClearAdapterItem
import com.evtetec.datg.android.disney.ott.common.adapter.item.TvMenuAdapterItem
import com.evtetec.datg.android.disney.ott.common.adapter.viewholder.SoundViewHolder
import com.evtetec.datg.android.disney.profile.edit.MenuItemData
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit
import com.evtetec.datg.android.disney.profile.edit.adapteritem.ClearViewHolder
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme

/**
 * The plain presenter parameter goes only to the superclass, because a constructor parameter
 * without val is not visible inside methods. So every use of presenter in the methods below is the
 * inherited member.
 */
class TvMenuAdapterItemFactory(
    private val theme: Theme?,
    presenter: Linking.Presenter,
    menuLayout: Int
) : MenuAdapterItemFactory(presenter, menuLayout) {

    /**
     * Only the title "Ad Choices", matched exactly and case-sensitively, switches to the image
     * layout. That branch uses the four-argument constructor, so hasSubMenu is ignored for it. Any
     * other title, such as "Privacy", keeps the layoutRes the caller passed in.
     */
    override fun createAdapterItemFromMenu(
        @LayoutRes layoutRes: Int,
        menu: MenuItem,
        hasSubMenu: Boolean
    ): AdapterItem {
        return when {
            menu?.title == "Ad Choices" -> TvMenuAdapterItem(R.layout.item_about_item_with_image, theme, presenter, menu)
            else -> TvMenuAdapterItem(layoutRes, theme, presenter, menu, hasSubMenu)
        }
    }

    override fun createDeleteAdapterItem(data: MenuItemData): AdapterItem {
        // An enabled row uses item_delete_enabled and the theme. A disabled row uses
        // item_delete_disabled and passes a null theme, so it is built without the theme.
        return if (data.enabled) {
            TvMenuAdapterItem(
                R.layout.item_delete_enabled,
                theme,
                presenter,
                data.menuItem
            )
        } else {
            TvMenuAdapterItem(
                R.layout.item_delete_disabled,
                null,
                presenter,
                data.menuItem
            )
        }
    }

    /**
     * A new map is built on each call, keyed by layout id. Each layout id that this class hands to
     * an item constructor appears here as a key, so a new layout must be added in both places.
     * Most entries share TextViewHolder, and only the clear, image and sound layouts use their own
     * holders.
     */
    override fun getViewHolderFactory(): MutableMap<Int, (parent: ViewGroup, layout: Int) -> RecyclerView.ViewHolder> {
        return mutableMapOf(
            R.layout.item_settings_page to { parent, layout -> TextViewHolder(parent.inflate(layout)) },
            R.layout.item_settings_disabled to { parent, layout -> TextViewHolder(parent.inflate(layout)) },
            R.layout.item_delete_enabled to { parent, layout -> TextViewHolder(parent.inflate(layout)) },
            R.layout.item_delete_disabled to { parent, layout -> TextViewHolder(parent.inflate(layout)) },
            R.layout.item_clear_menu_item to { parent, layout -> ClearViewHolder(parent.inflate(layout)) },
            R.layout.item_about_item_with_image to { parent, layout -> TextWithImageViewHolder(parent.inflate(layout)) },
            R.layout.item_edit_profile_navigation to { parent, layout -> TextViewHolder(parent.inflate(layout)) },
            R.layout.item_sound_settings to { parent, layout -> SoundViewHolder(parent.inflate(layout)) },
            R.layout.item_information to { parent, layout -> TextViewHolder(parent.inflate(layout)) }
        )
    }

    /**
     * Always returns null, so this factory builds no toggle item.
     */
    override fun createToggleAdapterItem(
        menuItem: MenuItemData,
        presenter: ProfileEdit.Presenter
    ): AdapterItem? = null

    /**
     * The clear row is bound to the ProfileEdit presenter passed in, not to the inherited Linking
     * presenter.
     */
    override fun createClearAdapterItem(
        menuItem: MenuItemData,
        presenter: ProfileEdit.Presenter
    ): AdapterItem {
        return TvClearAdapterItem(
            R.layout.item_clear_menu_item,
            theme,
            menuItem,
            presenter
        )
    }

    /**
     * true gives item_settings_page and false gives item_settings_disabled. Both are mapped to
     * TextViewHolder above.
     */
    @LayoutRes
    override fun getCreateMenuResource(hasSubMenu: Boolean): Int =
        if (hasSubMenu) R.layout.item_settings_page else R.layout.item_settings_disabled
}
