/*
 * Binds one video tile into a card inside a RecyclerView row. It sets up three text lines, the
 * new, lock and play badges, a watch-progress bar, the thumbnail loaded through Glide, and a
 * Lottie loading overlay. The constructor arguments are shared by every bind. The presenter
 * answers whether the user is authenticated and how much of a video was watched. serverTime,
 * isSingleShowPlaylist and themeColor each switch a feature off when null. setupMetadata decides
 * the text layout first by show type, then by the single-show flag.
 */
package com.evtetec.datg.android.disneynow.allpage.viewholder

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
import com.evtetec.datg.android.starlord.common.extensions.getFormattedDurationInMinutes
import com.evtetec.datg.android.starlord.common.extensions.getFormattedSeasonEpisode
import com.evtetec.datg.android.starlord.common.extensions.getImage
import com.evtetec.datg.android.starlord.common.extensions.isNew
import com.evtetec.datg.android.starlord.common.extensions.isUnlocked
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.wasCompletelyWatched
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile
import java.util.Date
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import rx.Observable

/**
 * A null serverTime hides the new badge, a null themeColor keeps the card's own background, and a
 * null isSingleShowPlaylist leaves non-movie text lines unset.
 */
class VideoViewHolder(val context: Context,
                      itemView: View,
                      val presenter: BasePlaylist.Presenter,
                      val serverTime: Date?,
                      val isSingleShowPlaylist: Boolean?,
                      val themeColor: Int?,
                      val requestManager: RequestManager,
                      val resources: Resources) : RecyclerView.ViewHolder(itemView) {
    val videoCard: AspectRatioCardLayout = itemView.findViewById(R.id.videoCard)
    val videoThumbnail: ImageView = itemView.findViewById(R.id.videoCardThumbnail)


    val videoProgress: ProgressBar = itemView.findViewById(R.id.videoProgress)

    val dataLineOne: TextView = itemView.findViewById(R.id.videoCardLineOneTextView)
    val dataLineTwo: TextView = itemView.findViewById(R.id.videoCardLineTwoTextView)
    val dataLineThree: TextView = itemView.findViewById(R.id.videoCardLineThreeTextView)

    val newIcon: ImageView = itemView.findViewById(R.id.videoCardNewImageView)
    val playIcon: ImageView = itemView.findViewById(R.id.videoCardPlayImageView)
    val lockIcon: ImageView = itemView.findViewById(R.id.videoCardGatedImageView)
    val lottieLoadingView: LottieAnimationView = itemView.findViewById(R.id.cardProgressLoadingView)
    val loadingViewContainer: FrameLayout = itemView.findViewById(R.id.cardProgressContainer)


    /**
     * Acts only when byWidth is false: the card then wraps its width, fills its parent's height
     * and derives its ratio from height. A true value leaves the card's layout untouched.
     */
    fun calculateAspectRatioByWidth(byWidth: Boolean) {
        if (!byWidth) {
            videoCard.apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                calculateAspectRatioBy(AspectRatioCardLayout.CalculateRatioBy.HEIGHT)
            }
        }
    }

    fun setupMetadata(videoTile: VideoTile) {
        // isNew is evaluated only when the server time is known; otherwise the video is never
        // flagged new.
        val isNewVideo = serverTime?.let {
            videoTile.video.isNew(serverTime)
        } ?: false

        newIcon.setVisible(isNewVideo)

        // Lock and play badges are exclusive: exactly one is visible, depending on whether the
        // video is unlocked for the current authentication state.
        val isUnlocked = videoTile.video.isUnlocked(presenter.isUserAuthenticated())
        lockIcon.setVisible(!isUnlocked)
        playIcon.setVisible(isUnlocked)


        // Case-insensitive match. A missing video show or type compares unequal to "movie", so
        // such tiles take the non-movie branch.
        val isMovie = videoTile.video?.show?.type.equals("movie", true)

        if (isMovie) {
            setupMovieContent(videoTile.video)
        } else {
            isSingleShowPlaylist?. let {
                if(isSingleShowPlaylist) {
                    setupSingleContent(videoTile.video)
                } else {
                    setupMixedContent(videoTile.video)
                }
            }
        }

        // Hidden first so the bar appears only when the presenter returns saved progress for this
        // video.
        videoProgress.setVisible(false)
        presenter.readVideoProgress(videoTile.video)?.let {
            videoProgress.setVisible(true)
            videoProgress.max = videoTile.video.duration
            // If wasCompletelyWatched accepts, say, 590 of a 600 duration, the bar is set to 600
            // and drawn full rather than nearly full.
            if (videoTile.video.wasCompletelyWatched(it.progress)) {
                videoProgress.progress = videoTile.video.duration
            } else {
                videoProgress.progress = it.progress
            }
        }
    }

    fun setupThumbnail(videoTile: VideoTile) {
        themeColor?.let {
            videoCard.setCardBackgroundColor(themeColor)
        }

        videoCard.setPreventCornerOverlap(false)
        // From Lollipop on the radius is 0, so the transformation does no rounding; older versions
        // round the top corners by the dimension resource.
        val cornerRadius = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> 0
            else -> context.resources.getDimension(R.dimen.showdetails_video_tile_rounded_corners).toInt()
        }
        // The placeholder and the error image are the same logo. DATA caches the fetched source on
        // disk rather than the transformed result.
        requestManager
                .load(videoTile.getImage()?.assetUrl)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.disney_now_transparent_logo))
                .error(ContextCompat.getDrawable(context, R.drawable.disney_now_transparent_logo))
                .transform(RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.TOP))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : DrawableImageViewTarget(videoThumbnail) {
                    // A real image is stretched with FIT_XY to fill the thumbnail, while onStart
                    // and onLoadFailed switch to FIT_CENTER so the logo stays centred and
                    // unstretched.
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, animation)
                        videoThumbnail.scaleType = ImageView.ScaleType.FIT_XY
                    }

                    override fun onStart() {
                        super.onStart()
                        videoThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        Groot.error("VideoViewHolder", "Error Loading image")
                        // Failed to load so show default Disney now logo at center
                        videoThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                })
    }

    /**
     * Shows the overlay until the observable ends with either an error or completion; emitted
     * items are ignored. The subscription is not kept, so nothing here unsubscribes.
     */
    fun loadingNextPage(navigationObservable: Observable<Any>) {
        toggleLoading(true)
        navigationObservable.subscribe({ /*Do nothing*/ }, {
            error ->
            Log.e("MultipleTilesAdapter", "Error while navigating", error)
            toggleLoading(false)
        }, {
            toggleLoading(false)
        })
    }

    /**
     * Line one holds the season-episode text only for long-form videos, followed by the duration.
     * Line two is the video title in upper case, and line three is removed from layout.
     */
    private fun setupSingleContent(video: Video) {
        val metaDataBuilder = StringBuilder()
        if (video.type == Video.Type.LONG_FORM) {
            metaDataBuilder.append("${video.getFormattedSeasonEpisode()} ")
        }
        metaDataBuilder.append(video.getFormattedDurationInMinutes())
        dataLineOne.text = metaDataBuilder.toString()
        dataLineTwo.text = video.title.orEmpty().toUpperCase()
        dataLineThree.visibility = View.GONE;
    }

    /**
     * Applies the home tile aspect ratio, then puts the upper-cased show title on line two and the
     * plain video title on line three.
     */
    private fun setupMixedContent(video: Video) {
        setupAspectDimens()

        val metaDataBuilder = StringBuilder()
        if (video.type == Video.Type.LONG_FORM) {
            metaDataBuilder.append("${video.getFormattedSeasonEpisode()} ")
        }
        metaDataBuilder.append(video.getFormattedDurationInMinutes())
        dataLineOne.text = metaDataBuilder.toString()

        dataLineTwo.text = video.show?.title.orEmpty().toUpperCase()
        dataLineThree.text = video?.title.orEmpty()
    }


    /**
     * Movies show only the duration on line one, so there is no season-episode text, and the show
     * title goes on line three.
     */
    private fun setupMovieContent(video: Video) {
        setupAspectDimens()
        dataLineOne.text = video.getFormattedDurationInMinutes()
        dataLineTwo.text = video.title.orEmpty().toUpperCase()
        dataLineThree.text = video.show?.title.orEmpty()
    }

    /**
     * The aspect width and height come from integer resources, so they can vary by resource
     * qualifier.
     */
    private fun setupAspectDimens() {
        videoCard.setAspectHeight(resources.getInteger(R.integer.home_video_tile_aspect_height))
        videoCard.setAspectWidth(resources.getInteger(R.integer.home_video_tile_aspect_width))
    }

    /**
     * Stopping the animation cancels it and rewinds progress to 0, so the next playAnimation
     * starts from the first frame.
     */
    private fun toggleLoading(state: Boolean) {
        loadingViewContainer.setVisible(state)
        lottieLoadingView.setVisible(state)
        if (state) {
            lottieLoadingView.playAnimation()
        } else {
            lottieLoadingView.cancelAnimation()
            lottieLoadingView.progress = 0f
        }
    }

}
