package com.evtetec.datg.android.disney.ott

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.evtetec.datg.android.disney.ott.more.information.InformationActivity
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disney.ott.main.TvDisneyMainActivity
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsActivity
import com.evtetec.datg.android.disney.ott.show.onnow.ui.OnNowFragment
import com.evtetec.datg.android.disney.ott.signin.TvContextPromptActivity
import com.evtetec.dtci.guardians.ui.carouselview.CarouselView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Browsing the TV app from its start against the backend stand-in: home, the shows and movies pages, search, settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyOttApplication::class, qualifiers = "w960dp-h540dp-land-television")
class TvBrowseTest {
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun stop() {
        TvScreens.closeAll()
        server.stop()
    }

    @Test
    fun aShowTileOfTheHeroOpensTheShowsDetails() {
        val main = TvScreens.startToHome()

        (main.findViewById<View>(R.id.carouselPageImageView).parent as View).performClick()
        var opened: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            opened = shadowOf(main.application).peekNextStartedActivity()
            if (opened != null) break
            Thread.sleep(25)
        }

        // The app asks the stand-in for the show's layout by the tile's show id and opens its details with it
        assertEquals(DisneyShowDetailsActivity::class.java.name, opened?.component?.className)
        assertTrue(server.requests().any { it.startsWith("GET /layout?") && it.contains("show=rocket-rangers") })
    }

    @Test
    fun theHeroTurnsOnByItselfAfterHomeScrolledItOutOfSightAndBack() {
        val main = TvScreens.startToHome()
        val hero = main.findViewById<CarouselView>(R.id.homeHeroCarousel)
        val list = generateSequence(hero.parent) { it.parent }.first { it is RecyclerView } as RecyclerView
        val height = (generateSequence(hero as View) { it.parent as? View }.first { it.parent == list }).height

        // just past the hero and back: the list keeps its view and attaches it again as it was
        list.scrollBy(0, height + 1)
        shadowOf(Looper.getMainLooper()).idle()
        list.scrollBy(0, -(height + 1))
        shadowOf(Looper.getMainLooper()).idle()
        val turns = mutableListOf<Int>()
        hero.pageSelectedEvents.subscribe { turns += it }

        // a cycle of the config's (8 s) on, it turns to its next page
        assertTrue(TvScreens.describe(main), TvScreens.waitFor(20_000) { turns.isNotEmpty() })
    }

    @Test
    fun aShowNotAFavoriteShowsTheEmptyHeartOnItsDetails() {
        TvScreens.startToHome()
        val show = TvScreens.startFromSplash(intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://deeplink.localhost/app/show/rocket-rangers")))
        val heart = show.findViewById<View>(R.id.showDetailsFavoriteButtonLottieView)

        // its favorite button's heart is the empty one, not the favorite's
        assertTrue(TvScreens.describe(show), TvScreens.waitFor {
            heart.findViewById<View>(R.id.unfavorite).visibility == View.VISIBLE && heart.findViewById<View>(R.id.favorite).visibility != View.VISIBLE
        })
    }

    @Test
    fun theShowsPageListsACategorysShowsAndOpensOnNow() {
        val main = TvScreens.openMenu(TvScreens.startToHome(), "allshows")
        val page = main.findViewById<View>(R.id.mainContent)

        assertTrue(TvScreens.describe(main), TvScreens.click(page, "Adventure"))
        TvScreens.follow(main, 4_000)
        val tiles = page.findViewById<RecyclerView>(R.id.showTilesRecyclerView)
        assertEquals(2, tiles.adapter!!.itemCount)
        assertTrue(server.requests().any { it.startsWith("GET /module?id=category.adventure") })

        assertTrue(TvScreens.click(page, "On Now"))
        TvScreens.follow(main, 4_000)
        assertTrue(TvScreens.describe(main), (main as TvDisneyMainActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.any { it is OnNowFragment })
    }

    @Test
    fun theSearchPageOpensWithItsPrompt() {
        val main = TvScreens.openMenu(TvScreens.startToHome(), "search")

        // before a query: the prompt, not the search-down state (the layout carries its background theme)
        assertTrue(TvScreens.describe(main), TvScreens.texts(main.findViewById(R.id.mainContent)).contains("Search"))
    }

    @Test
    fun theSettingsPageListsItsItemsAndOpensAbout() {
        val main = TvScreens.openMenu(TvScreens.startToHome(), "settings")

        assertTrue(TvScreens.texts(main.findViewById(R.id.mainContent)).containsAll(listOf("Create Profile", "TV Provider", "Help", "About")))
        TvScreens.click(main.findViewById<View>(R.id.mainContent), "About")
        val about = TvScreens.follow(main)

        assertEquals(InformationActivity::class.java, about.javaClass)
        val texts = TvScreens.texts(about.window.decorView)
        assertTrue(TvScreens.describe(about), texts.contains("About"))
        // Between its header and its footer, a line for each page of the stand-in's About menu: its title, then its link
        val lines = listOf("Terms of Use" to "terms", "Privacy Policy" to "privacy", "Ad Choices" to "adchoices")
            .joinToString("\n") { (title, page) -> title + server.baseUrl() + "/pages/" + page }
        assertEquals(TvScreens.describe(about), listOf(lines, about.findViewById<TextView>(R.id.informationFooter).text.toString()),
            texts.subList(texts.indexOf("About") + 1, texts.size))
    }

    @Test
    fun theSettingsSoundEffectsRowTurnsTheSoundOff() {
        val page = TvScreens.openMenu(TvScreens.startToHome(), "settings").findViewById<View>(R.id.mainContent)

        assertTrue(TvScreens.texts(page).toString(), TvScreens.click(page, "Sound Effects"))

        assertEquals(listOf("Sound Effects", "Off"), TvScreens.texts(TvScreens.item(page, "Sound Effects")))
        assertTrue(AudioEngine.instance!!.muted)
    }

    @Test
    fun aMovieTileOpensItsVideosSignInPrompt() {
        val main = TvScreens.openMenu(TvScreens.startToHome(), "movies")

        // The movie needs a TV provider: its tile opens the video's sign-in prompt
        main.findViewById<View>(R.id.mainContent).findViewById<View>(R.id.allpageCardView).performClick()
        val prompt = TvScreens.follow(main)

        assertEquals(TvScreens.describe(prompt), TvContextPromptActivity::class.java, prompt.javaClass)
        // Its "Learn more" opens the page of the backend's messages: the stand-in's help page
        TvScreens.click(prompt.window.decorView, "Learn more")
        val page = TvScreens.follow(prompt).findViewById<WebView>(R.id.webView)
        assertEquals(server.baseUrl() + "/pages/help", shadowOf(page).lastLoadedUrl)
    }
}
