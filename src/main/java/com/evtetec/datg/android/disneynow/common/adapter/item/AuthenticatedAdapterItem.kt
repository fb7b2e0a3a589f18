package com.evtetec.datg.android.disneynow.common.adapter.item

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.AuthenticatedViewHolder
import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getMainLogoUrl
import com.evtetec.datg.android.starlord.common.extensions.visible
import com.evtetec.datg.nebula.presentation.model.Distributor

/**
 * Binds one distributor's logo, falling back to its name as text when the logo can't be loaded.
 */
class AuthenticatedAdapterItem(override val layoutResource: Int,
                               private val context: Context,
                               val presenter: Linking.Presenter, val distributor: Distributor) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is AuthenticatedViewHolder) {
            setupMVPDLogo(viewHolder)
        } else {
            throw IllegalArgumentException("ViewHolder type must be AuthenticatedViewHolder")
        }
    }

    private fun setupMVPDLogo(viewHolder: AuthenticatedViewHolder) {
        val mvpdLogoUrl = distributor.getMainLogoUrl()
        // Exactly one of the logo image or the name text ends up visible, and the click handler
        // goes on whichever one is shown.
        Glide.with(context).load(mvpdLogoUrl).into(object : DrawableImageViewTarget(viewHolder.mvpdLogoImageView) {
            override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                super.onResourceReady(resource, glideAnimation)
                viewHolder.mvpdLogoImageView.visible = true
                viewHolder.mvpdTextView.visible = false
                // The click handler is set only after a successful load, so the logo can't be
                // tapped while it's still loading. A distributor with no link gets a handler that
                // does nothing.
                viewHolder.mvpdLogoImageView.setOnClickListener { _ ->
                    distributor.link?.let { presenter.openDistributorLink(it) }
                }
            }

            // The name text is set here, not up front, so it only shows when the logo load fails.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                viewHolder.mvpdTextView.text = distributor.name
                viewHolder.mvpdTextView.visible = true
                viewHolder.mvpdLogoImageView.visible = false
                viewHolder.mvpdTextView.setOnClickListener { _ ->
                    distributor.link?.let { presenter.openDistributorLink(it) }
                }
            }
        })
    }
}
