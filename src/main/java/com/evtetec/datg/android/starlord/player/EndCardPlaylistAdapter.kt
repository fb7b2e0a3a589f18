/*
 * Turns a list of playlist tiles into end-card cards and runs an autoplay countdown on the first
 * card. Only VideoTile entries are bound; other tiles get a holder but no data. Each bind of
 * position 0 lowers the countdown by one, and when it reaches zero the first video opens
 * automatically, while a tap on any card opens its video at once.
 */
package com.evtetec.datg.android.starlord.player

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.VideoTile
import java.util.Date

/**
 * videoTiles defaults to the presenter's initial playlist, but later parameters have no defaults,
 * so callers must use named arguments to rely on it; countdownTime is public and changed by
 * binding, with -1 meaning autoplay already fired.
 */
class EndCardPlaylistAdapter(private val requestManager: RequestManager,
                             private val playlistPresenter: VodPlayer.EndCardPlaylistPresenter,
                             private val videoTiles: List<Tile> =
                             playlistPresenter.initialPlaylist,
                             private val isTablet: Boolean,
                             private val serverTime: Date,
                             var countdownTime: Int,
                             private val isSingleShowPlaylist: Boolean)
    : RecyclerView.Adapter<EndCardPlaylistViewHolder>() {

    companion object {
        private val TAG = "EndCardPlaylistAdapter"
    }

    override fun getItemCount(): Int {
        return videoTiles.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EndCardPlaylistViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.end_card_tile_video_playlist, parent, false)
        return EndCardPlaylistViewHolder(view, isTablet, playlistPresenter, serverTime, isSingleShowPlaylist, requestManager)
    }

    override fun onBindViewHolder(holder: EndCardPlaylistViewHolder, position: Int) {
        val videoTile = videoTiles[position]
        videoTile.let {
            if (it is VideoTile) {
                bindVideo(holder, it, position)

                if(position == 0) {
                    // Example with countdownTime 2: binds show 1, then 0, the next bind sets -1
                    // and opens the video, and any later bind only stops the countdown, so
                    // autoplay fires once.
                    when {
                        countdownTime > 0 -> {
                            countdownTime -= 1
                            holder.tickCountdown(countdownTime)
                        }
                        countdownTime == 0 -> {
                            countdownTime = -1
                            openVideo(holder, it, position)
                        }
                        countdownTime < 0 -> holder.stopCountdown()
                    }
                }
            }
        }
    }

    private fun openVideo(holder: EndCardPlaylistViewHolder, videoTile: VideoTile, position: Int, fromUser: Boolean = false) {
        // Stopping first keeps the countdown label from showing during loading; fromUser is false
        // for autoplay and true for taps.
        holder.stopCountdown()
        holder.showLoadingAndNavigate(videoTile.video, position, fromUser)
    }

    fun bindVideo(holder: EndCardPlaylistViewHolder, videoTile: VideoTile, position: Int) {
        holder.setupMetadata(videoTile)
        holder.setupThumbnail(videoTile)
        holder.hideVideoProgress()

        // The listener captures the position given at bind time.
        holder.itemView.setOnClickListener {
            openVideo(holder, videoTile, position, true)
        }
    }
}
