/*
 * Runs the TV category page presenter against a local BackendServer, with a content manager wired
 * to that server and a Calls recorder that notes what reaches the view. categoryPage builds the
 * presenter and calls initialize() at once. Two tests then wait with calls.await for a marker call
 * before asserting. The no-connection test asserts straight after construction.
 */
package com.evtetec.datg.android.disney.categorylist

import android.content.Context
import android.net.ConnectivityManager
import backend.BackendServer
import com.evtetec.datg.android.disney.Calls
import com.evtetec.datg.android.disney.analyticsTracker
import com.evtetec.datg.android.disney.contentManager
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowListPresenter
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsList
import com.evtetec.datg.android.starlord.common.di.ManagerModule
import com.evtetec.datg.android.starlord.common.di.RepositoryModule
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.module.Menu
import com.evtetec.datg.nebula.pluto.model.ShowTile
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
import org.robolectric.Shadows.shadowOf

/** A category's shows (the TV's category page over the shared CategoryListPresenter), from the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class CategoryListPresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the OS choose a free port, so URLs in these tests are built from
     * server.baseUrl() rather than a fixed port.
     */
    private val server = BackendServer.start(0)
    private val calls = Calls()
    private val content = contentManager(context, server, calls)

    /**
     * Each test instance starts its own server, so each one is stopped after its test.
     */
    @After
    fun stop() = server.stop()

    /**
     * Both schedulers are trampoline, so Rx work scheduled on them runs on the calling thread. The
     * user-group fake answers KID_SAFE.
     */
    private fun categoryPage(menuItem: MenuItem) = TvCategoryShowListPresenter(context,
        calls.fake("getCurrentGroup" to User.Group.KID_SAFE), content, calls.fake(), ManagerModule().providePublishManager(),
        calls.fake<TvCategoryShowsList.View>(),
        menuItem, RepositoryModule().provideLocalVideoProgressRepository(context), calls.fake(), analyticsTracker(context),
        calls.fake(), Schedulers.trampoline(), Schedulers.trampoline()).apply { initialize() }

    /**
     * Picks a channel by exact title. first throws NoSuchElementException when no title matches.
     */
    private fun menuItem(title: String) = content.loadChannels().blockingGet().first { it.title == title }

    /** A category of the shows page's menu, as the page hands it to its tile list. */
    private fun category(title: String) = content.loadLayout(menuItem("Shows").resource).blockingGet()
        .modules!!.filterIsInstance<Menu>().single().items!!.first { it.title == title }

    @Test
    fun aCategorysShowsReachTheScreenFromItsLayout() {
        categoryPage(category("All Shows"))
        calls.await("toggleLoadingState(false)")

        // Ties the All Shows category to its request: some logged GET to /layout must name the
        // allshows collection.
        assertTrue(server.requests().any { it.startsWith("GET /layout?") && "collection=allshows" in it })
        // Both lists are sorted, so only the set of tile titles is checked, not the order they
        // were shown in.
        assertEquals(listOf("Rocket Rangers", "Ocean Tales", "Pixel Pals").sorted(), calls.shown.map { (it as ShowTile).title }.sorted())
    }

    @Test
    fun aLayoutTheBackendDoesNotKnowShowsTheErrorMessage() {
        // A hand-built MenuItem whose resource points the running server at a show it has no data
        // for.
        categoryPage(MenuItem(JSONObject("""{"id": "x", "title": "Gone", "resource": "${server.baseUrl()}/layout?type=show&show=nobody", "link": {"type": "collection"}}""")))
        calls.await("showErrorMessage")

        assertTrue(calls.shown.isEmpty())
        // showErrorMessage is recorded exactly once and with two null arguments.
        assertEquals(listOf("showErrorMessage(null,null)"), calls.named("showErrorMessage"))
    }

    @Test
    fun withoutAConnectionTheNoInternetErrorShows() {
        val item = menuItem("Shows")
        // The menu item is loaded first. Then clearing the active network info through the
        // Robolectric shadow makes the connectivity service report no network.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        // The assertions follow immediately, so showNoInternetConnectionError has to be recorded
        // during construction and initialize().
        categoryPage(item)

        assertTrue(calls.list.contains("showNoInternetConnectionError"))
        assertTrue(calls.shown.isEmpty())
    }
}
