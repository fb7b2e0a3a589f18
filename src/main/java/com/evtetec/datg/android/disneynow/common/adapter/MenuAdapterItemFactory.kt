/*
 * Turns menu models into list adapter items and supplies the view holder builders that inflate
 * their layouts. createAdapterItem dispatches on the item's runtime type. A plain MenuItem gets
 * the layout given to the constructor. A MenuItemData gets a layout picked from its type and
 * enabled flag, or else becomes a clear item. Every layout the create methods below can pick,
 * apart from the constructor's layoutID, has a matching builder in getViewHolderFactory.
 */
package com.evtetec.datg.android.disneynow.common.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.item.MenuAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.TextWithImageViewHolder
import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.disneynow.profile.edit.MenuItemData
import com.evtetec.datg.android.disneynow.profile.edit.MenuItemType
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEdit
import com.evtetec.datg.android.disneynow.profile.edit.adapteritem.ClearAdapterItem
import com.evtetec.datg.android.disneynow.profile.edit.adapteritem.ClearViewHolder
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.nebula.pluto.model.MenuItem

/**
 * layoutID is the default row layout for plain MenuItem models, and presenter is handed to every
 * item this factory creates.
 */
class MenuAdapterItemFactory(private val context: Context, private val presenter: Linking.Presenter, private val layoutID: Int) : AdapterItem.Factory {

    /**
     * Keys are layout resource IDs. Each lambda receives the parent and a layout ID and inflates
     * that layout into the holder type it builds; only the image layout and the clear layout use
     * holders other than TextViewHolder.
     */
    override fun getViewHolderFactory(): Map<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder> = mapOf(
            Pair<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder>(
                    R.layout.item_more_setting,
                    { parent, layout -> TextViewHolder(parent.inflate(layout)) }
            ),
            Pair<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder>(
                    R.layout.item_more_disabled_setting,
                    { parent, layout -> TextViewHolder(parent.inflate(layout)) }
            ),
            Pair<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder>(
                    R.layout.item_about_item_with_image,
                    { parent, layout -> TextWithImageViewHolder(parent.inflate(layout)) }
            ),
            Pair<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder>(
                    R.layout.item_edit_profile_delete,
                    { parent, layout -> TextViewHolder(parent.inflate(layout)) }
            ),
            Pair<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder>(
                    R.layout.item_edit_profile_disabled_delete,
                    { parent, layout -> TextViewHolder(parent.inflate(layout)) }
            ),
            Pair<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder>(
                    R.layout.item_edit_profile_navigation,
                    { parent, layout -> TextViewHolder(parent.inflate(layout)) }
            ),
            Pair<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder>(
                    R.layout.item_clear,
                    { parent, layout -> ClearViewHolder(parent.inflate(layout)) }
            ),
            Pair<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder>(
                    R.layout.item_about_text,
                    { parent, layout -> TextViewHolder(parent.inflate(layout)) }
            )
    )

    /**
     * Any item that is neither a MenuItem nor a MenuItemData yields null.
     */
    override fun createAdapterItem(item: Any, type: String?): AdapterItem? = when (item) {
        is MenuItem -> createAdapterItemFromMenu(layoutID, item)
        is MenuItemData -> createMenuItemDataAdapterItem(item)
        else -> null
    }

    /**
     * This parameter shadows the constructor's layoutID, so callers choose the layout. A title
     * that is exactly "Ad Choices" overrides whatever layout was passed, even a delete layout.
     */
    private fun createAdapterItemFromMenu(layoutID: Int, menuItem: MenuItem): AdapterItem {
        return when (menuItem.title) {
            "Ad Choices" -> MenuAdapterItem(R.layout.item_about_item_with_image, presenter, menuItem)
            else -> MenuAdapterItem(layoutID, presenter, menuItem)
        }
    }

    /**
     * For example, DELETE with enabled false gives item_edit_profile_disabled_delete, and CREATE
     * with enabled true gives item_more_setting. Every other type goes to the clear item path.
     */
    private fun createMenuItemDataAdapterItem(data: MenuItemData): AdapterItem? = when (data.type) {
        MenuItemType.DELETE -> {
            if (data.enabled) {
                createAdapterItemFromMenu(R.layout.item_edit_profile_delete, data.menuItem)
            } else {
                createAdapterItemFromMenu(R.layout.item_edit_profile_disabled_delete, data.menuItem)
            }
        }
        MenuItemType.CREATE -> {
            if (data.enabled) {
                createAdapterItemFromMenu(R.layout.item_more_setting, data.menuItem)
            } else {
                createAdapterItemFromMenu(R.layout.item_more_disabled_setting, data.menuItem)
            }
        }
        else -> createClearAdapterItem(data)
    }

    /**
     * Only a ProfileEdit.Presenter can back a clear item, and the smart cast lets presenter be
     * passed as that type. Any other presenter yields null.
     */
    private fun createClearAdapterItem(menuItem: MenuItemData): AdapterItem? {
        return if (presenter is ProfileEdit.Presenter) {
            ClearAdapterItem(R.layout.item_clear, context, menuItem, presenter)
        } else {
            null
        }
    }
}
