/*
 * Maps model objects to adapter items for the group picker. GroupData becomes a group cell tied to
 * the presenter's selection subject, ImageBundle becomes a brand card, and anything else yields
 * null. It also supplies the layout-to-holder map, keyed by the same layout ids the items report.
 * Group items receive this factory as well and use it to build their inner image items.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker.adapteritem

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupData
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPicker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.nebula.pluto.model.ImageBundle

/*
    Adapter item factory that produces group selection and promo adapter items. Contains the view holder factories
    for the group selection and promotion cells
 */
class GroupAdapterItemFactory(private val context: Context, private val presenter: GroupPicker.Presenter) : AdapterItem.Factory {

    /**
     * Each lambda inflates the view type as a layout id, so the map key and the inflated layout
     * are the same resource.
     */
    override fun getViewHolderFactory(): Map<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder> =
        mapOf(
                R.layout.item_brand_card to { view: ViewGroup, viewType: Int ->
                    BrandViewHolder(view.inflate(viewType))
                },
                R.layout.item_group_selector to { view: ViewGroup, viewType: Int ->
                    GroupViewHolder(view.inflate(viewType))
                }
        )

    /**
     * The type argument is not read; the choice rests only on the runtime class of item.
     */
    override fun createAdapterItem(item: Any, type: String?): AdapterItem? {
        return when (item) {
            is GroupData -> {
                GroupAdapterItem(R.layout.item_group_selector, context, item, presenter.groupSelectionSubject, this)
            }
            is ImageBundle -> {
                BrandAdapterItem(R.layout.item_brand_card, context, item)
            }
            else -> {
                null
            }
        }
    }
}
