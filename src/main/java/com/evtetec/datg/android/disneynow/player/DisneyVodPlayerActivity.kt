/*
 * Shows video-on-demand playback for this app on top of the shared VodPlayerActivity base and acts
 * as the DisneyVodPlayer.View. When the base calls inject, a DisneyVodPlayerModule subcomponent is
 * built and fills disneyPresenter. onCreate binds the extra views and click listeners after the
 * base setup has run. The end card gets its color and background image from the first video tile's
 * themes. Its list comes from a DisneyEndCardPlaylistAdapter, and each countdown tick or stop
 * rebinds that list's first item.
 */
package com.evtetec.datg.android.disneynow.player

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getGradientColorToTransparent
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.getEndCardBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getEndCardColor
import com.evtetec.datg.android.starlord.common.extensions.getHasTilesFromMultipleShows
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.VodPlayerActivity
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.User

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_video_player.*

class DisneyVodPlayerActivity : VodPlayerActivity(), DisneyVodPlayer.View {

    // Filled only by component.inject(this) in inject; being lateinit, reading it before that call
    // throws.
    @Inject
    lateinit var disneyPresenter: DisneyVodPlayer.Presenter

    override var showThumbAlways = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clears the window's own background drawable, so only the inflated layout draws behind
        // the player.
        window.setBackgroundDrawable(null)
        seekBar.isShowingThumb = true
        // findViewById and the synthetic view references resolve only once a content view exists,
        // so these calls must stay after super.onCreate.
        setupMiscView()
        setupSponsorshipButton()
        setUpListeners()
    }

    override val videoPlayerView: Int
        get() = R.layout.activity_video_player

    override fun setupSponsorshipButton() {
        visitSponsorSiteButton = findViewById(R.id.visitSponsorSiteButton)
    }

    // let only exposes playerData as it. The application component must be a
    // DisneyApplicationComponent, or the cast throws. The activity is passed twice, once as
    // Context and once as the View.
    override fun inject(playerData: PlayerData) {
        playerData
            .let {
                val component = (getApplicationComponent() as DisneyApplicationComponent).plus(DisneyVodPlayerModule(this, this, it))
                component.inject(this)
            }
    }

    override fun setTheme(profile: User.Group) {
        setAppTheme(profile)
    }

    // Also hides the system bars and controls; hideProgressIndicator does not bring them back.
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
        // Resets the animation to its first frame, so the next showProgressIndicator starts from
        // the beginning.
        progressLoadingView.progress = 0f
    }

    override fun showBuffering() {
        bufferingTextView.setVisible(true)
    }

    override fun hideBuffering() {
        bufferingTextView.setVisible(false)
    }

    override fun showEndCard(videoTiles: TileGroup, showTiles: TileGroup?, countdownTime: Int) {
        // The base end card is set up first; the lines below then recolor it and load its
        // background image.
        super.showEndCard(videoTiles, showTiles, countdownTime)

        val attrs = intArrayOf(R.attr.colorPrimary)
        val ta = obtainStyledAttributes(attrs)
        val defaultColor = ta.getColor(0, R.color.colorPrimary)
        // Falls back to defaultColor when tiles is null or empty, when the first tile has no
        // themes, or when getEndCardColor gives null.
        val endCardThemeColor: Int = videoTiles.tiles.orEmpty().firstOrNull()?.themes?.let {
            getEndCardColor(it)
        } ?: defaultColor
        val endCardBacgkroundImageUrl: String? = videoTiles.tiles.orEmpty().firstOrNull()?.themes?.let {
            getEndCardBackgroundImage(it)
        }?.assetUrl

        showGradientImageView.background = getGradientColorToTransparent(endCardThemeColor)

        endCardBacgkroundImageUrl?.let {
            Glide.with(this)
                .load(it)
                .into(endCardFullScreenImageView)
        }

        ta.recycle()
    }

    // isSingleShow is true when every tile belongs to one show; it also receives the server time
    // and the countdown length.
    override fun getEndCardAdapter(vodTiles: TileGroup, countdownTime: Int): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        DisneyEndCardPlaylistAdapter(this,
            Glide.with(this),
            endCardPlaylistPresenter,
            isTablet = isTablet,
            serverTime = geoStatusRepository.getServerTime(),
            countdownTime = countdownTime,
            isSingleShow = !vodTiles.getHasTilesFromMultipleShows())

    override fun showEndCardShowThumbnail(thumbnailUrl: String?, showTitle: String) {
        // override VodPlayer implementation to do nothing
    }

    // The adapter is read with an is-check, so a null adapter or a different adapter type is
    // skipped without error.
    override fun autoPlayCountdownTick() {
        endCardRecommendedContentRecyclerView.adapter.let {
            if (it is DisneyEndCardPlaylistAdapter) {
                it.notifyItemChanged(0)
            }
        }
    }

    // presenter.stopAutoplayCountdown runs only when the current adapter is a
    // DisneyEndCardPlaylistAdapter; with any other adapter this method does nothing.
    override fun stopCountdown() {
        endCardRecommendedContentRecyclerView.adapter.let {
            if (it is DisneyEndCardPlaylistAdapter) {
                it.notifyItemChanged(0)
                presenter.stopAutoplayCountdown()
            }
        }
    }

    override fun hideSmallPlayer() {
        playerContainer.setVisible(false)
        fullscreenGradientImageView.setVisible(false)
    }

    // Reuses the error view. The secondary button clears isShowingError and turns off the
    // Wi-Fi-only setting; the primary button leaves the player. Both buttons first log a click
    // with their own label.
    override fun showWifiWarningDialog() {
        val description = getString(R.string.wifi_only_warning_description)
        val title = getString(R.string.wifi_only_warning_title)
        setupErrorViewBase(description = description, title = title)

        val positiveText = getString(R.string.wifi_only_warning_positive_button)
        secondaryErrorButton.setupErrorButton(positiveText) {
            isShowingError = false
            presenter.trackClick(positiveText)
            presenter.disableWifiOnlySetting()
        }

        val negativeText = getString(R.string.wifi_only_warning_negative_button)
        errorButton.setupErrorButton(negativeText) {
            presenter.trackClick(negativeText)
            navigateBack()
        }
    }

    private fun setupMiscView() {
        endCardOverlay = findViewById(R.id.endCardOverlay)
    }

    private fun setUpListeners() {
        loadingCloseButton.setOnClickListener {
            presenter.close()
        }

        // Hides the play button once playback is toggled, then restarts the end-card timer.
        endCardPlayButton.setOnClickListener {
            presenter.togglePlayback()
            endCardPlayButton.setVisible(false)
            presenter.restartEndCardTimer()
        }
    }
}
