package com.evtetec.datg.android.disneynow.profile.picker.adapteritem

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePicker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

/**
 * Produces adapter items for UserProfile entries only; anything else yields null so other
 * factories can claim it.
 */
internal class ProfileAdapterItemFactory(private val context: Context,
                                private val presenter: ProfilePicker.Presenter) : AdapterItem.Factory {

    override fun getViewHolderFactory(): Map<Int, (parent: ViewGroup, layoutRes: Int) -> RecyclerView.ViewHolder>? {
        // The layout resource is the view type key, matching the layoutResource each created item
        // reports.
        return mapOf(R.layout.item_user_profile to { parent: ViewGroup, layoutRes: Int ->
            ProfileViewHolder(parent.inflate(layoutRes))
        })
    }

    override fun createAdapterItem(item: Any, type: String?): AdapterItem? {
        // Non-profile items return null instead of throwing, leaving them to other factories.
        return if (item is UserProfile) ProfileAdapterItem(R.layout.item_user_profile, context, item, presenter) else null
    }

}
