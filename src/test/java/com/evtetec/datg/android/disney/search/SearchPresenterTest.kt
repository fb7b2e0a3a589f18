package com.evtetec.datg.android.disney.search

import android.content.Context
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
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** Search results: a typed term is searched once typing pauses, its sections' tiles reach the screen, failures show the search-down state. */
@RunWith(RobolectricTestRunner::class)
class SearchPresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()
    private var shownTiles: List<Any> = emptyList()
    private val typing = TestScheduler()

    @Before
    fun clearConfig() = Guardians.clear()

    // Records each call (name and arguments); answers the members named in answers, strings their name, others null/false/0.
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        val values = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + (args?.joinToString(",", "(", ")") ?: "")
            if (method.name == "addItems") shownTiles = (args!![0] as List<*>).filterNotNull()
            when {
                values.containsKey(method.name) -> values[method.name]
                method.returnType == String::class.java -> method.name
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                else -> null
            }
        } as T
    }

    private val resultsLayout = Layout(JSONObject(
        """{"title": "Search", "modules": [{"id": "m1", "type": "tilegroup", "title": "Shows", "resource": "/tilegroup/shows"}]}"""))

    private val showsPage = TileGroup(JSONObject("""{"id": "m1", "type": "tilegroup", "title": "Shows", "tiles": [
        {"id": "t1", "type": "show", "title": "Cars", "show": {"id": "s1", "title": "Cars"}},
        {"id": "t2", "type": "show", "title": "Cars Toons", "show": {"id": "s2", "title": "Cars Toons"}}]}"""))

    private fun searchScreen(search: Single<Layout>): SearchPresenter {
        val content = fake<Content.Manager>("loadSearchContent" to search, "loadTileGroupPage" to Single.just(showsPage))
        return SearchPresenter(context, fake<Disney.Navigator>(), fake<DisneyMessages.Manager>(), analyticsTracker(context),
            fake<Search.View>(), content, fake<Publish.Manager>("cancelRequestSubject" to Observable.never<Unit>()),
            fake<Profile.Manager>(), subscribeOn = Schedulers.trampoline(), observeOn = Schedulers.trampoline(),
            delayScheduler = typing).apply { initialize() }
    }

    private fun SearchPresenter.type(text: String) {
        calls.clear()
        filter(text)
        typing.advanceTimeBy(1, TimeUnit.SECONDS)
    }

    @Test
    fun aTermIsSearchedOnceTypingPausesAndItsSectionTilesReachTheScreen() {
        val screen = searchScreen(Single.just(resultsLayout))

        screen.filter("ca")
        screen.type("cars")

        assertEquals(listOf("loadSearchContent(cars)"), calls.filter { it.startsWith("loadSearchContent") })
        assertTrue(calls.any { it.startsWith("loadTileGroupPage(/tilegroup/shows,0") })
        assertEquals(listOf("t1", "t2"), shownTiles.map { (it as Tile).id })
    }

    @Test
    fun aFailedSearchShowsTheSearchDownState() {
        val screen = searchScreen(Single.error(IOException("offline")))

        screen.type("cars")

        assertTrue(calls.contains("hideProgressIndicator"))
        assertEquals("showSearchDown", calls.last())
        assertTrue(shownTiles.isEmpty())
    }

    @Test
    fun aTermWithSymbolsIsNotSearched() {
        val screen = searchScreen(Single.just(resultsLayout))

        screen.type("café!")

        assertTrue(calls.none { it.startsWith("loadSearchContent") })
        assertEquals("hideProgressIndicator", calls.last())
    }
}
