package com.evtetec.datg.android.disney.live

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getFormattedSeasonEpisodeRating
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Video

/**
 * This interface includes the live player metadata UI.
 */
interface MetaDataView {

    /**
     * ImageView holding the video thumbnail used in the metadata UI
     */
    var episodicImageView: ImageView

    /**
     * List of views that only shown for Live video
     */
    var metaDataViews: List<View>?

    /**
     * Show episode name in player metadata
     */
    fun setEpisodeTitle(episodeTitle: String)

    /**
     * Show show title in player metadata
     */
    fun setShowTitle(showTitle: String)

    /**
     * Show episode info, or season + episode in player metadata
     */
    fun setEpisodeInfo(episodeInfo: String)

    /**
     * Update player metadata UI and use the video's schedule image, or else the theme's background, to show thumbnail
     *
     * @param currentVideo Current playing video
     */
    fun showCurrentVideoInfo(currentVideo: Video, theme: Theme?) {
        // Update titles and episode info
        setEpisodeInfo(currentVideo.getFormattedSeasonEpisodeRating())
        // Missing show or episode titles become empty strings, so the fields are cleared rather
        // than left holding the previous video's text.
        setShowTitle(currentVideo.show?.title ?: "")
        setEpisodeTitle(currentVideo.title ?: "")

        // The first "schedule" image is preferred. If the video has no images or no such image,
        // the theme background is used instead.
        val image = currentVideo.images?.getFirstImage("schedule")
        if (image != null) {
            // The source image is cached on disk, so returning to the same video or theme reuses
            // it.
            Glide
                    .with(episodicImageView.context)
                    .load(image.assetUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(episodicImageView)
        }
        else {
            // With no theme or no background image, nothing is loaded and the image view keeps
            // whatever it showed before.
            theme?.getBackgroundImage()?.let {
                Glide
                        .with(episodicImageView.context)
                        .load(it.assetUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(episodicImageView)
            }
        }
        // Show all live video related views
        metaDataViews?.forEach{
            // These views are made visible every time this runs, whether or not an image was
            // found.
            it.setVisible(true)
        }
    }
}
