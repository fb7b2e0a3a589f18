/*
 * Turns menu entries into adapter items, leaving the layout and item building to subclasses. A
 * plain MenuItem always uses layoutResource. A MenuItemData is routed by its type to the delete,
 * create, toggle or clear builders. Toggle and clear items need the presenter to be a
 * ProfileEdit.Presenter and otherwise come back null. Any other input also yields null.
 */
package com.evtetec.datg.android.disney.common.adapter

import androidx.annotation.LayoutRes

import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.profile.edit.MenuItemData
import com.evtetec.datg.android.disney.profile.edit.MenuItemType
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.nebula.pluto.model.MenuItem

abstract class MenuAdapterItemFactory(
    protected val presenter: Linking.Presenter,
    @param:LayoutRes @field:LayoutRes
    protected val layoutResource: Int
) : AdapterItem.Factory {

    /**
     * The MenuItem check runs first, and key is not used here.
     */
    override fun createAdapterItem(item: Any, key: String?): AdapterItem? {
        (item as? MenuItem)?.also { menuItem ->
            return createAdapterItemFromMenu(layoutResource, menuItem)
        }

        (item as? MenuItemData)?.also { menuItemData ->
            return createMenuItemDataAdapterItem(menuItemData)
        }

        return null
    }

    private fun createMenuItemDataAdapterItem(menuItemData: MenuItemData): AdapterItem? {
        val adapterItem = when (menuItemData.type) {
            MenuItemType.DELETE -> createDeleteAdapterItem(menuItemData)
            // The layout comes from the enabled state. A null menuItem throws a
            // NullPointerException from the !! operator.
            MenuItemType.CREATE -> createAdapterItemFromMenu(
                getCreateMenuResource(menuItemData.enabled),
                menuItemData.menuItem!!,
                menuItemData.enabled
            )
            MenuItemType.TOGGLE -> if (presenter is ProfileEdit.Presenter) {
                createToggleAdapterItem(menuItemData, presenter)
            } else {
                null
            }
            else -> if (presenter is ProfileEdit.Presenter) {
                // Every type other than DELETE, CREATE and TOGGLE falls through to the clear
                // builder.
                createClearAdapterItem(menuItemData, presenter)
            } else {
                null
            }
        }
        return adapterItem
    }

    @LayoutRes
    abstract fun getCreateMenuResource(enabled: Boolean): Int

    /**
     * The plain MenuItem path relies on the default enabled value of true.
     */
    abstract fun createAdapterItemFromMenu(
        @LayoutRes layout: Int,
        menuItem: MenuItem,
        enabled: Boolean = true
    ): AdapterItem

    abstract fun createToggleAdapterItem(
        menuItemData: MenuItemData,
        presenter: ProfileEdit.Presenter
    ): AdapterItem?

    abstract fun createDeleteAdapterItem(menuItem: MenuItemData): AdapterItem?

    abstract fun createClearAdapterItem(
        menuItem: MenuItemData,
        presenter: ProfileEdit.Presenter
    ): AdapterItem?
}
