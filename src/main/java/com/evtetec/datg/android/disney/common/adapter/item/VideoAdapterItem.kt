/*
 * Binds one video tile into a RecyclerView card: the thumbnail, three text lines, a watch-progress
 * bar, a lock or play icon, and click navigation. onBindViewHolder drives the work in a fixed
 * order. It hides the icons, sets the aspect-ratio mode, starts the Glide thumbnail load, fills
 * text and progress by content type, chooses the auth icon, and then attaches the click listener.
 * A click shows a loading animation and subscribes to the presenter's navigation stream on the
 * injected schedulers. The loading view is hidden again on next, error or complete. The only
 * mutable state is the current navigation subscription and the tile data's theme color.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.VideoTileData
import com.evtetec.datg.android.disney.common.adapter.viewholder.VideoViewHolder
import com.evtetec.datg.android.disney.common.canPerformClick
import com.evtetec.datg.android.disney.common.ellipsizeText
import com.evtetec.datg.android.disney.common.isDensityLowerOrEqualsThanHDPI
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.disney.common.setToggleFocusStates
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getFormattedDurationInMinutes
import com.evtetec.datg.android.starlord.common.extensions.getFormattedSeasonEpisode
import com.evtetec.datg.android.starlord.common.extensions.getImage
import com.evtetec.datg.android.starlord.common.extensions.isMovie
import com.evtetec.datg.android.starlord.common.extensions.isNew
import com.evtetec.datg.android.starlord.common.extensions.isUnlocked
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.wasCompletelyWatched
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Locale
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * By default, subscription work runs on the io scheduler and results are observed on the Android
 * main thread, so the navigation callbacks can touch views.
 */
class VideoAdapterItem(
    override val layoutResource: Int = R.layout.item_video_card,
    private val context: Context,
    private val presenter: BasePlaylist.Presenter,
    internal val videoTileData: VideoTileData,
    private val tileGroup: TileGroup?,
    private val serverTime: Date,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread(),
    private val modulePosition: Int? = null,
    private val videoStartSource: String?
) : AdapterItem {

    /**
     * Holds the latest navigation subscription so that a new click can dispose the previous one
     * first. It keeps pointing at a finished subscription until the next click replaces it.
     */
    private var navigationDisposable: Disposable? = null
    /**
     * Read through on every access, so it follows whatever tile videoTileData currently holds.
     */
    val videoId: String
        get() = videoTileData.tile.id

    /**
     * Acts only when the tile asks for height-based sizing: the card then wraps its width, fills
     * its parent's height and derives its ratio from the height. For any other type the layout
     * params are not touched, so a recycled card keeps the params it already had.
     */
    private fun calculateAspectRatioByWidth(viewHolder: VideoViewHolder) {
        if (videoTileData.aspectRatioCalculationType == AspectRatioCardLayout.CalculateRatioBy.HEIGHT) {
            viewHolder.videoCard.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            viewHolder.videoCard.calculateAspectRatioBy(AspectRatioCardLayout.CalculateRatioBy.HEIGHT)
        }
    }

    private fun handleAuthStatus(tile: VideoTile, viewHolder: VideoViewHolder) {
        // The unlock check takes the presenter's auth flag at bind time. A locked tile shows both
        // the lock icon and the overlay, and the play icon is hidden.
        if (!tile.video.isUnlocked(presenter.isUserAuthenticated())) {
            showLockIcon(viewHolder)
        } else {
            showPlayIcon(viewHolder)
        }
    }

    private fun hideIcons(holder: VideoViewHolder) {
        holder.lockIcon.setVisible(false)
        holder.videoTileOverlay.setVisible(false)
        holder.playIcon.setVisible(false)
    }

    private fun navigateToLink(tile: VideoTile, holder: VideoViewHolder, group: TileGroup) {
        toggleLoading(holder, true)
        // If group.tiles is null the position falls back to 0. If the id is missing, indexOfFirst
        // gives -1, which is passed on as is. For example, with tile ids [a, b, c] and tile b, the
        // position is 1.
        val position = group.tiles?.indexOfFirst { tile.id == it.id } ?: 0
        // Disposing first stops an older request's callbacks from toggling the spinner or
        // broadcasting after a newer click.
        navigationDisposable?.dispose()
        navigationDisposable = presenter.goToLink(
            tile.resource,
            tile.link,
            tile, group,
            position,
            modulePosition,
            videoStartSource
        ).subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    // Each emission broadcasts a cancel request through the publish manager and
                    // hides the loading view. onComplete hides it again, which has no further
                    // effect.
                    presenter.publishManager.broadcastCancelRequest()
                    Groot.info(TAG, "Navigating onNext() for tile ${tile.id}")
                    toggleLoading(holder, false)
                },
                { throwable ->
                    toggleLoading(holder, false)
                    // The spinner is hidden before the error is handed to the publish manager;
                    // nothing is shown on the card itself.
                    presenter.publishManager.broadcastError(throwable)
                },
                {
                    Groot.info(TAG, "Navigating onComplete() for tile ${tile.id}")
                    toggleLoading(holder, false)
                }
            )
    }

    private fun setupAspectDimens(holder: VideoViewHolder, appropriateDimen: Boolean) {
        // true selects the standard home tile ratio integers; false selects the pair with the
        // "_larger" suffix.
        if (appropriateDimen) {
            holder.videoCard.setAspectHeight(context.resources.getInteger(R.integer.home_video_tile_aspect_height))
            holder.videoCard.setAspectWidth(context.resources.getInteger(R.integer.home_video_tile_aspect_width))
        } else if (!appropriateDimen) {
            holder.videoCard.setAspectHeight(context.resources.getInteger(R.integer.home_video_tile_aspect_height_larger))
            holder.videoCard.setAspectWidth(context.resources.getInteger(R.integer.home_video_tile_aspect_width_larger))
        }
    }

    private fun setupMetadata(tile: VideoTile, holder: VideoViewHolder) {

        // Newness is judged against the serverTime passed at construction, not the device clock.
        holder.newIcon.setVisible(tile.video.isNew(serverTime))
        // Made visible before branching because setupSingleContent hides this line; otherwise a
        // recycled card would keep it hidden.
        holder.dataLineThree.visibility = View.VISIBLE

        // Movies take precedence. Only non-movie videos are split by whether the playlist holds a
        // single show.
        if (tile.video.isMovie()) {
            setupMovieContent(tile.video, holder)
        } else {
            if (videoTileData.isSingleShowPlaylist) {
                setupSingleContent(tile.video, holder)
            } else {
                setupMixedContent(tile.video, holder)
            }
        }
        // show video progress bar if there is progress
        holder.videoProgress.setVisible(false)
        val videoProgress = presenter.readVideoProgress(tile.video)
        if (videoProgress != null) {
            holder.videoProgress.setVisible(true)
            // The bar is scaled to the video duration. A video that counts as completely watched
            // is drawn full: with duration 1200 and progress 1150 accepted by
            // wasCompletelyWatched, the bar shows 1200 of 1200.
            holder.videoProgress.max = tile.video.duration
            if (tile.video.wasCompletelyWatched(videoProgress.progress)) {
                holder.videoProgress.progress = tile.video.duration
            } else {
                holder.videoProgress.progress = videoProgress.progress
            }
        }
    }

    private fun setupMixedContent(video: Video, holder: VideoViewHolder) {
        // Screens denser than HDPI use the standard ratio; HDPI or lower gets the larger pair.
        val appropriateDimen = !context.isDensityLowerOrEqualsThanHDPI()
        setupAspectDimens(holder, appropriateDimen)

        // Long-form videos show season/episode followed by the duration; other types show the
        // duration only.
        val dataLineOneText: String =
            if (video.type == Video.Type.LONG_FORM) {
                "${video.getFormattedSeasonEpisode()} ${video.getFormattedDurationInMinutes()}"
            } else {
                "${video.getFormattedDurationInMinutes()}"
            }
        holder.dataLineOne.text = dataLineOneText

        // Mixed playlists put the show title, uppercased, on line two and the video title on line
        // three. A missing show becomes an empty string.
        holder.dataLineTwo.ellipsizeText(video.show?.title.orEmpty().uppercase(Locale.getDefault()))

        holder.dataLineThree.ellipsizeText(video.title.orEmpty())
    }

    private fun setupMovieContent(video: Video, holder: VideoViewHolder) {

        // Movies always use the standard ratio regardless of screen density.
        setupAspectDimens(holder, true)

        holder.dataLineOne.text = video.getFormattedDurationInMinutes()

        // Movies swap the order: the uppercased video title goes on line two and the show title on
        // line three.
        holder.dataLineTwo.ellipsizeText(video.title.orEmpty().uppercase(Locale.getDefault()))

        holder.dataLineThree.ellipsizeText(video.show?.title.orEmpty())
    }

    private fun setupSingleContent(video: Video, holder: VideoViewHolder) {
        setupAspectDimens(holder, true)

        val dataLineOneText: String =
            if (video.type == Video.Type.LONG_FORM) {
                "${video.getFormattedSeasonEpisode()} ${video.getFormattedDurationInMinutes()}"
            } else {
                "${video.getFormattedDurationInMinutes()}"
            }
        holder.dataLineOne.text = dataLineOneText

        holder.dataLineTwo.ellipsizeText(video.title.orEmpty().uppercase(Locale.getDefault()))

        // Only two text lines are used in a single-show playlist.
        holder.dataLineThree.visibility = View.GONE
    }

    private fun setupThumbnail(tile: VideoTile, themeColor: Int, holder: VideoViewHolder) {
        holder.videoCard.run {
            // The card is tinted with the theme color, which shows behind a placeholder or a
            // failed image.
            setCardBackgroundColor(themeColor)
            preventCornerOverlap = false
        }
        // The same logo drawable serves as both the placeholder and the error image.
        val placeholder = ContextCompat.getDrawable(context, R.drawable.disney_now_transparent_logo)
        Glide.with(context)
            .load(tile.getImage()?.assetUrl)
            .placeholder(placeholder)
            .error(placeholder)
            .transform(
                RoundedCornersTransformation(
                    0,
                    0,
                    RoundedCornersTransformation.CornerType.TOP
                )
            )
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object : DrawableImageViewTarget(holder.videoThumbnail) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    // The placeholder and the error logo are centered without stretching. A loaded
                    // thumbnail is stretched with FIT_XY. The scale type is set in each callback
                    // because the ImageView is recycled between tiles.
                    holder.videoThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Groot.error("VideoViewHolder", "Error Loading image")
                    holder.videoThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                }

                override fun onResourceReady(
                    resource: Drawable,
                    animation: Transition<in Drawable>?
                ) {
                    super.onResourceReady(resource, animation)
                    holder.videoThumbnail.scaleType = ImageView.ScaleType.FIT_XY
                }
            })
    }

    private fun showLockIcon(holder: VideoViewHolder) {
        holder.lockIcon.setVisible(true)
        holder.videoTileOverlay.setVisible(true)
        holder.playIcon.setVisible(false)
    }

    private fun showPlayIcon(holder: VideoViewHolder) {
        holder.lockIcon.setVisible(false)
        holder.videoTileOverlay.setVisible(false)
        holder.playIcon.setVisible(true)
    }

    private fun toggleLoading(holder: VideoViewHolder, isLoading: Boolean) {
        // The container and the animation view are always shown or hidden together.
        holder.loadingViewContainer.setVisible(isLoading)
        holder.lottieLoadingView.setVisible(isLoading)
        if (isLoading) {
            holder.lottieLoadingView.playAnimation()
        } else {
            holder.lottieLoadingView.cancelAnimation()
            // The animation is rewound to its start so the next load plays from the beginning.
            holder.lottieLoadingView.progress = 0f
        }
    }

    /**
     * The binding steps run in order, and hideIcons resets state left over from a recycled card.
     * Any holder that is not a VideoViewHolder throws IllegalArgumentException.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is VideoViewHolder) {
            with(viewHolder) {
                hideIcons(this)
                calculateAspectRatioByWidth(this)
                setupThumbnail(videoTileData.tile, videoTileData.themeColor, this)
                setupMetadata(videoTileData.tile, this)
                handleAuthStatus(videoTileData.tile, this)

                videoCard.run {
                    // The tag joins the group title and the tile title, with an empty string for
                    // either null, e.g. "Featured:Episode 1".
                    tag = "${tileGroup?.title.orEmpty()}:${videoTileData.tile.title.orEmpty()}"
                    setOnClickListener {
                        // The presenter flag and the select sound fire on every tap; navigation
                        // runs only when canPerformClick lets it.
                        presenter.toggleVodClicked(true)
                        AudioEngine.instance?.play(R.string.sound_select)
                        it.canPerformClick {
                            // Navigation uses videoTileData.tileGroup, while the tag above uses
                            // the constructor's tileGroup.
                            navigateToLink(videoTileData.tile, viewHolder, videoTileData.tileGroup)
                        }
                    }
                    setToggleFocusStates()
                }
            }
        } else {
            throw IllegalArgumentException("ViewHolder type must be VideoViewHolder")
        }
    }

    /**
     * Only stores the color. The card background picks it up the next time setupThumbnail runs
     * during a bind.
     */
    override fun updateThemeColor(themeColor: Int) {
        videoTileData.themeColor = themeColor
    }

    companion object {
        private const val TAG = "VideoAdapterItem"
    }
}
