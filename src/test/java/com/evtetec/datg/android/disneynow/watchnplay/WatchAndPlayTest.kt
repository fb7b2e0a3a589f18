package com.evtetec.datg.android.disneynow.watchnplay

import android.net.Uri
import backend.BackendServer
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.PhoneScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class WatchAndPlayTest {

    @Test
    fun aWatchAndPlayEpisodeOpensTheInteractivePlayer() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            PhoneScreens.onWifi()
            // The stand-in's "Level Up" has an interactive asset, and its config turns watch and play on.
            val show = PhoneScreens.startFromSplash(Uri.parse("disneynow://show/pixel-pals"))
            assertTrue(PhoneScreens.describe(show), PhoneScreens.clickItem(show.window.decorView, "Level Up"))

            val screen = PhoneScreens.follow(show)

            // describe(screen) is the failure message, so a wrong screen is reported with it.
            assertEquals(PhoneScreens.describe(screen), InteractiveVodActivity::class.java, screen.javaClass)
        } finally {
            server.stop()
        }
    }
}
