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
            val home = PhoneScreens.startToHome() as DisneyMainActivity

            home.disneyPresenter.goToSearch()
            val search = PhoneScreens.follow(home)

            assertEquals(PhoneScreens.describe(search), SearchActivity::class.java, search.javaClass)
            search.findViewById<SearchView>(R.id.searchView).setQuery("rocket", true)
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline && "ROCKET RANGERS" !in PhoneScreens.texts(search.window.decorView)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue(PhoneScreens.describe(search), "ROCKET RANGERS" in PhoneScreens.texts(search.window.decorView))
            assertTrue(server.requests().any { it.contains("search") && it.contains("rocket") })
        } finally {
            server.stop()
        }
    }
}
