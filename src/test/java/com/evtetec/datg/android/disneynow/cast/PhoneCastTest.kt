package com.evtetec.datg.android.disneynow.cast

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.media.MediaRouter
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import castdevice.StandInCastDevice
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.live.LivePlayerActivity
import com.evtetec.datg.android.disneynow.player.MobileDisneyVodPlayerActivity
import com.evtetec.datg.android.starlord.chromecast.controller.CastExpandedControllerActivity
import com.evtetec.datg.nebula.config.Guardians
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** Cast from the phone's start, on a phone with Play services, to the stand-in Cast device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class, shadows = [PhoneCastTest.PlayServices::class])
class PhoneCastTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private lateinit var main: Activity

    /** A phone with Play services (Robolectric's device has neither them nor the Play Store). */
    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    @Before
    fun startSignedIn() {
        newMediaRouter()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PhoneScreens.onWifi()
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        AccessEnabler.setAuthenticatedProvider(Mvpd("cableco", "Cable Co", null, null, false, false, false))
        main = PhoneScreens.startFromSplash(Uri.parse("app://home"))
    }

    @After
    fun stop() {
        CastContext.getSharedInstance(app).sessionManager.endCurrentSession(true)
        shadowOf(Looper.getMainLooper()).idle()
        newMediaRouter()
        AccessEnabler.setAuthenticatedProvider(null)
        Guardians.swId = null
        server.stop()
    }

    @Test
    fun aVideoCastsFromThePlayersCastButtonToTheDeviceAndPausesFromTheExpandedControls() {
        val player = PhoneScreens.startFromSplash(Uri.parse("app://show/rocket-rangers/video/rr-101"))
        assertEquals(PhoneScreens.describe(player), MobileDisneyVodPlayerActivity::class.java, player.javaClass)
        val device = pickTheDevice(player.findViewById(R.id.chromeCastButton))
        // The video's entitlement goes through the backend, the device plays its stream, and the
        // expanded controls open with its title
        val expanded = expandedControls(player)
        assertEquals(server.baseUrl() + "/media/rr-101.m3u8", device.mediaInfo.contentId)
        assertEquals("rr-101", device.mediaInfo.customData.getString("videoId"))
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, device.playerState)
        assertTrue(PhoneScreens.describe(expanded), "LIFTOFF" in PhoneScreens.texts(expanded.window.decorView))
        // as does the mini controller under the main screen's menu
        assertTrue(PhoneScreens.describe(main), "LIFTOFF" in PhoneScreens.texts(main.findViewById(R.id.castMiniController)))

        // Pause there pauses the device
        expanded.findViewById<android.view.View>(R.id.playPauseButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, device.playerState)
    }

    @Test
    fun aVideoCastsAgainAfterCastingWasStopped() {
        val player = PhoneScreens.startFromSplash(Uri.parse("app://show/rocket-rangers/video/rr-101"))
        val device = pickTheDevice(player.findViewById(R.id.chromeCastButton))
        expandedControls(player)
        // Stop casting (as the Cast dialog's "Stop casting" does): the expanded controls close, the player shows again
        CastContext.getSharedInstance(app).sessionManager.endCurrentSession(true)
        shadowOf(Looper.getMainLooper()).idle()
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(player)
        ShadowDialog.reset()

        // Casting to the device again casts the video again
        pickTheDevice(player.findViewById(R.id.chromeCastButton))
        expandedControls(player)
        assertEquals("rr-101", device.mediaInfo.customData.getString("videoId"))
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, device.playerState)
    }

    @Test
    fun theLivePlayersCastButtonCastsItsChannelToTheDevice() {
        PhoneScreens.tab(main, "settings")
        assertTrue(PhoneScreens.describe(main), PhoneScreens.clickItem(main.window.decorView, "Watch Live"))
        val live = PhoneScreens.follow(main)
        assertEquals(PhoneScreens.describe(live), LivePlayerActivity::class.java, live.javaClass)
        val device = pickTheDevice(live.findViewById(R.id.liveChromeCastButton))
        // The channel is authorized by the sign-in and entitled by the backend; the device plays its
        // live stream, and the live expanded controls name the channel
        val expanded = expandedControls(live)
        assertEquals(server.baseUrl() + "/media/dch.m3u8", device.mediaInfo.contentId)
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, device.mediaInfo.streamType)
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, device.playerState)
        assertTrue(PhoneScreens.describe(expanded), "FAMILY CHANNEL" in PhoneScreens.texts(expanded.window.decorView))
    }

    @Test
    fun closingTheLiveExpandedControlsStopsTheirProgramUpdates() {
        // The viewer's id, as the geo service names a signed-in viewer: the expanded controls list their channels
        Guardians.swId = "{viewer}"
        PhoneScreens.tab(main, "settings")
        assertTrue(PhoneScreens.describe(main), PhoneScreens.clickItem(main.window.decorView, "Watch Live"))
        val live = PhoneScreens.follow(main)
        pickTheDevice(live.findViewById(R.id.liveChromeCastButton))
        val expanded = expandedControls(live) as FragmentActivity
        val presenter = expanded.supportFragmentManager.fragments.filterIsInstance<DisneyControllerLiveFragment>().single().presenter
        val updates = DisneyControllerLivePresenter::class.java.getDeclaredField("scheduleUpdateSubscription").apply { isAccessible = true }
        assertFalse((updates.get(presenter) as Disposable).isDisposed)

        // The viewer closes them: their 200 ms updates of the channel's program end with them
        expanded.finish()
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(expanded); callActivityOnStop(expanded); callActivityOnDestroy(expanded) }
        assertTrue((updates.get(presenter) as Disposable).isDisposed)
    }

    /**
     * androidx MediaRouter keeps one router a process, over the platform's router that Robolectric
     * renews for each test: each test's app gets its own.
     */
    private fun newMediaRouter() = MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)

    /** Taps the Cast button once it shows the device found, and picks the device in its chooser. */
    private fun pickTheDevice(button: MediaRouteButton): StandInCastDevice {
        assertTrue(PhoneScreens.playUntil { button.visibility == android.view.View.VISIBLE })
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = ShadowDialog.getShownDialogs().filterIsInstance<MediaRouteChooserDialog>().single()
        val list = chooser.findViewById<ListView>(R.id.mr_chooser_list)!!
        assertTrue(PhoneScreens.playUntil { list.adapter.count > 0 })
        val route = list.adapter.getItem(0) as MediaRouter.RouteInfo
        assertEquals(StandInCastDevice.NAME, route.name)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        return route.provider.providerInstance as StandInCastDevice
    }

    /** The expanded controls that the player opens once the device plays what it cast. */
    private fun expandedControls(player: Activity): Activity {
        assertTrue(PhoneScreens.playUntil { shadowOf(app).peekNextStartedActivity() != null })
        val expanded = PhoneScreens.follow(player)
        assertEquals(PhoneScreens.describe(expanded), CastExpandedControllerActivity::class.java, expanded.javaClass)
        return expanded
    }
}
