/*
 * Binds a fixed list of tiles into RecyclerView rows for the end card, showing each tile's title
 * as fallback text while Glide loads its image into the row. Clicking the image asks the presenter
 * to open the show, and a progress view stays up until that call completes or fails. Rows whose
 * tile is not a ShowTile are cleared, so a recycled holder keeps no stale image, text or click
 * handler. The adapter only reads tiles by position and never changes the list.
 */
package com.evtetec.datg.android.starlord.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getImage
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile

/**
 * The inflated tileLayout must contain the three ids ShowHolder looks up, because each lookup is
 * assigned to a non-null property and a missing view fails at holder creation.
 */
internal class EndCardShowsAdapter(
    private val requestManager: RequestManager,
    private val presenter: VodPlayer.EndCardPlaylistPresenter,
    private val tiles: List<Tile>,
    @LayoutRes private val tileLayout: Int = R.layout.end_card_show_tile
) : RecyclerView.Adapter<EndCardShowsAdapter.ShowHolder>() {

    class ShowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val showImageView: ImageView = itemView.findViewById(R.id.showImageView)
        val showFallbackTextView: TextView = itemView.findViewById(R.id.showFallbackTextView)
        /**
         * The view is looked up as a FrameLayout but kept as a plain View, because only its
         * visibility is toggled.
         */
        val progressIndicator: View = itemView.findViewById<FrameLayout>(R.id.progressIndicator)
    }

    companion object {
        private const val TAG = "EndCardShowsAdapter"
    }

    /**
     * The title is shown before the load starts and hidden only once an image is ready, so a
     * failed load or a missing image leaves the title over the fallback drawable.
     */
    private fun loadShowKeyArt(holder: ShowHolder, tile: Tile) {
        holder.showFallbackTextView.text = tile.title
        holder.showFallbackTextView.setVisible(true)

        val image = tile.getImage()
        // DiskCacheStrategy.DATA keeps the fetched source data on disk, so a rebind of the same
        // URL decodes again instead of downloading again.
        requestManager.load(image?.assetUrl)
                .placeholder(R.drawable.show_tile_fallback)
                .error(R.drawable.show_tile_fallback)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : DrawableImageViewTarget(holder.showImageView) {
                    override fun onResourceReady(
                        resource: Drawable,
                        animation: Transition<in Drawable>?
                    ) {
                        // The super call puts the drawable into the ImageView before the title is
                        // hidden, so the row is never left empty.
                        super.onResourceReady(resource, animation)
                        holder.showFallbackTextView.setVisible(false)
                    }
                })
    }

    private fun showLoadingAndNavigate(holder: ShowHolder, tile: ShowTile, position: Int) {
        holder.progressIndicator.setVisible(true)
        // onNext is ignored. Both the error and the completion callbacks hide the progress view,
        // and an error is also logged and handed to the presenter.
        presenter.openShow(tile.show, position).subscribe({ }, { e ->
            Groot.error(TAG, "Error while navigating")
            holder.progressIndicator.setVisible(false)
            presenter.handlePageLoadingError(e)
        }, {
            holder.progressIndicator.setVisible(false)
        })
    }

    override fun onBindViewHolder(holder: ShowHolder, position: Int) {
        val tile = tiles[position]
        if (tile is ShowTile) {
            loadShowKeyArt(holder, tile)

            // The listener captures the tile and position from this bind, so it is replaced on
            // every rebind.
            holder.showImageView.setOnClickListener {
                showLoadingAndNavigate(holder, tile, position)
            }
        } else {
            // Clearing the Glide request cancels any pending load, so a late result cannot draw an
            // old image into a reused holder.
            requestManager.clear(holder.showImageView)
            holder.showImageView.setImageDrawable(null)
            holder.showImageView.setOnClickListener(null)
            holder.showFallbackTextView.text = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(tileLayout, parent, false)
        return ShowHolder(itemView)
    }

    override fun getItemCount(): Int {
        return tiles.size
    }
}
