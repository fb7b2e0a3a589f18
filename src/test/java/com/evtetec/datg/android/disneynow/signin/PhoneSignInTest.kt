package com.evtetec.datg.android.disneynow.signin

import android.Manifest
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disney.ott.TvScreens
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.live.LiveIntentData
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderActivity
import com.evtetec.datg.android.disneynow.live.LivePlayer
import com.evtetec.datg.android.disneynow.live.LivePlayerActivity
import com.evtetec.datg.android.disneynow.player.MobileDisneyVodPlayerActivity
import com.evtetec.datg.nebula.pluto.model.Layout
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

/** The phone's one sign-in state from its start: videos, the sign-in prompt, provider selection and sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class PhoneSignInTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun startWithAProfile() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PhoneScreens.onWifi()
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        // A deep link on a device without a profile makes the default profile first
        PhoneScreens.startFromSplash(Uri.parse("app://home"))
    }

    @After
    fun stop() {
        AccessEnabler.setAuthenticatedProvider(null)
        server.stop()
    }

    @Test
    fun aFreeVideoPlaysAndAGatedOneAsksToSignIn() {
        val player = PhoneScreens.startFromSplash(Uri.parse("app://show/rocket-rangers/video/rr-101"))
        assertEquals(PhoneScreens.describe(player), MobileDisneyVodPlayerActivity::class.java, player.javaClass)
        // The player fetches its stream on its own thread
        awaitRequest("/media/rr-101.m3u8")

        val prompt = PhoneScreens.startFromSplash(Uri.parse("app://show/ocean-tales/video/ot-101"))
        assertEquals(PhoneScreens.describe(prompt), ContextPromptActivity::class.java, prompt.javaClass)

        // The viewer drags the seek bar: the position reached is saved to the profile's history on the backend
        assertTrue(server.requests().none { it.startsWith("POST /lists/history/") })
        val seekBar = player.findViewById<SeekBar>(R.id.seekBar)
        val drag = shadowOf(seekBar).onSeekBarChangeListener
        drag.onStartTrackingTouch(seekBar)
        drag.onProgressChanged(seekBar, 0, true)
        drag.onStopTrackingTouch(seekBar)
        awaitRequest("POST /lists/history/")
    }

    @Test
    fun aProviderSignedInOnTheStandInIsSeenFromTheStartAndOpensLive() {
        AccessEnabler.setAuthenticatedProvider(Mvpd("cableco", "Cable Co", null, null, false, false, false))
        val live = PhoneScreens.startFromSplash(Uri.parse("app://live"))
        assertEquals(PhoneScreens.describe(live), LivePlayerActivity::class.java, live.javaClass)
        assertTrue(PhoneScreens.describe(live), PhoneScreens.texts(live.window.decorView).containsAll(listOf("Family Channel", "Action Channel")))
        // The phone's landing page plays nothing; its player (as an "on now" link opens it) plays the first channel:
        // the sign-in service authorizes it, and its stream is fetched with that token
        val layout = live.intent.getParcelableExtra<Layout>(LivePlayer.LAYOUT_EXTRA)!!
        PhoneScreens.navigator().goToLivePlayer(LiveIntentData(layout, true))
        PhoneScreens.follow(live)
        awaitRequest("/api/v1/mediatoken")
        awaitRequest("/media/dch.m3u8")
    }

    @Test
    fun providerSelectionListsTheProvidersAndOneSignsIn() {
        var screen = PhoneScreens.startFromSplash(Uri.parse("app://show/ocean-tales/video/ot-101"))
        screen.findViewById<android.view.View>(R.id.mvpdContextButton).performClick()
        screen = PhoneScreens.follow(screen)
        val list = screen.findViewById<RecyclerView>(R.id.providerList)
        // Each tile shows its provider's logo, named by the tile's text
        val tiles = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Cable Co", "Fiber Net"), tiles.map { it.findViewById<TextView>(R.id.providerName).text.toString() })
        tiles[0].findViewById<android.view.View>(R.id.providerItem).performClick()
        screen = PhoneScreens.follow(screen)
        val page = screen.findViewById<WebView>(R.id.providerWebView)
        // The provider's page signs the viewer in and redirects back to the app
        shadowOf(page).webViewClient.onPageStarted(page, AccessEnabler.ADOBEPASS_REDIRECT_URL, null)
        screen = PhoneScreens.follow(screen)
        assertEquals(PhoneScreens.describe(screen), DisneyProviderSuccessActivity::class.java, screen.javaClass)
        assertEquals("cableco", AccessEnabler.Factory.getInstance(app).currentProvider?.id)
    }

    /** Waits (the player works on its own threads) until the backend stand-in receives a request for [path]. */
    private fun awaitRequest(path: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (server.requests().none { it.contains(path) } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertTrue(server.requests().toString(), server.requests().any { it.contains(path) })
    }

    @Test
    @Config(shadows = [PhoneScreens.LoadingWebView::class])
    fun theProviderScreenSignsOut() {
        AccessEnabler.setAuthenticatedProvider(Mvpd("cableco", "Cable Co", null, null, false, false, false))
        val main = PhoneScreens.startFromSplash(Uri.parse("app://home"))
        PhoneScreens.tab(main, "settings")
        assertTrue(PhoneScreens.describe(main), PhoneScreens.clickItem(main.window.decorView, "TV Provider"))
        val provider = PhoneScreens.follow(main)
        assertEquals(PhoneScreens.describe(provider), TVProviderActivity::class.java, provider.javaClass)
        provider.findViewById<android.view.View>(R.id.tvProviderSignOut).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        PhoneScreens.dialog()!!.findViewById<android.view.View>(R.id.promptPrimaryButton).performClick()
        awaitRequest("/api/v1/logout")
        // the sign-in service answers on its own thread; the screen closes once that reaches the main thread
        assertTrue(TvScreens.waitFor(10_000) { provider.isFinishing })
        // Signed out, the provider item leads to provider selection
        assertTrue(PhoneScreens.clickItem(main.window.decorView, "TV Provider"))
        assertEquals(DisneyProviderSelectionActivity::class.java, PhoneScreens.follow(main).javaClass)
    }
}
