/*
 * Shows a live channel stream and its controls, leaving every playback decision to an injected
 * LivePlayer.Presenter. newInstance stores the layout, the player state and the caption and expand
 * flags in arguments, and onCreate turns them into fields. onCreate then calls the subclass's
 * inject, which must set presenter before onViewCreated binds the views, wires the clicks to the
 * presenter and calls handlePlayerState and then init. After that the presenter calls back through
 * the View methods to switch between the landing, player and no-access states, show progress and
 * buffering, update the clock and captions, and fade the controls. Lifecycle callbacks are
 * forwarded to it.
 */
package com.evtetec.datg.android.disney.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.extensions.backgroundColor
import com.evtetec.datg.android.starlord.common.extensions.fadeIn
import com.evtetec.datg.android.starlord.common.extensions.fadeOut
import com.evtetec.datg.android.starlord.common.extensions.setAspectRatio
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.player.SurfaceViewUpdater
import com.evtetec.datg.android.starlord.player.error.PlayerError
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Live TV: the channel's stream on a surface, a row of channel buttons, the clock, captions and a
 * play button for the landing state. The presenter (chosen by each app's graph) drives playback;
 * each app adds its own controls (full screen, cast, D-pad) and the still-watching prompt.
 */
abstract class LivePlayerFragment : Fragment(), LivePlayer.View, MetaDataView {

    companion object {
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disney.live.layout"
        private const val ARG_STATE = "com.evtetec.datg.android.disney.live.state"
        private const val ARG_CC_ON = "com.evtetec.datg.android.disney.live.closedCaptionsOn"
        private const val ARG_CC_ENABLED = "com.evtetec.datg.android.disney.live.closedCaptionsEnabled"
        private const val ARG_EXPAND_ENABLED = "com.evtetec.datg.android.disney.live.liveExpandVideoEnabled"
        private const val ARG_DEEPLINK = "com.evtetec.datg.android.disney.live.fromDeepLink"

        /**
         * The subclass is created by reflection, so it needs a public no-argument constructor.
         */
        fun newInstance(layout: Layout, state: LivePlayerState, closedCaptionsOn: Boolean = false,
                        closedCaptionsEnabled: Boolean = false, liveExpandVideoEnabled: Boolean = false,
                        fromDeepLink: Boolean = false, fragmentClass: Class<out Fragment>): Fragment =
            fragmentClass.newInstance().apply {
                // Each flag defaults to false, and onCreate reads a missing flag as false too.
                arguments = Bundle().apply {
                    putParcelable(ARG_LAYOUT, layout)
                    putSerializable(ARG_STATE, state)
                    putBoolean(ARG_CC_ON, closedCaptionsOn)
                    putBoolean(ARG_CC_ENABLED, closedCaptionsEnabled)
                    putBoolean(ARG_EXPAND_ENABLED, liveExpandVideoEnabled)
                    putBoolean(ARG_DEEPLINK, fromDeepLink)
                }
            }

        /**
         * The form the TV's main screen uses for the player embedded in its page. Whether the
         * window has the focus changes nothing here.
         */
        fun newInstance(layout: Layout, state: LivePlayerState, hasWindowFocus: Boolean,
                        forLiveFragmentClazz: Class<out Fragment>): Fragment =
            newInstance(layout, state, fragmentClass = forLiveFragmentClazz)
    }

    /**
     * Set by the subclass's inject in onCreate. Every click handler and lifecycle forward reads
     * it, so if inject does not set it, the first use throws.
     */
    @Inject
    lateinit var presenter: LivePlayer.Presenter

    /**
     * Built in onCreate from the arguments. animationsForPlayer and showPlayerMode read it, so
     * they work only after onCreate.
     */
    protected lateinit var data: LiveIntentData

    /**
     * Whether the captions button was turned on before (e.g. in the other player state).
     */
    protected var ccChecked = false

    /**
     * Whether the stream offers captions.
     */
    protected var enabled = false

    protected var isLiveExpandVideoEnabled = false

    private var hostActivity: FragmentActivity? = null
    private lateinit var surfaceView: SurfaceView
    private var progressView: LottieAnimationView? = null
    private var bufferingView: View? = null
    private var controlsView: View? = null
    private var playButton: View? = null
    private var backButton: View? = null
    private var noAccessLayout: View? = null
    private var noAccessBackButton: View? = null
    private var timeTextView: TextView? = null
    private var closedCaptionsButton: ImageView? = null
    /**
     * Formats the clock in the device locale; for example, 14:05 local time shows as 2:05 PM in an
     * English locale.
     */
    private val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

    override lateinit var surfaceHolder: SurfaceHolder
    override lateinit var surfaceViewUpdater: SurfaceViewUpdater
    override var captionsLayout: View? = null
    override var errorView: PlayerError.View? = null
    override var isFullScreen: Boolean = false
    override var showingControls: Boolean = true

    override val channelButtons: MutableList<View> = mutableListOf()
    override var channelMenuItems: MutableList<MenuItem> = mutableListOf()
    override lateinit var episodicImageView: ImageView
    override var metaDataViews: List<View>? = null
    override var liveChannelImageView: ImageView? = null
    override var liveSelectorContainer: LinearLayout? = null
    /**
     * Starts at -1, which is not a valid list position.
     */
    override var selectedChannel: Int = -1
    override var channelsPresenter: LiveChannel.Presenter
        get() = presenter
        set(value) {
            // Only a LivePlayer.Presenter can be assigned; any other LiveChannel.Presenter fails
            // the cast with a ClassCastException. The channel presenter and the player presenter
            // are therefore always the same object.
            presenter = value as LivePlayer.Presenter
        }

    /**
     * Reads false while there is no play button, and setting it then does nothing.
     */
    override var playButtonVisible: Boolean
        get() = playButton?.visibility == View.VISIBLE
        set(value) {
            playButton?.setVisible(value)
        }

    override val animationsForPlayer: Bundle?
        get() = data.animationBundle

    abstract fun inject()

    /**
     * A themed activity set through setThemedActivity takes precedence. After it is set to null,
     * the fragment's own activity is used again.
     */
    override fun getThemedActivity(): FragmentActivity? = hostActivity ?: activity

    override fun setThemedActivity(activity: FragmentActivity?) {
        hostActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        data = LiveIntentData(
            args.getParcelable(ARG_LAYOUT)!!,
            args.getSerializable(ARG_STATE) as LivePlayerState,
            fromDeepLink = args.getBoolean(ARG_DEEPLINK)
        )
        // The caption state comes only from the arguments here; setCaptioning later overwrites
        // both caption fields.
        ccChecked = args.getBoolean(ARG_CC_ON)
        enabled = args.getBoolean(ARG_CC_ENABLED)
        isLiveExpandVideoEnabled = args.getBoolean(ARG_EXPAND_ENABLED)
        // Defaults the themed activity to the host; a later setThemedActivity replaces it.
        hostActivity = activity
        // Runs after data and the flags are set, so whatever the graph builds from this fragment
        // can already read them.
        inject()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_live_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        surfaceView = view.findViewById(R.id.liveSurfaceView)
        progressView = view.findViewById(R.id.liveProgressLoadingView)
        bufferingView = view.findViewById(R.id.liveBufferingView)
        controlsView = view.findViewById(R.id.liveControlsLayout)
        playButton = view.findViewById(R.id.livePlayButton)
        backButton = view.findViewById(R.id.liveBackButton)
        noAccessLayout = view.findViewById(R.id.liveNoAccessLayout)
        noAccessBackButton = view.findViewById(R.id.liveNoAccessBackButton)
        timeTextView = view.findViewById(R.id.liveTimeTextView)
        closedCaptionsButton = view.findViewById(R.id.liveClosedCaptionsButton)
        liveChannelImageView = view.findViewById(R.id.liveChannelImageView)
        episodicImageView = view.findViewById(R.id.liveEpisodicImageView)
        metaDataViews = listOf(view.findViewById<View>(R.id.liveShowTitle), view.findViewById<View>(R.id.liveEpisodeTitle),
                view.findViewById<View>(R.id.liveEpisodeInfo))
        liveSelectorContainer = view.findViewById(R.id.liveSelectorContainer)
        captionsLayout = view.findViewById(R.id.captionsSubtitleView)
        // A missing error view, or one that does not implement PlayerError.View, leaves errorView
        // null.
        errorView = view.findViewById<View>(R.id.livePlayerErrorView) as? PlayerError.View

        initializeSurfaceView(surfaceView, presenter)
        playButton?.setOnClickListener { presenter.playPressed() }
        backButton?.setOnClickListener { presenter.backPressed() }
        noAccessBackButton?.setOnClickListener { presenter.backPressed() }
        closedCaptionsButton?.setOnClickListener {
            // Asks for the opposite of the button's current state: an activated button requests
            // false, and a missing button reads as off and requests true. The button's own
            // activated state is set only in setCaptioning.
            presenter.toggleLiveClosedCaption(!(closedCaptionsButton?.isActivated ?: false))
        }
        // Any tap on the player that no child view consumes counts as user interaction.
        view.setOnClickListener { presenter.onUserInteraction() }

        // handlePlayerState runs before init, and both run only after all views and listeners are
        // bound, so the presenter's first callbacks find them in place.
        presenter.handlePlayerState()
        presenter.init()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        // The presenter pauses before the fragment does, the reverse of onResume, where it resumes
        // after.
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Both properties are lateinit, so this throws UninitializedPropertyAccessException if
        // either was never assigned. Removing the callback stops surface events from reaching the
        // updater after the view is gone.
        surfaceHolder.removeCallback(surfaceViewUpdater)
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Touches on the host activity keep the controls up.
     */
    fun onUserInteraction() {
        presenter.onUserInteraction()
    }

    override fun setEpisodeInfo(episodeInfo: String) {
        // requireView throws when no view exists, so these setters work only between onViewCreated
        // and onDestroyView.
        requireView().findViewById<TextView>(R.id.liveEpisodeInfo).text = episodeInfo
    }

    override fun setShowTitle(showTitle: String) {
        requireView().findViewById<TextView>(R.id.liveShowTitle).text = showTitle
    }

    override fun setEpisodeTitle(episodeTitle: String) {
        requireView().findViewById<TextView>(R.id.liveEpisodeTitle).text = episodeTitle
    }

    override fun showLandingPlayer() {
        isFullScreen = false
        // The presenter decides whether the landing state offers the play button; the controls are
        // made visible either way.
        playButtonVisible = presenter.shouldShowPlayButton()
        controlsView?.setVisible(true)
    }

    override fun showPlayerMode() {
        // Full screen only when the fragment was created in the FULLSCREEN_PLAYER state; every
        // other player state leaves it false.
        isFullScreen = data.playerState == LivePlayerState.FULLSCREEN_PLAYER
        playButtonVisible = false
    }

    override fun showNoAccess() {
        noAccessLayout?.setVisible(true)
        playButtonVisible = false
        // Stops the spinner so that it does not keep running over the no-access message.
        hideProgressIndicator()
    }

    override fun hideBackButton() {
        backButton?.setVisible(false)
    }

    override fun hideNoAccessBackButton() {
        noAccessBackButton?.setVisible(false)
    }

    /**
     * Hiding and showing the surface makes Android create a fresh one for the next stream.
     */
    override fun resetSurfaceView() {
        surfaceView.setVisible(false)
        surfaceView.setVisible(true)
    }

    override fun updateTime(time: Long) {
        timeTextView?.text = timeFormat.format(Date(time))
    }

    override fun changeChannelTheme(backgroundTheme: Theme) {
        // Nothing changes when the theme has no background colour or the fragment has no view.
        backgroundTheme.backgroundColor?.let { view?.setBackgroundColor(it) }
    }

    override fun handleChannelPressed(position: Int) {
        // A channel press clears an earlier no-access message and restarts the timer that fades
        // the controls.
        noAccessLayout?.setVisible(false)
        presenter.restartControlsFadeOutTimer()
    }

    override fun showProgressIndicator() {
        progressView?.setVisible(true)
        // The animation plays only while the view is visible; hideProgressIndicator cancels it
        // before hiding.
        progressView?.playAnimation()
    }

    override fun hideProgressIndicator() {
        progressView?.cancelAnimation()
        progressView?.setVisible(false)
    }

    override fun showBuffering() {
        bufferingView?.setVisible(true)
    }

    override fun hideBuffering() {
        bufferingView?.setVisible(false)
    }

    override fun setCaptioning(enabled: Boolean, status: Boolean) {
        // The first argument says whether captions are on: it sets the button's activated look and
        // shows or hides the captions view. The second says whether the button is shown at all and
        // is kept in the enabled field. For example, (false, true) shows an inactive button and
        // hides the captions.
        this.enabled = status
        ccChecked = enabled
        closedCaptionsButton?.isActivated = enabled
        closedCaptionsButton?.setVisible(status)
        captionsLayout?.setVisible(enabled)
    }

    override fun updateVideoAspectRatio(ratio: Float) {
        surfaceView.setAspectRatio(ratio)
    }

    override fun showSystemBarsAndControls() {
        // showingControls changes at once, before the fade ends.
        showingControls = true
        controlsView?.fadeIn()
    }

    override fun hideSystemBarsAndControls() {
        showingControls = false
        controlsView?.fadeOut()
    }

    override fun navigateBack() {
        // Lets the host handle back as if the user had pressed it; close, by contrast, finishes
        // the host without that handling.
        activity?.onBackPressed()
    }

    override fun close() {
        activity?.finish()
    }
}
