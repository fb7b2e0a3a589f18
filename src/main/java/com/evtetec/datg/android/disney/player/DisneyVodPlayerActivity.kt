/*
 * Adapts the shared VOD player screen for Disney playback. It binds extra views after the base
 * setup, sends user interaction and end-card autoplay completion to the injected disneyPresenter,
 * and colors the end card from its first tile's theme. The end-card list uses a
 * DisneyEndCardPlaylistAdapter built here. Countdown ticks and stops re-bind its first item, and
 * openVideo marks the adapter as loading until endCardPlaylistPresenter succeeds. Rx subscriptions
 * are held in one CompositeDisposable that is cleared on destroy, and subclasses supply the theme
 * and the injection.
 */
package com.evtetec.datg.android.disney.player

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getEndCardBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getEndCardColor
import com.evtetec.datg.android.starlord.common.extensions.getGradientColorToTransparent
import com.evtetec.datg.android.starlord.common.extensions.getHasTilesFromMultipleShows
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.player.VodPlayerActivity
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.User

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_video_player.*

abstract class DisneyVodPlayerActivity : VodPlayerActivity(), DisneyVodPlayer.View {

    // Holds the openVideo subscriptions so that onDestroy can dispose them all at once.
    private val disposables = CompositeDisposable()

    override var showThumbAlways = true
    // Nullable because it is set from findViewById in setupMiscView, so later uses go through ?.
    // calls.
    private var playerContainer: FrameLayout? = null
    // If the layout has no such id, this stays null and setUpListeners attaches no click listener.
    private var endCardPlayButton: ImageButton? = null

    @Inject
    lateinit var disneyPresenter: DisneyVodPlayer.Presenter

    abstract override fun setTheme(groupType: User.Group)


    // setupMiscView must run before setUpListeners, or endCardPlayButton is still null and its
    // listener is silently skipped.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(null)
        seekBar.showingThumb = true
        setupMiscView()
        setupSponsorshipButton()
        setUpListeners()
    }

    // Subscriptions are cleared before super.onDestroy, so openVideo callbacks cannot reach this
    // activity's views after teardown.
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    // Hands every touch or key interaction to disneyPresenter and does not call the Activity
    // default.
    override fun onUserInteraction() {
        disneyPresenter.onUserInteraction()
    }

    // The end-card timer restarts on each resume, including the first one after onCreate.
    override fun onResume() {
        super.onResume()
        presenter.restartEndCardTimer()
    }

    override fun updateVideoThumbnailPosition() {
        val layoutParams = videoThumbnailContainer.layoutParams as RelativeLayout.LayoutParams
        // A negative left margin of half the container width, plus the translation below, centres
        // the preview on the thumb rather than starting it there.
        layoutParams.setMargins(-(videoThumbnailContainer.width/2), 0, 0,0)
        layoutParams.addRule(RelativeLayout.ABOVE, seekBar.id)
        videoThumbnailContainer.layoutParams = layoutParams

        // Track width as float so the thumb offset is not truncated by integer division
        val trackWidth = (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight).toFloat()
        // Example: width 1000 with 20 px padding on each side gives a track of 960; progress 250
        // of max 1000 gives 20 + 960 * 250 / 1000 = 260 px.
        val thumbOffset = seekBar.paddingLeft + trackWidth * seekBar.progress / seekBar.max
        videoThumbnailContainer.translationX = thumbOffset.toFloat()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun onEndcardAutoPlayCountdownFinished(videoTile: VideoTile) {
        disneyPresenter.onEndCardAutoPlayCountdownFinished(videoTile)
    }

    // The end-card play button toggles playback, hides itself and restarts the end-card timer, in
    // that order.
    private fun setUpListeners() {

        loadingCloseButton.setOnClickListener {
            presenter.close()
        }

        endCardPlayButton?.setOnClickListener {
            presenter.togglePlayback()
            it.setVisible(false)
            presenter.restartEndCardTimer()
        }

    }

    // Fills base-class view fields from this layout; the end-card play button id comes from a
    // different R class.
    private fun setupMiscView() {
        captionsLayout = findViewById(R.id.captionsSubtitleView)
        endCardOverlay = findViewById(R.id.endCardOverlay)
        playerContainer = findViewById(R.id.playerContainer)
        endCardPlayButton = findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.endCardPlayButton)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getEndCardAdapter(
        vodTiles: TileGroup,
        currentVideoSequenceNumber: Int
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // currentVideoSequenceNumber is passed as countdownTime, and the playlist counts as
        // single-show when no tiles come from multiple shows; the result is cast unchecked to the
        // generic adapter type.
        return DisneyEndCardPlaylistAdapter(
            this,
            Glide.with(this),
            endCardPlaylistPresenter,
            isTablet = isTablet,
            serverTime = geoStatusRepository.getServerTime(),
            countdownTime = currentVideoSequenceNumber,
            isSingleShowPlaylist = !vodTiles.getHasTilesFromMultipleShows(),
            previousVideo = presenter.currentVideo
        ) as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    // Empty body, so no show thumbnail is displayed on the end card.
    override fun showEndCardShowThumbnail(imageUrl: String, showTitle: String) {
    }


    override fun showEndCard(
        videoTiles: TileGroup,
        tileGroup: TileGroup?,
        currentVideoSequenceNumber: Int
    ) {
        super.showEndCard(videoTiles, tileGroup, currentVideoSequenceNumber)
        // The theme's colorPrimary is read first, falling back to the colorPrimary resource; the
        // first tile's end-card color overrides it when present.
        val attrs = obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
        var colorToSet = attrs.getColor(
            0,
            ContextCompat.getColor(this, R.color.colorPrimary)
        )
        videoTiles.tiles?.firstOrNull()?.themes?.getEndCardColor()?.let {
            colorToSet = it
        }
        showGradientImageView.background = getGradientColorToTransparent(colorToSet)

        // With no tiles or no background asset, no image is loaded and the view keeps whatever it
        // showed before.
        videoTiles.tiles?.firstOrNull()?.themes?.getEndCardBackgroundImage()?.assetUrl?.let {
            Glide.with(this).load(it)
                .into(endCardFullScreenImageView)
        }
        // Recycles the styled attributes only after the color has been read from them.
        attrs.recycle()
    }

    override fun showBuffering() {
        bufferingTextView.setVisible(true)
    }

    override fun hideBuffering() {
        bufferingTextView.setVisible(false)
    }

    // Also reveals the close button, so the user can leave during loading; the system bars and
    // controls are hidden.
    override fun showProgressIndicator() {
        loadingCloseButton.setVisible(true)
        progressLoadingView.setVisible(true)
        progressLoadingView.playAnimation()
        hideSystemBarsAndControls()
    }

    override fun hideProgressIndicator() {
        loadingCloseButton.setVisible(false)
        progressLoadingView.setVisible(false)
        progressLoadingView.cancelAnimation()
        // Resets the animation progress so the next showing starts from the first frame.
        progressLoadingView.progress = 0f
    }

    override fun stopCountdown() {
        (findViewById<RecyclerView>(R.id.endCardRecommendedContentRecyclerView).adapter as? DisneyEndCardPlaylistAdapter)?.let {
            // Item 0 is re-bound, and the autoplay countdown is stopped only when the list's
            // adapter is a DisneyEndCardPlaylistAdapter; otherwise the call does nothing.
            it.notifyItemChanged(0)
            presenter.stopAutoplayCountdown()
        }
    }

    // Re-binds item 0 on every countdown tick so its shown time updates.
    override fun autoPlayCountdownTick() {
        (findViewById<RecyclerView>(R.id.endCardRecommendedContentRecyclerView).adapter as? DisneyEndCardPlaylistAdapter)?.let { adapter ->
            adapter.notifyItemChanged(0)
        }
    }

    override fun openVideo(videoTile: VideoTile, fullReload: Boolean, userInitiated: Boolean) {
        val adapter =
            findViewById<RecyclerView>(R.id.endCardRecommendedContentRecyclerView).adapter as? DisneyEndCardPlaylistAdapter
        adapter?.isLoadingNextVideo = true

        val currentPlaylist = endCardPlaylistPresenter.initialPlaylist
        // indexOf matches by equals and gives -1 when the tile is not in the initial playlist.
        val position = currentPlaylist.indexOf(videoTile)

        endCardPlaylistPresenter.openVideo(
            videoTile.video,
            position,
            fullReload,
            userInitiated,
            presenter.currentVideo
        )
            .subscribe(
                {
                    // The loading flag is cleared and the countdown stopped only on success.
                    adapter?.isLoadingNextVideo = false
                    endCardPlaylistPresenter.stopCountdown()
                },
                {
                    // On failure, the error is logged and passed to endCardPlaylistPresenter.
                    Groot.error(TAG, "Failed to open next video from end card", it)
                    endCardPlaylistPresenter.handlePageLoadingError(it)
                }
            ).disposeWith(disposables)
    }


    abstract override fun inject(playerData: PlayerData)

    companion object {
        private const val TAG = "DisneyVodPlayerActivity"
    }

    override val videoPlayerView: Int
        get() = R.layout.activity_video_player

    // Called from onCreate; it only binds the sponsor button view.
    override fun setupSponsorshipButton() {
       visitSponsorSiteButton = findViewById(R.id.visitSponsorSiteButton)
    }

    // Hides the player container together with the fullscreen gradient.
    override fun hideSmallPlayer() {
        playerContainer?.setVisible(false)
        fullscreenGradientImageView.setVisible(false)
    }
}
