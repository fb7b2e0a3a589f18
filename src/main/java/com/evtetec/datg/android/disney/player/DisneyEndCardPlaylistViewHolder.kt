/*
 * Holds the views of one end-card playlist row and fills them from a video tile. loadVideoImage
 * sets the thumbnail, setupVideoMeta writes the three text lines, and the adapter drives
 * setLoadingState and the countdown methods. Every view reference is resolved once in init, so the
 * item layout must contain each id looked up there. The text shown depends on the video's category
 * and, for typical shows, on whether the playlist covers a single show and whether the presenter
 * has a collection name.
 */
package com.evtetec.datg.android.disney.player

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.formatValueSeparator
import com.evtetec.datg.android.starlord.common.extensions.getCategory
import com.evtetec.datg.android.starlord.common.extensions.getFormattedDurationInMinutes
import com.evtetec.datg.android.starlord.common.extensions.getFormattedEpisode
import com.evtetec.datg.android.starlord.common.extensions.getFormattedSeasonEpisode
import com.evtetec.datg.android.starlord.common.extensions.getImage
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.VideoCategory
import com.evtetec.datg.android.starlord.player.VodPlayer
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile

import java.util.Date

class DisneyEndCardPlaylistViewHolder(
        private val context: Context,
        itemView: View,
        isTablet: Boolean,
        private val endCardPlaylistPresenter: VodPlayer.EndCardPlaylistPresenter,
        serverTime: Date,
        private val isSingleShowPlaylist: Boolean,
        private val requestManager: RequestManager
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Inflated from a separate layout with no parent, so it is not attached to itemView.
     */
    val view: View
    val autoPlayCountdownTime: TextView
    val videoThumbnail: ImageView
    val mainText: TextView
    val title: TextView
    val description: TextView




    val loadingAnimation: LottieAnimationView

    /**
     * Shown and hidden together with loadingAnimation by setLoadingState.
     */
    val cardProgressContainer: FrameLayout

    init {
        view = View.inflate(context, R.layout.view_progress_loading, null)
        autoPlayCountdownTime = itemView.findViewById(R.id.autoPlayCountdownTime)
        videoThumbnail = itemView.findViewById(R.id.videoThumbnail)
        mainText = itemView.findViewById(R.id.mainText)
        title = itemView.findViewById(R.id.title)
        description = itemView.findViewById(R.id.description)
        // These two ids come from a different R class than the other lookups.
        loadingAnimation = itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.cardProgressLoadingView)
        cardProgressContainer = itemView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.cardProgressContainer)

    }

    /**
     * Used for every category other than typical show: mainText gets the duration alone, then the
     * show title and video title follow.
     */
    private fun setupCommonData(video: Video) {
        mainText.text = video.getFormattedDurationInMinutes()
        title.text = video.show.title
        description.text = video.title
    }

    private fun setupTypicalShowData(video: Video) {

        // Example: in a single-show playlist whose presenter has a null or empty collectionName,
        // only the episode is formatted; every other case formats season and episode.
        val seasonEpisodeFormatted = if (isSingleShowPlaylist) {
            val isClipPlaylist = endCardPlaylistPresenter.collectionName.isNullOrEmpty()

            when (isClipPlaylist) {
                true -> video.getFormattedEpisode()
                else -> video.getFormattedSeasonEpisode()
            }
        } else {
            video.getFormattedSeasonEpisode()
        }
        // The episode text and the duration in minutes are joined into one mainText line by
        // formatValueSeparator.
        val seasonEpisodeAiringText = seasonEpisodeFormatted.formatValueSeparator(video.getFormattedDurationInMinutes())
        mainText.text = seasonEpisodeAiringText
        title.text = video.show.title
        description.text = video.title
    }

    fun loadVideoImage(tile: VideoTile) {
        val image = tile.getImage()
        // A tile without an image gives a null URL; the fallback drawable then covers both the
        // wait and the failure.
        val imageUrl = image?.assetUrl
        val builder = requestManager
            .load(imageUrl)
            .placeholder(R.drawable.show_tile_fallback)
            .error(R.drawable.show_tile_fallback)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        builder.into(object : DrawableImageViewTarget(videoThumbnail) {
            // The override only calls through to the default behaviour, which sets the drawable on
            // the thumbnail.
            override fun onResourceReady(drawable: Drawable, anim: Transition<in Drawable>?) {
                super.onResourceReady(drawable, anim)
            }
        })
    }

    fun setLoadingState(isLoading: Boolean) {
        cardProgressContainer.setVisible(isLoading)
        loadingAnimation.setVisible(isLoading)
        // Hiding also rewinds progress to 0, so the next time it is shown the animation starts
        // from the beginning.
        if (isLoading) {
            loadingAnimation.playAnimation()
        } else {
            loadingAnimation.cancelAnimation()
            loadingAnimation.progress = 0f
        }
    }

    fun setupVideoMeta(video: Video) {
        val videoCategory = video.getCategory()
        when (videoCategory) {
            VideoCategory.TYPICAL_SHOW ->
                setupTypicalShowData(video)
            else ->
                setupCommonData(video)
        }
    }

    /**
     * Nothing in this class makes the countdown label visible again once it is hidden.
     */
    fun stopCountdown() {
        autoPlayCountdownTime.setVisible(false)
    }

    /**
     * Writes the number as plain text; the adapter also writes -1 here right after hiding the
     * label.
     */
    fun tickCountdown(time: Int) {
        autoPlayCountdownTime.text = time.toString()
    }

    private companion object {
        const val TAG = "DisneyEndCardPlaylistViewHolder"
    }

}
