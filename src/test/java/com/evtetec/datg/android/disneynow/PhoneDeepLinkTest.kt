/*
 * Each test opens a link through `open`. `open` first asks the package manager which activities
 * take a browsable VIEW intent for the link, and requires the splash to be among them. It then
 * starts the app from the splash with the link as intent data and follows the screens it starts.
 * The tests then check where the link landed: show details, the player, or home with an error
 * dialog. The web link's test also checks its logged tracker event.
 */
package com.evtetec.datg.android.disneynow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import backend.BackendServer
import com.evtetec.datg.android.disneynow.main.DisneyMainActivity
import com.evtetec.datg.android.disneynow.player.MobileDisneyVodPlayerActivity
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsActivity
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Deep links, as a browser or another app opens them: the manifest's filters lead them to the splash. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class PhoneDeepLinkTest {

    /**
     * The server is stopped in `finally` once the screens are followed, so the callers' checks
     * read only views and logs.
     */
    private fun open(link: String): Activity {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            // Resolution runs against the manifest's intent filters; flag 0 adds no match
            // restrictions.
            val handlers = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(view, 0).map { it.activityInfo.name }
            assertTrue(handlers.toString(), DisneySplashScreenActivity::class.java.name in handlers)
            PhoneScreens.onWifi()
            // The parsed link becomes the data of the splash's ACTION_MAIN intent.
            return PhoneScreens.startFromSplash(Uri.parse(link))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aShowLinkOpensTheShowsDetailsAndReachesKochava() {
        val screen = open("http://deeplink.localhost/show/pixel-pals?cid=camp-7")

        assertEquals(PhoneScreens.describe(screen), DisneyShowDetailsActivity::class.java, screen.javaClass)
        assertTrue(PhoneScreens.texts(screen.window.decorView).contains("Level Up"))
        val kochava = ShadowLog.getLogsForTag("TrackerEvent").map { it.msg }
        // The whole list is compared, so exactly one event must be logged, carrying the full link
        // including its query.
        assertEquals(listOf("send DEEPLINK uri=http://deeplink.localhost/show/pixel-pals?cid=camp-7"), kochava)
    }

    @Test
    fun aVideoLinkOpensThePlayerOverItsShow() {
        // A custom-scheme link naming both a show and a video.
        val screen = open("disneynow://show/pixel-pals/video/pp-101")

        assertEquals(PhoneScreens.describe(screen), MobileDisneyVodPlayerActivity::class.java, screen.javaClass)
    }

    @Test
    fun aLinkToAShowThatDoesNotExistGoesHomeAndSaysSo() {
        // A show slug that the backend does not know.
        val screen = open("disneynow://show/no-such-show")

        assertEquals(PhoneScreens.describe(screen), DisneyMainActivity::class.java, screen.javaClass)
        val message = PhoneScreens.dialogTexts()
        // The message is looked up from resources, so the check follows the string's current text.
        assertTrue(message.toString(), message.contains(screen.getString(R.string.deep_link_error_message)))
    }
}
