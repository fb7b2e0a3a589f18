/*
 * Binds one card in a RecyclerView of favorites. A ShowTile gets its image loaded with Glide over
 * a themed color placeholder, and its title serves as fallback text. The adapter's empty and
 * add-favorite markers only get the theme color as the card background. setupCard picks the path
 * from the item's runtime type, and the image callbacks decide whether the fallback title stays
 * visible. loadingNextPage is separate: it overlays a Lottie spinner until a navigation observable
 * ends.
 */
package com.evtetec.datg.android.disneynow.allpage.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.cardview.widget.CardView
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
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.allpage.MultipleTilesAdapter
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getCardTheme
import com.evtetec.datg.android.starlord.common.extensions.getImage
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.nebula.pluto.model.ShowTile

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import rx.Observable

class FavoriteViewHolder(itemView: View,
                         private val context: Context,
                         private var requestManager: RequestManager,
                         private val themeColor: Int?
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val TAG = "FavoriteViewHolder"
    }

    /**
     * Written only by the Glide target callbacks: true once the image is shown, false after a
     * failed load.
     */
    private var imageLoaded = false

    val favoriteCardView: CardView = itemView.findViewById<AspectRatioCardLayout>(R.id.allpageCardView)
    private val favoriteCardImageView: ImageView = itemView.findViewById<ImageView>(R.id.allpageImageView)
    private val favoriteFallbackTextView: TextView = itemView.findViewById<TextView>(R.id.allpageFallbackTextView)
    /**
     * Captured once from the inflated layout, so a recycled holder can return to the layout's own
     * text color after a themed tile set it to white.
     */
    private val defaultFallbackTextColors = favoriteFallbackTextView.textColors
    val lottieLoadingView: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.cardProgressLoadingView)
    val loadingViewContainer: FrameLayout = itemView.findViewById<FrameLayout>(R.id.cardProgressContainer)

    /**
     * Null and any other item type leave the card untouched. Any ViewHolderType other than
     * EMPTY_FAVORITE gets the add-favorite card.
     */
    fun setupCard(item: Any?) {
        if (item is ShowTile) {
            setupFilledCard(item)
        } else if (item is MultipleTilesAdapter.ViewHolderType) {
            if (item == MultipleTilesAdapter.ViewHolderType.EMPTY_FAVORITE) {
                setupEmptyCard()
            } else {
                setupAddFavoriteCard()
            }
        }
    }

    private fun setupFilledCard(tile: ShowTile) {
        favoriteFallbackTextView.text = tile.title ?: ""

        favoriteCardView.setPreventCornerOverlap(false)
        val defaultCornerSize = context.resources.getDimension(R.dimen.rounded_corners)

        val attrs = intArrayOf(R.attr.rounded_corners_size)
        val array = context.obtainStyledAttributes(attrs)

        // On Lollipop and later the radius is 0, so neither the placeholder nor the image is
        // rounded here. Older versions read rounded_corners_size from the theme and fall back to
        // the rounded_corners dimension.
        val roundedCornersRadius = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            0
        } else {
            array.getDimension(0, defaultCornerSize).toInt()
        }
        // The styled attribute array is recycled on every API level, even when it was not read.
        array.recycle()
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(Color.WHITE)
        drawable.cornerRadius = roundedCornersRadius.toFloat()

        // Reset before theming because holders are reused; otherwise an unthemed tile would keep
        // the white text of a previously bound themed tile.
        favoriteFallbackTextView.setTextColor(defaultFallbackTextColors)
        tile.getCardTheme()?.getBackgroundColor()?.let {
            drawable.setColor(it)
            favoriteFallbackTextView.setTextColor(Color.WHITE)
        }

        // One drawable serves as both placeholder and error image, so a null or failing URL leaves
        // the colored block with the title over it.
        requestManager.load(tile.getImage()?.assetUrl)
                .placeholder(drawable)
                .error(drawable)
                .transform(RoundedCornersTransformation(roundedCornersRadius, 0))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : DrawableImageViewTarget(favoriteCardImageView) {
                    override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, glideAnimation)

                        favoriteFallbackTextView.setVisible(false)
                        imageLoaded = true
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        // Showing the title again on failure also undoes a hide left by the
                        // previous tile bound to this holder.
                        favoriteFallbackTextView.setVisible(true)
                        imageLoaded = false
                    }
                })
    }

    private fun setupEmptyCard() {
        // Set card color
        themeColor?.let {
            favoriteCardView.setCardBackgroundColor(it)
        }
    }

    private fun setupAddFavoriteCard() {
        setupEmptyCard()
    }

    /**
     * Emitted items are ignored. Error and completion both hide the spinner, with errors logged
     * first. The subscription is not kept.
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

    private fun toggleLoading(state: Boolean) {
        loadingViewContainer.setVisible(state)
        lottieLoadingView.toggleLoading(state)
    }
}
