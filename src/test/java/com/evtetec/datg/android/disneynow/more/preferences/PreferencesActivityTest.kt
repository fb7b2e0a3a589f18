/*
 * Opens the phone's preferences through the navigator's goToPreferences with a null argument after
 * starting the app to home. Each test runs its own backend server on the default port inside
 * try/finally, so the server stops even when an assertion fails. The first test checks the
 * screen's class, and that its texts include the settings title and a notification channel named
 * by the config. The second test checks that dropping the stream quality to zero unchecks the
 * playback switch.
 */
package com.evtetec.datg.android.disneynow.more.preferences

import android.content.pm.PackageManager
import android.widget.CompoundButton
import android.widget.SeekBar
import backend.BackendServer
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
            // The title is read from the app's string resources, so the check follows any change
            // to that resource.
            assertTrue(texts.toString(), texts.contains(RuntimeEnvironment.getApplication().getString(R.string.settings_title)))
            assertTrue(texts.toString(), texts.contains("New episodes"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun draggingTheQualityToLowTurnsPlaybackOff() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            // A phone with cellular support, so the playback switch is the viewer's to change
            shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
            val home = PhoneScreens.startToHome()
            PhoneScreens.navigator().goToPreferences(null)
            val screen = PhoneScreens.follow(home)
            val playback = screen.findViewById<CompoundButton>(R.id.settingsPlaybackSwitch)
            // Clicks only when the switch is off, so the test starts with playback on whatever the
            // stored setting was.
            if (!playback.isChecked) playback.performClick()
            assertTrue(playback.isChecked)

            val quality = screen.findViewById<SeekBar>(R.id.settingsStreamSeekbar)
            // Setting progress in code does not end a drag, so the test calls the listener's
            // onStopTrackingTouch itself through the shadow, as a finished drag would.
            quality.progress = 0
            shadowOf(quality).onSeekBarChangeListener.onStopTrackingTouch(quality)

            assertFalse(playback.isChecked)
        } finally {
            server.stop()
        }
    }
}
