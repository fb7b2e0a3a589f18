package com.evtetec.datg.android.disneynow.signin

import android.Manifest
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.live.LivePlayerActivity
import com.evtetec.datg.android.disneynow.player.MobileDisneyVodPlayerActivity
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
        val deadline = System.currentTimeMillis() + 10_000
        while (server.requests().none { it.contains("/media/rr-101.m3u8") } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertTrue(server.requests().any { it.contains("/media/rr-101.m3u8") })

        val prompt = PhoneScreens.startFromSplash(Uri.parse("app://show/ocean-tales/video/ot-101"))
        assertEquals(PhoneScreens.describe(prompt), ContextPromptActivity::class.java, prompt.javaClass)
    }

    @Test
    fun aProviderSignedInOnTheStandInIsSeenFromTheStartAndOpensLive() {
        AccessEnabler.setAuthenticatedProvider(Mvpd("cableco", "Cable Co", null, null, false, false, false))
        val live = PhoneScreens.startFromSplash(Uri.parse("app://live"))
        assertEquals(PhoneScreens.describe(live), LivePlayerActivity::class.java, live.javaClass)
        assertTrue(PhoneScreens.describe(live), PhoneScreens.texts(live.window.decorView).containsAll(listOf("Family Channel", "Action Channel")))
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
}
