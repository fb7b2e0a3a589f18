/*
 * Shows one brand tile from an ImageBundle: the title text is set and shown first, then Glide
 * loads the bundle's profile logo into the image view. When the logo arrives, the title is hidden
 * so the image stands alone. When loading fails, the title stays as the fallback. A failed tile
 * whose title matches the radio title string, ignoring case, removes itself from the enclosing
 * grid's ItemAdapter and takes one column off the grid's span count.
 */
package com.evtetec.datg.android.disney.profile.grouppicker.adapteritem

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getProfileLogo
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.ImageBundle

open class BrandAdapterItem(
    override val layoutResource: Int,
    private val brandBundle: ImageBundle
) : AdapterItem {

    /**
     * Any other holder type throws IllegalArgumentException. The title is made visible on every
     * bind because a successful logo load on a reused holder will have hidden it.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder !is BrandViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be BrandViewHolder")
        }

        viewHolder.brandTitleTextView.text = brandBundle.title ?: ""
        viewHolder.brandTitleTextView.setVisible(true)

        setupBrandIcon(viewHolder)
    }

    /**
     * Does nothing unless the tile sits in a RecyclerView with both a GridLayoutManager and an
     * ItemAdapter; then, for example, a three-column grid drops to two columns and this item is
     * removed.
     */
    private fun removeItemAdapter(holder: BrandViewHolder) {
        // A detached item view has no RecyclerView parent, so there is nothing to remove from.
        val recyclerView = holder.itemView.parent as? RecyclerView ?: return
        val layoutManager = recyclerView.layoutManager
        val adapter = recyclerView.adapter

        if (layoutManager !is GridLayoutManager) {
            return
        }

        if (adapter !is ItemAdapter) {
            return
        }

        layoutManager.spanCount = layoutManager.spanCount - 1
        adapter.removeItem(this)
    }

    private fun setupBrandIcon(holder: BrandViewHolder) {
        // With no profile logo the load model is null, which Glide reports through onLoadFailed,
        // so the title remains.
        Glide.with(holder.itemView.context)
            .load(brandBundle.getProfileLogo()?.assetUrl)
            .into(object : DrawableImageViewTarget(holder.brandImageView) {
                override fun onResourceReady(
                    resource: Drawable,
                    animation: Transition<in Drawable>?
                ) {
                    super.onResourceReady(resource, animation)
                    holder.brandTitleTextView.setVisible(false)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    val brandTitle = brandBundle.title ?: ""
                    if (brandTitle.equals(
                            holder.itemView.context.resources.getString(R.string.radio_disney_title),
                            ignoreCase = true
                        )
                    ) {
                        // Posting defers the removal to a later main-thread message instead of
                        // changing the adapter and span count from inside the Glide callback.
                        holder.itemView.post { removeItemAdapter(holder) }
                    }
                }
            })
    }
}
