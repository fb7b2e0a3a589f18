/*
 * Tests the game host's ad pre-roll presenter and its native-game error handling under
 * Robolectric, against a local backend that is started and stopped around each test, with the
 * app's config loaded from it. Each test builds a fake screen that records what the presenter
 * tells it. It then injects a fragment through the application component plus a module holding
 * that screen, calls one presenter method and compares the recorded calls. The game or layout is
 * fetched from the backend's layout resource, so setUp must finish before either test requests it.
 */
package com.evtetec.datg.android.disneynow.game

import android.os.Looper
import android.view.SurfaceHolder
import android.webkit.WebView
import backend.BackendServer
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.player.SurfaceViewUpdater
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.model.AuthLevel
import com.evtetec.datg.nebula.pluto.Pluto
import com.evtetec.datg.nebula.pluto.model.Game
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.novacorps.auth.awaitOnMainLooper
import com.evtetec.datg.novacorps.auth.loadConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The game host's pre-roll: the ad player is created on the current player generation for the
 * game, and a game whose ad request brings no ad break hands straight over to the game.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class GameAdPlayerPresenterTest {

    private val app get() = RuntimeEnvironment.getApplication() as DisneyStarLordApplication
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Port 0 is passed, so every URL is built from baseUrl() rather than from a fixed port;
        // the config must be loaded from this server before any layout request.
        server = BackendServer.start(0)
        loadConfig(app, server)
    }

    @After
    fun tearDown() = server.stop()

    /** The game of the game page's player module, as the page's module resource gives it. */
    private fun game(): Game {
        // A two-step fetch: the layout request must emit exactly one page without error, its first
        // GAME_PLAYER module is picked (first throws if there is none), and that module's resource
        // is then requested for the game itself.
        val module = Pluto.requestLayout("${server.baseUrl()}/layout?type=game&game=star-catcher", LayoutModuleParams.Builder(AuthLevel.UNAUTHENTICATED).build())
            .test().awaitOnMainLooper().assertNoErrors().values().single().modules!!.first { it.type == LayoutModuleType.GAME_PLAYER }
        return Pluto.requestGamePlayer(module.resource!!).test().awaitOnMainLooper().assertNoErrors().values().single().game!!
    }

    /** The ad screen as the presenter sees it; records what it is told. */
    private class AdScreen(private val webView: WebView) : GameAdPlayer.View {
        /**
         * Only exitGame, onError and closeAdPlayer append here; every other callback is a no-op,
         * so the list shows just those outcomes, in order.
         */
        val calls = mutableListOf<String>()
        /**
         * Left lateinit: reading either property before the presenter assigns it throws.
         */
        override lateinit var surfaceHolder: SurfaceHolder
        override lateinit var surfaceViewUpdater: SurfaceViewUpdater
        override fun exitGame() { calls += "exitGame" }
        override fun onError(title: String, message: String, details: String?) { calls += "onError $title" }
        override fun getGamesWebView() = webView
        override fun showAdCounterAndTimer() {}
        override fun hideAdCounterAndTimer() {}
        override fun updatePlayPauseButton(shouldPause: Boolean) {}
        override fun updateAdProgress(timeDurationPair: Pair<AdBreak, Int>) {}
        override fun updateAdCounter(positionAndNumberOfAdsPair: Pair<Int, Int>) {}
        override fun setAdsControlsVisibility(visible: Boolean) {}
        override fun setWebViewVisibility(visible: Boolean) {}
        override fun updateSponsorSiteButton(url: String) {}
        override fun hideStatusBar() {}
        override fun closeAdPlayer() { calls += "closeAdPlayer" }
        override fun showingAdsControls() = false
    }

    @Test
    fun aGameWithoutAnAdBreakClosesTheAdScreenForTheGame() {
        val screen = AdScreen(WebView(app))
        // Built by the phone's graph, as the ad fragment gets it.
        val fragment = GameAdPlayerFragment()
        (app.applicationComponent as DisneyApplicationComponent).plus(GameAdPlayerModule(app, screen, game())).inject(fragment)

        fragment.presenter.createAdsPlayer(screen.getGamesWebView())
        // Polls for up to 10 s: each pass drains the main looper, then sleeps 20 ms so work off
        // the main thread can advance before the next drain; the loop stops at the first recorded
        // call.
        val end = System.currentTimeMillis() + 10_000
        while (screen.calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Exactly one call, closeAdPlayer, with no error or exit; an empty list here means the 10
        // s ran out.
        assertEquals(listOf("closeAdPlayer"), screen.calls)
        // Shows that an ad request actually reached the backend rather than being skipped.
        assertTrue(server.requests().any { it.startsWith("POST /ads") })
    }

    @Test
    fun aNativeGameErrorShowsTheErrorHeaderAsTheDialogsTitle() {
        val dialogs = mutableListOf<List<String>>()
        // Records each error dialog as a [title, message] pair; the button text is ignored.
        val screen = object : GameCocoonPlayer.View {
            override fun showErrorDialog(title: String, message: String, buttonText: String) { dialogs += listOf(title, message) }
            override fun loadGame(url: String) {}
            override fun pauseGame() {}
            override fun resumeGame() {}
            override fun isGamePaused() = false
            override fun hideStatusBar() {}
            override fun exitGame() {}
        }
        val layout = Pluto.requestLayout("${server.baseUrl()}/layout?type=game&game=star-catcher", LayoutModuleParams.Builder(AuthLevel.UNAUTHENTICATED).build())
            .test().awaitOnMainLooper().assertNoErrors().values().single()
        // Built by the phone's graph, as the game fragment gets it.
        val fragment = GameCocoonPlayerFragment()
        (app.applicationComponent as DisneyApplicationComponent).plus(GameCocoonPlayerModule(screen, layout)).inject(fragment)

        fragment.presenter.handleNativeGameError()

        // Exactly one dialog is expected, its title the generic error header string and its
        // message the native game error string.
        assertEquals(listOf(listOf(app.getString(R.string.generic_error_header), app.getString(R.string.game_native_error_message))), dialogs)
    }
}
