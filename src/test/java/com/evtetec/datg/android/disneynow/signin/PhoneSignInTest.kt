package com.evtetec.datg.android.disneynow.signin

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.BackendServer
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disney.ott.TvScreens
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderActivity
import com.evtetec.datg.android.disneynow.live.LivePlayerActivity
import com.evtetec.datg.android.disneynow.player.MobileDisneyVodPlayerActivity
import com.evtetec.datg.walkman.exoplayer.players.addSilentAacDecoder
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        // A deep link on a device without a profile makes the default profile first (a show's: home,
        // and the profile coach mark it shows a new viewer first, are left to the test's own start)
        PhoneScreens.startFromSplash(Uri.parse("app://show/rocket-rangers"))
    }

    @After
    fun stop() {
        AccessEnabler.setAuthenticatedProvider(null)
        PhoneScreens.rxClock = null
        server.stop()
    }

    @Test
    fun aFreeVideoPlaysSavingItsProgressToItsEndCardAndAGatedOneAsksToSignIn() {
        addSilentAacDecoder()
        val clock = TestScheduler().also { PhoneScreens.rxClock = it }
        val player = PhoneScreens.startFromSplash(Uri.parse("app://show/rocket-rangers/video/rr-101"))
        assertEquals(PhoneScreens.describe(player), MobileDisneyVodPlayerActivity::class.java, player.javaClass)
        // The player fetches its stream on its own thread
        awaitRequest("/media/rr-101.m3u8")
        // Its data has English captions: the captions button shows, and a tap turns them on, their cues fetched and shown
        val cc = player.findViewById<android.view.View>(R.id.closedCaptionsButton)
        assertTrue(PhoneScreens.describe(player), PhoneScreens.playUntil { cc.visibility == android.view.View.VISIBLE })
        cc.performClick()
        assertTrue(PhoneScreens.playUntil { cc.isActivated && player.findViewById<android.view.View>(R.id.captionsSubtitleView).isShown })
        awaitRequest("/media/rr-101.vtt")
        val subtitles = player.findViewById<android.view.View>(R.id.captionsSubtitleView)
        val cues = { (com.google.android.exoplayer2.ui.SubtitleView::class.java.getDeclaredField("cues").apply { isAccessible = true }.get(subtitles) as List<*>).map { (it as com.google.android.exoplayer2.text.Cue).text.toString() } }
        assertTrue(PhoneScreens.playUntil(15_000) { subtitles.isShown && cues().any { it.startsWith("Ranger log") } })
        val prompt = PhoneScreens.startFromSplash(Uri.parse("app://show/ocean-tales/video/ot-101"))
        assertEquals(PhoneScreens.describe(prompt), ContextPromptActivity::class.java, prompt.javaClass)

        // As it plays, the position reached is saved to the profile's history at the configured interval (30 s)
        assertTrue(PhoneScreens.playUntil { server.requests().any { it.startsWith("POST /lists/history/") } })
        assertTrue(history(), Regex(""""id":"rr-101","type":"VIDEO",.*"progress":3\d{4},"isCompleted":false""").containsMatchIn(history()))

        // The viewer drags the seek bar to 10 s before the end: the end card lists the next episode, and the video is saved as watched
        val seekBar = player.findViewById<SeekBar>(R.id.seekBar)
        val drag = shadowOf(seekBar).onSeekBarChangeListener
        drag.onStartTrackingTouch(seekBar)
        seekBar.progress = seekBar.max - 10_000
        drag.onProgressChanged(seekBar, seekBar.progress, true)
        drag.onStopTrackingTouch(seekBar)
        val endCard = player.findViewById<android.view.View>(R.id.endCardOverlay)
        assertTrue(PhoneScreens.playUntil(10_000) { "Moon Detour" in PhoneScreens.texts(endCard) })
        assertTrue(history(), history().contains(""""progress":1320000,"isCompleted":true"""))
        // The viewer has not touched the screen for the config's still-watching interval (3 h): at the
        // end of the end card's countdown the player asks whether they are still watching
        clock.advanceTimeBy(3, TimeUnit.HOURS)
        assertTrue(PhoneScreens.describe(player), PhoneScreens.playUntil(30_000) { "Are you still watching?" in PhoneScreens.dialogTexts() })
    }

    /** The profile's history list on the backend stand-in, as the player last saved it. */
    private fun history(): String {
        val saved = server.requests().last { it.startsWith("POST /lists/history/") }
        return java.net.URL(server.baseUrl() + saved.removePrefix("POST ").substringBeforeLast('/')).readText()
    }

    @Test
    fun aProviderSignedInOnTheStandInIsSeenFromTheStartAndWatchLiveOnTheMorePagePlaysIt() {
        AccessEnabler.setAuthenticatedProvider(Mvpd("cableco", "Cable Co", null, null, false, false, false))
        val main = PhoneScreens.startFromSplash(Uri.parse("app://home"))
        PhoneScreens.tab(main, "settings")
        // The More page's "on now" link opens the live player playing the first channel: the sign-in
        // service authorizes it, and its stream is fetched with that token
        assertTrue(PhoneScreens.describe(main), PhoneScreens.clickItem(main.window.decorView, "Watch Live"))
        val live = PhoneScreens.follow(main)
        assertEquals(PhoneScreens.describe(live), LivePlayerActivity::class.java, live.javaClass)
        awaitRequest("/api/v1/mediatoken")
        awaitRequest("/media/dch.m3u8")
        // The channel buttons stand with the player's controls: the viewer picks another channel, whose stream is fetched
        assertTrue(PhoneScreens.describe(live), PhoneScreens.clickItem(live.window.decorView, "Action Channel"))
        awaitRequest("/media/dxd.m3u8")
    }

    /** Signed in with [provider], the Live tab lists the channels with what is on air; the viewer picks [channel] and presses Play. */
    private fun playOnTheLiveTab(provider: Mvpd, channel: String): Activity {
        AccessEnabler.setAuthenticatedProvider(provider)
        val main = PhoneScreens.startFromSplash(Uri.parse("app://home"))
        PhoneScreens.tab(main, "on_now")
        val tab = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("on_now")!!.requireView()
        assertTrue(PhoneScreens.describe(main), PhoneScreens.clickItem(tab, channel))
        tab.findViewById<android.view.View>(R.id.livePlayerPlayButton).performClick()
        return PhoneScreens.follow(main)
    }

    @Test
    fun theLiveTabsPlayPlaysThePickedChannel() {
        val live = playOnTheLiveTab(Mvpd("cableco", "Cable Co", null, null, false, false, false), "Action Channel")
        assertEquals(PhoneScreens.describe(live), LivePlayerActivity::class.java, live.javaClass)
        awaitRequest("/media/dxd.m3u8")
    }

    @Test
    fun theLiveTabsPlayOfAChannelTheProviderDoesNotCarryShowsTheRefusal() {
        // Fiber Net doesn't carry the Action Channel: the sign-in service refuses it, and the player says why
        val live = playOnTheLiveTab(Mvpd("fibernet", "Fiber Net", null, null, false, false, false), "Action Channel")
        awaitRequest("/api/v1/mediatoken")
        assertTrue(PhoneScreens.describe(live), PhoneScreens.playUntil(10_000) { "Your TV provider does not include this channel." in PhoneScreens.texts(live.window.decorView) })
        assertTrue(server.requests().none { it.contains("/media/dxd.m3u8") })
    }

    @Test
    fun aSignedInViewerPlaysAGatedVideoOfAChannelTheProviderCarriesAndIsRefusedOneItDoesNotCarry() {
        AccessEnabler.setAuthenticatedProvider(Mvpd("fibernet", "Fiber Net", null, null, false, false, false))
        val player = PhoneScreens.startFromSplash(Uri.parse("app://show/rocket-rangers/video/rr-201"))
        assertEquals(PhoneScreens.describe(player), MobileDisneyVodPlayerActivity::class.java, player.javaClass)
        awaitRequest("/api/v1/mediatoken")
        awaitRequest("/entitlement/playmanifest")
        awaitRequest("/media/rr-201.m3u8")
        // Ocean Tales is on the Action Channel, which Fiber Net doesn't carry
        val refused = PhoneScreens.startFromSplash(Uri.parse("app://show/ocean-tales/video/ot-101"))
        assertTrue(PhoneScreens.describe(refused), "Your TV provider does not include this channel." in PhoneScreens.texts(refused.window.decorView))
    }

    @Test
    fun aGatedVideosSignInPromptRecreatedShowsOnePrompt() {
        val prompt = PhoneScreens.startFromSplash(Uri.parse("app://show/ocean-tales/video/ot-101"))
        assertEquals(PhoneScreens.describe(prompt), ContextPromptActivity::class.java, prompt.javaClass)

        // The same prompt, recreated as a rotation does: its fragment manager restores the prompt fragment
        val recreated = Robolectric.buildActivity(ContextPromptActivity::class.java, prompt.intent).setup().recreate().get()

        assertEquals(1, recreated.supportFragmentManager.fragments.count { it.id == R.id.fragment_context_prompt_container })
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
        PhoneScreens.follow(screen)
        // The success screen shows (and the selection screen opens the video, whose channel Cable Co carries)
        assertTrue(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).any { it is DisneyProviderSuccessActivity })
        assertEquals("cableco", AccessEnabler.Factory.getInstance(app).currentProvider?.id)
    }

    @Test
    fun signingInFromTheLiveTabsPromptPlaysLive() {
        val main = PhoneScreens.startFromSplash(Uri.parse("app://home"))
        PhoneScreens.tab(main, "on_now")
        main.findViewById<android.view.View>(R.id.mvpdContextButton).performClick()
        var screen = PhoneScreens.follow(main)
        screen.findViewById<RecyclerView>(R.id.providerList).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(R.id.providerItem).performClick()
        screen = PhoneScreens.follow(screen)
        val page = screen.findViewById<WebView>(R.id.providerWebView)
        shadowOf(page).webViewClient.onPageStarted(page, AccessEnabler.ADOBEPASS_REDIRECT_URL, null)
        screen = PhoneScreens.follow(screen)
        screen.findViewById<android.view.View>(R.id.signInSuccessButton).performClick()
        // The sign-in screens close and the main screen under them resumes, as on a device: its Live tab lists the channels
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        PhoneScreens.follow(main)
        val tab = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("on_now")!!.requireView()
        tab.findViewById<android.view.View>(R.id.livePlayerPlayButton).performClick()
        val live = PhoneScreens.follow(main)
        assertEquals(PhoneScreens.describe(live), LivePlayerActivity::class.java, live.javaClass)
        awaitRequest("/media/dch.m3u8")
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
