/*
 * Fills a screen's show and episode metadata from a Video and loads one image into
 * episodicImageView with Glide. It prefers the video's "schedule" image, falls back to the backup
 * theme's background, and then reveals metaDataViews.
 */
package com.evtetec.datg.android.disneynow.live

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getFormattedSeasonEpisodeRating
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Video

interface MetaDataView {
    var episodicImageView: ImageView
    var metaDataViews: List<View>?
    fun setEpisodeInfo(episodeInfo: String)
    fun setShowTitle(showTitle: String)
    fun setEpisodeTitle(episodeTitle: String)

    fun showCurrentVideoInfo(video: Video, backupTheme: Theme?) {
        setEpisodeInfo(video.getFormattedSeasonEpisodeRating())
        setShowTitle(video.show.title?:"")
        setEpisodeTitle(video.title ?: "")

        // A null images list and a missing "schedule" image both give null here, which sends
        // control to the theme fallback.
        val episodicImage: Image? = video.images?.getFirstImage("schedule")

        // If neither image exists, the image view is not touched and keeps whatever it showed
        // before.
        if (episodicImage != null) {
            Glide.with(episodicImageView.context).load(episodicImage.assetUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(episodicImageView)
        } else if (backupTheme != null) {
            val backgroundImage = backupTheme.getBackgroundImage()
            if (backgroundImage != null) {
                Glide.with(episodicImageView.context).load(backgroundImage.assetUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(episodicImageView)
            }
        }

        // The views are revealed even when no image loaded; a null list reveals nothing.
        metaDataViews?.forEach { it.setVisible(true) }
    }

}
