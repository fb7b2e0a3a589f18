/*
 * Builds the TV HomePresenter over a home layout loaded from a local BackendServer, with view
 * calls recorded by Calls, and checks what the presenter shows. home() constructs and initializes
 * the presenter. scroll() keeps calling requestNextTiles with pauses, so rows loaded on other
 * threads have time to arrive. Tests read calls.shown for the hero tile and for the TextData row
 * titles in the order they were shown.
 */
package com.evtetec.datg.android.disney.home

import android.content.Context
import backend.BackendServer
import com.evtetec.datg.android.disney.Calls
import com.evtetec.datg.android.disney.analyticsTracker
import com.evtetec.datg.android.disney.common.HeroTile
import com.evtetec.datg.android.disney.common.TextData
import com.evtetec.datg.android.disney.contentManager
import com.evtetec.datg.android.disney.ott.common.di.DisneyModule
import com.evtetec.datg.android.disney.ott.home.HomePresenter
import com.evtetec.datg.android.starlord.common.di.ManagerModule
import com.evtetec.datg.android.starlord.common.di.RepositoryModule
import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Home rows (TV home over the shared Home contract): the hero, then the layout's rows in order as the list asks for more, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class HomePresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start(0)
    private val calls = Calls()
    private val content = contentManager(context, server, calls)
    /**
     * Loaded eagerly when the test instance is created. That is why aFailedHeroRequest can stop
     * the server afterwards and still hand home() a layout.
     */
    private val homeLayout = content.loadLayout(content.loadChannels().blockingGet().first { it.title == "home" }.resource).blockingGet()

    @After
    fun stop() = server.stop()

    private fun home(): HomePresenter {
        // One RepositoryModule supplies every repository. The user config it gives is shared by
        // RateThisAppManager and the presenter.
        val repositories = RepositoryModule()
        val userConfig = repositories.provideUserConfigRepository(context)
        // The same Authentication.Manager fake goes to both RateThisAppManager and the presenter.
        val auth = calls.fake<com.evtetec.datg.milano.auth.Authentication.Manager>()
        return HomePresenter(calls.fake(), context, homeLayout, content, calls.fake(),
            calls.fake("getCurrentProfile" to UserProfile(JSONObject()), "getFavoritesList" to emptyList<String>(), "getCurrentGroup" to User.Group.KID_SAFE),
            calls.fake(), ManagerModule().providePublishManager(), RateThisAppManager(context, auth, userConfig, "1"), auth,
            repositories.provideAuthenticationRepository(context), userConfig, repositories.provideLocalVideoProgressRepository(context),
            DisneyModule().provideHomeHeroRepository(context), analyticsTracker(context), calls.fake(), calls.fake(),
            Schedulers.trampoline(), Schedulers.trampoline()).apply { initialize() }
    }

    // Requests go out on the HTTP client's threads: the list asks for more rows as they arrive.
    private fun HomePresenter.scroll() = repeat(12) { requestNextTiles(); Thread.sleep(100) }

    @Test
    fun theHeroComesFirstThenTheLayoutsRowsInOrder() {
        val presenter = home()
        // Waits for the first addTiles, so the requests for more rows start only after the first
        // tiles exist.
        calls.await("addTiles")
        presenter.scroll()

        assertTrue(calls.shown.first() is HeroTile)
        // distinct() collapses repeated titles. The filter then drops all other titles, so only
        // the relative order of these three rows is checked.
        val rows = calls.shown.filterIsInstance<TextData>().map { it.message }.distinct()
        assertEquals(listOf("Adventure", "Friends", "Movies"), rows.filter { it in setOf("Adventure", "Friends", "Movies") })
    }

    @Test
    fun theHomeLayoutLoadedAgainAtAnotherPageSizeComesAtThatSize() {
        val resource = content.loadChannels().blockingGet().first { it.title == "home" }.resource
        // The second argument of 1 asks for the layout again at a page size of one tile per row.
        val rows = content.loadLayout(resource, 1).blockingGet().modules!!.filterIsInstance<TileGroup>()

        // isNotEmpty is needed because all() is true for an empty list, which would let a layout
        // with no rows pass.
        assertTrue(rows.isNotEmpty() && rows.all { it.tiles.orEmpty().size <= 1 })
    }

    @Test
    fun aFailedHeroRequestSkipsTheHeroAndTheRowsStillCome() {
        // The server goes down after homeLayout was already loaded, so requests that home() makes
        // from here on fail.
        server.stop()

        home().scroll()

        assertTrue(calls.shown.none { it is HeroTile })
        // A row title from the layout loaded before the stop still reaches the list.
        assertTrue(calls.shown.filterIsInstance<TextData>().any { it.message == "Adventure" })
    }
}
