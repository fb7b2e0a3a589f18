/*
 * Declares the view and presenter contracts for the game ad player. The view extends the ad-player
 * and player-surface views and adds game exit, error display and WebView access. The presenter
 * adds setup, closing and ad error tracking.
 */
package com.evtetec.datg.android.disneynow.game

import android.webkit.WebView
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.player.AdsPlayer
import com.evtetec.datg.android.starlord.common.ui.player.PlayerSurfaceView

interface GameAdPlayer {

    interface View : AdsPlayer.View, PlayerSurfaceView.View {
        fun exitGame()
        fun onError(title: String, message: String, details: String? = null)
        fun getGamesWebView(): WebView
    }

    interface Presenter : Lifecycle.Presenter, AdsPlayer.Presenter, PlayerSurfaceView.Presenter {
        fun initialize()
        fun closeGame()
        /**
         * Takes the WebView from the view's getGamesWebView() so that ads render in the same
         * WebView as the game.
         */
        fun createAdsPlayer(webView: WebView)
        fun trackAdPlayerError(message: String)
    }
}
