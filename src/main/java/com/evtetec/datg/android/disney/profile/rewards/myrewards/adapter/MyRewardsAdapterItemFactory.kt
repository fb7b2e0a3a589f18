/*
 * Turns raw list entries into adapter items and supplies the view holders they need. An
 * ImageBundle becomes a downloaded reward tile and an Int becomes a local-drawable tile, both on
 * the same image layout. A String becomes a title card, and any other type yields null. The holder
 * map is keyed by those two layouts, and each lambda inflates the viewType it receives, so it
 * relies on the view type matching its layout key.
 */
package com.evtetec.datg.android.disney.profile.rewards.myrewards.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.adapter.item.TextAdapterItem
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewards
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.nebula.pluto.model.ImageBundle

class MyRewardsAdapterItemFactory(private val context: Context,
                                  private val presenter: ProfileMyRewards.Presenter) : AdapterItem.Factory {

    override fun createAdapterItem(item: Any, tag: String?): AdapterItem? {
        return when (item) {
            is ImageBundle -> MyRewardsAdapterItem(
                    R.layout.item_avatar_myrewards_image,
                    myRewards = item,
                    context = context,
                    presenter = presenter
            )
            is Int -> MyRewardsAdapterItem(
                    R.layout.item_avatar_myrewards_image,
                    myRewardsResource = item,
                    context = context,
                    presenter = presenter
            )
            is String -> TextAdapterItem(R.layout.item_avatar_myrewards_title_card, item)
            else -> null
        }
    }

    /**
     * Builds a new map on every call. A layout outside these two keys has no holder here.
     */
    override fun getViewHolderFactory(): MutableMap<Int, (parent: ViewGroup, viewType: Int) -> RecyclerView.ViewHolder> {
        return mutableMapOf(
                R.layout.item_avatar_myrewards_image to { parent: ViewGroup, viewType: Int ->
                    MyRewardsViewHolder(parent.inflate(viewType))
                },
                R.layout.item_avatar_myrewards_title_card to { parent: ViewGroup, viewType: Int ->
                    TextViewHolder(parent.inflate(viewType))
                }
        )
    }
}
