/*
 * Tests the All tab's presenter on its own. Every collaborator is a java.lang.reflect.Proxy built
 * by fake: the content manager answers page requests from the pages queue and records each
 * resource and offset in pageRequests, and the view collects every tile list it is handed in
 * shown. The collection holds two tile groups, Episodes with two inline tiles and Shorts with one.
 * Both Rx schedulers are immediate, so each request and its result finish inside the call that
 * made them. Tests queue pages, call requestNextTiles, and compare the recorded requests with the
 * titles and tile ids shown.
 */
package com.evtetec.datg.android.disneynow.playlists

import android.content.Context
import com.evtetec.datg.android.disney.analyticsTracker
import com.evtetec.datg.android.disneynow.common.adapter.TextData
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.LinkedList

/** A show's "All" tab: its playlists one after another, each under its title, paged where its tiles end. */
@RunWith(RobolectricTestRunner::class)
class AllPlaylistPresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val pageRequests = mutableListOf<String>()
    /**
     * poll returns null once the queue is empty, and the content fake then answers with an empty
     * page.
     */
    private val pages = LinkedList<Single<TileGroup>>()
    private val shown = mutableListOf<Any>()

    /**
     * Clears the shared config before each test, so nothing loaded by an earlier test reaches the
     * presenter.
     */
    @Before
    fun clearConfig() = Guardians.clear()

    // Answers the members named in answers (a function gets the call's arguments), others null/false/0.
    private inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>) -> Any?>): T {
        // Keys are method names, so overloads share one answer; if a name is given twice, toMap
        // keeps the last.
        val values = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            val answer = values[method.name]
            when {
                // A proxy is handed null args for a method without parameters, so the answer gets
                // an empty array.
                answer != null -> answer(args ?: arrayOf())
                // Only boolean and int get defaults; any other primitive return type would get
                // null, which makes the proxied call throw.
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                else -> null
            }
        } as T
    }

    /**
     * Builds the comma-separated JSON tile objects for an array; each tile's id and title are the
     * given id, so shownTexts can report it.
     */
    private fun tiles(vararg ids: String) = ids.joinToString(",") {
        """{"id": "$it", "type": "show", "title": "$it", "show": {"id": "s$it", "title": "$it"}}"""
    }

    /**
     * The resource is the lower-cased title, e.g. "Episodes" gives "/tilegroup/episodes", which is
     * what pageRequests records.
     */
    private fun group(title: String, vararg ids: String) = TileGroup(JSONObject(
        """{"id": "$title", "type": "tilegroup", "title": "$title", "resource": "/tilegroup/${title.lowercase()}", "tiles": [${tiles(*ids)}]}"""))

    // The collection's modules as the content manager hands the layout on: its tile groups loaded.
    private val collection = Layout(JSONObject("""{"title": "Cars"}""")).apply {
        modules = mutableListOf(group("Episodes", "e1", "e2"), group("Shorts", "s1"))
    }

    /**
     * With no ids, the page has an empty tiles array.
     */
    private fun page(vararg ids: String) = Single.just(TileGroup(JSONObject("""{"id": "p", "type": "tilegroup", "tiles": [${tiles(*ids)}]}""")))

    private fun allTab(): AllPlaylistPresenter {
        val content = fake<Content.Manager>("loadTileGroupPage" to { args: Array<Any?> ->
            pageRequests += "${args[0]}@${args[1]}"
            // Records the resource and offset as "resource@offset", e.g. "/tilegroup/episodes@2".
            pages.poll() ?: page()
        })
        val view = fake<BasePlaylist.View>("addTiles" to { args: Array<Any?> -> shown.addAll((args[0] as List<*>).filterNotNull()); null })
        return AllPlaylistPresenter(context, collection, fake<Profile.Manager>(), content,
            fake<Publish.Manager>("cancelRequestSubject" to { _: Array<Any?> -> Observable.never<Unit>() }), view, fake<Navigator>(),
            fake<VideoProgressRepository>(), fake<Authentication.Manager>(), analyticsTracker(context),
            rx.schedulers.Schedulers.immediate(), rx.schedulers.Schedulers.immediate()).apply { initialize() }
    }

    /**
     * Titles arrive as TextData and tiles as Tile; anything else makes the cast throw.
     */
    private fun shownTexts() = shown.map { (it as? TextData)?.message ?: (it as Tile).id }

    @Test
    fun thePlaylistsShowUnderTheirTitlesAndPageOnWhereTheirTilesEnd() {
        val tab = allTab()
        // initialize lays out the first group's title and then its two inline tiles.
        assertEquals(listOf("Episodes", "e1", "e2"), shownTexts())

        pages += page("e3")
        tab.requestNextTiles()
        // The next page starts after the group's two inline tiles, then after the three shown.
        tab.requestNextTiles()
        // The first page, from offset 2, brings e3; the next, from offset 3, finds the queue empty
        // and gets no tiles.
        assertEquals(listOf("/tilegroup/episodes@2", "/tilegroup/episodes@3"), pageRequests)

        // That empty page ends the group: the next one is laid out under its own title.
        assertEquals(listOf("Episodes", "e1", "e2", "e3", "Shorts", "s1"), shownTexts())
        tab.requestNextTiles()
        // Shorts has one inline tile, so its paging starts at offset 1.
        assertEquals("/tilegroup/shorts@1", pageRequests.last())
    }

    @Test
    fun aFailedPageIsAskedForOnceMoreThenTheNextPlaylistIsLaidOut() {
        val tab = allTab()
        pages += Single.error(IOException("down"))
        pages += Single.error(IOException("down"))

        tab.requestNextTiles()

        // Both failures are at offset 2: the page is asked for a second time, then paging gives up
        // on Episodes, and Shorts is laid out with no further request.
        assertEquals(listOf("/tilegroup/episodes@2", "/tilegroup/episodes@2"), pageRequests)
        assertEquals(listOf("Episodes", "e1", "e2", "Shorts", "s1"), shownTexts())
    }
}
