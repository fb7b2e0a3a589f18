/*
 * Drives the pre-roll ad screen shown before a game. The presenter, injected through a
 * subcomponent built from the Game argument, tells this view what to show, and the view forwards
 * taps and lifecycle events back to it. If the host activity implements OnGameFragmentListener, it
 * receives loading, status bar, close and error events; otherwise those calls are dropped. Most
 * view methods use requireView, so the presenter may call them only while the view exists.
 */
package com.evtetec.datg.android.disneynow.game

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.toMetaFormatWithoutZeros
import com.evtetec.datg.android.starlord.common.ui.player.SurfaceViewUpdater
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.pluto.model.Game
import javax.inject.Inject

/**
 * Plays a game's pre-roll ad over a surface, with its counter, timer and sponsor link, then hands
 * over to the game through [OnGameFragmentListener].
 */
class GameAdPlayerFragment : Fragment(), GameAdPlayer.View {

    companion object {
        private const val ARG_GAME = "com.evtetec.datg.android.disneynow.game.game"

        fun newInstance(game: Game): GameAdPlayerFragment {
            return GameAdPlayerFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_GAME, game) }
            }
        }
    }

    @Inject
    lateinit var presenter: GameAdPlayer.Presenter

    /**
     * Nothing in this class assigns these two properties. Reading either one before it is set
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var surfaceHolder: SurfaceHolder
    override lateinit var surfaceViewUpdater: SurfaceViewUpdater

    private var listener: OnGameFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves this null, and every listener call
        // below becomes a no-op.
        listener = context as? OnGameFragmentListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val game: Game = requireArguments().getParcelable(ARG_GAME)!!
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(GameAdPlayerModule(requireContext(), this, game))
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_game_ad_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs in this order: the surface, the tap handlers, the loading indicator,
        // presenter.initialize, and finally createAdsPlayer. createAdsPlayer receives the ad web
        // view, which exists now that the layout is inflated. showAdCounterAndTimer or onError
        // clears the loading indicator shown here.
        initializeSurfaceView(view.findViewById<SurfaceView>(R.id.adSurfaceView), presenter)
        view.findViewById<View>(R.id.adSurfaceView).setOnClickListener { presenter.toggleControlsVisibility() }
        view.findViewById<ImageButton>(R.id.adPlayPauseButton).setOnClickListener { presenter.togglePlayback() }
        view.findViewById<View>(R.id.adCloseButton).setOnClickListener { presenter.closeGame() }
        listener?.onShowLoading()
        presenter.initialize()
        presenter.createAdsPlayer(getGamesWebView())
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        // The presenter is told before super.onPause runs; onDestroy follows the same order.
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun getGamesWebView(): WebView = requireView().findViewById(R.id.adWebView)

    override fun showAdCounterAndTimer() {
        // Showing the counter and timer is what clears the loading indicator raised in
        // onViewCreated.
        listener?.onHideLoading()
        requireView().findViewById<View>(R.id.adCounter).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.adTimer).visibility = View.VISIBLE
    }

    override fun hideAdCounterAndTimer() {
        requireView().findViewById<View>(R.id.adCounter).visibility = View.GONE
        requireView().findViewById<View>(R.id.adTimer).visibility = View.GONE
    }

    override fun updatePlayPauseButton(shouldPause: Boolean) {
        requireView().findViewById<ImageButton>(R.id.adPlayPauseButton)
                .setImageResource(if (shouldPause) R.drawable.ic_ad_pause else R.drawable.ic_ad_play)
    }

    override fun updateAdProgress(timeDurationPair: Pair<AdBreak, Int>) {
        requireView().findViewById<TextView>(R.id.adTimer).text =
                getString(R.string.game_ad_timer, toMetaFormatWithoutZeros(timeDurationPair.second))
    }

    override fun updateAdCounter(positionAndNumberOfAdsPair: Pair<Int, Int>) {
        requireView().findViewById<TextView>(R.id.adCounter).text =
                getString(R.string.game_ad_counter, positionAndNumberOfAdsPair.first, positionAndNumberOfAdsPair.second)
    }

    override fun setAdsControlsVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.adControls).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setWebViewVisibility(visible: Boolean) {
        getGamesWebView().visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updateSponsorSiteButton(url: String) {
        val sponsorButton = requireView().findViewById<View>(R.id.adSponsorButton)
        sponsorButton.visibility = View.VISIBLE
        // Each call makes the button visible and replaces its listener, so the most recent url is
        // the one passed to SponsorSiteClickListener.
        sponsorButton.setOnClickListener(SponsorSiteClickListener(url, this))
    }

    override fun hideStatusBar() {
        listener?.onHideStatusBar()
    }

    override fun closeAdPlayer() {
        listener?.onCloseAdPlayer()
    }

    /**
     * Reads back the state that setAdsControlsVisibility sets, which lets the presenter toggle the
     * controls based on the current view.
     */
    override fun showingAdsControls(): Boolean =
            requireView().findViewById<View>(R.id.adControls).visibility == View.VISIBLE

    override fun exitGame() {
        listener?.onGameClose()
    }

    override fun onError(title: String, message: String, details: String?) {
        listener?.onHideLoading()
        // The loading indicator is hidden first so it does not stay over the error. The host then
        // receives the title and message with the game_error_button text.
        listener?.onGameError(title, message, getString(R.string.game_error_button))
    }
}
