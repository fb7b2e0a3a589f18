/*
 * Maps group picker items to adapter items and layout ids to view holders. createAdapterItem
 * chooses a layout for each item type, and getViewHolderFactory turns each of those layouts back
 * into the matching holder.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker.adapteritem

import android.content.Context
import android.view.ViewGroup

import com.evtetec.datg.android.disney.profile.grouppicker.GroupData
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker
import com.evtetec.datg.android.disney.profile.grouppicker.adapteritem.BrandAdapterItem
import com.evtetec.datg.android.disney.profile.grouppicker.adapteritem.BrandViewHolder
import com.evtetec.datg.android.disney.profile.grouppicker.adapteritem.GroupAdapterItem
import com.evtetec.datg.android.disney.profile.grouppicker.adapteritem.GroupViewHolder
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.nebula.pluto.model.ImageBundle

/**
 * The phone's group and brand tiles over the shared group picker presenter (the newer screen), in
 * the phone's layouts.
 */
class MobileGroupAdapterItemFactory(
    private val context: Context,
    private val presenter: GroupPicker.Presenter
) : AdapterItem.Factory {

    /**
     * GroupData yields a group tile wired to the presenter's group selection subject, with this
     * factory passed on; ImageBundle yields a brand card. The type argument is never read, and any
     * other item gives null.
     */
    override fun createAdapterItem(item: Any, type: String?): AdapterItem? =
            when (item) {
                is GroupData -> GroupAdapterItem(R.layout.item_group_selector, context, item,
                        selectionSubject = presenter.groupSelectionSubject, factory = this)
                is ImageBundle -> BrandAdapterItem(R.layout.item_brand_card, item)
                else -> null
            }

    /**
     * Every layout id that createAdapterItem returns must be a key here, or its view holder cannot
     * be built. A new map is created on each call, and each lambda inflates the layout id it is
     * given.
     */
    override fun getViewHolderFactory() = mutableMapOf(
            R.layout.item_brand_card to { parent: ViewGroup, layoutId: Int ->
                BrandViewHolder(parent.inflate(layoutId))
            },
            R.layout.item_group_selector to { parent: ViewGroup, layoutId: Int ->
                GroupViewHolder(parent.inflate(layoutId))
            }
    )
}
