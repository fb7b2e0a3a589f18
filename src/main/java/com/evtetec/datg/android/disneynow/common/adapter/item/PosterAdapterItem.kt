/*
 * Binds one tile to a poster card: a title, a Glide-loaded thumbnail drawn over a colored fallback
 * shape, and a click handler that navigates through the Linking presenter. The title is hidden
 * once the image is ready and shown if the load fails. A click shows a Lottie loading overlay and
 * subscribes to goToLink on the injected schedulers. It hides the overlay again on next, error and
 * completion. TileGroup is optional and is passed through to the presenter as given.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.util.TypedValue
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.PosterViewHolder
import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getCardTheme
import com.evtetec.datg.android.starlord.common.extensions.getTileImage
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * subscribeOn and observeOn default to the IO scheduler and the Android main thread, and callers
 * may supply others.
 */
open class PosterAdapterItem constructor(
        override val layoutResource: Int = R.layout.item_show_card,
        private val context: Context,
        private val presenter: Linking.Presenter,
        private val tile: Tile,
        private val tileGroup: TileGroup?,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread()) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder !is PosterViewHolder) throw IllegalArgumentException("ViewHolder type must be PosterViewHolder")

        viewHolder.titleTextView.text = tile.title?.let { it ?: "" }
        setupThumbnail(viewHolder)

        // The select sound plays only when an AudioEngine instance exists; navigation runs either
        // way.
        viewHolder.thumbnailImageView.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            navigateToLink(viewHolder)
        }
    }

    fun setupThumbnail(viewHolder: PosterViewHolder) {
        viewHolder.cardView.preventCornerOverlap = false
        val fallbackRoundCorners = context.resources.getDimension(R.dimen.rounded_corners)

        // On API 21 and above the radius is 0, so neither the fallback nor the Glide
        // transformation rounds corners. Below 21 the theme's rounded_corners_size is used,
        // falling back to the rounded_corners dimension. Example: a themed value of 8px gives an
        // 8px radius to both.
        var attrs = intArrayOf(R.attr.rounded_corners_size) // get corners if using api pre 21
        val ta = context.obtainStyledAttributes(attrs)
        val preTwentyOneRoundCorners = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 0 else ta.getDimension(0, fallbackRoundCorners).toInt()
        // The TypedArray must be recycled after reading; the radius has already been copied out.
        ta.recycle()

        // set fallback color
        val typedValue = TypedValue()
        // Resolves colorPrimaryTile from the holder view's theme; typedValue.data is used directly
        // as a color, so the attribute is expected to hold a color value.
        viewHolder.itemView.context.theme.resolveAttribute(R.attr.colorPrimaryTile, typedValue, true)
        val fallbackBackground = GradientDrawable()
        fallbackBackground.shape = GradientDrawable.RECTANGLE
        fallbackBackground.setColor(typedValue.data)
        fallbackBackground.cornerRadius = preTwentyOneRoundCorners.toFloat()

        // parse color if available
        tile.getCardTheme()?.getBackgroundColor()?.let {
            fallbackBackground.setColor(it)
            viewHolder.titleTextView.setTextColor(Color.WHITE)
        }

        // The same fallback drawable serves as placeholder and error image, so the card shows its
        // color while loading and after a failure; DATA caches the original source data on disk.
        Glide.with(context)
                .load(tile.getTileImage()?.assetUrl)
                .placeholder(fallbackBackground)
                .error(fallbackBackground)
                .transform(RoundedCornersTransformation(preTwentyOneRoundCorners, 0))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : DrawableImageViewTarget(viewHolder.thumbnailImageView) {
                    // A loaded image hides the title text.
                    override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, glideAnimation)
                        viewHolder.titleTextView.setVisible(false)
                    }

                    // A failed load shows the title again, since only the fallback color is behind
                    // it.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        viewHolder.titleTextView.setVisible(true)
                    }
                })
    }

    fun navigateToLink(viewHolder: PosterViewHolder) {
        // The overlay is shown before subscribing, and every callback below turns it off again.
        toggleLoading(viewHolder, true)
        with(presenter) {
            goToLink(tile.resource, tile.link, tile, tileGroup)
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe(
                            {
                                // On each emitted value a cancel request is broadcast through the
                                // presenter's publish manager before the overlay is hidden.
                                publishManager.broadcastCancelRequest()
                                Groot.info(TAG, "Navigating onNext() for tile ${tile.id}")
                                toggleLoading(viewHolder, false)
                            },
                            {
                                // Errors are logged with the tile id and broadcast through the
                                // publish manager.
                                Log.e(TAG, "Error on navigating for tile ${tile.id}", it)
                                publishManager.broadcastError(it)
                                toggleLoading(viewHolder, false)
                            },
                            {
                                Groot.info(TAG, "Navigating onCompleted() for tile ${tile.id}")
                                toggleLoading(viewHolder, false)
                            })
        }
    }

    /**
     * Hiding also cancels the animation and resets progress to 0, so the next show starts the
     * animation from its beginning.
     */
    private fun toggleLoading(viewHolder: PosterViewHolder, state: Boolean) {
        viewHolder.loadingViewContainer.setVisible(state)
        viewHolder.lottieLoadingView.setVisible(state)
        if (state) {
            viewHolder.lottieLoadingView.playAnimation()
        } else {
            viewHolder.lottieLoadingView.cancelAnimation()
            viewHolder.lottieLoadingView.progress = 0f
        }
    }

    companion object {
        private const val TAG = "PosterAdapterItem"
    }
}
