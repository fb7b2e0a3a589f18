/*
 * Base activity for on-demand video playback that implements the presenter's view contract. It
 * inflates a layout chosen by the subclass, wires the on-screen buttons to the injected presenter,
 * and reflects presenter calls by fading overlays for controls, ads, TV rating, errors and end
 * cards. onCreate must inject from the intent's PlayerData before setupView, because setupView
 * builds the SurfaceViewUpdater from the presenter. Surface callbacks are added in onStart and
 * removed in onStop. Most overlay state is read back from view visibility; a few flags
 * (showingAdsControls, enabled, isClosing, ccChecked, endCardCountdownTime) carry the rest between
 * calls.
 */
package com.evtetec.datg.android.starlord.player

import android.app.Activity
import android.content.Context
import android.view.accessibility.CaptioningManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Bundle
import android.os.PersistableBundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.chromecast.CastButton
import com.evtetec.datg.android.starlord.chromecast.CastButtonView
import com.evtetec.datg.android.starlord.chromecast.StyledMediaRouteButton
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.*
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.player.Player
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.common.ui.player.PlayerSurfaceView
import com.evtetec.datg.android.starlord.common.ui.player.SurfaceViewUpdater
import com.evtetec.datg.android.starlord.player.error.PlayerError
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Rating
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

import javax.inject.Inject

abstract class VodPlayerActivity : CommonBaseActivity(), VodPlayer.View {

    @Inject
    lateinit var endCardPlaylistPresenter: VodPlayer.EndCardPlaylistPresenter
    @Inject
    lateinit var geoStatusRepository: GeoStatusRepository
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var presenter: VodPlayer.Presenter

    /**
     * Lazy, so window.screenSize is read only on first use, after the window exists; resizePlayer
     * passes both values to EndCardAnimationHelper.toEndcard as the end card target.
     */
    protected val xPosition by lazy { window.screenSize.first }
    protected val yPosition by lazy { window.screenSize.second }

    /**
     * Set only by addCastToView when chromeCastButton is non-null; lifecycle and activity-result
     * forwarding use safe calls, so they do nothing while this is null.
     */
    private var castButtonView: CastButton.View? = null
    /**
     * Becomes true after the first updatePosition, so the system caption setting is applied once
     * per activity, not on every progress tick.
     */
    private var ccChecked = false
    /**
     * Local caption state, overwritten by setCaptioning and flipped by the closed captions button
     * before it is sent to the presenter.
     */
    private var enabled = false
    /**
     * Set by the close buttons and back navigation; onWindowFocusChanged passes it to
     * pausePlayback when focus is lost.
     */
    private var isClosing = false
    /**
     * Read from the intent extras in onCreate; stays null when the extra is absent, and then
     * inject is skipped.
     */
    private var playerData: PlayerData? = null

    override lateinit var surfaceHolder: SurfaceHolder
    override lateinit var surfaceViewUpdater: SurfaceViewUpdater

    protected var endCardSurfaceView: SurfaceView? = null
    protected var endCardSurfaceHolder: SurfaceHolder? = null

    /**
     * Decides whether the closed captions button is shown at all, separately from whether captions
     * are on.
     */
    protected var videoCaptionEnabled = false

    protected var chromeCastButton: StyledMediaRouteButton? = null

    /**
     * Read once in setupListeners when the SeekBarChangeListener is built, so later changes have
     * no effect on that listener.
     */
    protected open var showThumbAlways = false

    protected var scrimView: View? = null

    protected var endCardOverlay: View? = null
    protected var visitSponsorSiteButton: Button? = null

    /**
     * True means the ad play/pause button is hidden and showingAdsInRegularScreen is false;
     * surface taps during ads flip it, and hideAdControls and hideSystemBarsAndControls reset it
     * to true.
     */
    protected var showingAdsControls = true
    protected var videoAdControlsGradient: View? = null
    /**
     * Bottom margin given to the captions view by adjustCCView(true); zero unless a subclass sets
     * it.
     */
    protected open var ccBottomHeight: Int = 0
    /**
     * Stored by showEndCard before showingEndCards is set, because that setter reads it to decide
     * whether the end card surface is shown.
     */
    private var endCardCountdownTime: Int = 0

    override var captionsLayout: View? = null

    override var isFullScreen: Boolean = false

    abstract val videoPlayerView: Int

    abstract fun getEndCardAdapter(tiles: TileGroup, countdownTime: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>

    abstract override fun updateVideoThumbnailPosition()

    abstract override fun hideSmallPlayer()

    abstract override fun showEndCardShowThumbnail(thumbnailUrl: String, showTitle: String)

    abstract override fun autoPlayCountdownTick()

    abstract override fun stopCountdown()

    abstract fun inject(playerData: PlayerData)

    override val interactiveAdsWebView: WebView by lazy { findViewById<WebView>(R.id.interactiveAdsWebView) }

    override val surfaceView: SurfaceView by lazy { findViewById<SurfaceView>(R.id.videoPlayerSurfaceView) }

    override var errorView: PlayerError.View? = null

    override var showingAdsInRegularScreen = false

    /**
     * The getter reads the overlay's current visibility; the setter both fades the overlay and
     * tells the presenter, so the two stay in step.
     */
    override var showingControls: Boolean
        get() = findViewById<RelativeLayout>(R.id.videoControlsOverlay).visible
        set(value) {
            if (value) {
                findViewById<RelativeLayout>(R.id.videoControlsOverlay).fadeIn()
                presenter.showControls()
            } else {
                findViewById<RelativeLayout>(R.id.videoControlsOverlay).fadeOut()
                presenter.hideControls()
            }
        }

    /**
     * Same visibility-backed pattern for the ad overlay, but with no presenter notification.
     */
    private var showingAds: Boolean
        get() = findViewById<RelativeLayout>(R.id.videoAdControlsOverlay).visible
        set(value) {
            if (value) {
                findViewById<RelativeLayout>(R.id.videoAdControlsOverlay).fadeIn()
            } else {
                findViewById<RelativeLayout>(R.id.videoAdControlsOverlay).fadeOut()
            }
        }

    /**
     * Showing end cards hides the rating overlay and swaps surfaces: the main surface is hidden,
     * and the end card surface appears only when the countdown exceeds 5 (countdown 5 leaves both
     * surfaces hidden). Without an end card surface, the main surface keeps its visibility.
     */
    override var showingEndCards: Boolean
        get() = endCardOverlay?.visible ?: false
        set(value) {
            if (value) {
                findViewById<LinearLayout>(R.id.videoTvRatingOverlay).setVisible(false)
            }
            endCardOverlay?.setVisible(value)
            endCardSurfaceView?.let {
                it.setVisible(value && endCardCountdownTime > 5)
                findViewById<SurfaceView>(R.id.videoPlayerSurfaceView).setVisible(!value)
            }
        }

    override val showingTvRating: Boolean
        get() = findViewById<LinearLayout>(R.id.videoTvRatingOverlay).visible

    /**
     * Must run after setContentView, since every lookup here needs the inflated layout.
     */
    private fun setupView() {
        supportActionBar?.hide()
        volumeControlStream = AudioManager.STREAM_MUSIC
        videoAdControlsGradient = findViewById<View>(R.id.videoAdControlsGradient)

        surfaceHolder = findViewById<SurfaceView>(R.id.videoPlayerSurfaceView).holder
        endCardSurfaceView = findViewById<SurfaceView>(R.id.endCardSurfaceView)
        endCardSurfaceHolder = endCardSurfaceView?.holder
        surfaceViewUpdater = SurfaceViewUpdater(presenter)

        // SurfaceView.setSecure keeps the video surface out of screenshots and non-secure displays
        // when the config flag asks for it.
        findViewById<SurfaceView>(R.id.videoPlayerSurfaceView)
                .setSecure(Guardians.getSecureExternalOutput())

        errorView = findViewById<View>(R.id.vodPlayerErrorView) as PlayerError.View?
        captionsLayout = findViewById(R.id.captionsSubtitleView)
        // Lets the error view switch the activity into and out of its error layout through
        // setupErrorState and restoreFromErrorState.
        errorView?.setupErrorView = { setupErrorState() }
        errorView?.restoreFromErrorState = { restoreFromErrorState() }
    }

    private fun setupListeners() {
        findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            isClosing = true
            presenter.close()
        }

        findViewById<ImageButton>(R.id.closeAdButton).setOnClickListener {
            isClosing = true
            presenter.close()
        }

        findViewById<SurfaceView>(R.id.videoPlayerSurfaceView).setOnClickListener {
            // Controls toggle only when no error, ad or end card is showing; otherwise this forces
            // them hidden. Example: controls hidden with an ad visible gives true && true &&
            // false, so false.
            showingControls = !showingControls && !showingError() && !showingAds && !showingEndCards
            // During ads a tap instead flips showingAdsControls, and showAds re-applies the ad
            // button visibility and fade timer.
            if (showingAds) {
                showingAdsControls = !showingAdsControls
                showAds()
            }
        }

        findViewById<ImageButton>(R.id.playPauseButton).setOnClickListener {
            presenter.togglePlayback()
        }

        findViewById<ImageButton>(R.id.playPauseAdButton).setOnClickListener {
            presenter.togglePlayback()
        }

        // Flips from the last value set by setCaptioning or this button, so presenter and button
        // stay consistent.
        findViewById<ImageButton>(R.id.closedCaptionsButton).setOnClickListener {
            enabled = !enabled
            presenter.toggleVodClosedCaption(enabled)
        }

        findViewById<SeekBarWithMarks>(R.id.seekBar).setOnSeekBarChangeListener(
                SeekBarChangeListener(presenter, Glide.with(this), findViewById(R.id.thumbnailTime), findViewById(R.id.videoThumbnail),
                        findViewById(R.id.thumbnailProgressBar), showThumbAlways)
        )

        // Tapping the end card surface returns to the main player only while playback is running;
        // a paused video keeps the end card.
        endCardSurfaceView?.setOnClickListener {
            if (!presenter.isVideoPaused()) {
                presenter.exitEndCard()
                endCardOverlay?.setVisible(false)
                findViewById<SurfaceView>(R.id.videoPlayerSurfaceView).setVisible(true)
                presenter.restartControlsFadeOutTimer()
            }
        }

        findViewById<ImageButton>(R.id.endCardClose).setOnClickListener { presenter.close() }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getParcelable gives null when the extra is missing, which skips inject below.
        playerData = intent.extras?.getParcelable(EXTRA_NAVIGATION_DATA)
        playerData?.let { inject(it) }

        // The layout id comes from the subclass through videoPlayerView.
        setContentView(videoPlayerView)
        setupView()
        lockOrientation()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()

        castButtonView?.onResume()
    }

    override fun onPause() {
        // Pauses with the second argument fixed to true, where focus loss passes isClosing
        // instead.
        presenter.pausePlayback(false, true)
        presenter.trackComScoreStop()

        castButtonView?.onPause()

        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save the WebView state
        interactiveAdsWebView.saveState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)

        // Save the WebView state
        interactiveAdsWebView.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Restore the WebView state
        interactiveAdsWebView.restoreState(savedInstanceState)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Both surfaces report to the same SurfaceViewUpdater, so the presenter gets surface
        // events for whichever one is in use.
        surfaceHolder.addCallback(surfaceViewUpdater)
        endCardSurfaceHolder?.addCallback(surfaceViewUpdater)
        // Each start begins with the ad overlay and gradient hidden and the seek bar shown.
        hideAdControls()
    }

    override fun onStop() {
        // Mirrors onStart so no surface events reach the updater while the activity is stopped.
        surfaceHolder.removeCallback(surfaceViewUpdater)
        endCardSurfaceHolder?.removeCallback(surfaceViewUpdater)
        super.onStop()
    }

    override fun onBackPressed() {
        isClosing = true
        // Clears the autoplay flag so showSystemBarsAndControls no longer treats the next call as
        // the autoplay case.
        playerData?.videoStartedFromAutoPlay = false
        super.onBackPressed()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        Groot.debug(TAG, "on window focus changed $hasFocus")

        // Focus loss pauses playback at once; regaining focus lets the presenter decide whether to
        // resume and then toggles the controls.
        if (!hasFocus) {
            Groot.debug(TAG, "pausing playback")
            presenter.pausePlayback(false, isClosing)
        } else {
            Groot.debug(TAG, "resume playback if needed")
            presenter.resumePlaybackIfNeeded()
            presenter.toggleControlsVisibility()
        }
    }

    override fun close() {
        finish()
    }

    override fun navigateBack() {
        // Goes through onBackPressed so isClosing and the autoplay flag are updated as for a
        // hardware back press.
        onBackPressed()
    }

    override fun initializePlayerView(activity: Activity) {
        super.initializePlayerView(activity)
    }

    override fun initializeSurfaceView(surfaceView: SurfaceView, presenter: PlayerSurfaceView.Presenter) {
        super.initializeSurfaceView(surfaceView, presenter)
    }

    override fun updatePosition(position: Int, duration: Int) {
        // Both labels are formatted against the duration; with position 30 and duration 100, the
        // remaining label shows the formatted value of 70.
        findViewById<TextView>(R.id.seekBarElapsed).text = position.toMetaFormat(duration)
        findViewById<TextView>(R.id.seekBarRemaining).text = (duration - position).toMetaFormat(duration)
        findViewById<SeekBarWithMarks>(R.id.seekBar).progress = position
        updateVideoThumbnailPosition()

        // Called on every position update, but acts only on the first one because of ccChecked.
        checkAccessibilityCCSettings()
    }

    override fun setAdMarkers(adMarkers: List<Int>, adBreaks: List<AdBreak>?) {
        findViewById<SeekBarWithMarks>(R.id.seekBar).markersPercentage = adMarkers
        findViewById<SeekBarWithMarks>(R.id.seekBar).adBreaks = adBreaks
    }

    override fun setDuration(duration: Int) {
        findViewById<SeekBarWithMarks>(R.id.seekBar).max = duration
    }

    override fun updatePlayPauseButton(isPlaying: Boolean) {
        // Image level 0 is used while playing and 1 while paused; both play/pause buttons share
        // the level so the regular and ad controls match.
        val newIcon = if (isPlaying) 0 else 1
        findViewById<ImageButton>(R.id.playPauseButton).setImageLevel(newIcon)
        findViewById<ImageButton>(R.id.playPauseAdButton).setImageLevel(newIcon)
    }

    /**
     * enabled drives the button's activated state and caption visibility; videoCaptioningEnabled
     * only shows or hides the button, and INVISIBLE keeps its layout space.
     */
    override fun setCaptioning(enabled: Boolean, videoCaptioningEnabled: Boolean) {
        Groot.debug(TAG, "set captioning: enabled - $enabled, videoCaptioningEnabled - $videoCaptioningEnabled ")
        videoCaptionEnabled = videoCaptioningEnabled
        findViewById<ImageButton>(R.id.closedCaptionsButton).isActivated = enabled
        findViewById<ImageButton>(R.id.closedCaptionsButton).visibility = if (videoCaptionEnabled) View.VISIBLE else View.INVISIBLE
        captionsLayout?.setVisible(enabled)
        // Keeps the local flag in step, so the next button tap flips the value the presenter last
        // set.
        this.enabled = enabled
    }

    // Whether the system's accessibility captions setting is on.
    private fun closedCaptionsEnabled(): Boolean =
        (getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager).isEnabled

    private fun checkAccessibilityCCSettings() {
        if (!ccChecked) {
            // Captions are turned on if either the system accessibility setting or the local flag
            // is on; the extra true argument marks this call apart from button toggles.
            presenter.toggleVodClosedCaption(closedCaptionsEnabled() || enabled, true)
        }
        ccChecked = true
    }

    override fun updateShowName(showName: String) {
        findViewById<TextView>(R.id.textShowName).text = showName
    }

    override fun updateShowSubtitle(showName: String, episodeTitle: String?) {
    }

    override fun showAdCounterAndTimer() {
        // The safe calls cope with subclass layouts that leave out the ad timer or counter views.
        findViewById<TextView>(R.id.adTimer)?.setVisible(true)
        findViewById<TextView>(R.id.adCounter)?.setVisible(true)
    }

    override fun hideAdCounterAndTimer() {
        findViewById<TextView>(R.id.adTimer)?.setVisible(false)
        findViewById<TextView>(R.id.adCounter)?.setVisible(false)
    }

    override fun updateAdCounter(counter: Pair<Int, Int>) {
        // The pair's first and second values fill the two placeholders of the counter string.
        findViewById<TextView>(R.id.adCounter).text = getString(R.string.video_ad_counter_text, counter.first, counter.second)
    }

    override fun updateAdProgress(progress: Pair<AdBreak, Int>) {
        // Only the time part of the pair is shown; the ad break is not used here.
        val progressTime = toMetaFormatWithoutZeros(progress.second)
        findViewById<TextView>(R.id.adTimer).text = getString(R.string.video_ad_timer_text, progressTime)
    }

    override fun showAdControls() {
        // Going through the showingControls setter also tells the presenter that controls are
        // hidden before the ad overlay appears.
        showingControls = false
        showingAds = true
        showAds()
    }

    override fun showBuffering() {
        // Buffering and the progress indicator share one path that clears the error view and goes
        // fullscreen.
        showProgressBar()
    }

    override fun hideBuffering() {
        hideProgressBar()
    }

    override fun showProgressIndicator() {
        showProgressBar()
    }

    override fun hideProgressIndicator() {
        hideProgressBar()
    }

    override fun updateSponsorSiteButton(sponsorSiteUrl: String?) {
        // The click listener is replaced only when a URL is given; a null URL just hides the
        // button.
        sponsorSiteUrl?.let { url ->
            visitSponsorSiteButton?.setOnClickListener { presenter.goToSponsorSite(url) }
        }
        visitSponsorSiteButton?.setVisible(sponsorSiteUrl != null)
    }

    override fun showGenericErrorDialog() {
        super.showGenericErrorDialog()
    }

    override fun showNoInternetConnectionError() {
        super.showNoInternetConnectionError()
    }

    override fun showingError(): Boolean = super.showingError()

    private fun showAds() {
        // Check the showingAdsControls variable to decide which controls should be visible.
        showingAdsInRegularScreen = !showingAdsControls
        findViewById<SeekBarWithMarks>(R.id.seekBar).setVisible(false)
        findViewById<ImageButton>(R.id.playPauseAdButton).visibility = if (showingAdsControls) View.INVISIBLE else View.VISIBLE
        videoAdControlsGradient?.fadeIn()
        if (!showingAdsControls) {
            // The fade timer restarts only while the ad play/pause button is visible, so it hides
            // again after the timeout.
            presenter.restartControlsFadeOutTimer()
        }
    }

    override fun fullscreenCheck(checkFlag: Int): Boolean {
        return super.fullscreenCheck(checkFlag)
    }

    override fun resizePlayer(playerView: View, height: Double, width: Double, marginLeft: Double, marginTop: Double, fitToHeight: Boolean) {
        Groot.debug(TAG, "resize player")
        // The view is resized first, then animated either into the end card position or back to
        // full screen depending on fitToHeight.
        EndCardAnimationHelper.resize(playerView, height, width, marginLeft, marginTop, fitToHeight)
        if (fitToHeight) {
            EndCardAnimationHelper.toEndcard(playerView, xPosition, yPosition,
                    horizontalPosition = endcardPlayerHorizontalPosition, verticalPosition = endcardPlayerVerticalPosition)
        } else {
            EndCardAnimationHelper.toFullscreen(playerView)
        }
    }

    override fun showEndCard(
        recommendedVideos: TileGroup,
        recommendedShows: TileGroup?,
        countdownTime: Int
    ) {
        Groot.debug(TAG, "showing end card")
        // Must be stored before showingEndCards is set, which reads it.
        endCardCountdownTime = countdownTime
        showingEndCards = true
        errorView?.showingError = false
        showingAds = false
        showingControls = false
        hideSystemBarsAndControls()

        // Related shows and the playlist set the same RecyclerView, so the playlist's adapter and
        // layout manager, set last, are the ones left in place.
        recommendedShows?.let { showEndCardRelatedShows(it) }
        showEndCardPlaylist(recommendedVideos, countdownTime)
        // Hands the end card surface to the presenter so video renders into it while the end card
        // is shown.
        endCardSurfaceHolder?.let { presenter.updateSurface(it) }
    }

    override fun showEndCardRelatedShows(relatedShows: TileGroup) {
        // A null tile list becomes an empty list, so the adapter always receives a list.
        val tiles = relatedShows.tiles ?: ArrayList()
        endCardPlaylistPresenter.showsTileGroup = relatedShows

        findViewById<RecyclerView>(R.id.endCardRecommendedContentRecyclerView).adapter =
                EndCardShowsAdapter(Glide.with(this), endCardPlaylistPresenter, tiles)

        // Tablets use one horizontal row; phones use a grid whose column count comes from
        // resources.
        if (isTablet) {
            findViewById<RecyclerView>(R.id.endCardRecommendedContentRecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        } else {
            findViewById<RecyclerView>(R.id.endCardRecommendedContentRecyclerView).layoutManager = GridLayoutManager(this, resources.getInteger(R.integer.relatedShowsGridSpanCount))
        }
    }

    override fun showEndCardPlaylist(endCardPlaylist: TileGroup, countdownTime: Int) {
        endCardPlaylistPresenter.tileGroup = endCardPlaylist
        val recyclerView = findViewById<RecyclerView>(R.id.endCardRecommendedContentRecyclerView)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The adapter comes from the subclass, which also receives the countdown time.
        recyclerView.adapter = getEndCardAdapter(endCardPlaylist, countdownTime)
        recyclerView.requestFocus()

        if (isTablet) {
            findViewById<RecyclerView>(R.id.endCardRecommendedContentRecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        } else {
            findViewById<RecyclerView>(R.id.endCardRecommendedContentRecyclerView).layoutManager = LinearLayoutManager(this)
        }
    }

    override fun showEndCardPlayButton() {
        findViewById<ImageButton>(R.id.endCardPlayButton)?.setVisible(true)
    }

    override fun hideSystemBarsAndControls() {
        Groot.debug(TAG, "Controls Show=NO")
        // Fades the overlay directly instead of using the showingControls setter, so
        // presenter.hideControls is not called here.
        findViewById<FrameLayout>(R.id.videoPlayerContainer).systemUiVisibility = Player.FULLSCREEN_FLAGS
        findViewById<RelativeLayout>(R.id.videoControlsOverlay).fadeOut()
        // While ads are visible, the ad controls collapse to their hidden-button state.
        if (showingAds) {
            showingAdsControls = true
            showAds()
        }
        // Removes the captions' bottom margin whenever the controls go away.
        adjustCCView(adjust = false)
    }

    override fun showSystemBarsAndControls() {
        Groot.debug(TAG, "Controls Show=YES")
        // Controls never come back while the end card is showing.
        if (showingEndCards) return
        // The first call after an autoplay start consumes the flag and keeps controls hidden
        // instead of showing them.
        if (playerData?.videoStartedFromAutoPlay == true) {
            showingControls = false
            playerData?.videoStartedFromAutoPlay = false
            return
        }
        findViewById<FrameLayout>(R.id.videoPlayerContainer).systemUiVisibility = Player.NON_FULLSCREEN_FLAGS
        presenter.restartControlsFadeOutTimer()
    }

    private fun hideProgressBar() {
    }

    private fun showProgressBar() {
        errorView?.showingError = false
        showingControls = false
        hideSystemBarsAndControls()
    }

    private fun lockOrientation() {
        // Allows either landscape orientation, following the user's rotation settings.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    }

    override fun showSystemBar() {
        findViewById<FrameLayout>(R.id.videoPlayerContainer).systemUiVisibility = Player.NON_FULLSCREEN_FLAGS
    }

    private fun setupErrorState() {
        hideProgressIndicator()
        hideTvRating()
        showingAds = false
        showingControls = false
        hideAdControls()
        // The surface stays visible but stops taking clicks, so taps cannot toggle controls over
        // the error view.
        findViewById<SurfaceView>(R.id.videoPlayerSurfaceView).apply {
            setVisible(false)
            setVisible(true)
            isClickable = false
        }
    }

    private fun restoreFromErrorState() {
        findViewById<SurfaceView>(R.id.videoPlayerSurfaceView).apply {
            // Re-enables surface taps turned off by setupErrorState.
            isClickable = true
        }
    }

    override fun hideAdControls() {
        showingAdsInRegularScreen = false
        showingAds = false
        // Resets to true so the next ad starts with its play/pause button hidden.
        showingAdsControls = true
        videoAdControlsGradient?.fadeOut()
        findViewById<SeekBarWithMarks>(R.id.seekBar).setVisible(true)
    }

    protected fun adjustCCView(adjust: Boolean) {
        // Requires captionsLayout to exist with FrameLayout parameters; the non-null cast fails
        // otherwise.
        val params = captionsLayout?.layoutParams as FrameLayout.LayoutParams
        if (adjust) {
            params.setMargins(0, 0, 0, ccBottomHeight)
        } else {
            params.setMargins(0, 0, 0, 0)
        }
        captionsLayout?.layoutParams = params
    }

    /**
     * Subclasses must set chromeCastButton before calling this; otherwise no cast view is made.
     */
    protected fun addCastToView() {
        chromeCastButton?.let {
            castButtonView = CastButtonView.addToActivity(
                    this,
                    listOf(it),
                    this,
                    playerData,
                    presenter)
        }
    }

    override fun updateRating(rating: Rating) {
        findViewById<TextView>(R.id.tvRatingCode).text = rating.value
        findViewById<TextView>(R.id.tvRatingDescriptor).text = rating.descriptors

        // Each part is shown only when non-blank, and the separator only when both are; a code
        // with blank descriptors shows only the code.
        findViewById<TextView>(R.id.tvRatingCode).setVisible(
                !rating.value.isNullOrBlank())
        findViewById<TextView>(R.id.tvRatingDescriptor).setVisible(
                !rating.descriptors.isNullOrBlank())
        findViewById<TextView>(R.id.tvRatingSeparator).setVisible(
                !rating.value.isNullOrBlank() && !rating.descriptors.isNullOrBlank())
    }

    override fun showTvRating() {
        Groot.debug(TAG, "Rating Show=YES")
        findViewById<LinearLayout>(R.id.videoTvRatingOverlay).fadeIn()
    }

    override fun hideTvRating() {
        Groot.debug(TAG, "Rating Show=NO")
        findViewById<LinearLayout>(R.id.videoTvRatingOverlay).fadeOut()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The cast view sees the result before the base activity.
        castButtonView?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun updateVideoAspectRatio(aspectRatio: Float) {
        val surface = findViewById<SurfaceView>(R.id.videoPlayerSurfaceView)
        surface.setAspectRatio(aspectRatio)
    }

    companion object {
        private const val TAG = "VodPlayerActivity"
        private const val EXTRA_NAVIGATION_DATA = "com.evtetec.datg.android.starlord.player.ExtraNavigationData"

        /**
         * Packs PlayerData under the key onCreate reads; the class argument selects which concrete
         * subclass is started.
         */
        fun <T> newIntent(context: Context, playerData: PlayerData, vodPlayerActivity: Class<T>): Intent {
            val intent = Intent(context, vodPlayerActivity)
            intent.putExtra(EXTRA_NAVIGATION_DATA, playerData)
            return intent
        }
    }
}
