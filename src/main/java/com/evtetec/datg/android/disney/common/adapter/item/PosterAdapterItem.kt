/*
 * Renders one Tile as a poster card in a RecyclerView and turns a click into navigation through
 * the Linking presenter. Binding sets the title and a "module:tile" tag on the card, then loads
 * the tile image with Glide over a solid-color placeholder. The title text is hidden once the
 * image arrives and shown again if loading fails. A click plays a sound and, when canPerformClick
 * allows, calls navigateToLink. That method shows a Lottie loading overlay, records the clicked
 * position on the presenter and subscribes to goToLink on the injected schedulers. The one
 * disposable field keeps only the latest navigation subscription, and each callback hides the
 * overlay again.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.adapter.viewholder.PosterViewHolder
import com.evtetec.datg.android.disney.common.canPerformClick
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.common.setToggleFocusStates
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getCardTheme
import com.evtetec.datg.android.starlord.common.extensions.getTileImage
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * An [AdapterItem] that accepts generic Tiles and renders them as posters
 */
open class PosterAdapterItem(override val layoutResource: Int = R.layout.item_show_card, private val context: Context,
                             private val presenter: Linking.Presenter, private val tile: Tile, private val tileGroup: TileGroup?,
                             private val subscribeOn: Scheduler = Schedulers.io(), private val observeOn: Scheduler = AndroidSchedulers.mainThread(),
                             private val modulePosition: Int? = null, private val videoStartSource: String?) : AdapterItem {

    /**
     * Treats a color of exactly 0 as unset and replaces it with the tile's card theme background
     * color, which may itself be null. A null input is returned unchanged, and any non-zero value
     * passes through. With the default 0 from setupThumbnail, the result depends only on the card
     * theme.
     */
    private fun handleFallbackDrawableColor(color: Int?): Int? {
        var _color = color
        if (_color != null && _color == 0) {
                _color = tile.getCardTheme()?.let { cardTheme ->
                    cardTheme.getBackgroundColor()?.toInt()
                }
        }
        return _color
    }

    /**
     * Holds the subscription from the most recent navigateToLink call, so a repeated click can
     * dispose the previous one before starting another.
     */
    private var disposable: Disposable? = null

    companion object {
        private const val TAG = "PosterAdapterItem"
    }

    /**
     * When loading ends, the animation is cancelled and rewound to progress 0, so the next
     * playAnimation starts from the beginning and not where it stopped.
     */
    private fun toggleLoading(holder: PosterViewHolder, loading: Boolean) {
        holder.loadingViewContainer.setVisible(loading)
        holder.lottieLoadingView.setVisible(loading)
        if (loading) {
            holder.lottieLoadingView.playAnimation()
        } else {
            holder.lottieLoadingView.cancelAnimation()
            holder.lottieLoadingView.setProgress(0f)
        }
    }

    fun navigateToLink(viewHolder: PosterViewHolder) {
        toggleLoading(viewHolder, true)
        // Disposing first stops an earlier, still-running navigation from calling back into this
        // holder after a new click.
        disposable?.dispose()
        // The adapter position is read at click time, not at bind time. It is stored on the
        // presenter and also passed to goToLink.
        val position = viewHolder.adapterPosition
        presenter.lastItemSelectedPosition = position
        // Work runs on subscribeOn, which defaults to io, and results arrive on observeOn, which
        // defaults to the main thread. onNext broadcasts a cancel request and onError broadcasts
        // the error. The overlay is hidden on onNext, onError and onComplete alike.
        disposable = presenter.goToLink(tile.resource, tile.link, tile, tileGroup, position, modulePosition, videoStartSource).subscribeOn(subscribeOn).observeOn(observeOn).subscribe(
                { presenter.publishManager.broadcastCancelRequest(); Groot.info(TAG, "Navigating onNext() for tile ${tile.id}"); toggleLoading(viewHolder, false) },
                { e -> presenter.publishManager.broadcastError(e); toggleLoading(viewHolder, false) },
                { Groot.info(TAG, "Navigating onComplete() for tile ${tile.id}") ; toggleLoading(viewHolder, false) })
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder !is PosterViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be PosterViewHolder")
        }

        // Missing titles become empty strings, so the tag never contains the text "null". For
        // example, with no tile group and a tile titled X, the tag is ":X".
        val tileTitle = tile.title ?: ""
        val moduleTitle = tileGroup?.title ?: ""

        viewHolder.run {
            titleTextView.text = tileTitle
            cardView.tag = "$moduleTitle:$tileTitle"
            setupThumbnail(viewHolder)
            cardView.setOnClickListener {
                // AudioEngine.instance may be null, in which case no sound plays but the click is
                // still handled.
                AudioEngine.instance?.play(R.string.sound_select)
                it.canPerformClick { navigateToLink(viewHolder) }
            }
            cardView.setToggleFocusStates()
        }
    }

    /**
     * The color argument defaults to 0, which handleFallbackDrawableColor reads as a request to
     * use the card theme color. Passing null keeps the theme's primary tile color.
     */
    fun setupThumbnail(viewHolder: PosterViewHolder, color: Int? = 0) {
        with(viewHolder) {
            cardView.preventCornerOverlap = false
            val cornerAttribute = intArrayOf(R.attr.rounded_corners_size)
            val padding = context.obtainStyledAttributes(cornerAttribute)
            padding.recycle()

            val typedValue = TypedValue()
            // The placeholder starts with the colorPrimaryTile value, resolved through the item
            // view's own context so that the view's theme applies.
            viewHolder.itemView.context.theme.resolveAttribute(R.attr.colorPrimaryTile, typedValue, true)

            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(typedValue.data)
                setCornerRadius(0F)
            }

            // If a fallback color exists, it overrides the theme color and the title text is set
            // to white.
            handleFallbackDrawableColor(color)?.let { drawableColor ->
                drawable.setColor(drawableColor)
                viewHolder.titleTextView.setTextColor(Color.WHITE)
            }

            // The same drawable serves as both placeholder and error image, and
            // DiskCacheStrategy.DATA keeps the downloaded source bytes on disk.
            Glide.with(context)
                    .load(tile.getTileImage()?.assetUrl)
                    .placeholder(drawable)
                    .error(drawable)
                    .transform(RoundedCornersTransformation(0, 0))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(object : DrawableImageViewTarget(this.thumbnailImageView) {
                        // On failure the title is made visible, so the card still shows the tile's
                        // name over the plain color.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            viewHolder.titleTextView.setVisible(true)
                        }

                        // Hiding the title here means it is visible only while the image is
                        // missing or has failed.
                        override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                            super.onResourceReady(resource, animation)
                            viewHolder.titleTextView.setVisible(false)
                        }
                    })
        }
    }

    override fun updateThemeColor(themeColor: Int) {
        super.updateThemeColor(themeColor)
    }
}
