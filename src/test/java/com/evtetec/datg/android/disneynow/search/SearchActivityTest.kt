/*
 * Opens the search screen from home in two ways, each test with its own backend server on the
 * default port, stopped in finally. One test goes through the main presenter's goToSearch, the
 * other through the navigator's goToSearchNative with a query. Both poll the screen with
 * showsWithin until the expected show title appears, and the first also checks that the server got
 * a request carrying the term.
 */
package com.evtetec.datg.android.disneynow.search

import android.os.Looper
import androidx.appcompat.widget.SearchView
import backend.BackendServer
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.main.DisneyMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Search on the phone: the main screen's search entry opens the search screen, and a typed term lists the stand-in's matching show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class SearchActivityTest {

    @Test
    fun theMainScreensSearchOpensSearchAndATermListsTheMatchingShow() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            // The cast fails the test if home is not the main activity, whose presenter is needed
            // below.
            val home = PhoneScreens.startToHome() as DisneyMainActivity

            home.disneyPresenter.goToSearch()
            val search = PhoneScreens.follow(home)

            assertEquals(PhoneScreens.describe(search), SearchActivity::class.java, search.javaClass)
            // Passing true submits the query, which starts the search and does not just fill the
            // field.
            search.findViewById<SearchView>(R.id.searchView).setQuery("rocket", true)
            assertTrue(PhoneScreens.describe(search), showsWithin(search, "ROCKET RANGERS"))
            // Any logged request containing both "search" and "rocket" counts.
            assertTrue(server.requests().any { it.contains("search") && it.contains("rocket") })
        } finally {
            server.stop()
        }
    }

    /** A search action (no search layout: as when the layout fails to load) opens search and runs its query. */
    @Test
    fun aSearchActionOpensSearchAndRunsItsQuery() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val home = PhoneScreens.startToHome()

            PhoneScreens.navigator().goToSearchNative("pixel")
            val search = PhoneScreens.follow(home)

            assertEquals(PhoneScreens.describe(search), SearchActivity::class.java, search.javaClass)
            assertTrue(PhoneScreens.describe(search), showsWithin(search, "PIXEL PALS"))
        } finally {
            server.stop()
        }
    }

    /**
     * Polls for up to ten seconds. Each round idles the main looper, so results posted from other
     * threads are shown, then sleeps 50 ms. The final check runs after the loop, so text that
     * appears right at the deadline still counts.
     */
    private fun showsWithin(screen: android.app.Activity, text: String): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && text !in PhoneScreens.texts(screen.window.decorView)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return text in PhoneScreens.texts(screen.window.decorView)
    }
}
