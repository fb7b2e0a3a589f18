package com.evtetec.datg.android.disney.player

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.player.VodPlayer
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile

import java.util.Date

/**
 * Adapter for the end-card playlist; only the first tile carries the auto-play countdown and the
 * shared loading state, while tiles that are not VideoTile bind nothing.
 */
open class DisneyEndCardPlaylistAdapter(
        private val context: Context,
        private val requestManager: RequestManager,
        private val playlistPresenter: VodPlayer.EndCardPlaylistPresenter,
        private val videoTiles: List<Tile> = playlistPresenter.initialPlaylist,
        private val isTablet: Boolean,
        private val serverTime: Date,
        var countdownTime: Int,
        private val isSingleShowPlaylist: Boolean,
        protected val previousVideo: Video
) : RecyclerView.Adapter<DisneyEndCardPlaylistViewHolder>() {

    /**
     * Setting this rebinds only position 0, which also advances the countdown as a side effect of
     * that rebind.
     */
    var isLoadingNextVideo: Boolean = false
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    open fun bindVideo(holder: DisneyEndCardPlaylistViewHolder, videoTile: VideoTile, position: Int) {
        holder.loadVideoImage(videoTile)

        val video = videoTile.video
        holder.setupVideoMeta(video)

        // A tap opens the video as auto-play, the same as the countdown finishing.
        holder.videoThumbnail.setOnClickListener {
            openVideo(holder, videoTile, position, true)
        }
    }

    protected fun openVideo(
        holder: DisneyEndCardPlaylistViewHolder,
        videoTile: VideoTile,
        position: Int,
        isAutoPlay: Boolean = false,
        isTrailer: Boolean = false
    ) {
        // Loading shows until the presenter call succeeds or fails; either outcome clears it, and
        // only success stops the countdown.
        holder.setLoadingState(true)

        val video = videoTile.video
        playlistPresenter.openVideo(video, position, isAutoPlay, shouldFetchVideo = true,
            previousVideo = previousVideo, isTrailer = isTrailer)
            .subscribe(
                {
                    holder.setLoadingState(false)
                    playlistPresenter.stopCountdown()
                },
                {
                    holder.setLoadingState(false)
                    playlistPresenter.handlePageLoadingError(it)
                }
            )
    }

    override fun onBindViewHolder(holder: DisneyEndCardPlaylistViewHolder, position: Int) {
        val tile = videoTiles[position]
        if (tile is VideoTile) {
            bindVideo(holder, tile, position)

            if (position == 0) {
                holder.setLoadingState(isLoadingNextVideo)

                // Each bind of position 0 consumes one second: countdownTime 5 shows 4. At 0 the
                // label is hidden and the value drops to -1, so later binds do nothing.
                if (countdownTime > 0) {
                    holder.tickCountdown(--countdownTime)
                } else if (countdownTime == 0) {
                    // A back press at zero suppresses hiding once and clears the flag, leaving
                    // countdownTime at 0 so the next bind hides it.
                    if (!playlistPresenter.pressedBack) {
                        holder.stopCountdown()
                        holder.tickCountdown(--countdownTime)
                    } else  {
                        playlistPresenter.pressedBack = false
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisneyEndCardPlaylistViewHolder {
        val layout = R.layout.end_card_tile_video_playlist
        val itemView = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        // The adapter's own context is passed, not parent.context, which is used only for
        // inflating.
        return DisneyEndCardPlaylistViewHolder(context,
            itemView, isTablet, playlistPresenter, serverTime, isSingleShowPlaylist, requestManager)
    }

    override fun getItemCount(): Int {
        return videoTiles.size

    }

}
