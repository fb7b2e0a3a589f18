/*
 * Binds one cell of a favorites grid. A ShowTile becomes an image card that Glide loads over a
 * white or theme-colored placeholder, and the title text is shown in its place when the image
 * fails. Adapter ViewHolderType markers only paint the card with the optional theme color.
 * setupCard is the binding entry point and dispatches on the runtime type of the tile.
 * loadingNextPage works on its own, showing a Lottie overlay until the given observable ends.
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

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.toggleLoading
import com.evtetec.datg.android.disney.common.adapter.MultipleTilesAdapter
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getCardTheme
import com.evtetec.datg.android.starlord.common.extensions.getImage
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.nebula.pluto.model.ShowTile

import io.reactivex.Observable

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * themeColor is nullable; when it is null, empty and add-favorite cards keep whatever background
 * the layout or an earlier binding left on the card.
 */
class FavoriteViewHolder(
    itemView: View,
    private val context: Context,
    private var requestManager: RequestManager,
    private val themeColor: Int?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val TAG = "FavoriteViewHolder"
    }

    /**
     * The view is looked up as AspectRatioCardLayout but exposed as a plain CardView, so callers
     * see only the CardView API.
     */
    val favoriteCardView: CardView = itemView.findViewById<AspectRatioCardLayout>(R.id.allpageCardView)
    private val favoriteCardImageView = itemView.findViewById<ImageView>(R.id.allpageImageView)
    private val favoriteFallbackTextView = itemView.findViewById<TextView>(R.id.allpageFallbackTextView)
    val lottieLoadingView = itemView.findViewById<LottieAnimationView>(R.id.cardProgressLoadingView)
    val loadingViewContainer = itemView.findViewById<FrameLayout>(R.id.cardProgressContainer)

    private var imageLoaded: Boolean = false

    private fun setupFilledCard(showTile: ShowTile) {
        // A null title becomes empty text, so a fallback from an earlier binding is not left
        // visible in this cell.
        favoriteFallbackTextView.text = showTile.title ?: ""
        favoriteCardView.preventCornerOverlap = false
        context.resources.getDimension(R.dimen.rounded_corners)
        val cornersAttr = intArrayOf(R.attr.rounded_corners_size)
        context.obtainStyledAttributes(cornersAttr).recycle()
        // The same rectangle serves as both placeholder and error image, so the card shows a flat
        // white block while loading and whenever no image arrives.
        val defaultDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            cornerRadius = 0f
        }

        // Only when the tile's card theme carries a background color is the block filled with that
        // color, and the title switches to white to stay readable on it.
        showTile.getCardTheme()?.let {
            it.getBackgroundColor()?.let {
                defaultDrawable.setColor(it.toInt())
                favoriteFallbackTextView.setTextColor(Color.WHITE)
            }
        }

        // DATA caching stores the downloaded source bytes, so the transformation is applied again
        // each time the image is decoded from cache.
        requestManager.load(showTile.getImage()?.assetUrl).placeholder(defaultDrawable).error(defaultDrawable)
                .transform(RoundedCornersTransformation(0, 0))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : DrawableImageViewTarget(favoriteCardImageView) {
                    // On a failed load the title text stays visible over the placeholder, so the
                    // card still identifies the show.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        favoriteFallbackTextView.setVisible(true)
                        imageLoaded = false
                    }

                    // On success the title is hidden behind the loaded artwork.
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, animation)
                        favoriteFallbackTextView.setVisible(false)
                        imageLoaded = true
                    }
                })
    }

    private fun setupAddFavoriteCard() {
        setupEmptyCard()
    }

    private fun setupEmptyCard() {
        themeColor?.let { favoriteCardView.setCardBackgroundColor(it) }
    }

    /**
     * A null tile, or a type matching neither branch, does nothing, so the views keep whatever the
     * previous binding set.
     */
    fun setupCard(tile: Any?) {
        when (tile) {
            is ShowTile -> setupFilledCard(tile)

            is MultipleTilesAdapter.ViewHolderType -> when (tile) {
                // EMPTY_FAVORITE and every other ViewHolderType value end up in setupEmptyCard,
                // the latter through setupAddFavoriteCard.
                MultipleTilesAdapter.ViewHolderType.EMPTY_FAVORITE -> setupEmptyCard()
                else -> setupAddFavoriteCard()
            }
        }
    }

    /**
     * The two-argument call below resolves to the imported common toggleLoading, not to this
     * one-argument member, so it does not recurse.
     */
    private fun toggleLoading(isLoading: Boolean) {
        loadingViewContainer.setVisible(isLoading)
        toggleLoading(lottieLoadingView, isLoading)
    }

    /* observable of the category next navigation request */
    fun loadingNextPage(navigationObservable: Observable<Any>) {
        toggleLoading(true)
        // onNext is ignored. The overlay hides only on error or completion, so an observable that
        // never terminates leaves the spinner showing.
        navigationObservable.subscribe({}, { toggleLoading(false) }, { toggleLoading(false) })
    }
}
