/*
 * Drives LiveChannelManager against a local BackendServer. The channels menu is requested through
 * Pluto and turned into channel layouts, and the selection is then read back through
 * selectedChannelPos. Each test builds its own manager and server, and the server is stopped after
 * the test.
 */
package com.evtetec.datg.android.disney.live

import android.content.Context
import backend.BackendServer
import com.evtetec.datg.android.disney.Calls
import com.evtetec.datg.android.disney.contentManager
import com.evtetec.datg.android.starlord.common.di.RepositoryModule
import com.evtetec.datg.nebula.pluto.Pluto
import io.reactivex.Completable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Live channel selection: each channel of the live menu gets its layout from the backend stand-in, and the selected position picks the channel. */
@RunWith(RobolectricTestRunner::class)
class LiveChannelManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start(0)
    private val calls = Calls().also { contentManager(context, server, it) }
    private val repositories = RepositoryModule()
    /**
     * The fake answers ensureInitialized with an already completed Completable.
     */
    private val channels = LiveChannelManager(context, calls.fake("ensureInitialized" to Completable.complete()),
        repositories.provideGeoStatusKyln(context), repositories.provideUserConfigRepository(context))

    @After
    fun stop() = server.stop()

    @Test
    fun eachMenuChannelGetsItsLayoutAndTheSelectedPositionPicksTheChannel() {
        val menu = Pluto.requestMenu(server.baseUrl() + "/module?id=channels&title=Channels").blockingGet()

        val layouts = channels.initializeChannelLayouts(menu).blockingGet()
        // The position is set after the layouts are loaded. Position 2 has to name Action Channel
        // both as the menu item's title and as the channel name.
        channels.selectedChannelPos = 2

        // The channels menu on the server yields three layouts.
        assertEquals(3, layouts.size)
        assertEquals("Action Channel", channels.getSelectedMenuItem()?.title)
        assertEquals("Action Channel", channels.getSelectedChannelName())
    }

    @Test
    fun aMenuWithoutChannelsGivesNoLayouts() {
        // A null menu completes with an empty list, not with an error.
        assertEquals(0, channels.initializeChannelLayouts(menu = null).blockingGet().size)
    }

    @Test
    fun aCastChannelWithoutAMenuOrLoadedChannelsIsAnError() {
        // A JSON object holding only a channel position, with no menu given and no channels loaded
        // before, errors exactly once through test().
        val errors = channels.initializeChannelLayouts(JSONObject().put(LiveChannelManager.EXTRA_CHANNEL_POSITION, 1)).test().errors()

        assertEquals(1, errors.size)
        // The position from the JSON is stored in selectedChannelPos even though the call failed.
        assertEquals(1, channels.selectedChannelPos)
    }
}
