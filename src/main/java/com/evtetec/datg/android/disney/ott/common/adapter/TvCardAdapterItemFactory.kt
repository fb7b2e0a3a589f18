/*
 * Makes card rows for String items and supplies the view holder factory for them. Both sides use
 * the registration code layout ID, which pairs each created item with its CardViewHolder.
 */
package com.evtetec.datg.android.disney.ott.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.adapter.item.CardViewAdapterItem
import com.evtetec.datg.android.disney.ott.common.adapter.viewholder.CardViewHolder
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate

class TvCardAdapterItemFactory: AdapterItem.Factory {

    override fun createAdapterItem(item: Any, pageTrackingName: String?): AdapterItem? {
        when (item) {
            is String -> return CardViewAdapterItem(R.layout.item_registration_code, item)
            else -> return null
        }
    }

    /**
     * The lambda gets the map key back as resId, so the inflated view always matches the layout of
     * the item being bound.
     */
    override fun getViewHolderFactory(): MutableMap<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder> {
        return mutableMapOf(
            R.layout.item_registration_code to { parent, resId ->
                CardViewHolder(parent.inflate(resId))
            }
        )
    }
}
