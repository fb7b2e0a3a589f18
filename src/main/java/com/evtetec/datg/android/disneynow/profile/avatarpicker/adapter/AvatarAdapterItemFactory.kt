/*
 * Turns picker items into avatar cells: an ImageBundle becomes a remote avatar, an Int becomes a
 * drawable-resource avatar, and any other item returns null. Every cell uses the item_avatar_image
 * layout, which is inflated into an AvatarViewHolder.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPicker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.nebula.pluto.model.ImageBundle

class AvatarAdapterItemFactory(private val context: Context, private val presenter: AvatarPicker.Presenter) : AdapterItem.Factory {

    /**
     * The layout id is both the map key and the resId passed to the lambda, so the inflated view
     * is always item_avatar_image.
     */
    override fun getViewHolderFactory(): Map<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder> =
        mapOf(
                R.layout.item_avatar_image to { parent: ViewGroup, resId: Int ->
                    AvatarViewHolder(parent.inflate(resId))
                }
        )

    /**
     * The type argument is ignored, and the choice depends only on the item's runtime class.
     */
    override fun createAdapterItem(item: Any, type: String?): AdapterItem? {
        return when (item) {
            is ImageBundle -> AvatarAdapterItem(R.layout.item_avatar_image, item, context = context, presenter = presenter)
            is Int -> AvatarAdapterItem(R.layout.item_avatar_image, avatarResource = item, context = context, presenter = presenter)
            else -> null
        }
    }

}
