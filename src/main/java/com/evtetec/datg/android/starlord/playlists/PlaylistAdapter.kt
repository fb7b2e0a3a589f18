/*
 * Shows a playlist of tiles as recycler rows and starts playback when a video row is tapped. Every
 * row uses one layout, grid or list, chosen once at construction. Rows are bound from the shared
 * `videoTiles` list, and `append` grows that list as further pages arrive. By default the list is
 * the presenter's `initialPlaylist` object itself, since a cast does not copy it. A click tracks
 * the tap, builds `PlayerData` from the layout's analytics fields and hands navigation to the
 * presenter while the row shows a loading state.
 */
package com.evtetec.datg.android.starlord.playlists

import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.common.ui.playlist.Playlist
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile

import java.util.Date

class PlaylistAdapter(
        private val requestManager: RequestManager,
        private val presenter: Playlist.Presenter,
        private val videoTiles: MutableList<Tile> = presenter.initialPlaylist as MutableList<Tile>,
        private val isTablet: Boolean,
        private val serverTime: Date,
        private val isSingleShowPlaylist: Boolean,
        isGrid: Boolean = false,
        private val analyticsLayoutData: AnalyticsLayoutData
) : RecyclerView.Adapter<PlaylistViewHolder>() {

    companion object {
        private const val TAG = "PlaylistAdapter"
    }

    /**
     * `viewType` is ignored in `onCreateViewHolder`, so this single layout serves every row.
     */
    private val layoutResourceId = if (isGrid) R.layout.tile_video_playlist_grid else R.layout.tile_video_playlist

    override fun getItemCount() = videoTiles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        return PlaylistViewHolder(LayoutInflater.from(parent.context).inflate(layoutResourceId, parent, false),
                isTablet, presenter, serverTime, isSingleShowPlaylist, requestManager)
    }

    /**
     * Only `VideoTile` items are bound here; any other tile type gets no metadata, thumbnail or
     * click handler.
     */
    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val videoTile = videoTiles[position]
        if (videoTile is VideoTile) {
            bindVideo(holder, videoTile, position)
        }
    }

    fun append(nextBatch: List<Tile>) {
        // The size must be read before `addAll`. For example, with 10 rows and a batch of 5, the
        // new rows are reported as inserted at positions 10 through 14.
        val start = videoTiles.size
        videoTiles.addAll(nextBatch)
        notifyItemRangeInserted(start, nextBatch.size)
    }

    fun bindVideo(holder: PlaylistViewHolder, videoTile: VideoTile, position: Int) {
        holder.setupMetadata(videoTile)
        holder.setupThumbnail(videoTile)

        // `position` is captured when the row is bound, and that value is what the click reports.
        holder.itemView.setOnClickListener {
            presenter.trackVideoClick(videoTile.video, position)
            val playerData = PlayerData(
                video = videoTile.video,
                layoutTitle = analyticsLayoutData.layoutTitle,
                layoutType = analyticsLayoutData.layoutType,
                moduleTitle = analyticsLayoutData.moduleTitle,
                moduleType = analyticsLayoutData.moduleType,
                modulePosition = analyticsLayoutData.modulePosition
            )
            showLoadingAndNavigate(holder, videoTile.video, playerData)
        }

        // Consume clicks so they don't reach the layout underneath
        holder.progressIndicator.setOnClickListener { }
    }

    /**
     * The row enters its loading state before `openVideo` runs. A failure clears the loading
     * state, records the error and shows it, while completion only clears the loading state. The
     * returned subscription is not stored, so `destroy` does not cancel it.
     */
    private fun showLoadingAndNavigate(holder: PlaylistViewHolder, video: Video, data: PlayerData) {
        holder.setLoadingStates(true)
        presenter.openVideo(video, data)
                .subscribe({
                        presenter.trackPageExit()
                    }, {
                        Log.e(TAG, "Error while going to player", it)
                        holder.setLoadingStates(false)
                        presenter.trackVideoNavigationError(it)
                        presenter.showError(it)
                    },
                    {
                        holder.setLoadingStates(false)
                    })
    }
}
