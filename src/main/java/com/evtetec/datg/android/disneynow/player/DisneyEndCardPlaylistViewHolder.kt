/*
 * One end-card playlist row: it looks up its views once and gives the adapter methods to draw a
 * tile, show loading, and show or hide the countdown label. The adapter calls loadVideoImage and
 * setupVideoMeta on each bind. It calls setLoadingState around each open request and tickCountdown
 * or stopCountdown only for row 0. The holder keeps no countdown of its own, so the label shows
 * only the number the adapter passes in.
 */
package com.evtetec.datg.android.disneynow.player

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.extensions.formattedDurationInMinutes
import com.evtetec.datg.android.starlord.common.extensions.image
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.player.VodPlayer
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile
import java.util.Date

class DisneyEndCardPlaylistViewHolder(
  private val context: Context,
  view: View,
  isTablet: Boolean,
  private val endCardPlaylistPresenter: VodPlayer.EndCardPlaylistPresenter,
  serverTime: Date,
  isSingleShowPlaylist: Boolean,
  private val requestManager: RequestManager
) : RecyclerView.ViewHolder(view) {

  val autoPlayCountdownTime = view.findViewById<TextView>(R.id.autoPlayCountdownTime)
  val videoThumbnail = view.findViewById<ImageView>(R.id.videoThumbnail)
  val mainText = view.findViewById<TextView>(R.id.mainText)
  val title = view.findViewById<TextView>(R.id.title)
  val description = view.findViewById<TextView>(R.id.description)

  val loadingAnimation: LottieAnimationView = view.findViewById(R.id.cardProgressLoadingView)
  val cardProgressContainer: FrameLayout = view.findViewById(R.id.cardProgressContainer)

  /**
   * Because placeholder and error use the same fallback drawable, a missing tile image or a failed
   * request both end on it. DiskCacheStrategy.DATA stores the fetched source data, not transformed
   * copies.
   */
  fun loadVideoImage(tile: VideoTile) {
    requestManager.load(tile.image?.assetUrl)
      .placeholder(R.drawable.show_tile_fallback)
      .error(R.drawable.show_tile_fallback)
      .diskCacheStrategy(DiskCacheStrategy.DATA)
      .into(object : DrawableImageViewTarget(videoThumbnail) {
        override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>) {
          super.onResourceReady(resource, animation)
        }
      })
  }

  fun setupVideoMeta(video: Video) {
    mainText.text = video.formattedDurationInMinutes
    title.text = video.show.title

    description.text = video.title
  }

  /**
   * Shows or hides the overlay container and the Lottie view together.
   */
  fun setLoadingState(isLoading: Boolean) {
    cardProgressContainer.setVisible(isLoading)
    loadingAnimation.setVisible(isLoading)

    if (isLoading) {
      loadingAnimation.playAnimation()
    } else {
      // Resetting progress to 0 makes the next loading state play from the first frame instead of
      // resuming where it was cancelled.
      loadingAnimation.cancelAnimation()
      loadingAnimation.progress = 0f
    }
  }

  fun tickCountdown(countdownTime: Int) {
    autoPlayCountdownTime.text = countdownTime.toString()
  }

  fun stopCountdown() {
    autoPlayCountdownTime.setVisible(false)
  }

  companion object {
    const val TAG = "DisneyEndCardPlaylistViewHolder"
  }
}
