/*
 * Turns each UserProfile into a TV profile tile bound to the item_user_profile layout, and
 * supplies the matching view holder constructor. Any other item type yields null. The flag that
 * marks a tile as current is computed here for each item, from the profile given at construction.
 */
package com.evtetec.datg.android.disney.ott.profile.picker.adapteritem

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.picker.ProfilePicker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.android.starlord.common.extensions.isEmpty
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

class TvProfileAdapterItemFactory(
    private val currentProfile: UserProfile,
    private val presenter: ProfilePicker.Presenter
) : AdapterItem.Factory {

    override fun createAdapterItem(item: Any, tag: String?): AdapterItem? {
        if (item is UserProfile) {
            // A tile is current only when its profileId matches and the current profile is not
            // empty. An empty current profile therefore marks no tile, even if the ids are equal.
            return TvProfileAdapterItem(
                R.layout.item_user_profile,
                currentProfile.profileId == item.profileId && !currentProfile.isEmpty(),
                item,
                presenter
            )
        }

        return null
    }

    /**
     * Keyed by layout resource, and the lambda inflates whatever layout id it receives. Entries
     * here must match the layoutResource that createAdapterItem hands to each item.
     */
    override fun getViewHolderFactory(): Map<Int, (parent: ViewGroup, layoutResource: Int) -> RecyclerView.ViewHolder> {
        return mutableMapOf(
            R.layout.item_user_profile to { parent, layoutResource -> TvProfileViewHolder(parent.inflate(layoutResource)) }
        )
    }
}
