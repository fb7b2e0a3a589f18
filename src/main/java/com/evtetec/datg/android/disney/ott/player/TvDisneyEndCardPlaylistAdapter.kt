/*
 * Extends the shared end-card playlist adapter with TV remote behaviour: each bound card becomes
 * focusable, grows and rises while focused, and shrinks back when focus leaves. bindVideo records
 * the last bound holder, tile and position, and openNextVideo later opens exactly that entry.
 * Because these fields are lateinit, openNextVideo works only after at least one bindVideo call.
 */
package com.evtetec.datg.android.disney.ott.player

import android.content.Context

import androidx.cardview.widget.CardView

import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.disney.common.ui.animators.ScaleViewAnimator
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.player.DisneyEndCardPlaylistAdapter
import com.evtetec.datg.android.disney.player.DisneyEndCardPlaylistViewHolder
import com.evtetec.datg.android.starlord.player.VodPlayer
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile

import java.util.Date

class TvDisneyEndCardPlaylistAdapter(context: Context, requestManager: RequestManager, playlistPresenter: VodPlayer.EndCardPlaylistPresenter, videoTiles: List<Tile> = playlistPresenter.initialPlaylist, showCaptions: Boolean, serverTime: Date, vttRetryCount: Int, isAuthenticated: Boolean, previousVideo: Video)
    : DisneyEndCardPlaylistAdapter(context, requestManager, playlistPresenter, videoTiles, showCaptions, serverTime, vttRetryCount, isAuthenticated, previousVideo) {

    /**
     * Reading holder or videoTile before any bindVideo call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var holder: DisneyEndCardPlaylistViewHolder
    private lateinit var videoTile: VideoTile
    private var position: Int = 0
    /**
     * Each onBindViewHolder overwrites this field, so it refers to the most recently bound row's
     * card. It is null if that row has no videoCard.
     */
    private var videoCard: CardView? = null

    private fun setupEndCardFocus(holder: DisneyEndCardPlaylistViewHolder) {
        // When no card was found, the safe call skips all focus setup for that row.
        videoCard?.apply {
            isFocusable = true
            // Removing the state list animator leaves elevation changes to the focus listener
            // alone.
            stateListAnimator = null
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // On gaining focus the card rises to the end elevation and scales from the
                    // start to the end factor. It grows from its bottom-left corner.
                    ScaleViewAnimator.elevateView(this, R.dimen.end_card_end_elevation)
                    ScaleViewAnimator.scaleViewProportionally(this, R.dimen.ott_text_scale_start_factor, R.dimen.ott_text_scale_end_factor, R.dimen.view_pivot_left, R.dimen.view_pivot_bottom)
                } else {
                    // On losing focus the same animation runs in reverse, from the end factor back
                    // to the start factor and down to the start elevation.
                    ScaleViewAnimator.elevateView(this, R.dimen.end_card_start_elevation)
                    ScaleViewAnimator.scaleViewProportionally(this, R.dimen.ott_text_scale_end_factor, R.dimen.ott_text_scale_start_factor, R.dimen.view_pivot_left, R.dimen.view_pivot_bottom)
                }
            }
        }
    }

    /**
     * The click listener is attached to the card found in this holder's own view, since
     * videoCard is only looked up after super.onBindViewHolder returns.
     */
    override fun bindVideo(holder: DisneyEndCardPlaylistViewHolder, videoTile: VideoTile, position: Int) {
        holder.loadVideoImage(videoTile)
        holder.setupVideoMeta(videoTile.video)
        this.holder = holder
        this.videoTile = videoTile
        this.position = position
        // The click handler captures this call's holder, tile and position. A click therefore
        // opens the card that was tapped, not the last one stored in the fields.
        holder.itemView.findViewById<CardView>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.videoCard)?.apply {
            setOnClickListener {
                openVideo(holder, videoTile, position, true, false)
            }
        }
    }

    override fun onBindViewHolder(holder: DisneyEndCardPlaylistViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The card is looked up after super.onBindViewHolder, so it belongs to the holder just
        // bound.
        videoCard = holder.itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.videoCard)
        setupEndCardFocus(holder)
    }

    fun openNextVideo(showCaptions: Boolean) {
        // Reopens the last bound entry using openVideo's shorter call form, without the two flags
        // the click path passes.
        openVideo(holder, videoTile, position)
    }
}
