package com.evtetec.datg.android.disneynow

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.VideoView
import backend.BackendServer
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.main.DisneyMainActivity
import com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartActivity
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class PhoneStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T> withBackend(block: (BackendServer) -> T): T {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            return block(server)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theApplicationGraphBuildsAndInjectsTheSplashScreen() {
        val application = app as DisneyStarLordApplication
        assertTrue(application.applicationComponent is DisneyApplicationComponent)
        assertNotNull(application.getRewardsComponent())

        val splash = Robolectric.buildActivity(DisneySplashScreenActivity::class.java).create().get()

        assertNotNull(splash.presenter)
        assertNotNull(splash.userConfigurationRepo)
    }

    @Test
    fun aSplashCoveredBeforeItsVideoEndsPlaysTheVideoAgainOnReturn() = withBackend {
        val splash = Robolectric.buildActivity(DisneySplashScreenActivity::class.java).setup()

        // Startup waits for the video's end: a video left stopped would hold the app on the splash
        splash.pause().resume()

        assertTrue(splash.get().findViewById<VideoView>(R.id.splashVideoView).isPlaying)
    }

    @Test
    fun aFreshBackendLeadsFromTheLauncherToProfileCreation() = withBackend { server ->
        val screen = PhoneScreens.startFromSplash()

        assertEquals(PhoneScreens.describe(screen), ProfileCreationStartActivity::class.java, screen.javaClass)
        assertTrue(server.requests().any { it.startsWith("GET /config/") })
    }

    @Test
    fun onceAProfileExistsTheNextStartGoesHome() = withBackend { server ->
        // A deep link on a device without a profile makes the default profile first (a show's: home,
        // and the profile coach mark it shows a new viewer first, are left to the next start).
        PhoneScreens.startFromSplash(Uri.parse("app://" + app.getString(R.string.deeplink_show) + "/rocket-rangers"))
        assertTrue(server.requests().any { it.startsWith("POST /profiles/") })

        val screen = PhoneScreens.restart()

        assertEquals(PhoneScreens.describe(screen), DisneyMainActivity::class.java, screen.javaClass)
        // No page error, and a phone shows no sign-in text: none of them leaves an empty band on the main screen.
        assertTrue(listOf(R.id.mainErrorHeader, R.id.mainErrorMessage, R.id.navigationBarSignInTextView)
            .none { screen.findViewById<View>(it).isShown })
    }

    @Test
    fun aFailedConfigRequestShowsTheStartupErrorAndItsButtonClosesTheApp() {
        // Nothing listens on the configured port: the config request fails.
        val screen = PhoneScreens.startFromSplash(timeoutMs = 10_000)

        assertEquals(DisneySplashScreenActivity::class.java, screen.javaClass)
        val dialog = PhoneScreens.dialog()
        assertNotNull(PhoneScreens.describe(screen), dialog)
        val texts = PhoneScreens.texts(dialog!!.window!!.decorView)
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.generic_error_positive_button)))

        assertTrue(PhoneScreens.click(dialog.window!!.decorView, app.getString(R.string.generic_error_positive_button)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}
