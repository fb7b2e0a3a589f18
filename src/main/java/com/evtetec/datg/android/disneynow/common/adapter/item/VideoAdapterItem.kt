/*
 * Binds one video tile into a VideoViewHolder card for a RecyclerView list. Binding sizes the
 * card, fills the new, lock and play icons, three text lines and a progress bar from the tile and
 * the presenter, then loads the thumbnail with Glide. The movie, single-show and mixed cases each
 * fill the text lines in their own way. A click plays a select sound and runs the presenter's
 * goToLink observable, with a loading overlay that stays up until that stream emits, fails or
 * completes.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.VideoTileData
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.VideoViewHolder
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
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
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import java.util.Date
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * serverTime is the reference time handed to isNew for the new badge. subscribeOn and observeOn
 * are used only by the navigation call and default to the io and Android main-thread schedulers.
 */
class VideoAdapterItem(
    override val layoutResource: Int = R.layout.item_video_card,
    private val context: Context,
    private val presenter: BasePlaylist.Presenter,
    private val videoTileData: VideoTileData,
    private val serverTime: Date,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : AdapterItem {

    companion object {
        private const val TAG = "VideoAdapterItem"
    }

    /**
     * Any holder other than VideoViewHolder is rejected with IllegalArgumentException. Steps run
     * in order: card sizing, then metadata (which may set aspect dimensions), then the thumbnail.
     * The click listener is replaced on every bind, so it always targets this item's tile and tile
     * group.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder !is VideoViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be VideoViewHolder")
        }
        calculateAspectRatioByWidth(viewHolder)
        setupMetadata(videoTileData.tile, viewHolder)
        setupThumbnail(videoTileData.tile, videoTileData.themeColor, viewHolder)
        viewHolder.videoCard.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            navigateToLink(videoTileData.tile, viewHolder, videoTileData.tileGroup)
        }
    }

    /**
     * Acts only when the calculation type is HEIGHT: the card gets wrap-content width and
     * match-parent height, and its width is derived from its height. For any other type nothing is
     * touched, so layout params set by an earlier bind of the same view stay in place.
     */
    private fun calculateAspectRatioByWidth(viewHolder: VideoViewHolder) {
        if (videoTileData.aspectRatioCalculationType ==
            AspectRatioCardLayout.CalculateRatioBy.HEIGHT
        ) {
            viewHolder.videoCard.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            viewHolder.videoCard.calculateAspectRatioBy(AspectRatioCardLayout.CalculateRatioBy.HEIGHT)
        }
    }

    private fun setupMetadata(tile: VideoTile, viewHolder: VideoViewHolder) {
        viewHolder.newIcon.setVisible(tile.video.isNew(serverTime))
        val isUnlocked = tile.video.isUnlocked(presenter.isUserAuthenticated())
        viewHolder.lockIcon.setVisible(!isUnlocked)
        viewHolder.playIcon.setVisible(isUnlocked)

        // The movie check comes first. On a null show or type, the nullable equals returns false,
        // so such videos fall through to the single-show or mixed branch.
        when {
            tile.video?.show?.type.equals("movie", ignoreCase = true) -> setupMovieContent(
                tile.video,
                viewHolder
            )
            videoTileData.isSingleShowPlaylist -> setupSingleContent(tile.video, viewHolder)
            else -> setupMixedContent(tile.video, viewHolder)
        }

        // The bar is hidden before the lookup, so a reused card for a video with no saved progress
        // does not keep an old bar.
        viewHolder.videoProgress.setVisible(false)
        val progressElement = presenter.readVideoProgress(tile.video)

        if (progressElement != null) {
            viewHolder.videoProgress.setVisible(true)
            viewHolder.videoProgress.max = tile.video.duration
            // When the watched check reports the video complete, the bar is filled to the full
            // duration rather than the stored position. For example, with a duration of 1200 and a
            // saved 1190 judged complete, the bar shows 1200 of 1200.
            if (tile.video.wasCompletelyWatched(progressElement.progress)) {
                viewHolder.videoProgress.progress = tile.video.duration
            } else {
                viewHolder.videoProgress.progress = progressElement.progress
            }
        }
    }

    private fun setupThumbnail(tile: VideoTile, themeColor: Int, viewHolder: VideoViewHolder) {
        viewHolder.videoCard.setCardBackgroundColor(themeColor)
        viewHolder.videoCard.preventCornerOverlap = false

        // On Lollipop and later the radius is 0, so the transformation rounds nothing. Below that,
        // the top corners are rounded using the dimension resource truncated to an int.
        val cornerDimen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 0 else context.resources.getDimension(
            R.dimen.showdetails_video_tile_rounded_corners
        ).toInt()

        val fallbackDrawable = R.drawable.disney_now_transparent_logo

        // The same logo serves as placeholder and error image. DiskCacheStrategy.DATA keeps the
        // downloaded source on disk rather than the rounded result.
        Glide.with(context)
            .load(tile.getImage()?.assetUrl)
            .placeholder(fallbackDrawable)
            .error(fallbackDrawable)
            .transform(
                RoundedCornersTransformation(
                    cornerDimen,
                    0,
                    RoundedCornersTransformation.CornerType.TOP
                )
            )
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object : DrawableImageViewTarget(viewHolder.videoThumbnail) {

                override fun onResourceReady(
                    resource: Drawable,
                    animation: Transition<in Drawable>?
                ) {
                    super.onResourceReady(resource, animation)
                    viewHolder.videoThumbnail.scaleType = ImageView.ScaleType.FIT_XY
                }

                // Scale types follow the load state. While the logo placeholder shows it is
                // centred with FIT_CENTER, a loaded thumbnail is stretched with FIT_XY to fill the
                // card, and a failure switches back to FIT_CENTER for the error logo.
                override fun onStart() {
                    super.onStart()
                    viewHolder.videoThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Groot.error("VideoViewHolder", "Error Loading image")
                    viewHolder.videoThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            })
    }

    /**
     * The overlay is shown before subscribing, and each of the three callbacks hides it. The
     * position passed is the tile's index in tileGroup.tiles: the !! throws if that list is null,
     * and indexOf yields -1 if the tile is not in it.
     */
    private fun navigateToLink(tile: VideoTile, viewHolder: VideoViewHolder, tileGroup: TileGroup) {
        toggleLoading(viewHolder, true)

        presenter
            .goToLink(
                tile.resource,
                tile.link,
                tile,
                tileGroup,
                tileGroup.tiles!!.indexOf(tile)
            )
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                // Only the onNext path broadcasts a cancel request. The error path instead
                // forwards the throwable to the publish manager after hiding the overlay.
                presenter.publishManager.broadcastCancelRequest()
                Groot.info(
                    TAG,
                    "Navigating onNext() for tile ${tile.id}"
                )
                toggleLoading(viewHolder, false)
            }, { throwable ->
                Log.e(
                    TAG,
                    "Error on navigating for tile ${tile.id}",
                    throwable
                )
                toggleLoading(viewHolder, false)
                presenter.publishManager.broadcastError(throwable)
            }, {
                Groot.info(
                    TAG,
                    "Navigating onCompleted() for tile ${tile.id}"
                )
                toggleLoading(viewHolder, false)
            })
    }

    /**
     * Long-form videos get the season and episode text plus a space before the duration, and other
     * types get the duration alone. Line two is the video title in upper case, with a null title
     * becoming an empty string.
     */
    private fun setupSingleContent(video: Video, viewHolder: VideoViewHolder) {

        val firstLineText = StringBuilder(
            if (video.type == Video.Type.LONG_FORM) "${video.getFormattedSeasonEpisode()} " else ""
        )
            .append(video.getFormattedDurationInMinutes())
            .toString()

        viewHolder.dataLineOne.text = firstLineText
        viewHolder.dataLineTwo.text = (video.title ?: "").toUpperCase()
        // Only the single-show layout hides the third line. The mixed layout sets text on it but
        // never makes it visible again, so it relies on it being visible to begin with; the movie
        // layout makes it visible itself.
        viewHolder.dataLineThree.visibility = View.GONE
    }

    /**
     * Mixed playlists switch the card to the home tile aspect dimensions. Line two shows the show
     * title in upper case, and line three shows the episode title as entered.
     */
    private fun setupMixedContent(video: Video, viewHolder: VideoViewHolder) {

        setupAspectDimens(viewHolder)

        val firstLineText = StringBuilder(
            if (video.type == Video.Type.LONG_FORM) "${video.getFormattedSeasonEpisode()} " else ""
        )
            .append(video.getFormattedDurationInMinutes())
            .toString()

        viewHolder.dataLineOne.text = firstLineText
        viewHolder.dataLineTwo.text = (video.show?.title ?: "").toUpperCase()
        viewHolder.dataLineThree.text = video.title ?: ""
    }

    /**
     * Movies show only the duration on line one, with no season or episode text. The movie title
     * goes on line two and the show title on line three, which is made visible here because a
     * single-show bind may have hidden it.
     */
    private fun setupMovieContent(video: Video, viewHolder: VideoViewHolder) {

        setupAspectDimens(viewHolder)
        viewHolder.dataLineOne.text = video.getFormattedDurationInMinutes()
        viewHolder.dataLineTwo.text = (video.title ?: "").toUpperCase()
        viewHolder.dataLineThree.text = video.show?.title ?: ""
        viewHolder.dataLineThree.setVisible(true)
    }

    private fun setupAspectDimens(viewHolder: VideoViewHolder) {
        // Height and width come from integer resources. The single-show branch never calls this,
        // so those cards keep whatever aspect values the card already has.
        viewHolder.videoCard.setAspectHeight(context.resources.getInteger(R.integer.home_video_tile_aspect_height))
        viewHolder.videoCard.setAspectWidth(context.resources.getInteger(R.integer.home_video_tile_aspect_width))
    }

    /**
     * Turning loading off cancels the animation and resets its progress to 0, so the next time the
     * overlay is shown the animation begins from its first frame.
     */
    private fun toggleLoading(viewHolder: VideoViewHolder, state: Boolean) {
        viewHolder.loadingViewContainer.setVisible(state)
        viewHolder.lottieLoadingView.setVisible(state)
        if (state) {
            viewHolder.lottieLoadingView.playAnimation()
        } else {
            viewHolder.lottieLoadingView.cancelAnimation()
            viewHolder.lottieLoadingView.progress = 0.0f
        }
    }
}
