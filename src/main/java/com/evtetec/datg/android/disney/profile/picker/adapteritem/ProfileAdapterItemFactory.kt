/*
 * Maps list data to profile rows: createAdapterItem wraps each UserProfile in a ProfileAdapterItem
 * with the item_user_profile layout, ignores the tag, and returns null for anything else.
 */
package com.evtetec.datg.android.disney.profile.picker.adapteritem

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.picker.ProfilePicker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

class ProfileAdapterItemFactory(private val presenter: ProfilePicker.Presenter) : AdapterItem.Factory {
    override fun createAdapterItem(item: Any, tag: String?): AdapterItem? {
        return when (item) {
            is UserProfile -> ProfileAdapterItem(R.layout.item_user_profile, item, presenter)
            else -> null
        }
    }

    override fun getViewHolderFactory(): MutableMap<Int, (viewGroup: ViewGroup, viewType: Int) -> RecyclerView.ViewHolder> {
        // The lambda inflates viewType as a layout, so it relies on the view type being the layout
        // id, the same value used as the map key and as each item's layoutResource.
        return mutableMapOf(
                R.layout.item_user_profile to { viewGroup, viewType ->
                    ProfileViewHolder(viewGroup.inflate(viewType))
                }
        )
    }
}
