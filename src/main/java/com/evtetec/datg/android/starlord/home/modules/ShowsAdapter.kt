/*
 * Shows each tile of a TileGroup as a cell of key art, loaded with Glide, with the tile title
 * shown as fallback text until an image arrives. Tapping the art shows a progress view and
 * subscribes to the Observable from navigate, which records the click through the presenter and
 * asks the navigator for show details or the player, depending on the tile type. On completion the
 * progress view is hidden. On error it is hidden and the error goes to the presenter, and each
 * emitted item records a page exit. The tile list is read again from the group on every access.
 */
package com.evtetec.datg.android.starlord.home.modules

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.getImage
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.TilePagePresenter
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

import io.reactivex.Observable

class ShowsAdapter(
        private val requestManager: RequestManager,
        private val navigator: Navigator,
        private val tileGroup: TileGroup,
        private val collectionName: String?,
        private val pagePresenter: TilePagePresenter,
        @param:LayoutRes private val tileLayout: Int = R.layout.tile_show) :
        RecyclerView.Adapter<ShowsAdapter.ShowHolder>() {

    /**
     * A null tile list reads as empty, so getItemCount returns 0 and nothing is bound.
     */
    private val tiles: List<Tile>
        get() = tileGroup.tiles.orEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowHolder {
        val view = LayoutInflater.from(parent.context).inflate(tileLayout, parent, false)
        return ShowHolder(view)
    }

    override fun onBindViewHolder(holder: ShowHolder, position: Int) {
        val tile = tiles[position]
        loadShowKeyArt(holder, tile)
        // The listener is set again on each bind, so a recycled holder captures its current tile
        // and position, not the ones from its last bind.
        holder.showImageView.setOnClickListener { showLoadingAndNavigate(holder, tile, position) }
        // An empty listener makes the progress view clickable, so it consumes taps on itself
        // instead of letting them pass to views behind it.
        holder.progressIndicator.setOnClickListener({})
    }

    private fun showLoadingAndNavigate(holder: ShowHolder, tile: Tile, position: Int) {
        holder.progressIndicator.setVisible(true)
        navigate(tile, position).subscribe(
                { pagePresenter.trackPageExit() },
                {
                    Log.e(TAG, "Error while navigating", it)
                    holder.progressIndicator.setVisible(false)
                    pagePresenter.handlePageLoadingError(it)
                },
                { holder.progressIndicator.setVisible(false) })
    }

    private fun navigate(tile: Tile, position: Int): Observable<out Any> {
        return if (tile is ShowTile) {
            // The group must be a LayoutModule here, or the cast throws before any navigation
            // starts.
            pagePresenter.trackShowClick(tile.show, tileGroup as LayoutModule, position)
            navigator.goToShowDetails(tile.show.id, collectionName = collectionName)
        } else if (tile is VideoTile) {
            pagePresenter.trackVideoClick(tile.video, position)
            // The binge play count is the tapped position, so tapping the third tile passes 2.
            navigator.goToPlayer(
                    tile.video.id,
                    tileGroup, collectionName,
                    currentPlayerData = PlayerData(tile.video,
                            moduleTitle = tiles[position].title,
                            moduleType = tiles[position].type,
                            bingePlayCount = position)
            )
        } else {
            // Other tile types get an Observable that completes at once, so only the completion
            // callback runs and the progress view hides immediately.
            Observable.empty()
        }
    }

    private fun loadShowKeyArt(holder: ShowHolder, tile: Tile) {
        holder.showFallbackTextView.text = tile.title
        // The text is shown again on every bind because a recycled holder may have hidden it after
        // an earlier successful load.
        holder.showFallbackTextView.setVisible(true)
        val image = tile.getImage()
        val assetUrl = image?.assetUrl
        // The load replaces any earlier request on the same view. A null assetUrl fails the load,
        // so the fallback drawable shows and the text stays visible.
        requestManager.load(assetUrl)
                .placeholder(R.drawable.show_tile_fallback)
                .error(R.drawable.show_tile_fallback)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : DrawableImageViewTarget(holder.showImageView) {
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, animation)
                        // The text is hidden only after a successful load. Placeholder and error
                        // drawables leave it showing.
                        holder.showFallbackTextView.setVisible(false)
                    }
                })
    }

    override fun getItemCount(): Int {
        return tiles.size
    }

    class ShowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val showImageView: ImageView = itemView.findViewById<View>(R.id.showImageView) as ImageView
        val showFallbackTextView: TextView = itemView.findViewById<View>(R.id.showFallbackTextView) as TextView
        /**
         * The inflated layout must give this id to a FrameLayout, or the cast throws when the
         * holder is created.
         */
        val progressIndicator: View = itemView.findViewById<View>(R.id.progressIndicator) as FrameLayout
    }

    companion object {

        private const val TAG = "ShowsAdapter"
    }
}
