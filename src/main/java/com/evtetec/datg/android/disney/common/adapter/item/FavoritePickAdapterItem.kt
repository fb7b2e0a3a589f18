/*
 * Binds one show tile in the favorite picker. The thumbnail sits on a colored placeholder, and the
 * favorite icon reflects whether the show's id is in the shared favoriteList. A tap toggles the
 * show's id in that list, reports the change to the presenter, and tells the icon the new state.
 * Each bind also subscribes to resetFavorites, and every emission clears only the icon, not the
 * list. The class is open so subclasses can change how toggling and icon state work, and binding a
 * holder other than FavoritePickViewHolder throws.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.adapter.viewholder.FavoritePickViewHolder
import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.ObservableList
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.disney.extensions.backgroundColor
import com.evtetec.datg.android.disney.extensions.cardTheme
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.disney.extensions.getTileImage
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.ShowTile
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

open class FavoritePickAdapterItem(@LayoutRes override val layoutResource: Int,
                                   private val context: Context,
                                   private val favoriteList: ObservableList<String>,
                                   private val resetFavorites: Observable<Unit>,
                                   private val showTile: ShowTile,
                                   private val presenter: FavoritePicker.Tile.Presenter) : AdapterItem {
    /**
     * Subscription from the most recent bind. Inside this class it is only disposed when the next
     * bind replaces it.
     */
    private var favoriteListDisposable: Disposable? = null

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is FavoritePickViewHolder) {
            viewHolder.apply {
                cardView.setOnClickListener {
                        changeState(this)
                    }
                setupThumbnail(this)
                setInitialFavoriteState(this)
                // A new subscription is made on each bind and the previous one of this item is
                // disposed first.
                setupFavoriteListUpdate(this)
            }
        } else {
            throw IllegalArgumentException("ViewHolder type must be FavoritePickViewHolder")
        }
    }

    /**
     * Nothing happens when the tile has no show or the show has no id. Example: the list holds "a"
     * and the tile's id is "a", so favorite is false, "a" is removed, and false is broadcast to
     * the icon.
     */
    protected open fun changeState(viewHolder: FavoritePickViewHolder) {
        showTile.show?.id?.let { showId ->
            val favorite = !favoriteList.list.contains(showId)
            if (favorite) {
                presenter.tileClick(showTile)
                presenter.trackClick("add ${showTile.show?.title}")
                favoriteList.addItem(showId)
            } else {
                presenter.tileClick(showTile)
                presenter.trackClick("remove ${showTile.show?.title}")
                favoriteList.removeItem(showId)
            }
            // Tracking and the icon broadcast run after the list changes, so both see the state
            // the tap produced. The icon plays the matching sound and animation for its broadcast.
            presenter.handleTrackingShowFavoriting(favorite, showTile.show)
            viewHolder.favoriteIcon.broadcastFavoriteState(favorite)
        }
    }

    override fun updateThemeColor(@ColorInt themeColor: Int) {
        super.updateThemeColor(themeColor)
    }

    /**
     * A missing show or id counts as not favorite. This keeps the icon consistent with
     * changeState, which ignores such tiles.
     */
    private fun setInitialFavoriteState(viewHolder: FavoritePickViewHolder) {
        val isFavorite = showTile.show?.id?.let {
            favoriteList.contains(it)
        } ?: false

        setFavoriteState(isFavorite, viewHolder)
    }

    protected open fun setFavoriteState(isFavorite: Boolean, viewHolder: FavoritePickViewHolder) {
        viewHolder.favoriteIcon.setFavoriteState(isFavorite)
    }

    /**
     * Emissions are observed on the main thread because the handler touches views. The lambda
     * keeps the holder it was given, so a reset always acts on the holder from this item's latest
     * bind.
     */
    private fun setupFavoriteListUpdate(viewHolder: FavoritePickViewHolder) {
        favoriteListDisposable?.dispose()
        favoriteListDisposable = resetFavorites
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the icon is reset. Keeping favoriteList in step with the reset is left
                    // to whoever emits on resetFavorites.
                    setFavoriteState(false, viewHolder)
                }, {
                    // Errors are only logged, and the subscription ends after an error, so later
                    // resets are missed until the next bind.
                    Groot.error(TAG, "Error getting updated favorite list", it)
                })
    }

    private fun setupThumbnail(viewHolder: FavoritePickViewHolder) {
        viewHolder.titleTextView.text = showTile.title ?: ""
        viewHolder.cardView.setPreventCornerOverlap(false)

        val attr = intArrayOf(R.attr.rounded_corners_size)
        val ta: TypedArray = context.obtainStyledAttributes(attr)

        // The tile color comes from the holder view's own theme, and resolveRefs=true follows
        // attribute references to the final value. typedValue.data is then used directly as the
        // color int.
        val typedValue = TypedValue()
        viewHolder.itemView.context.theme.resolveAttribute(R.attr.colorPrimaryTile, typedValue, true)

        // One drawable serves as both placeholder and error image. It is a square-cornered flat
        // rectangle in the theme tile color.
        val color = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(typedValue.data)
            setCornerRadius(0f)
        }

        // A card theme background color replaces the theme color in that drawable, and the title
        // text turns white. Without a card theme the title keeps its layout color.
        showTile.cardTheme?.backgroundColor?.let {
            color.setColor(it.toInt())
            viewHolder.titleTextView.setTextColor(Color.WHITE)
        }

        ta.recycle()

        // A null asset URL makes Glide fail the request, so the error drawable appears and
        // onLoadFailed reveals the title. DiskCacheStrategy.DATA keeps the original downloaded
        // data on disk rather than the transformed result.
        Glide.with(context)
                .load(showTile.getTileImage()?.assetUrl)
                .placeholder(color)
                .error(color)
                .transform(RoundedCornersTransformation(0, 0))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : DrawableImageViewTarget(viewHolder.thumbnailImageView) {
                    // When no image is available, the title text labels the colored tile.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        viewHolder.titleTextView.setVisible(true)
                    }

                    // The title is hidden once the artwork loads, so the image alone identifies
                    // the show.
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, animation)
                        viewHolder.titleTextView.setVisible(false)
                    }
                })
    }

    /**
     * Class-level tag used when logging resetFavorites errors.
     */
    companion object {
        private const val TAG = "FavoritePickAdapterItem"
    }
}
