/*
 * Fills an end-card playlist with tiles from the presenter and auto-plays the first video when a
 * countdown runs out. onCreateViewHolder gives each row holder the shared presenter and Glide
 * manager. onBindViewHolder fills only VideoTile rows, and for row 0 it also advances the
 * countdown. Opening a video, whether by tap or by the countdown, goes through openVideo, which
 * shows the row's loading state while the presenter works. countdownTime is the only mutable
 * state, and every bind of row 0 changes it.
 */
package com.evtetec.datg.android.disneynow.player

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.player.VodPlayer
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import java.util.Date

class DisneyEndCardPlaylistAdapter(
  private val context: Context,
  private val requestManager: RequestManager,
  private val playlistPresenter: VodPlayer.EndCardPlaylistPresenter,
  private val videoTiles: List<Tile> = playlistPresenter.initialPlaylist,
  private val isTablet: Boolean,
  private val serverTime: Date,
  var countdownTime: Int,
  private val isSingleShowPlaylist: Boolean
) : RecyclerView.Adapter<DisneyEndCardPlaylistViewHolder>() {

  override fun getItemCount() = videoTiles.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisneyEndCardPlaylistViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.end_card_tile_video_playlist, parent, false)
    return DisneyEndCardPlaylistViewHolder(
      context, view, isTablet, playlistPresenter, serverTime, isSingleShowPlaylist, requestManager)
  }

  /**
   * Tiles that are not VideoTile match no branch of the when, so their rows stay unbound and keep
   * whatever a recycled holder last showed.
   */
  override fun onBindViewHolder(holder: DisneyEndCardPlaylistViewHolder, position: Int) {
    val tile = videoTiles[position]

    when (tile) {
      is VideoTile -> {
        bindVideo(holder, tile, position)

        // Each bind of row 0 uses up one tick. For example, starting at 2 the label shows 1, then
        // 0, and the next bind opens the video. The final decrement to -1 matches neither branch,
        // so later binds never reopen the video.
        if (position == 0) {
          if (countdownTime > 0) {
            holder.tickCountdown(--countdownTime)
          } else if (countdownTime == 0) {
            openVideo(holder, tile, position)
            holder.stopCountdown()
            holder.tickCountdown(--countdownTime)
          }
        }
      }
    }
  }

  /**
   * Success clears the spinner and tells the presenter to stop its countdown. An error also clears
   * the spinner, then passes the throwable to handlePageLoadingError.
   */
  private fun openVideo(holder: DisneyEndCardPlaylistViewHolder, tile: VideoTile, position: Int, userInitiated: Boolean = false) {
    holder.setLoadingState(true)
    playlistPresenter.openVideo(tile.video, position, userInitiated).subscribe({
      holder.setLoadingState(false)
      playlistPresenter.stopCountdown()
    }, {
      holder.setLoadingState(false)
      playlistPresenter.handlePageLoadingError(it)
    })
  }

  fun bindVideo(holder: DisneyEndCardPlaylistViewHolder, videoTile: VideoTile, position: Int) {
    holder.loadVideoImage(videoTile)

    holder.setupVideoMeta( videoTile.video)
    // The listener captures the bind-time position and passes userInitiated = true, which tells a
    // tap apart from the countdown's auto-open.
    holder.videoThumbnail.setOnClickListener {
      openVideo(holder, videoTile, position, true)
    }
  }
}
