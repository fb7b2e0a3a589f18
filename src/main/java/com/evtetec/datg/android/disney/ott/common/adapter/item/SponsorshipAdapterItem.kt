/*
 * Binds a sponsor tile into a SponsorshipViewHolder and rejects other holder types with
 * IllegalArgumentException. On every bind, the tile's flags set the visibility of the category
 * logo and of the sponsor text and image. Glide then loads the category logo and the sponsor ad
 * image for whichever of them are enabled. A missing logo view is reported to the presenter as an
 * ad impression error, a failed sponsor image load hides the sponsor views, and impressions are
 * tracked through the presenter.
 */
package com.evtetec.datg.android.disney.ott.common.adapter.item

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.categorylist.CategoryList
import com.evtetec.datg.android.disney.common.SponsorTile
import com.evtetec.datg.android.disney.common.presenters.AdImpression
import com.evtetec.datg.android.disney.ott.common.adapter.viewholder.SponsorshipViewHolder
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.setVisible

/**
 * The AdapterItem that handles creating/updating the SponsorshipViewHolder
 */
class SponsorshipAdapterItem(override val layoutResource: Int,
                             private val sponsorTile: SponsorTile,
                             private val presenter: CategoryList.Presenter) : AdapterItem {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? SponsorshipViewHolder?)?.run {
            // Visibility is reset on every bind, so a recycled holder does not keep a previous
            // tile's state.
            viewHolder.filterImageView?.setVisible(sponsorTile.isSingleCategory)
            viewHolder.sponsoredByText?.setVisible(sponsorTile.showSponsorLogo)
            viewHolder.sponsorImageView?.setVisible(sponsorTile.showSponsorLogo)
            if (sponsorTile.isSingleCategory) {
                // If the logo view is absent, an ad impression error goes to the presenter;
                // otherwise a failed category logo load shows the disneyNowLogoRes drawable
                // instead.
                viewHolder.filterImageView?.let {
                    Glide.with(viewHolder.itemView.context)
                            .load(sponsorTile.categoryLogoURL)
                            .error(ContextCompat.getDrawable(viewHolder.itemView.context, sponsorTile.disneyNowLogoRes))
                            .into(it)
                } ?: presenter.handleAdImpressionError(Throwable("Error drawing ad impression"))
            }
            if (sponsorTile.showSponsorLogo) {
                Glide.with(viewHolder.itemView.context)
                        .load(sponsorTile.ad?.assetUrl)
                        .into(object: DrawableImageViewTarget(viewHolder.sponsorImageView) {
                            // A failed load hides both the sponsored-by text and the image,
                            // undoing the visibility set above.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                sponsoredByText?.setVisible(false)
                                viewHolder.sponsorImageView?.setVisible(false)
                            }
                            // Impression tracking fires when the load starts, not when it
                            // succeeds. Because of the !!, sponsorTile.ad must be non-null
                            // whenever showSponsorLogo is true.
                            override fun onLoadStarted(placeholder: Drawable?) {
                                super.onLoadStarted(placeholder)
                                presenter.handleAdImpressionTracking(sponsorTile.ad!!)
                            }
                        })
            }
        } ?: throw IllegalArgumentException("ViewHolder type must be SponsorshipViewHolder")
    }
}
