/*
 * Hosts an HTML5 game in a web view and connects it to a presenter injected from the Layout
 * argument. Besides forwarding lifecycle events, it listens for local broadcasts from the game's
 * script from onCreate until onDestroy. It keeps its own paused flag, which pauseGame and
 * resumeGame update along with the web view. Loading and error reports go to the host activity
 * when the host implements OnGameFragmentListener.
 */
package com.evtetec.datg.android.disneynow.game

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Layout
import com.selvinex.SelvinexExtension
import javax.inject.Inject

/**
 * Runs an HTML5 (Cocoon) game in a web view. The Cocoon extensions' calls from the game's script
 * arrive as local broadcasts: "CocoonJSCallFromJS" goes to [JsCallReceiver], "CocoonJSException"
 * is a game error.
 */
class GameCocoonPlayerFragment : Fragment(), GameCocoonPlayer.View {

    companion object {
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disneynow.game.layout"
        private const val ACTION_JS_CALL = "CocoonJSCallFromJS"
        private const val ACTION_JS_EXCEPTION = "CocoonJSException"

        fun newInstance(layout: Layout): GameCocoonPlayerFragment {
            return GameCocoonPlayerFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_LAYOUT, layout) }
            }
        }
    }

    @Inject
    lateinit var presenter: GameCocoonPlayer.Presenter

    private var listener: OnGameFragmentListener? = null
    /**
     * isGamePaused reports this flag. It reflects the last pauseGame or resumeGame call, not the
     * web view's own state.
     */
    private var paused = false
    private val jsCallReceiver = JsCallReceiver()
    /**
     * Every JS exception broadcast is handed to the presenter as a native game error.
     */
    private val jsExceptionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            presenter.handleNativeGameError()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnGameFragmentListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout: Layout = requireArguments().getParcelable(ARG_LAYOUT)!!
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(GameCocoonPlayerModule(this, layout))
                .inject(this)
        // The extension receives the host activity here, before any game page can load, since
        // loadGame needs the view.
        SelvinexExtension.hostActivity = requireActivity()
        val broadcastManager = LocalBroadcastManager.getInstance(requireContext())
        // Injection happens above, before the receivers are registered, so presenter is already
        // set when any broadcast reaches jsExceptionReceiver.
        broadcastManager.registerReceiver(jsCallReceiver, IntentFilter(ACTION_JS_CALL))
        broadcastManager.registerReceiver(jsExceptionReceiver, IntentFilter(ACTION_JS_EXCEPTION))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_game_cocoon_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.gameWebView)
        // Script and DOM storage are turned on before any URL is loaded through loadGame.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // When the page finishes, this clears the loading indicator from onViewCreated and
            // lets the presenter record the game start.
            override fun onPageFinished(view: WebView, url: String) {
                listener?.onHideLoading()
                presenter.handleTrackGameStart()
            }

            // A load error also clears the loading indicator, then hands the failure to the
            // presenter.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                listener?.onHideLoading()
                presenter.handleGameLaunchError()
            }
        }
        view.findViewById<View>(R.id.gameCloseButton).setOnClickListener { presenter.closeGame() }
        listener?.onShowLoading()
        presenter.initialize()
    }

    override fun onResume() {
        super.onResume()
        // resumeGame runs before presenter.onResume, and pauseGame runs before presenter.onPause,
        // so isGamePaused already reports the new state when the presenter is told.
        resumeGame()
        presenter.onResume()
    }

    override fun onPause() {
        pauseGame()
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The receivers are unregistered here, matching their registration in onCreate. The
        // fragment is still attached during onDestroy, so requireContext succeeds.
        val broadcastManager = LocalBroadcastManager.getInstance(requireContext())
        broadcastManager.unregisterReceiver(jsCallReceiver)
        broadcastManager.unregisterReceiver(jsExceptionReceiver)
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showErrorDialog(title: String, message: String, buttonText: String) {
        listener?.onGameError(title, message, buttonText)
    }

    override fun loadGame(url: String) {
        // requireView throws if this is called while the view does not exist. pauseGame and
        // resumeGame use safe calls instead, and then only set the flag.
        requireView().findViewById<WebView>(R.id.gameWebView).loadUrl(url)
    }

    override fun pauseGame() {
        paused = true
        view?.findViewById<WebView>(R.id.gameWebView)?.onPause()
    }

    override fun resumeGame() {
        paused = false
        view?.findViewById<WebView>(R.id.gameWebView)?.onResume()
    }

    override fun isGamePaused(): Boolean = paused

    override fun hideStatusBar() {
        listener?.onHideStatusBar()
    }

    override fun exitGame() {
        listener?.onGameClose()
    }
}
