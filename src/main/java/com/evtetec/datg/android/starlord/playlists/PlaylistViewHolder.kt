/*
 * Binds one playlist video tile to a RecyclerView row. The row's views are looked up once at
 * construction. setupMetadata picks a per-category layout, then fills the shared title and
 * duration, then the lock, status and watch-progress state. setupThumbnail loads the tile image
 * with Glide and shows the overlays only once the image arrives. Many visibility choices depend on
 * the tablet flag and the single-show flag, both fixed per holder. The gradient check reads
 * mainText and title visibility when the image lands, so metadata should be bound first.
 */
package com.evtetec.datg.android.starlord.playlists

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.RequestManager
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.extensions.VideoCategory
import com.evtetec.datg.android.starlord.common.extensions.getCategory
import com.evtetec.datg.android.starlord.common.extensions.getFormattedDuration
import com.evtetec.datg.android.starlord.common.extensions.getFormattedEpisode
import com.evtetec.datg.android.starlord.common.extensions.getFormattedSeasonEpisode
import com.evtetec.datg.android.starlord.common.extensions.getImage
import com.evtetec.datg.android.starlord.common.extensions.visible
import com.evtetec.datg.android.starlord.common.extensions.isGated
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.statusMessage
import com.evtetec.datg.android.starlord.common.extensions.wasCompletelyWatched
import com.evtetec.datg.android.starlord.common.extensions.shortDate
import com.evtetec.datg.android.starlord.common.extensions.weekDay
import com.evtetec.datg.android.starlord.common.extensions.weekDayWithDate
import com.evtetec.datg.android.starlord.common.extensions.yearOnly
import com.evtetec.datg.android.starlord.common.ui.playlist.Playlist
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import java.util.Date

/**
 * serverTime is passed to the status-message extension; presenter supplies authentication state
 * and saved watch progress.
 */
open class PlaylistViewHolder(
        view: View,
        val isTablet: Boolean,
        val presenter: Playlist.Presenter,
        val serverTime: Date,
        val isSingleShowPlaylist: Boolean,
        val requestManager: RequestManager
) : RecyclerView.ViewHolder(view) {

    val videoThumbnail = itemView.findViewById<ImageView>(R.id.videoThumbnail)
    val darkenOverlay: View = itemView.findViewById<FrameLayout>(R.id.darkenOverlay)
    val thumbnailStates: View = itemView.findViewById<FrameLayout>(R.id.thumbnailStates)
    val lockIcon = itemView.findViewById<ImageView>(R.id.lockIcon)
    val videoStatusMessage = itemView.findViewById<TextView>(R.id.videoStatusMessage)
    val videoStatusMessageWithIcon = itemView.findViewById<TextView>(R.id.videoStatusMessageWithIcon)
    val videoProgress = itemView.findViewById<ProgressBar>(R.id.videoProgress)
    val mainText = itemView.findViewById<TextView>(R.id.mainText)
    val title = itemView.findViewById<TextView>(R.id.title)
    val description = itemView.findViewById<TextView>(R.id.description)
    val date = itemView.findViewById<TextView>(R.id.date)
    val duration = itemView.findViewById<TextView>(R.id.duration)
    val dateAndDurationSeparator = itemView.findViewById<TextView>(R.id.dateAndDurationSeparator)
    // Optional in some layouts
    val gradientOverlay: View? = itemView.findViewById<FrameLayout>(R.id.gradientOverlay)
    /**
     * Spinner shown instead of thumbnailStates while a row is loading.
     */
    val progressIndicator: View = itemView.findViewById<FrameLayout>(R.id.progressIndicator)

    /**
     * On phones, mainText and title are left as they are during loading; only tablets hide them.
     */
    fun setLoadingStates(isLoading: Boolean) {
        progressIndicator.setVisible(isLoading)
        thumbnailStates.setVisible(!isLoading)
        if (isTablet) {
            mainText.setVisible(!isLoading)
            title.setVisible(!isLoading)
        }
    }

    fun setupCommonUi(video: Video) {
        // Single-show playlists show the episode's own title, others the show title, which stays
        // empty when the video has no show.
        title.text = if (isSingleShowPlaylist) video.title else video.show?.title
        duration.text = video.getFormattedDuration()
    }

    fun setupThumbnailStates(video: Video) {
        // A row is locked only when the video is gated and the user is not authenticated. In that
        // case the icon variant of the status text replaces the plain one.
        val isLockedToEntitledViewer = video.isGated() && !presenter.isUserAuthenticated()
        lockIcon.setVisible(isLockedToEntitledViewer)
        videoStatusMessageWithIcon.setVisible(isLockedToEntitledViewer)
        videoStatusMessage.setVisible(!isLockedToEntitledViewer)
        val statusMessage = video.statusMessage(itemView.context, serverTime)
        videoStatusMessage.text = statusMessage
        // Both status views get the same text, so switching between them is only a visibility
        // change.
        videoStatusMessageWithIcon.text = statusMessage

        // The local name shadows the progress-bar field, hence the this. prefix below; null
        // progress hides the bar.
        val videoProgress: UserProfileElement? = presenter.readVideoProgress(video)
        this.videoProgress.setVisible(videoProgress != null)
        videoProgress?.let { progress ->
            this.videoProgress.max = video.duration
            // If a saved position counts as complete, the bar is drawn full; for example, 1750 of
            // 1800 judged complete shows 1800 instead of 1750.
            if (video.wasCompletelyWatched(progress.progress)) {
                this.videoProgress.progress = video.duration
            } else {
                this.videoProgress.progress = progress.progress
            }
        }
    }

    fun setupTypicalShow(video: Video) {
        with(mainText) {
            setVisible(true)
            // The episode-only format is used only for a single-show playlist whose presenter is a
            // PlaylistPresenter with no collection name; any other presenter type gets season and
            // episode.
            text = if (isSingleShowPlaylist && presenter is PlaylistPresenter && presenter.collectionName.isNullOrEmpty()) {
                video.getFormattedEpisode()
            } else {
                video.getFormattedSeasonEpisode()
            }
        }
        title.setVisible(true)
        description.apply {
            setVisible(isTablet)
            text = video.description
        }
        date.apply {
            setVisible(true)
            // A null airTime leaves the date empty, which also hides the separator below.
            text = video.airTime?.shortDate
        }

        dateAndDurationSeparator.setVisible(date.text.isNotEmpty())
    }

    fun setupDailyShow(video: Video) {
        mainText.apply {
            setVisible(true)
            // Daily shows label rows by weekday, adding the date only when several shows are
            // mixed; with no airTime the label stays empty.
            text = video.airTime?.let { date ->
                if (isSingleShowPlaylist) {
                    date.weekDay
                } else date.weekDayWithDate
            }
        }
        title.setVisible(!isSingleShowPlaylist)
        description.apply {
            setVisible(isSingleShowPlaylist || isTablet)
            text = video.description
        }
        date.apply {
            setVisible(isSingleShowPlaylist)
            text = video.airTime?.shortDate
        }

        // The date is hidden outside single-show playlists, so the separator follows that as well
        // as the empty-text check.
        dateAndDurationSeparator.setVisible(isSingleShowPlaylist && date.text.isNotEmpty())
    }

    fun setupSpecialOrMovie(video: Video) {
        mainText.setVisible(false)
        title.setVisible(!isSingleShowPlaylist)
        description.apply {
            setVisible(isSingleShowPlaylist || isTablet)
            text = video.description
        }
        date.apply {
            setVisible(true)
            // Specials and movies show only the year of airing.
            text = video.airTime?.yearOnly
        }

        dateAndDurationSeparator.setVisible(date.text.isNotEmpty())
    }

    fun setupClip(video: Video) {
        mainText.setVisible(false)
        title.setVisible(!isSingleShowPlaylist)
        description.apply {
            setVisible(true)
            // Clips put the video title in the description slot and never show a date or
            // separator.
            text = video.title
        }
        date.setVisible(false)
        dateAndDurationSeparator.setVisible(false)
    }

    /**
     * The when covers every VideoCategory value. The category setup runs first for visibility,
     * then the shared text, then the thumbnail states.
     */
    fun setupMetadata(videoTile: VideoTile) = with(videoTile.video) {
        when (getCategory()) {
            VideoCategory.TYPICAL_SHOW -> setupTypicalShow(this)
            VideoCategory.DAILY_SHOW -> setupDailyShow(this)
            VideoCategory.SPECIAL_MOVIE -> setupSpecialOrMovie(this)
            VideoCategory.CLIP -> setupClip(this)
        }
        setupCommonUi(this)
        setupThumbnailStates(this)
    }

    fun setupThumbnail(videoTile: VideoTile) {
        // Overlays are reset first because a recycled row may still show them from its previous
        // video. Only onResourceReady turns them back on, so the placeholder and error drawable
        // stay un-darkened.
        darkenOverlay.setVisible(false)
        gradientOverlay?.setVisible(false)
        with(requestManager) {
            // A missing image URL ends on the same fallback drawable used as the placeholder.
            load(videoTile.getImage()?.assetUrl)
                    .placeholder(R.drawable.video_tile_fallback)
                    .error(R.drawable.video_tile_fallback)
                    .into(object : DrawableImageViewTarget(videoThumbnail) {
                        override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                            super.onResourceReady(resource, glideAnimation)
                            darkenOverlay.setVisible(true)
                            // The gradient is shown only when some text sits over the image.
                            gradientOverlay?.setVisible(mainText.visible || title.visible)
                        }
                    })
        }
    }

    companion object {
        private const val TAG = "PlaylistViewHolder"
    }
}
