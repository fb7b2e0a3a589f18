/*
 * Binds a show or game tile to a card whose aspect ratio the caller sets. Glide loads the tile
 * image over a white or theme-colored placeholder, and the title text is shown only when that load
 * fails. Title colors are reset on every bind, so a recycled holder does not carry theme tinting
 * onto the next tile. loadingNextPage drives a Lottie overlay that stays up until the navigation
 * observable errors or completes.
 */
package com.evtetec.datg.android.disney.tabcategory.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getCardTheme
import com.evtetec.datg.android.starlord.common.extensions.getImage
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.videoplatforms.android.watchdc.R

import io.reactivex.Observable

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The Context is not held here; setupThumbnail receives it on each call.
 */
class ShowGameViewHolder(
        itemView: View,
        private var requestManager: RequestManager
) : RecyclerView.ViewHolder(itemView) {

    val thumbnailImageView = itemView.findViewById<ImageView>(R.id.allpageImageView)
    val cardView = itemView.findViewById<AspectRatioCardLayout>(R.id.allpageCardView)
    val titleTextView = itemView.findViewById<TextView>(R.id.allpageFallbackTextView)
    val lottieLoadingView = itemView.findViewById<LottieAnimationView>(R.id.cardProgressLoadingView)
    val loadingViewContainer = itemView.findViewById<FrameLayout>(R.id.cardProgressContainer)

    private var imageLoaded: Boolean = false

    /**
     * This is captured once at construction, before any theme recolors the title, so
     * setupThumbnail can restore the layout's original colors.
     */
    private val defaultTitleColors = titleTextView.textColors

    /**
     * The animation plays only while shown. Hiding cancels it and rewinds progress to 0, so the
     * next display starts from the first frame.
     */
    private fun toggleLoading(isLoading: Boolean) {
        loadingViewContainer.setVisible(isLoading)
        lottieLoadingView.setVisible(isLoading)
        if (isLoading) {
            lottieLoadingView.playAnimation()
        } else {
            lottieLoadingView.cancelAnimation()
            lottieLoadingView.progress = 0F
        }
    }

    /* observable of the category next navigation request */
    fun loadingNextPage(navigationObservable: Observable<Any>) {
        toggleLoading(true)
        // onNext is ignored. Only a terminal error or completion event removes the overlay.
        navigationObservable.subscribe({}, { toggleLoading(false) }, { toggleLoading(false) })
    }

    /* setup the card view ratio */
    fun setupCardViewRatio(aspectWidth: Int, aspectHeight: Int) {
        // Width and height are handed to the card layout as the two separate terms of its ratio.
        cardView.setAspectWidth(aspectWidth)
        cardView.setAspectHeight(aspectHeight)
    }

    /* setup the thumbnail with the theme color filler */
    fun setupThumbnail(context: Context, tile: Tile) {

        cardView.preventCornerOverlap = false
        // This is fully qualified because the imported R belongs to another package, which does
        // not provide these resources.
        context.resources.getDimension(com.evtetec.datg.android.disney.ott.R.dimen.rounded_corners)
        val cornersAttr = intArrayOf(com.evtetec.datg.android.disney.ott.R.attr.rounded_corners_size)
        context.obtainStyledAttributes(cornersAttr).recycle()

        val defaultDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            cornerRadius = 0f
        }

        // Restoring the captured colors first means a tile without a theme color shows the default
        // text color, not white left over from a previous tile.
        titleTextView.setTextColor(defaultTitleColors)
        tile.getCardTheme()?.let {
            it.getBackgroundColor()?.let {
                defaultDrawable.setColor(it.toInt())
                titleTextView.setTextColor(Color.WHITE)
            }
        }

        // A placeholder and error drawable filled with the theme color keep the card in the tile's
        // color until real artwork arrives, or permanently if it never does.
        requestManager.load(tile.getImage()?.assetUrl)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .transform(RoundedCornersTransformation(0, 0))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : DrawableImageViewTarget(thumbnailImageView) {
                    // On a failed load the title stays visible over the colored block in place of
                    // the missing image.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        titleTextView.setVisible(true)
                        imageLoaded = false
                    }

                    // On a successful load the title is hidden so that only the artwork shows.
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, animation)
                        titleTextView.setVisible(false)
                        imageLoaded = true
                    }
                })
    }
}
