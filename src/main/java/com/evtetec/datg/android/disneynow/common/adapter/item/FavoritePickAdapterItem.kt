/*
 * Binds one show tile in a favorites picker. It draws the tile's thumbnail and title, shows
 * whether the show's id is in favoriteList, and toggles that id when the card is clicked. On a
 * click, changeState reads the id's membership, adds or removes the id, reports to the presenter
 * and broadcasts the new state to the icon. On each bind, a subscription to resetFavorites clears
 * the icon to unselected on the main thread without touching the list.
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
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.FavoritePickViewHolder
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePicker
import com.evtetec.datg.android.starlord.common.ObservableList
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getCardTheme
import com.evtetec.datg.android.starlord.common.extensions.getTileImage
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.ShowTile
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FavoritePickAdapterItem(
        override val layoutResource: Int,
        private val context: Context,
        private val favoriteList: ObservableList<String>,
        private val resetFavorites: Observable<Unit>,
        private val showTile: ShowTile,
        private val presenter: FavoritePicker.Tile.Presenter
) : AdapterItem {

    /**
     * Subscription to resetFavorites made by the most recent bind. It is unsubscribed and replaced
     * on the next bind.
     */
    private var resetSubscription: Subscription? = null

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type makes the bind throw instead of binding partly.
        if (viewHolder !is FavoritePickViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be FavoritePickViewHolder")
        }

        // Set on every bind, so it replaces the listener of whichever item used this holder
        // before, and clicks act on this item's show.
        viewHolder.cardView.setOnClickListener { changeState(viewHolder) }

        setupThumbnail(viewHolder)
        setInitialFavoriteState(viewHolder)
        // Each bind replaces this item's previous subscription, so binds don't pile up
        // subscriptions.
        setupFavoriteListUpdate(viewHolder)
    }

    private fun changeState(viewHolder: FavoritePickViewHolder) {
        // A tile with no show or no show id ignores the click, so nothing is tracked, changed or
        // broadcast.
        val showId = showTile.show?.id ?: return
        // Membership is read before the change. For example, an id already present gives selected
        // = true, so the id is removed and false is reported.
        val selected = favoriteList.list.contains(showId)

        when (selected) {
            // Selected -> Unselected
            true -> {
                presenter.trackClick("remove ${showTile.show?.title}")
                favoriteList.removeItem(showId)
            }
            // Unselected -> Selected
            false -> {
                presenter.trackClick("add ${showTile.show?.title}")
                favoriteList.addItem(showId)
            }
        }

        // The new state is the opposite of the state read before the list was changed. The icon
        // plays the matching sound and animation for its broadcast.
        presenter.handleTrackingShowFavoriting(!selected, showTile.show)
        viewHolder.favoriteIcon.broadcastFavoriteState(!selected)
    }

    private fun setInitialFavoriteState(viewHolder: FavoritePickViewHolder) {
        // No show or no id counts as not favorited, so the icon starts unselected.
        val selected = showTile.show?.id?.let {
            favoriteList.contains(it)
        } ?: false

        with(viewHolder) {
            // Sets the state directly, without the broadcast that clicks use.
            favoriteIcon.favoriteState = selected
        }
    }

    private fun setupFavoriteListUpdate(viewHolder: FavoritePickViewHolder) {
        resetSubscription?.unsubscribe()
        // Subscribed on the io scheduler but observed on the main thread, because the callback
        // changes a view.
        resetSubscription = resetFavorites
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the icon is reset; favoriteList itself is not changed here.
                    viewHolder.favoriteIcon.favoriteState = false
                }, {
                    // An error ends the stream, so later resets don't reach this holder until it
                    // is bound again.
                    Log.e(TAG, "Error getting updated favorite list", it)
                })
    }

    fun setupThumbnail(viewHolder: FavoritePickViewHolder) {
        // A null title becomes empty text; the title stays visible as a label until an image
        // loads.
        viewHolder.titleTextView.text = showTile.title ?: ""

        with(viewHolder.cardView) {
            preventCornerOverlap = false
        }

        val defaultRoundedDimension = context.resources.getDimension(R.dimen.rounded_corners)
        // Read from the theme of the item's context, with the default dimen used when the
        // attribute is unset. It is recycled further down, once the radius has been read.
        val attributes = context.obtainStyledAttributes(intArrayOf(R.attr.rounded_corners_size))

        // Corners are only rounded by the image transformation below Lollipop
        val radius =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 0
                else attributes.getDimension(0, defaultRoundedDimension).toInt()

        val tv = TypedValue()
        // Resolved with resolveRefs true, and tv.data is then used as the fallback fill colour.
        viewHolder.itemView.context.theme.resolveAttribute(R.attr.colorPrimaryTile, tv, true)

        val drawableFallback = GradientDrawable()
        drawableFallback.shape = GradientDrawable.RECTANGLE
        drawableFallback.setColor(tv.data)
        drawableFallback.cornerRadius = radius.toFloat()

        // A card theme background colour overrides the theme colour, and the title turns white to
        // stand on it.
        showTile.getCardTheme()?.getBackgroundColor()?.let {
            drawableFallback.setColor(it)
            viewHolder.titleTextView.setTextColor(Color.WHITE)
        }

        attributes.recycle()

        // The same rounded rectangle serves as placeholder and error image. With radius 0 on
        // Lollipop and up, the transformation leaves the corners square.
        Glide.with(context)
                .load(showTile.getTileImage()?.assetUrl)
                .placeholder(drawableFallback)
                .error(drawableFallback)
                .transform(RoundedCornersTransformation(radius, 0))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : DrawableImageViewTarget(viewHolder.thumbnailImageView) {
                    // A loaded image hides the title text, since the image is shown in its place.
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, animation)
                        viewHolder.titleTextView.setVisible(false)
                    }

                    // On failure the fallback drawable shows, and the title is shown again on top
                    // of its colour.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        viewHolder.titleTextView.setVisible(true)
                    }
                })
    }

    companion object {

        private const val TAG = "FavoritePickAdapterItem"
    }
}
