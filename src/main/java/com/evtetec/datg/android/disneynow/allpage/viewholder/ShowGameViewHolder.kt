/*
 * Binds a show or game card in a RecyclerView. The caller sets the card's aspect ratio, then
 * setupThumbnail loads the tile image with Glide over a themed color placeholder. The title text
 * stays as a fallback whenever no image is displayed. loadingNextPage overlays a Lottie animation
 * on the card while a navigation observable runs and removes it when that observable errors or
 * completes.
 */
package com.evtetec.datg.android.disneynow.allpage.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import rx.Observable

class ShowGameViewHolder(itemView: View,
                         private var requestManager: RequestManager) : RecyclerView.ViewHolder(itemView) {

    private var imageLoaded = false

    val thumbnailImageView: ImageView = itemView.findViewById<ImageView>(R.id.allpageImageView)
    val cardView: AspectRatioCardLayout = itemView.findViewById<AspectRatioCardLayout>(R.id.allpageCardView)
    val titleTextView: TextView = itemView.findViewById<TextView>(R.id.allpageFallbackTextView)
    /**
     * Read once at construction, so each rebind can restore the layout's color after a themed tile
     * switched the title to white.
     */
    private val defaultTitleTextColors = titleTextView.textColors
    val lottieLoadingView: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.cardProgressLoadingView)
    val loadingViewContainer: FrameLayout = itemView.findViewById<FrameLayout>(R.id.cardProgressContainer)

    /**
     * Both sides are passed straight to the card layout without checks, so zero or negative values
     * reach it unchanged.
     */
    fun setupCardViewRatio(aspectWidth: Int, aspectHeight: Int) {
        cardView.setAspectWidth(aspectWidth)
        cardView.setAspectHeight(aspectHeight)
    }

    fun setupThumbnail(context: Context, tile: Tile) {
        cardView.setPreventCornerOverlap(false)
        val defaultCornerSize = context.resources.getDimension(com.evtetec.datg.android.disneynow.R.dimen.rounded_corners)

        val attrs = intArrayOf(com.evtetec.datg.android.disneynow.R.attr.rounded_corners_size)
        val array = context.obtainStyledAttributes(attrs)

        // Lollipop and later use radius 0 for both the placeholder and the image transformation.
        // Older versions read the theme attribute, falling back to the rounded_corners dimension.
        val roundedCornersRadius = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            0
        } else {
            array.getDimension(0, defaultCornerSize).toInt()
        }
        // The attribute array is recycled right after use, whichever branch ran.
        array.recycle()
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(Color.WHITE)
        drawable.cornerRadius = roundedCornersRadius.toFloat()

        titleTextView.setTextColor(defaultTitleTextColors)
        // A card theme color replaces the white fill and switches the title to white so it stays
        // readable on the colored block.
        tile.getCardTheme()?.getBackgroundColor()?.let {
            drawable.setColor(it)
            titleTextView.setTextColor(Color.WHITE)
        }

        // Using the same drawable as placeholder and error image means a missing URL or failed
        // request still shows the colored block with the title. DATA caches the downloaded source
        // data.
        requestManager.load(tile.getImage()?.assetUrl)
                .placeholder(drawable)
                .error(drawable)
                .transform(RoundedCornersTransformation(roundedCornersRadius, 0))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : DrawableImageViewTarget(thumbnailImageView) {
                    override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, glideAnimation)

                        titleTextView.setVisible(false)
                        imageLoaded = true
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        // Showing the title on failure also reverses a hide left from the previous
                        // tile bound to this reused holder.
                        titleTextView.setVisible(true)
                        imageLoaded = false
                    }
                })


    }

    /**
     * The overlay stays until the observable terminates. Items are ignored, and the error path
     * logs before hiding. The subscription is not stored.
     */
    fun loadingNextPage(navigationObservable: Observable<Any>) {
        toggleLoading(true)
        navigationObservable.subscribe({}, {
            Log.e("MultipleTilesAdapter", "Error while navigating", it)
            toggleLoading(false)
        }, {
            toggleLoading(false)
        })
    }

    /**
     * Hiding cancels the animation and rewinds its progress to 0, so the next show plays from the
     * first frame.
     */
    private fun toggleLoading(state: Boolean) {
        loadingViewContainer.setVisible(state)
        lottieLoadingView.setVisible(state)
        if (state) {
            lottieLoadingView.playAnimation()
        } else {
            lottieLoadingView.cancelAnimation()
            lottieLoadingView.progress = 0f
        }
    }
}
