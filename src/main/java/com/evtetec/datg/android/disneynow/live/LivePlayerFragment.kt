/*
 * Screen side of the live player. LivePlayer.View and MetaDataView expose many of this fragment's
 * fields as properties, so the presenter and those interfaces share its views and flags.
 * onViewCreated binds the views into those properties and injects the presenter through the live
 * player module with the intent data read from the arguments. It then hands the surface to
 * initializeSurfaceView and wires the taps, and only after that calls presenter.init and adds the
 * Cast button. The page runs in two modes: a landing page that opens a separate player screen, and
 * that player screen, which is full screen and hides the channel buttons along with the controls.
 * Subclasses can swap the layout and the injection.
 */
package com.evtetec.datg.android.disneynow.live

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import com.evtetec.datg.android.disney.extensions.shouldShowCastIcon
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.starlord.chromecast.CastButton
import com.evtetec.datg.android.starlord.chromecast.CastButtonView
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching
import com.evtetec.datg.android.starlord.common.ui.player.SurfaceViewUpdater
import com.evtetec.datg.android.starlord.player.error.PlayerError
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.dtci.adnroid.dnow.core.extensions.shown
import io.reactivex.Completable
import io.reactivex.Maybe
import java.util.Date
import javax.inject.Inject

/**
 * Live TV: the channel buttons, the player surface with its buffering, captions and error views,
 * and what is on now (show, episode, image, time).
 */
open class LivePlayerFragment : Fragment(), LivePlayer.View, MetaDataView {

    companion object {
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disneynow.live.fragment.layout"
        private const val ARG_FROM_LANDING = "com.evtetec.datg.android.disneynow.live.fragment.fromLanding"
        private const val ARG_CHANNEL_LAYOUTS = "com.evtetec.datg.android.disneynow.live.fragment.channelLayouts"

        /**
         * From the landing player the page opens straight into playback (the player state).
         */
        fun newInstance(layout: Layout, fromLandingPlayer: Boolean = false, channelLayouts: ArrayList<Layout>? = null): Fragment =
            withLayout(LivePlayerFragment(), layout, fromLandingPlayer, channelLayouts)

        /**
         * The function is generic, so a subclass instance gets the same arguments and comes back
         * typed as itself. A null channel list is stored as null and read back as null.
         */
        internal fun <T : Fragment> withLayout(fragment: T, layout: Layout, fromLandingPlayer: Boolean = false,
                                               channelLayouts: ArrayList<Layout>? = null): T {
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_LAYOUT, layout)
                putBoolean(ARG_FROM_LANDING, fromLandingPlayer)
                putParcelableArrayList(ARG_CHANNEL_LAYOUTS, channelLayouts)
            }
            return fragment
        }
    }

    /**
     * The presenter is set by inject in onViewCreated, so it is not available in onCreate, and it
     * is injected again for every new view.
     */
    @Inject
    lateinit var presenter: LivePlayer.Presenter

    override lateinit var surfaceHolder: SurfaceHolder
    override lateinit var surfaceViewUpdater: SurfaceViewUpdater
    override lateinit var episodicImageView: ImageView
    override var metaDataViews: List<View>? = null
    override var themedActivity: FragmentActivity? = null
    override var liveChannelImageView: ImageView? = null
    override lateinit var channelsPresenter: LiveChannel.Presenter
    override var liveSelectorContainer: LinearLayout? = null
    override var channelMenuItems: MutableList<MenuItem> = mutableListOf()
    override val channelButtons: MutableList<View> = mutableListOf()
    override var selectedChannel: Int = -1
    /**
     * Tracks the last show or hide of the controls; showPlayerMode reads it to match the channel
     * buttons to them.
     */
    override var showingControls: Boolean = true
    override var captionsLayout: View? = null
    override var errorView: PlayerError.View? = null
    /**
     * True only after showPlayerMode runs on a page opened from the landing player;
     * hideSystemBarsAndControls hides the channel buttons only then.
     */
    override var isFullScreen: Boolean = false
    private var castButtonView: CastButton.View? = null

    /**
     * Backed by the button's own visibility, so there is no separate flag to keep in step; reading
     * or writing it needs the view to exist.
     */
    override var playButtonVisible: Boolean
        get() = requireView().findViewById<View>(R.id.livePlayerPlayButton).visibility == View.VISIBLE
        set(value) {
            requireView().findViewById<View>(R.id.livePlayerPlayButton).visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Built on first use from the arguments, and a missing layout argument throws. showPlayerMode
     * copies it to open the player screen.
     */
    protected val intentData: LiveIntentData by lazy {
        val args = requireArguments()
        LiveIntentData(args.getParcelable(ARG_LAYOUT)!!, args.getBoolean(ARG_FROM_LANDING),
                channelLayouts = args.getParcelableArrayList(ARG_CHANNEL_LAYOUTS))
    }

    /**
     * A subclass layout must still hold every id that onViewCreated and the show and set methods
     * look up.
     */
    protected open val layoutRes: Int = R.layout.fragment_live_player

    /**
     * A subclass override must still set presenter, because onViewCreated reads it right after.
     */
    protected open fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(DisneyLivePlayerModule(this, this, intentData))
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themedActivity = activity
        episodicImageView = view.findViewById(R.id.liveEpisodicImageView)
        liveChannelImageView = view.findViewById(R.id.liveChannelImageView)
        liveSelectorContainer = view.findViewById(R.id.liveSelectorContainer)
        captionsLayout = view.findViewById(R.id.liveCaptionsLayout)
        // This is null when the view under that id does not implement PlayerError.View.
        errorView = view.findViewById<View>(R.id.livePlayerErrorView) as? PlayerError.View
        // These three views are hidden in player mode and shown again on the landing page.
        metaDataViews = listOf(view.findViewById<View>(R.id.liveShowTitle), view.findViewById<View>(R.id.liveEpisodeTitle),
                view.findViewById<View>(R.id.liveEpisodeInfo))
        // The views are bound first and the presenter is injected before anything reads it. init
        // comes after the surface and the click listeners, so the presenter's first calls find
        // them in place.
        inject()
        // The same object also serves as the channel presenter.
        channelsPresenter = presenter
        initializeSurfaceView(view.findViewById<SurfaceView>(R.id.livePlayerSurfaceView), presenter)
        view.findViewById<View>(R.id.livePlayerSurfaceView).setOnClickListener { presenter.toggleControlsVisibility() }
        view.findViewById<View>(R.id.livePlayerPlayButton).setOnClickListener { presenter.playPressed() }
        view.findViewById<View>(R.id.livePlayerBackButton).setOnClickListener { presenter.backPressed() }
        presenter.init()
        // The Cast button, set up as the players' others are (none without Play services)
        castButtonView = CastButtonView.addToActivity(activity as AppCompatActivity,
                listOf(view.findViewById<MediaRouteButton>(R.id.liveChromeCastButton)), this, playerPresenter = presenter)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // castButtonView is null when no Cast view was added.
        castButtonView?.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        castButtonView?.onPause()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        castButtonView?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // The presenter is released with the view rather than the fragment, matching the per-view
        // injection in onViewCreated.
        presenter.destroy()
        super.onDestroyView()
    }

    /**
     * The landing page (the Live tab) switches into player mode by opening the player screen, whose
     * presenter starts in the player state and plays the selected channel.
     */
    override fun showPlayerMode() {
        if (!intentData.fromLandingPlayer) {
            // The copy keeps the layout and the channel list and only flips the flag; the return
            // leaves this landing page unchanged.
            intentData.copy(fromLandingPlayer = true).startActivity(requireContext())
            return
        }
        // Example: on the player screen with the controls showing, the metadata goes and the
        // channel buttons stay; with the controls hidden, the channel buttons go too.
        isFullScreen = true
        metaDataViews?.forEach { it.visibility = View.GONE }
        liveSelectorContainer?.visibility = if (showingControls) View.VISIBLE else View.GONE
    }

    override fun showLandingPlayer() {
        // Back on the landing page, the channel buttons show whatever state the controls are in.
        isFullScreen = false
        metaDataViews?.forEach { it.visibility = View.VISIBLE }
        liveSelectorContainer?.visibility = View.VISIBLE
    }

    override fun resetSurfaceView() {
        val surfaceView = requireView().findViewById<SurfaceView>(R.id.livePlayerSurfaceView)
        surfaceView.visibility = View.GONE
        surfaceView.visibility = View.VISIBLE
    }

    override fun hideBackButton() {
        requireView().findViewById<View>(R.id.livePlayerBackButton).visibility = View.GONE
    }

    override fun updateTime(epgId: Long) {
        // The id is read as milliseconds since the epoch and shown in the device's 12- or 24-hour
        // format; without a view, nothing happens.
        view?.findViewById<TextView>(R.id.liveTime)?.text = DateFormat.getTimeFormat(requireContext()).format(Date(epgId))
    }

    override fun getAnimationsForPlayer(): Bundle? = intentData.animationBundle

    override fun showNoAccess() {
        view?.findViewById<View>(R.id.liveNoAccess)?.visibility = View.VISIBLE
    }

    override fun changeChannelTheme(theme: Theme) {
        // A theme with no background color leaves the current one in place.
        theme.getBackgroundColor()?.let { view?.setBackgroundColor(it) }
    }

    override fun handleChannelPressed(position: Int) {
        // position indexes channelMenuItems and must fall inside it; a channel with no title is
        // tracked as an empty string.
        presenter.handleClickTracking(channelMenuItems[position].title ?: "")
    }

    override fun setEpisodeInfo(episodeInfo: String) {
        requireView().findViewById<TextView>(R.id.liveEpisodeInfo).text = episodeInfo
    }

    override fun setShowTitle(showTitle: String) {
        requireView().findViewById<TextView>(R.id.liveShowTitle).text = showTitle
    }

    override fun setEpisodeTitle(episodeTitle: String) {
        requireView().findViewById<TextView>(R.id.liveEpisodeTitle).text = episodeTitle
    }

    override fun close() {
        activity?.finish()
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun showBuffering() {
        view?.findViewById<ProgressBar>(R.id.livePlayerBuffering)?.visibility = View.VISIBLE
    }

    override fun hideBuffering() {
        view?.findViewById<ProgressBar>(R.id.livePlayerBuffering)?.visibility = View.GONE
    }

    /**
     * Progress and buffering share one spinner.
     */
    override fun showProgressIndicator() = showBuffering()

    override fun hideProgressIndicator() = hideBuffering()

    override fun setCaptioning(enabled: Boolean, status: Boolean) {
        // Example: with captions enabled but status false, the captions stay hidden; both must be
        // true to show them.
        captionsLayout?.visibility = if (enabled && status) View.VISIBLE else View.GONE
    }

    override fun updateVideoAspectRatio(ratio: Float) {
        val surfaceView = requireView().findViewById<SurfaceView>(R.id.livePlayerSurfaceView)
        // The height follows the current width: 1080 wide at 16:9 gives 1080 / 1.777… = 607.5, cut
        // to 607. A surface not yet laid out has width 0 and gets height 0.
        surfaceView.layoutParams = surfaceView.layoutParams.apply { height = (surfaceView.width / ratio).toInt() }
    }

    override fun showSystemBarsAndControls() {
        showingControls = true
        requireView().findViewById<View>(R.id.livePlayerControls).visibility = View.VISIBLE
        // With no activity attached, the Cast button is hidden.
        requireView().findViewById<View>(R.id.liveChromeCastButton).shown = activity?.shouldShowCastIcon() ?: false
        // In the player the channel buttons come and go with the controls, so a channel can be picked there
        liveSelectorContainer?.visibility = View.VISIBLE
    }

    override fun hideSystemBarsAndControls() {
        showingControls = false
        requireView().findViewById<View>(R.id.livePlayerControls).visibility = View.GONE
        // On the landing page the channel buttons stay when the controls hide.
        if (isFullScreen) liveSelectorContainer?.visibility = View.GONE
    }

    override fun showAreYouStillWatchingPrompt(title: String, positiveButton: String, negativeButton: String, timeout: Completable): Maybe<AreYouStillWatching.Action> =
            Maybe.empty()

    override fun showWifiWarningDialog() {
        // Accepting turns off the Wi-Fi-only setting through the presenter, and declining closes
        // the player.
        showMessageDialog(getString(R.string.wifi_only_warning_title), getString(R.string.wifi_only_warning_description),
                getString(R.string.wifi_only_warning_positive_button), getString(R.string.wifi_only_warning_negative_button),
                positiveAction = { presenter.disableWifiOnlySetting() },
                negativeAction = { presenter.close() })
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }
}
