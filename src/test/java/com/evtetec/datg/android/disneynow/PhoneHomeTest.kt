package com.evtetec.datg.android.disneynow

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListFragment
import com.evtetec.datg.android.disneynow.common.ui.DisneyTabLayout
import com.evtetec.datg.android.disneynow.game.GamePlayerActivity
import com.evtetec.datg.android.disneynow.main.DisneyMainActivity
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerActivity
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsActivity
import com.evtetec.dtci.android.dnow.rewards.dailysurprise.DailySurpriseActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone's home feed, its category pages and the show details they lead to, from the app's start ("Later" on a fresh backend). */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class PhoneHomeTest {
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun stop() = server.stop()

    private fun home(): Activity {
        val creation = PhoneScreens.startFromSplash()
        creation.findViewById<View>(R.id.profileCreationStartLaterButton).performClick()
        return PhoneScreens.follow(creation).also { assertEquals(PhoneScreens.describe(it), DisneyMainActivity::class.java, it.javaClass) }
    }

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /** The image of the category page's tile whose card shows [title] on screen, or null. */
    private fun tile(screen: Activity, title: String): View? {
        var card = views(screen.window.decorView).firstOrNull { it is TextView && it.text.toString() == title && it.getGlobalVisibleRect(Rect()) }
        while (card != null && card.findViewById<View>(R.id.allpageImageView) == null) card = card.parent as? View
        return card?.findViewById(R.id.allpageImageView)
    }

    @Test
    fun theHomeListsItsHeroThenTheLayoutsRows() {
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.homeTileList)

        // Scrolled down as a viewer would: the list pages the layout's further rows in
        val cards = mutableSetOf<String>()
        repeat(10) {
            views(list).filterIsInstance<TextView>().mapTo(cards) { it.text.toString() }
            list.scrollBy(0, list.height / 2)
            repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        }

        assertTrue(PhoneScreens.texts(home.findViewById(R.id.homeHeroContainer)).contains("Rocket Rangers"))
        assertTrue("$cards", list.height > 0 && list.adapter!!.itemCount > 2 && cards.containsAll(listOf("Ocean Tales", "Pixel Pals")))
    }

    /** The daily surprise that home offers once its profile coach mark was seen, claimed. */
    private fun claimedSurprise(): Activity {
        home()
        // A new viewer's home shows the profile coach mark first; once it has been seen, home offers the surprise
        assertTrue(PhoneScreens.dialogTexts().toString(), "Tap your picture to see your profile!" in PhoneScreens.dialogTexts())
        assertTrue(PhoneScreens.click(PhoneScreens.dialog()?.window?.decorView, "OK"))

        val surprise = PhoneScreens.startFromSplash()

        assertEquals(PhoneScreens.describe(surprise), DailySurpriseActivity::class.java, surprise.javaClass)
        assertTrue(PhoneScreens.click(surprise.window.decorView, "Claim"))
        assertTrue(PhoneScreens.describe(surprise), PhoneScreens.playUntil { "You got 10 tokens!" in PhoneScreens.texts(surprise.window.decorView) })
        return surprise
    }

    @Test
    fun homeShowsTheProfileCoachMarkThenOffersTheDailySurpriseWhileTodaysIsUnclaimed() {
        val surprise = claimedSurprise()
        // the primary button now closes, beside the profile button
        assertEquals(listOf("Done", "My Profile"), listOf(R.id.dailySurprisePrimaryButton, R.id.dailySurpriseSecondaryButton)
            .map { surprise.findViewById<TextView>(it).text.toString() })
        assertTrue(PhoneScreens.click(surprise.window.decorView, "Done") && surprise.isFinishing)
    }

    @Test
    fun theClaimedDailySurprisesProfileButtonOpensTheProfilePicker() {
        val surprise = claimedSurprise()
        assertTrue(PhoneScreens.click(surprise.window.decorView, "My Profile") && surprise.isFinishing)

        val picker = PhoneScreens.follow(surprise)

        assertEquals(PhoneScreens.describe(picker), ProfilePickerActivity::class.java, picker.javaClass)
    }

    @Test
    fun aShowTileOpensShowDetailsWithItsTabs() {
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.homeTileList)
        var tile: View? = null
        repeat(10) {
            var card = views(list).firstOrNull { it is TextView && it.text.toString() == "Ocean Tales" }
            while (card != null && card.findViewById<View>(R.id.allpageImageView) == null) card = card.parent as? View
            tile = tile ?: card?.findViewById(R.id.allpageImageView)
            list.scrollBy(0, list.height / 2)
            shadowOf(Looper.getMainLooper()).idle()
        }
        tile!!.performClick()

        val details = PhoneScreens.follow(home)

        assertEquals(DisneyShowDetailsActivity::class.java, details.javaClass)
        val tabs = details.findViewById<DisneyTabLayout>(R.id.tabLayout)
        assertEquals("All", tabs.getTabAt(0)!!.text)
    }

    @Test
    fun aCategoryPageTileOpensItsShow() {
        val home = home()
        PhoneScreens.tab(home, "allshows")
        // its tabs: every show, then the categories (the phone's live channels are on its Live tab)
        val tabs = home.findViewById<TabLayout>(R.id.allPageTabLayout)
        assertEquals(listOf("All Shows", "Adventure", "Friends"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The page's filter tab lists the category's shows as tiles
        val tile = tile(home, "Ocean Tales")
        assertTrue(PhoneScreens.describe(home), tile != null && tile.isShown && tile.height > 0)
        tile!!.performClick()

        val details = PhoneScreens.follow(home)

        assertEquals(DisneyShowDetailsActivity::class.java, details.javaClass)
        assertTrue(PhoneScreens.describe(details), "Ocean Tales" in PhoneScreens.texts(details.window.decorView))
    }

    @Test
    fun aSponsoredCategoryPageShowsItsSponsorsImage() {
        val home = home()
        PhoneScreens.tab(home, "allshows")
        // the sponsor's image on the page that the category tabs show
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val logo = { fragments((home as FragmentActivity).supportFragmentManager).filterIsInstance<AllPageListFragment>().firstOrNull { it.focused }
            ?.view?.findViewById<View>(R.id.sponsorLogo)?.takeIf { it.isShown } }
        assertTrue(PhoneScreens.describe(home), PhoneScreens.playUntil(5_000) { tile(home, "Ocean Tales") != null })
        // the whole shows page has no sponsor; the Friends page's data names one
        assertEquals(null, logo())
        val tabs = views(home.window.decorView).filterIsInstance<TabLayout>().first { it.isShown }
        val open = { title: String -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.view.performClick() }
        // through Adventure, beside which the pager builds Friends and fetches its sponsor's image (the placeholder PNG) unseen
        open("Adventure")
        assertTrue(server.requests().toString(), PhoneScreens.playUntil(10_000) { "GET /images/ad-sunhat.png" in server.requests() })
        open("Friends")
        assertTrue(PhoneScreens.describe(home), PhoneScreens.playUntil(10_000) { logo() != null })
        // shown now, its impression reaches the stand-in, once
        val beacons = { server.requests().count { it == "GET /ads/beacon/ad-sunhat/start" } }
        assertTrue(server.requests().toString(), PhoneScreens.playUntil(10_000) { beacons() > 0 })
        assertEquals(1, beacons())
        // a later visit, from All Shows (the pager lets Friends go meanwhile), shows it again and counts it again
        open("All Shows")
        assertTrue(PhoneScreens.describe(home), PhoneScreens.playUntil(10_000) { tile(home, "Ocean Tales") != null })
        open("Friends")
        assertTrue(PhoneScreens.describe(home), PhoneScreens.playUntil(10_000) { logo() != null && beacons() == 2 })
        assertEquals(2, beacons())
    }

    @Test
    fun theGamesPageListsTheGamesByCategoryAndATileOpensItsGame() {
        // the viewer has let games use the camera and microphone, as they ask before one opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val home = home()
        PhoneScreens.tab(home, "games")
        // the page's tabs are its categories; the first lists every game, as tiles on screen
        assertTrue(PhoneScreens.describe(home), PhoneScreens.texts(home.window.decorView).containsAll(listOf("All Games", "Adventure", "Friends")))
        assertTrue(PhoneScreens.describe(home), tile(home, "Star Catcher") != null)
        tile(home, "Reef Run")!!.performClick()

        val game = PhoneScreens.follow(home)

        // its pre-roll plays first (the ad's counter on screen, its stream fetched), then the game's page loads
        assertEquals(PhoneScreens.describe(game), GamePlayerActivity::class.java, game.javaClass)
        val counter = { game.findViewById<TextView>(R.id.adCounter)?.takeIf { it.isShown }?.text?.toString() }
        assertTrue(PhoneScreens.describe(game), PhoneScreens.playUntil { counter() == "Ad 1 of 1" })
        assertTrue(game.findViewById<TextView>(R.id.adTimer).text.matches(Regex("\\d+:\\d\\d")))
        assertTrue(server.requests().contains("GET /media/ad-snack.m3u8"))
        val page = { game.findViewById<WebView>(R.id.gameWebView)?.let { shadowOf(it).lastLoadedUrl } }
        assertTrue(PhoneScreens.describe(game), PhoneScreens.playUntil { page() == server.baseUrl() + "/pages/game-reef-run" })
    }
}
