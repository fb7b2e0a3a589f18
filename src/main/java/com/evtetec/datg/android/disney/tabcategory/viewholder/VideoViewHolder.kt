/*
 * Binds one video tile into a card in a RecyclerView list: three metadata text lines, the new,
 * lock and play badges, a watch-progress bar and a thumbnail loaded with Glide. All collaborators
 * come in through the constructor. The presenter answers authentication and saved-progress
 * queries, serverTime decides the new badge, isSingleShowPlaylist picks the text layout and
 * themeColor tints the card. For each tile, callers bind with setupMetadata and setupThumbnail.
 * calculateAspectRatioByWidth switches the card to height-based sizing outside landscape, and
 * loadingNextPage shows a Lottie spinner until a navigation Observable finishes.
 */
package com.evtetec.datg.android.disney.tabcategory.viewholder

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.getFormattedSeasonEpisode
import com.evtetec.datg.android.starlord.common.extensions.getFormattedDurationInMinutes
import com.evtetec.datg.android.starlord.common.extensions.isNew
import com.evtetec.datg.android.starlord.common.extensions.isUnlocked
import com.evtetec.datg.android.starlord.common.extensions.getImage
import com.evtetec.datg.android.starlord.common.extensions.wasCompletelyWatched
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile

import io.reactivex.Observable

import java.util.Date

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class VideoViewHolder(
    val context: Context,
    itemView: View,
    val presenter: BasePlaylist.Presenter,
    val serverTime: Date?,
    val isSingleShowPlaylist: Boolean?,
    val themeColor: Int?,
    val requestManager: RequestManager,
    val resources: Resources
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The views are looked up once when the holder is created and are reused every time the holder
     * is bound to another tile.
     */
    val videoCard = itemView.findViewById<AspectRatioCardLayout>(R.id.videoCard)
    val videoThumbnail = itemView.findViewById<ImageView>(R.id.videoCardThumbnail)
    val videoProgress = itemView.findViewById<ProgressBar>(R.id.videoProgress)
    val dataLineOne = itemView.findViewById<TextView>(R.id.videoCardLineOneTextView)
    val dataLineTwo = itemView.findViewById<TextView>(R.id.videoCardLineTwoTextView)
    val dataLineThree = itemView.findViewById<TextView>(R.id.videoCardLineThreeTextView)
    val newIcon = itemView.findViewById<ImageView>(R.id.videoCardNewImageView)
    val playIcon = itemView.findViewById<ImageView>(R.id.videoCardPlayImageView)
    val lockIcon = itemView.findViewById<ImageView>(R.id.videoCardGatedImageView)
    val lottieLoadingView = itemView.findViewById<LottieAnimationView>(R.id.cardProgressLoadingView)
    val loadingViewContainer = itemView.findViewById<FrameLayout>(R.id.cardProgressContainer)

    /**
     * The ratio comes from integer resources. The mixed and movie layouts apply it, but the
     * single-show layout does not, so that card keeps whatever ratio it already has.
     */
    private fun setupAspectDimens() {
        videoCard.apply {
            setAspectHeight(resources.getInteger(R.integer.home_video_tile_aspect_height))
            setAspectWidth(resources.getInteger(R.integer.home_video_tile_aspect_width))
        }
    }

    private fun setupMixedContent(video: Video) {
        setupAspectDimens()
        // For a LONG_FORM video this gives the season/episode text, a space, then the duration.
        // For any other type it gives the duration alone.
        dataLineOne.text = "${if (video.type == Video.Type.LONG_FORM) "${video.getFormattedSeasonEpisode()} " else ""}${video.getFormattedDurationInMinutes()}"
        // If either the show or its title is null, the line is empty. toUpperCase follows the
        // device's default locale.
        dataLineTwo.text = "${video.show?.title.orEmpty().toUpperCase()}"
        dataLineThree.text = "${video.title.orEmpty()}"
    }

    /**
     * Compared with the mixed layout, the movie layout swaps the titles: the video title goes in
     * capitals on line two and the show title goes as-is on line three.
     */
    private fun setupMovieContent(video: Video) {
        setupAspectDimens()
        dataLineOne.text = video.getFormattedDurationInMinutes()
        dataLineTwo.text = "${video.title.orEmpty().toUpperCase()}"
        dataLineThree.text = video.show?.title.orEmpty()
    }

    private fun setupSingleContent(video: Video) {
        dataLineOne.text = "${if (video.type == Video.Type.LONG_FORM) "${video.getFormattedSeasonEpisode()} " else ""}${video.getFormattedDurationInMinutes()}"
        dataLineTwo.text = "${video.title.orEmpty().toUpperCase()}"
        // This layout fills only two lines, so line three is removed from the layout instead of
        // being left blank.
        dataLineThree.visibility = View.GONE
    }

    /**
     * Acts only when isLandscape is false; in landscape the card is left untouched. Otherwise the
     * card gets plain params with wrap-content width and match-parent height, and its ratio is
     * then derived from that height.
     */
    fun calculateAspectRatioByWidth(isLandscape: Boolean) {
        if (!isLandscape) {
            // Change to default layout size.
            videoCard.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Change calculation to be by Height instead of width.
            videoCard.calculateAspectRatioBy(AspectRatioCardLayout.CalculateRatioBy.HEIGHT)
        }
    }

    private fun toggleLoading(isVisible: Boolean) {
        loadingViewContainer.setVisible(isVisible)
        lottieLoadingView.apply {
            setVisible(isVisible)
            // The block runs after either animation call. When hiding, it rewinds the animation to
            // frame 0 so the next show starts from the beginning.
            with(if (isVisible) playAnimation() else cancelAnimation()) {
                if (!isVisible) setProgress(0f)
            }
        }
    }

    /**
     * Items emitted by the observable are ignored. Both an error and completion hide the spinner.
     */
    fun loadingNextPage(navigationObservable: Observable<Any>) {
        toggleLoading(true)
        navigationObservable
            .subscribe({}, { toggleLoading(false) }, { toggleLoading(false) })
    }

    fun setupMetadata(videoTile: VideoTile) {
        // With no server time the badge stays hidden.
        val isNew = serverTime?.let { videoTile.video.isNew(it) } ?: false
        newIcon.setVisible(isNew)
        videoTile.video.let { video ->
            val isUnlocked = video.isUnlocked(presenter.isUserAuthenticated())
            // The lock and play icons are mutually exclusive: a locked video shows only the lock.
            lockIcon.setVisible(!isUnlocked)
            playIcon.setVisible(isUnlocked)
        }

        when {
            // The type match ignores case, and a null type never matches. The movie check wins
            // over the playlist flag. If the type is not a movie and the flag is null, no branch
            // runs and the text views keep whatever they held before.
            videoTile.video?.show?.type.equals("movie", true) ->
                setupMovieContent(videoTile.video)
            isSingleShowPlaylist != null -> {
                if (isSingleShowPlaylist) setupSingleContent(videoTile.video)
                else setupMixedContent(videoTile.video)
            }
        }

        // The bar is hidden first so that a tile with no saved progress does not show a bar left
        // over from an earlier bind of this holder.
        videoProgress.setVisible(false)
        presenter.readVideoProgress(videoTile.video)?.let {
            videoProgress.setVisible(true)
            videoProgress.max = videoTile.video.duration
            // A video judged completely watched shows a full bar. For example, with a duration of
            // 1200 and a saved progress of 1180 judged complete, progress is set to 1200.
            if (videoTile.video.wasCompletelyWatched(it.progress)) {
                videoProgress.progress = videoTile.video.duration
            } else {
                videoProgress.progress = it.progress
            }
        }
    }

    fun setupThumbnail(videoTile: VideoTile) {
        themeColor?.let { videoCard.setCardBackgroundColor(it) }
        // With this off, CardView does not add inner padding to keep the thumbnail clear of its
        // rounded corners.
        videoCard.preventCornerOverlap = false
        
        // DATA caches the downloaded source rather than the transformed result. The logo drawable
        // is both the placeholder and the error image.
        requestManager
            .load(videoTile.getImage()?.assetUrl)
            .placeholder(ContextCompat.getDrawable(context, R.drawable.disney_now_transparent_logo))
            .error(ContextCompat.getDrawable(context, R.drawable.disney_now_transparent_logo))
            .transform(RoundedCornersTransformation(0, 0, RoundedCornersTransformation.CornerType.TOP))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object : DrawableImageViewTarget(videoThumbnail) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Groot.error("VideoViewHolder", "Error Loading image")
                    videoThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                }

                // The placeholder logo is centred unscaled while loading. On success, FIT_XY
                // stretches the loaded image to fill the thumbnail; on failure, the centred
                // scaling is restored for the error logo.
                override fun onStart() {
                    super.onStart()
                    videoThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                }

                override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                    super.onResourceReady(resource, animation)
                    videoThumbnail.scaleType = ImageView.ScaleType.FIT_XY
                }
            })
    }
}
