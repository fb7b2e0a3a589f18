/*
 * Creates the mobile app's list items and view holders for menu, settings, footer and edit-profile
 * rows on top of MenuAdapterItemFactory. The create methods each pick a layout resource, and that
 * layout id is what getViewHolderFactory later looks up to choose the matching holder. As a
 * result, a layout chosen here needs a matching entry in that map to get a view holder from this
 * factory. Footer objects are routed to dedicated items, and everything else falls back to the
 * base factory. The rewards toggle row is created only when the Guardians flag is on, and delete
 * and settings rows switch to their disabled layouts when their data is not enabled.
 */
package com.evtetec.datg.android.disneynow.common.adapter

import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.MorePageFooterItem
import com.evtetec.datg.android.disney.common.adapter.MenuAdapterItemFactory
import com.evtetec.datg.android.disney.common.adapter.item.FooterAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.MenuAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.MoreFooterAdapterItem
import com.evtetec.datg.android.disney.common.adapter.item.SpannableFooterItem
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.extensions.rewardsToggleIsOn
import com.evtetec.datg.android.disney.profile.edit.MenuItemData
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit
import com.evtetec.datg.android.disney.common.adapter.viewholder.MoreFooterViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextWithImageViewHolder
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.item.MobileClearAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.item.MobileMenuToggleAdapterItem
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.MobileClearViewHolder
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.MobileRewardsToggleViewHolder
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.dtci.adnroid.dnow.core.extensions.inflate

class MobileMenuAdapterItemFactory(
    presenter: Linking.Presenter,
    @LayoutRes layoutResource: Int
) : MenuAdapterItemFactory(presenter, layoutResource) {

    /**
     * The two footer types are checked before delegating, so the base factory never sees them;
     * every other item, including plain menu items, goes to the base factory.
     */
    override fun createAdapterItem(item: Any, title: String?): AdapterItem? =
        when (item) {
            is SpannableFooterItem -> createAdapterItemFromFooter(item)
            is MorePageFooterItem -> createAdapterItemFromMoreFooter(item)
            else -> super.createAdapterItem(item, title)
        }

    /**
     * The clearActivity flag is accepted but not used when building either item.
     */
    override fun createAdapterItemFromMenu(
        @LayoutRes layoutRes: Int,
        item: MenuItem,
        clearActivity: Boolean
    ) =
        if (item?.title == "Ad Choices") {
            MenuAdapterItem(
                R.layout.item_about_item_with_image,
                presenter, item
            )
        } else {
            MenuAdapterItem(
                layoutRes,
                presenter, item
            )
        }

    override fun createToggleAdapterItem(menuItem: MenuItemData, presenter: ProfileEdit.Presenter): AdapterItem? {
        // When the rewards flag is off, null is returned and no toggle row is added.
        return if (Guardians.rewardsToggleIsOn) {
            MobileMenuToggleAdapterItem(
                R.layout.item_edit_profile_rewards,
                menuItem,
                presenter
            )
        } else {
            null
        }
    }

    /**
     * Each key is a layout id that also serves as the view type; its lambda inflates that view
     * type into the parent and wraps the view in the holder for that layout. A fresh map is built
     * on each call.
     */
    override fun getViewHolderFactory(): Map<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder> {
        return mutableMapOf(
                R.layout.item_more_setting to { parent: ViewGroup, viewType: Int -> TextViewHolder(parent.inflate(viewType)) },
                R.layout.item_more_disabled_setting to { parent: ViewGroup, viewType: Int -> TextViewHolder(parent.inflate(viewType)) },
                R.layout.item_about_item_with_image to { parent: ViewGroup, viewType: Int -> TextWithImageViewHolder(parent.inflate(viewType)) },
                R.layout.item_edit_profile_delete to { parent: ViewGroup, viewType: Int -> TextViewHolder(parent.inflate(viewType)) },
                R.layout.item_edit_profile_disabled_delete to { parent: ViewGroup, viewType: Int -> TextViewHolder(parent.inflate(viewType)) },
                R.layout.item_edit_profile_navigation to { parent: ViewGroup, viewType: Int -> TextViewHolder(parent.inflate(viewType)) },
                R.layout.item_clear to { parent: ViewGroup, viewType: Int -> MobileClearViewHolder(parent.inflate(viewType)) },
                R.layout.item_about_text to { parent: ViewGroup, viewType: Int -> TextViewHolder(parent.inflate(viewType)) },
                R.layout.item_footer to { parent: ViewGroup, viewType: Int -> TextViewHolder(parent.inflate(viewType)) },
                R.layout.item_footer_settings to { parent: ViewGroup, viewType: Int -> MoreFooterViewHolder(parent.inflate(viewType)) },
                R.layout.item_edit_profile_rewards to { parent: ViewGroup, viewType: Int -> MobileRewardsToggleViewHolder(parent.inflate(viewType)) }
        )
    }

    /**
     * Plain footers use item_footer, which the view holder map wraps in a TextViewHolder.
     */
    private fun createAdapterItemFromFooter(item: SpannableFooterItem) =
        FooterAdapterItem(
            R.layout.item_footer, item
        )

    /**
     * Settings-page footers get the Linking presenter and the item_footer_settings layout, which
     * maps to MoreFooterViewHolder.
     */
    private fun createAdapterItemFromMoreFooter(item: MorePageFooterItem) =
            MoreFooterAdapterItem(
                    R.layout.item_footer_settings,
                    presenter,
                    item
            )

    /**
     * Clear rows always use item_clear, so they are shown by MobileClearViewHolder.
     */
    override fun createClearAdapterItem(menuItem: MenuItemData, presenter: ProfileEdit.Presenter) =
        MobileClearAdapterItem(R.layout.item_clear, menuItem, presenter)

    /**
     * A null menuItem throws a NullPointerException here. clearActivity is not passed, so the
     * default from the base declaration applies.
     */
    override fun createDeleteAdapterItem(data: MenuItemData) =
        createAdapterItemFromMenu(getDeleteMenuResource(data.enabled), data.menuItem!!)

    /**
     * For example, enabled = false gives item_edit_profile_disabled_delete, and enabled = true
     * gives item_edit_profile_delete.
     */
    private fun getDeleteMenuResource(enabled: Boolean) =
        if (!enabled) R.layout.item_edit_profile_disabled_delete else R.layout.item_edit_profile_delete

    /**
     * A disabled entry uses item_more_disabled_setting; an enabled one uses the layoutResource
     * given to the constructor.
     */
    override fun getCreateMenuResource(enabled: Boolean) =
        if (!enabled) R.layout.item_more_disabled_setting else layoutResource
}
