/*
 * Playlist card for the end card that adds an autoplay countdown label and navigation with a
 * loading state on top of PlaylistViewHolder. The adapter calls tickCountdown and stopCountdown as
 * its countdown runs, and showLoadingAndNavigate when a video opens, which hands failures back to
 * the presenter.
 */
package com.evtetec.datg.android.starlord.player

import android.view.View
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.playlist.Playlist
import com.evtetec.datg.android.starlord.playlists.PlaylistViewHolder
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Video
import java.util.Date

class EndCardPlaylistViewHolder(view: View, isTablet: Boolean,
                                private val endCardPlaylistPresenter: VodPlayer.EndCardPlaylistPresenter,
                                serverTime: Date,
                                isSingleShowPlaylist: Boolean,
                                requestManager: RequestManager)
    : PlaylistViewHolder(
        view, isTablet, endCardPlaylistPresenter as Playlist.Presenter, serverTime, isSingleShowPlaylist, requestManager) {

    /**
     * Null if the inflated layout has no such view, hence the safe calls below.
     */
    val autoPlayCountdownTime = itemView.findViewById<TextView>(R.id.autoPlayCountdownTime)

    fun tickCountdown(countdownTime: Int) {
        autoPlayCountdownTime?.let {
            // Updates only while visible, so after stopCountdown has hidden the label later ticks
            // leave it hidden.
            if(it.visibility == View.VISIBLE) {
                autoPlayCountdownTime.text = countdownTime.toString()
            }
        }
    }

    fun stopCountdown() {
        autoPlayCountdownTime?.setVisible(false)
    }

    fun showLoadingAndNavigate(video: Video, position: Int, byUser: Boolean = false) {
        setLoadingStates(true)

        // Loading is cleared on both success and error; on error the failure is logged and passed
        // to the presenter.
        endCardPlaylistPresenter.openVideo(video, position, byUser).subscribe({
            setLoadingStates(false)
        }, {
            Groot.error(TAG, "Error while navigating")
            setLoadingStates(false)
            endCardPlaylistPresenter.handlePageLoadingError(it)
        })
    }

    fun hideVideoProgress() = videoProgress.setVisible(false)

    companion object {
        const val TAG = "EndCardPlaylistViewHolder"
    }
}
