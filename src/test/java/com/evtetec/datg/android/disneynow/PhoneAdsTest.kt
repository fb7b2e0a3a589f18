package com.evtetec.datg.android.disneynow

import android.net.Uri
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import backend.BackendServer
import com.evtetec.datg.walkman.exoplayer.players.PacedAudioTrack
import com.evtetec.datg.walkman.exoplayer.players.adStartTracked
import com.evtetec.datg.walkman.exoplayer.players.addSilentAacDecoder
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The phone's ads from its start, as the backend stand-in's ad service serves them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class, shadows = [PacedAudioTrack::class])
class PhoneAdsTest {
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun stop() {
        PhoneScreens.rxClock = null
        server.stop()
    }

    @Test
    fun aVideoWithAdsPlaysItsPreRollThenTheContentAndItsMidRollAtItsTime() {
        addSilentAacDecoder()
        // the player's position checks run on the clock the video plays on
        PhoneScreens.rxClock = TestScheduler()
        PhoneScreens.onWifi()
        // A deep link on a device without a profile makes the default profile first
        PhoneScreens.startFromSplash(Uri.parse("app://home"))
        val player = PhoneScreens.startFromSplash(Uri.parse("app://show/pixel-pals/video/pp-101"))
        val sponsor = player.findViewById<View>(R.id.visitSponsorSiteButton)
        val seekBar = player.findViewById<SeekBar>(R.id.seekBar)
        // its pre-roll: the player in its ad state, the ad's stream fetched and its start tracked
        assertTrue(PhoneScreens.describe(player), PhoneScreens.playUntil(stepMs = 20) { sponsor.isShown && adStartTracked("ad-juice") })
        assertEquals("Ad 1 of 1", player.findViewById<TextView>(R.id.adCounter).text.toString())
        assertTrue(server.requests().contains("GET /media/ad-juice.m3u8"))
        // then the content, from its start
        assertTrue(PhoneScreens.describe(player), PhoneScreens.playUntil(stepMs = 20) { !sponsor.isShown && seekBar.progress > 0 })
        assertFalse(adStartTracked("ad-kite"))
        // and its mid-roll at 8 s
        assertTrue(PhoneScreens.describe(player), PhoneScreens.playUntil(stepMs = 20) { sponsor.isShown && adStartTracked("ad-kite") })
        assertTrue("${seekBar.progress}", seekBar.progress in 7_000..9_000)
        // after which the content goes on
        assertTrue(PhoneScreens.describe(player), PhoneScreens.playUntil(stepMs = 20) { !sponsor.isShown && seekBar.progress > 10_000 })
    }
}
