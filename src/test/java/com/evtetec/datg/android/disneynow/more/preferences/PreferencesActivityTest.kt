package com.evtetec.datg.android.disneynow.more.preferences

import backend.BackendServer
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The phone's preferences: the navigator's preferences route opens them, with the config's notification channels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class PreferencesActivityTest {

    @Test
    fun thePreferencesRouteOpensPreferencesWithTheConfigsNotificationChannels() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val home = PhoneScreens.startToHome()

            PhoneScreens.navigator().goToPreferences(null)
            val screen = PhoneScreens.follow(home)

            assertEquals(PhoneScreens.describe(screen), PreferencesActivity::class.java, screen.javaClass)
            val texts = PhoneScreens.texts(screen.window.decorView)
            assertTrue(texts.toString(), texts.contains(RuntimeEnvironment.getApplication().getString(R.string.settings_title)))
            assertTrue(texts.toString(), texts.contains("New episodes"))
        } finally {
            server.stop()
        }
    }
}
