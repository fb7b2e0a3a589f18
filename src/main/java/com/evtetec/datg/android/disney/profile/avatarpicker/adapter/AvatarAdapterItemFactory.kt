/*
 * Turns raw list data into avatar adapter items and supplies view holder constructors keyed by
 * layout resource. An ImageBundle becomes a remote avatar item and an Int becomes a
 * drawable-resource item, both using item_avatar_image; any other type yields null. The view
 * holder map lets the adapter inflate each layout and wrap it in the right holder, with the title
 * and section card layouts using TextViewHolder.
 */
package com.evtetec.datg.android.disney.profile.avatarpicker.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.nebula.pluto.model.ImageBundle

open class AvatarAdapterItemFactory(
        private val context: Context,
        private val presenter: AvatarPicker.Presenter
) : AdapterItem.Factory {
    override fun createAdapterItem(item: Any, position: String?): AdapterItem? {
        return when (item) {
            is ImageBundle -> AvatarAdapterItem(R.layout.item_avatar_image, item, context = context, presenter = presenter)
            is Int -> AvatarAdapterItem(R.layout.item_avatar_image, avatarResource = item, context = context, presenter = presenter)
            else -> null
        }
    }

    /**
     * The expression body builds a new mutable map on each call, so changes a caller makes do not
     * carry into later calls.
     */
    override fun getViewHolderFactory(): MutableMap<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder> = mutableMapOf(
            R.layout.item_avatar_image to { parent, layoutToInflate -> AvatarViewHolder(parent.inflate(layoutToInflate)) },
            R.layout.item_avatar_title_card to { parent, layoutToInflate -> TextViewHolder(parent.inflate(layoutToInflate)) },
            R.layout.item_avatar_section_card to { parent, layoutToInflate -> TextViewHolder(parent.inflate(layoutToInflate)) }
    )
}
