/*
 * Turns group picker data into adapter items for the TV layout and supplies the view holders those
 * items need. GroupData becomes a group selector item tied to the presenter's selection subject,
 * with this factory passed along. ImageBundle becomes a themed TvBrandAdapterItem, and any other
 * item yields null. The layout ids chosen in createAdapterItem are the keys of the view holder map
 * below, so the two must change together.
 */
package com.evtetec.datg.android.disney.ott.profile.grouppicker.adapteritem

import android.content.Context
import android.view.ViewGroup

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.grouppicker.GroupData
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker
import com.evtetec.datg.android.disney.profile.grouppicker.adapteritem.BrandViewHolder
import com.evtetec.datg.android.disney.profile.grouppicker.adapteritem.GroupAdapterItem
import com.evtetec.datg.android.disney.profile.grouppicker.adapteritem.GroupViewHolder
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Theme

class TvGroupAdapterItemFactory(
    private val context: Context,
    private val theme: Theme?,
    private val presenter: GroupPicker.Presenter
) : AdapterItem.Factory {
    override fun createAdapterItem(item: Any, type: String?): AdapterItem? =
            when {
                // GroupData is checked first, so the order of branches decides which item a value
                // gets.
                item is GroupData -> GroupAdapterItem(R.layout.item_group_selector, context, item,
                        selectionSubject = presenter.groupSelectionSubject, factory = this)
                item is ImageBundle -> TvBrandAdapterItem(R.layout.item_brand_card, theme, item)
                else ->  null
            }

    /**
     * Each entry inflates the given layout id into the parent and wraps it in the holder type its
     * item binds against. TvBrandAdapterItem only styles the title when the holder is a
     * BrandViewHolder.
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
