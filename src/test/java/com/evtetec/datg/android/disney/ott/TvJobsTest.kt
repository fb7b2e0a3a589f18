package com.evtetec.datg.android.disney.ott

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.mediarouter.app.MediaRouteButton
import backend.BackendServer
import com.evtetec.datg.android.disney.ott.live.TvLivePlayerActivity
import com.evtetec.datg.android.disney.ott.main.TvDisneyMainActivity
import com.evtetec.datg.android.disney.ott.player.TvDisneyVodPlayerActivity
import com.evtetec.datg.android.disney.ott.profile.birthdate.surprise.TvProfileBirthdateSurpriseActivity
import com.evtetec.datg.android.disney.ott.profile.picker.TvProfilePickerActivity
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsActivity
import com.evtetec.datg.android.disney.ott.signin.TvDisneyProviderSuccessActivity
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateActivity
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer
import com.evtetec.datg.walkman.exoplayer.players.adStartTracked
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import java.util.concurrent.TimeUnit

/** TV jobs from the app's start, against the backend stand-in, as a viewer with a remote does them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyOttApplication::class, qualifiers = "w960dp-h540dp-land-television")
class TvJobsTest {
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)
    private val grootWriters = Groot.writers

    @After
    fun stop() {
        TvScreens.closeAll()
        TvScreens.rxClock = null
        Groot.writers = grootWriters
        server.stop()
    }

    /** The errors the app logs from now on. */
    private fun loggedErrors() = mutableListOf<String>().also { errors ->
        Groot.writers = mapOf(LogLevel.ERROR to listOf(object : Writer {
            override fun writeEvent(event: Event, formatters: List<Formatter>?) {}
            override fun writeMessage(tag: String, message: String, logLevel: LogLevel, formatters: List<Formatter>?) { errors += "$tag: $message" }
        }))
    }

    private fun openLink(link: String, until: (Activity) -> Boolean = { false }) = TvScreens.startFromSplash(intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)), until = until)

    /** The ids of the Cast buttons shown under [view] (the TV wires none, so it shows none). */
    private fun castButtonsShown(view: View): List<String> = when (view) {
        is MediaRouteButton -> listOfNotNull(view.takeIf { it.isShown }?.let { it.resources.getResourceEntryName(it.id) })
        is ViewGroup -> (0 until view.childCount).flatMap { castButtonsShown(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun deepLinksOpenAShowPlayItsVideoOrOpenLiveAndAnUnknownOneGoesHome() {
        TvScreens.startToHome()

        val show = openLink("http://deeplink.localhost/app/show/rocket-rangers")
        assertTrue(show is DisneyShowDetailsActivity)
        assertTrue("Rocket Rangers" in TvScreens.texts(show.window.decorView))

        openLink("http://deeplink.localhost/app/show/rocket-rangers/video/rr-101")
        assertTrue(TvScreens.started.any { it is TvDisneyVodPlayerActivity })

        // the live link opens the Live tab, which asks a viewer not signed in for a TV provider
        val live = openLink("http://deeplink.localhost/app/live")
        assertTrue(TvScreens.describe(live), "Sign in with your TV provider to watch live TV." in TvScreens.texts(live.findViewById(R.id.mainContent)))

        assertTrue(openLink("http://deeplink.localhost/app/nothing/here") is TvDisneyMainActivity)
        assertTrue("That page could not be opened." in TvScreens.texts(TvScreens.dialog()!!.window!!.decorView))
    }

    @Test
    fun aVideoWithAdsPlaysItsPreRollThenTheContentAndItsMidRollAtItsTime() {
        TvScreens.startToHome()
        PhoneScreens.onWifi()
        // followed only until its player is built: following on until the start is quiet moves the clock on with
        // the time that passes, which on a busy machine ran past the 4 s pre-roll before the checks below began
        val player = openLink("http://deeplink.localhost/app/show/pixel-pals/video/pp-101") { it is TvDisneyVodPlayerActivity }
        val sponsor = player.findViewById<View>(R.id.visitSponsorSiteButton)
        val seekBar = player.findViewById<SeekBar>(R.id.seekBar)
        // its pre-roll, stitched into its stream: the player in its ad state, the ad's start tracked
        assertTrue(TvScreens.describe(player), TvScreens.waitFor { sponsor.isShown && adStartTracked("ad-juice") && !adStartTracked("ad-kite") })
        assertTrue(server.requests().any { it.startsWith("GET /media/pp-101.ts") && "asset=ad-juice" in it })
        assertEquals("Ad 1 of 1", player.findViewById<TextView>(R.id.adCounter).text.toString())
        // then the content, from its start
        assertTrue(TvScreens.describe(player), TvScreens.waitFor { !sponsor.isShown && seekBar.progress > 0 })
        assertFalse(adStartTracked("ad-kite"))
        // with no Cast button (the TV casts nowhere)
        assertEquals(emptyList<String>(), castButtonsShown(player.window.decorView))
        // and its mid-roll at 8 s
        assertTrue(TvScreens.describe(player), TvScreens.waitFor { sponsor.isShown && adStartTracked("ad-kite") })
        assertTrue("${seekBar.progress}", seekBar.progress in 7_000..9_000)
    }

    @Test
    fun duringAMidRollTheMeasuredPlayheadIsTheAdsOwn() {
        val playheads = mutableListOf<Long>()
        Groot.writers = mapOf(LogLevel.DEBUG to listOf(object : Writer {
            override fun writeEvent(event: Event, formatters: List<Formatter>?) {}
            override fun writeMessage(tag: String, message: String, logLevel: LogLevel, formatters: List<Formatter>?) {
                if (message.startsWith("setPlayheadPosition(")) synchronized(playheads) { playheads += message.filter { it.isDigit() }.toLong() }
            }
        }))
        TvScreens.startToHome()
        PhoneScreens.onWifi()
        val player = openLink("http://deeplink.localhost/app/show/pixel-pals/video/pp-101") { it is TvDisneyVodPlayerActivity }
        val sponsor = player.findViewById<View>(R.id.visitSponsorSiteButton)
        assertTrue(TvScreens.describe(player), TvScreens.waitFor { sponsor.isShown && adStartTracked("ad-kite") })
        synchronized(playheads) { playheads.clear() }
        // the 4 s mid-roll, 12 s into the stream, is measured from its own start
        assertTrue(TvScreens.waitFor { synchronized(playheads) { playheads.isNotEmpty() } })
        assertTrue("$playheads", playheads.first() <= 4)
    }

    @Test
    fun signingInByCodeFromTheHomeCardEndsOnSuccessAndHomeShowsTheProvider() {
        val home = TvScreens.startToHome()
        TvScreens.click(home.window.decorView, "Sign in")
        var screen = TvScreens.follow(home)
        assertTrue(screen is TvLicensePlateActivity)
        // the website's address, then the whole code, a character a cell
        val shown = TvScreens.texts(screen.window.decorView)
        assertTrue(TvScreens.describe(screen), shown.any { "http://activate.localhost" in it } && server.registrationCodes().last() in shown.joinToString(""))

        server.markSignedIn(server.registrationCodes().last())
        repeat(15) { if (screen is TvLicensePlateActivity) screen = TvScreens.follow(screen) }
        assertTrue(screen is TvDisneyProviderSuccessActivity)

        // the success video ends (Robolectric's video view doesn't play it to its end) and the screen closes
        val video = screen.findViewById<VideoView>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.backgroundVideoView)
        shadowOf(video).onCompletionListener.onCompletion(null)
        TvScreens.follow(screen)
        assertTrue(screen.isFinishing)
        assertFalse("Sign in" in TvScreens.texts(home.window.decorView))
        assertTrue(server.requests().any { it.endsWith("/cableco-main.png") })
    }

    @Test
    fun aVideoPlaysToItsEndCardWhichListsTheNextEpisodeAndItsProgressIsSavedAndShown() {
        // the viewer holds fast forward (10 s a step) to 10 s before the end, past where the end card shows
        val player = playToBeforeTheEnd(10_000)
        val endCard = player.findViewById<View>(R.id.endCardRecommendedContentRecyclerView)
        assertTrue(TvScreens.describe(player), TvScreens.waitFor(10_000) { TvScreens.texts(endCard).any { "Moon Detour" in it } })

        val saved = server.requests().last { it.startsWith("POST /lists/history/") && it.endsWith("/rr-101") }
        val history = URL(server.baseUrl() + saved.removePrefix("POST ").substringBeforeLast('/')).readText()
        assertTrue(history, Regex(""""id":"rr-101".*"progress":1320000,""").containsMatchIn(history))
        openLink("http://deeplink.localhost/app/show/rocket-rangers")
        val show = TvScreens.started.first { it is DisneyShowDetailsActivity }
        assertTrue(TvScreens.waitFor(5_000) { TvScreens.item(show.window.decorView, "LIFTOFF") != null })
        val bar = TvScreens.item(show.window.decorView, "LIFTOFF")!!.findViewById<ProgressBar>(R.id.videoProgress)
        assertTrue(bar.isShown && bar.progress == bar.max)

        // home's Continue Watching holds the video; its next page, past its one tile, is asked for and read as its end
        val errors = loggedErrors()
        // the app starts anew, its screens closed first as when it went away: the end card left up would play the next
        // episode on into the history, and the row would then hold more than its one tile
        TvScreens.closeAll()
        TvScreens.startFromSplash()
        val home = TvScreens.started.first { it is TvDisneyMainActivity }
        assertTrue(TvScreens.describe(home), TvScreens.waitFor { "Continue Watching" in TvScreens.texts(home.window.decorView) })
        // the row asks once it is laid out, which on a busy machine may come after the start is quiet: wait for that, then let
        // its answer be read. It asks again each time home binds it (a hero turning to another colour rebinds every row),
        // so the pages asked are checked, not the asks: its next one, and none past it
        val pages = { server.requests().filter { "id=history&" in it }.map { it.substringAfter("&start=").substringBefore('&').toInt() } }
        assertTrue(TvScreens.waitFor { 1 in pages() })
        TvScreens.follow(home)
        assertTrue("${pages()} $errors", pages().max() == 1 && errors.none { it.startsWith("ModuleItemPresenter") })
    }

    @Test
    fun aProfileIsCreatedStepByStepWithTheRemoteReachesTheStandInAndOnItsBirthdayHomeBringsTheSurprise() {
        var screen = TvScreens.startFromSplash()
        TvScreens.click(screen.window.decorView, "Get started")
        screen = TvScreens.createProfile(TvScreens.follow(screen), "Maya")
        assertTrue("Welcome, MAYA!" in TvScreens.texts(screen.window.decorView))
        assertTrue(server.requests().any { it.matches(Regex("POST /profiles/[^/]+")) })
        assertTrue(server.requests().count { "id=picker" in it } < 5) // the favorites' pages end with the shows
        shadowOf(screen.findViewById<VideoView>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.backgroundVideoView)).onCompletionListener.onCompletion(null)
        // home, on the new profile's birthday (a year back from today): the birthday surprise
        TvScreens.follow(screen)
        assertTrue(TvScreens.started.any { it is TvProfileBirthdateSurpriseActivity })
    }

    @Test
    fun aSecondProfileCreatedFromSettingsIsListedByNameInThePickerBesideTheFirst() {
        val home = homeOnASecondProfile()

        home.findViewById<View>(R.id.navigationBarProfileImageView).performClick()
        val picker = TvScreens.follow(home)

        // Beside both profiles, the tile that adds another
        val names = TvScreens.listItems(picker)
        assertTrue("$names", names.containsAll(listOf("Guest", "MAYA", "Add profile")))
    }

    @Test
    fun aProfileDeletedFromEditProfileLeavesThePickerWithTheOtherAlone() {
        val settings = TvScreens.openMenu(homeOnASecondProfile(), "settings")
        TvScreens.click(settings.findViewById(R.id.mainContent), "Edit Profile")
        val edit = TvScreens.follow(settings)

        assertTrue(TvScreens.describe(edit), TvScreens.click(edit.window.decorView, "Delete Profile"))
        TvScreens.follow(edit, 2_000)
        TvScreens.click(TvScreens.dialog()!!.window!!.decorView, "Delete profile")
        val picker = TvScreens.follow(edit)

        assertTrue(TvScreens.describe(picker), picker is TvProfilePickerActivity && TvScreens.listItems(picker) == listOf("Guest", "Add profile"))
        assertTrue(server.requests().any { it.startsWith("DELETE /profile/") })
    }

    @Test
    fun signedInAnOnNowTilePlaysItsChannelFullScreen() {
        val home = homeSignedInByCode()
        // the shows page's On Now: its second tile, the Junior Channel
        val main = TvScreens.openMenu(home, "allshows")
        TvScreens.click(main.findViewById(R.id.mainContent), "On Now")
        TvScreens.follow(main, 4_000)
        TvScreens.item(main.findViewById(R.id.mainContent), "Junior Channel")!!.findViewById<View>(R.id.onNowItemCardView).performClick()

        assertTrue(TvScreens.describe(main), TvScreens.follow(main) is TvLivePlayerActivity)
        assertTrue(TvScreens.waitFor(10_000) { server.requests().any { it.startsWith("GET /media/djr.m3u8") } })
        assertFalse(server.requests().toString(), server.requests().any { it.startsWith("GET /media/dch.m3u8") })
    }

    @Test
    fun signedInTheLiveTabRefusesAChannelTheProviderDoesNotCarryAndPlaysTheNextOne() {
        val main = TvScreens.openMenu(homeSignedInByCode(), "watch_live")
        // Fiber Net doesn't carry the Action Channel
        assertTrue(TvScreens.describe(main), TvScreens.click(main.findViewById(R.id.mainContent), "Action Channel"))
        assertTrue(TvScreens.describe(main), TvScreens.waitFor(10_000) { "Your TV provider does not include this channel." in TvScreens.texts(main.findViewById(R.id.mainContent)) })
        assertFalse(server.requests().toString(), server.requests().any { it.startsWith("GET /media/dxd.m3u8") })
        // the next channel plays, the refusal gone
        assertTrue(TvScreens.describe(main), TvScreens.click(main.findViewById(R.id.mainContent), "Junior Channel"))
        assertTrue(TvScreens.waitFor(10_000) { server.requests().any { it.startsWith("GET /media/djr.m3u8") } })
        assertFalse(TvScreens.describe(main), "Your TV provider does not include this channel." in TvScreens.texts(main.findViewById(R.id.mainContent)))
        // with no Cast button (the TV casts nowhere)
        assertEquals(emptyList<String>(), castButtonsShown(main.window.decorView))
    }

    /** Home, signed in by code as Fiber Net from the home card, the success screen closed; on Wi-Fi. */
    private fun homeSignedInByCode(): Activity {
        val home = TvScreens.startToHome()
        TvScreens.click(home.window.decorView, "Sign in")
        var screen = TvScreens.follow(home)
        server.markSignedIn(server.registrationCodes().last(), "fibernet")
        repeat(15) { if (screen is TvLicensePlateActivity) screen = TvScreens.follow(screen) }
        shadowOf(screen.findViewById<VideoView>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.backgroundVideoView)).onCompletionListener.onCompletion(null)
        TvScreens.follow(screen)
        PhoneScreens.onWifi()
        return home
    }

    /** From home on the Guest profile, creates Maya from settings; returns home on Maya, her birthday surprise closed. */
    private fun homeOnASecondProfile(): Activity {
        val main = TvScreens.openMenu(TvScreens.startToHome(), "settings") // on the Guest profile
        TvScreens.click(main.findViewById<View>(R.id.mainContent), "Create Profile")
        val finish = TvScreens.createProfile(TvScreens.follow(main), "Maya")
        shadowOf(finish.findViewById<VideoView>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.backgroundVideoView)).onCompletionListener.onCompletion(null)
        // home, on the new profile's birthday, brings the surprise; it closes to home
        val surprise = TvScreens.follow(finish) as TvProfileBirthdateSurpriseActivity
        surprise.birthdateSurpriseCloseButton.performClick()
        TvScreens.follow(surprise)
        return TvScreens.started.filterIsInstance<TvDisneyMainActivity>().lastOrNull() ?: main
    }

    @Test
    fun afterHoursWithoutTheRemoteTheEndCardAsksAreYouStillWatchingAndKeepWatchingPlaysTheNextEpisode() {
        answerAreYouStillWatching("Keep watching")
        assertTrue(TvScreens.waitFor(10_000) { server.requests().any { it.startsWith("GET /media/rr-102") } })
    }

    @Test
    fun answeringStopToAreYouStillWatchingClosesThePlayer() {
        assertTrue(answerAreYouStillWatching("Stop").isFinishing)
    }

    @Test
    fun backingOutOfAreYouStillWatchingClosesThePlayer() {
        assertTrue(answerAreYouStillWatching(null).isFinishing)
    }

    /** Plays the first episode to its end card, the remote then resting for the config's still-watching interval (3 h); answers the prompt (null: backs out of it). */
    private fun answerAreYouStillWatching(answer: String?): Activity {
        val clock = TestScheduler().also { TvScreens.rxClock = it }
        // it stops 20-30 s before the end: the video plays on into its end card, the remote resting
        val player = playToBeforeTheEnd(20_000)
        clock.advanceTimeBy(3, TimeUnit.HOURS)
        assertTrue(TvScreens.describe(player), TvScreens.waitFor(45_000) { TvScreens.dialog()?.let { "Are you still watching?" in TvScreens.texts(it.window?.decorView) } == true })
        if (answer == null) TvScreens.dialog()!!.onBackPressed() else TvScreens.click(TvScreens.dialog()!!.window!!.decorView, answer)
        TvScreens.follow(player)
        return player
    }

    @Test
    fun aFastForwardStepAfterTheVideoPlayedOnPastTheLastStepGoesOnFromWhereTheVideoIs() {
        val player = playFirstEpisode()
        val seekBar = player.findViewById<SeekBar>(R.id.seekBar)
        val target = seekBar.progress + 10_000
        TvScreens.hold(player, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, 1)
        // the video plays on past a further step from that target; a step (seeks go back to a 4 s segment's start) then moves on
        assertTrue(TvScreens.waitFor { seekBar.progress > target + 10_000 })
        val position = seekBar.progress
        TvScreens.hold(player, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, 1)
        assertTrue("from $position to ${seekBar.progress}", TvScreens.waitFor(4_000) { seekBar.progress > position + 5_000 })
    }

    @Test
    fun afterARewindTheVideoIsSavedAtTheEarlierPlaceItPlaysFrom() {
        val player = playFirstEpisode()
        val saved = {
            val post = server.requests().lastOrNull { it.startsWith("POST /lists/history/") && it.endsWith("/rr-101") }
            val history = post?.let { URL(server.baseUrl() + it.removePrefix("POST ").substringBeforeLast('/')).readText() }
            history?.let { Regex(""""id":"rr-101".*?"progress":(\d+)""").find(it) }?.groupValues?.get(1)?.toInt() ?: 0
        }
        // nine steps on, and the backend holds that place; seven steps back, and it holds the earlier one
        TvScreens.hold(player, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, 9)
        assertTrue("${saved()}", TvScreens.waitFor { saved() >= 80_000 })
        TvScreens.hold(player, KeyEvent.KEYCODE_MEDIA_REWIND, 7)
        assertTrue("${saved()}", TvScreens.waitFor(10_000) { saved() in 1..40_000 })
    }

    @Test
    fun theScreenStaysOnWhileAVideoPlaysNotWhileItIsPaused() {
        val player = playFirstEpisode()
        val playPause = player.findViewById<View>(R.id.playPauseButton)
        val screenKeptOn = { player.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        playPause.performClick() // pause
        assertFalse(screenKeptOn())
        playPause.performClick() // play again
        assertTrue(screenKeptOn())
    }

    /** From the start, on Wi-Fi, the first episode plays; the viewer holds fast forward to [left] before its end. */
    private fun playToBeforeTheEnd(left: Int): Activity {
        val player = playFirstEpisode()
        val seekBar = player.findViewById<SeekBar>(R.id.seekBar)
        TvScreens.hold(player, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, (seekBar.max - left - seekBar.progress) / 10_000)
        return player
    }

    /** From the start, on Wi-Fi, the first episode plays; returns its player once it is ready. */
    private fun playFirstEpisode(): Activity {
        TvScreens.startToHome()
        PhoneScreens.onWifi()
        openLink("http://deeplink.localhost/app/show/rocket-rangers/video/rr-101")
        val player = TvScreens.started.first { it is TvDisneyVodPlayerActivity }
        assertTrue(TvScreens.waitFor { player.findViewById<View>(R.id.progressLoadingView).visibility != View.VISIBLE })
        return player
    }
}
