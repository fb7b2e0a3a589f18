/*
 * Checks SearchPresenter's search flow with recording fakes for its view and content manager,
 * trampoline schedulers for its work, and a TestScheduler for the typing pause. A pause therefore
 * happens only when a test moves that clock. searchScreen takes the result for loadSearchContent
 * and always answers loadTileGroupPage with the two-tile shows page. type clears the record,
 * filters, then moves the clock on by a second. The tests read which searches and page loads were
 * asked for, the progress-indicator calls, the search-down state and the tiles shown.
 */
package com.evtetec.datg.android.disney.search

import android.content.Context
import com.evtetec.datg.android.disney.Calls
import com.evtetec.datg.android.disney.analyticsTracker
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Search results: a typed term is searched once typing pauses, its sections' tiles reach the screen, failures show the search-down state. */
@RunWith(RobolectricTestRunner::class)
class SearchPresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val calls = Calls()
    /**
     * This is the delay scheduler for typing pauses; its time stands still until advanceTimeBy
     * moves it.
     */
    private val typing = TestScheduler()

    @Before
    fun clearConfig() = Guardians.clear()

    /**
     * One tilegroup section whose tiles come from its resource path, which is what
     * loadTileGroupPage receives.
     */
    private val resultsLayout = Layout(JSONObject(
        """{"title": "Search", "modules": [{"id": "m1", "type": "tilegroup", "title": "Shows", "resource": "/tilegroup/shows"}]}"""))

    /**
     * The page returned by every loadTileGroupPage call: two tiles, t1 and t2.
     */
    private val showsPage = TileGroup(JSONObject("""{"id": "m1", "type": "tilegroup", "title": "Shows", "tiles": [
        {"id": "t1", "type": "show", "title": "Cars", "show": {"id": "s1", "title": "Cars"}},
        {"id": "t2", "type": "show", "title": "Cars Toons", "show": {"id": "s2", "title": "Cars Toons"}}]}"""))

    private fun searchScreen(search: Single<Layout>): SearchPresenter {
        val content = calls.fake<Content.Manager>("loadSearchContent" to search, "loadTileGroupPage" to Single.just(showsPage))
        return SearchPresenter(context, calls.fake<Disney.Navigator>(), calls.fake<DisneyMessages.Manager>(), analyticsTracker(context),
            calls.fake<Search.View>(), content, calls.fake<Publish.Manager>("cancelRequestSubject" to Observable.never<Unit>()),
            calls.fake<Profile.Manager>(), subscribeOn = Schedulers.trampoline(), observeOn = Schedulers.trampoline(),
            delayScheduler = typing).apply { initialize() }
    }

    private fun SearchPresenter.type(text: String) {
        calls.list.clear()
        filter(text)
        // A second's pause, which in these tests is enough for the typed term to be searched.
        typing.advanceTimeBy(1, TimeUnit.SECONDS)
    }

    @Test
    fun aTermIsSearchedOnceTypingPausesAndItsSectionTilesReachTheScreen() {
        val screen = searchScreen(Single.just(resultsLayout))

        // No time passes after "ca", so "cars" replaces it before any pause, and only "cars" is
        // searched.
        screen.filter("ca")
        screen.type("cars")

        assertEquals(listOf("loadSearchContent(cars)"), calls.list.filter { it.startsWith("loadSearchContent") })
        // The section's first page is asked for from offset 0.
        assertTrue(calls.list.any { it.startsWith("loadTileGroupPage(/tilegroup/shows,0") })
        assertEquals(listOf("t1", "t2"), calls.shown.map { (it as Tile).id })
    }

    @Test
    fun theNextPageOfResultsComesFromTheSameSectionAfterTheTilesShown() {
        val twoSections = Layout(JSONObject("""{"title": "Search", "modules": [
            {"id": "m1", "type": "tilegroup", "title": "Shows", "resource": "/tilegroup/shows"},
            {"id": "m2", "type": "tilegroup", "title": "Movies", "resource": "/tilegroup/movies"}]}"""))
        val screen = searchScreen(Single.just(twoSections))
        screen.type("cars")
        calls.list.clear()

        screen.requestNextTiles()

        // The prefix and the last argument are cut off, leaving path and offset. With t1 and t2
        // shown, the next page is /tilegroup/shows from offset 2, not the Movies section.
        assertEquals(listOf("/tilegroup/shows,2"), calls.named("loadTileGroupPage").map { it.removePrefix("loadTileGroupPage(").substringBeforeLast(",") })
    }

    @Test
    fun aSearchWithoutSectionsEndsItsProgressIndicator() {
        val screen = searchScreen(Single.just(Layout(JSONObject("""{"title": "Search", "modules": []}"""))))

        screen.type("zzz")

        // An empty module list still pairs showProgressIndicator with hideProgressIndicator.
        assertEquals(listOf("showProgressIndicator", "hideProgressIndicator"), calls.list.filter { it.endsWith("ProgressIndicator") })
    }

    @Test
    fun aFailedSearchShowsTheSearchDownState() {
        val screen = searchScreen(Single.error(IOException("offline")))

        screen.type("cars")

        assertTrue(calls.list.contains("hideProgressIndicator"))
        // showSearchDown is the last call, after the indicator is hidden, and no tiles reach the
        // screen.
        assertEquals("showSearchDown", calls.list.last())
        assertTrue(calls.shown.isEmpty())
    }

    @Test
    fun aTermWithSymbolsIsNotSearched() {
        val screen = searchScreen(Single.just(resultsLayout))

        // The é and the ! make the term invalid, so no search is made and hiding the indicator is
        // the last call.
        screen.type("café!")

        assertTrue(calls.list.none { it.startsWith("loadSearchContent") })
        assertEquals("hideProgressIndicator", calls.list.last())
    }
}
