/*
 * Tests the live channel manager against a local backend server: setUp starts the server and loads
 * the app config from it before each test, and tearDown stops it afterwards. Each test builds a
 * fresh manager through the dependency modules, fetches the live layout from the server and passes
 * its menu module to initializeChannelLayouts, then waits on the main looper for the single
 * channel list that call emits. The second test wraps the manager in a cast loading manager and
 * checks two things: a second manager can rebuild the channels and the selection from the receiver
 * extras alone, and isSameStream follows the first manager's selection.
 */
package com.evtetec.datg.android.disneynow.live

import android.content.Context
import backend.BackendServer
import com.evtetec.datg.android.disneynow.cast.LiveCastLoadingManager
import com.evtetec.datg.android.starlord.common.di.ManagerModule
import com.evtetec.datg.android.starlord.common.di.RepositoryModule
import com.evtetec.datg.android.starlord.common.extensions.getMenuModule
import com.evtetec.datg.android.starlord.common.extensions.getPlayerModule
import com.evtetec.datg.nebula.config.model.AuthLevel
import com.evtetec.datg.nebula.pluto.Pluto
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.novacorps.auth.awaitOnMainLooper
import com.evtetec.datg.novacorps.auth.loadConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The phone's live page: its channels come from the page's menu, and the cast loader hands the
 * receiver what the cast controls need to find the same stream again.
 */
@RunWith(RobolectricTestRunner::class)
class LiveChannelManagerTest {

    /**
     * Robolectric's application context; the config loader and every manager built in a test share
     * it.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Started with port 0, where the other tests use DEFAULT_PORT; every URL in this class is
        // built from baseUrl(), so no port is hard-coded here.
        server = BackendServer.start(0)
        // Runs before any manager is built or any layout requested, so both read the config this
        // server serves.
        loadConfig(context, server)
    }

    @After
    fun tearDown() = server.stop()

    /** Built as the phone's graph builds it, over the client sign-in manager. */
    private fun manager(): LiveChannelManager {
        val managers = ManagerModule()
        // The client sign-in manager is built from its own service and repository before it is
        // wrapped, so the live manager gets the same layering the app's graph uses.
        val client = managers.provideClientAuthenticationManager(context, managers.provideClientAuthenticationService(context),
            RepositoryModule().provideAuthenticationRepository(context), false)
        return LiveChannelManager(context, managers.provideAuthenticationManager(client))
    }

    /**
     * The layout is requested at the UNAUTHENTICATED level; single() fails the test unless exactly
     * one layout is emitted without error.
     */
    private fun livePage(): Layout =
        Pluto.requestLayout("${server.baseUrl()}/layout?type=live", LayoutModuleParams.Builder(AuthLevel.UNAUTHENTICATED).build())
            .test().awaitOnMainLooper().assertNoErrors().values().single()

    private fun loadChannels(manager: LiveChannelManager): List<Layout> =
        manager.initializeChannelLayouts(livePage().getMenuModule())
            .test().awaitOnMainLooper().assertNoErrors().values().single()

    /**
     * Yields null when the layout has no player module or its player lists no channels, so a
     * missing channel shows up as a null in the list comparison instead of throwing.
     */
    private fun channelTitle(layout: Layout) = (layout.getPlayerModule() as VideoPlayer?)?.channels?.firstOrNull()?.title

    @Test
    fun channelsLoadInTheMenusOrderAndThePressedOneIsSelected() {
        val manager = manager()

        val channels = loadChannels(manager)

        assertEquals(listOf("Family Channel", "Junior Channel", "Action Channel"), channels.map { channelTitle(it) })
        // The position is zero-based: 1 selects the second loaded channel, Junior Channel.
        manager.selectedChannelPos = 1
        assertEquals("Junior Channel", manager.getSelectedChannelName())
        assertTrue(manager.getCurrentPlayingVideo() != null)
    }

    @Test
    fun castReceiverGetsTheSelectedChannelAndTheControlsRebuildTheChannelsFromIt() {
        val manager = manager()
        loadChannels(manager)
        manager.selectedChannelPos = 2
        val loader = LiveCastLoadingManager(context, manager)

        val extras = loader.receiverMetadataExtras

        // The subtitle is the selected channel's name in upper case.
        assertEquals("ACTION CHANNEL", loader.metadataSubtitle)
        // Casting starts with the selected channel's layout.
        assertEquals("Action Channel", channelTitle(loader.liveLayoutSingle.test().awaitOnMainLooper().assertNoErrors().values().single()))
        // The extras were built while channel 2 was selected, and that is still the selection, so
        // they describe the stream now playing.
        assertTrue(loader.isSameStream(extras))
        // The controls of another session start with no channels and rebuild them from the extras.
        val controls = manager()
        val rebuilt = controls.initializeChannelLayouts(extras).test().awaitOnMainLooper().assertNoErrors().values().single()
        assertEquals(3, rebuilt.size)
        assertEquals("Action Channel", controls.getSelectedChannelName())
        // Moving the selection to position 0 makes the extras, which still carry Action Channel,
        // describe a different stream.
        manager.selectedChannelPos = 0
        assertFalse(loader.isSameStream(extras))
    }
}
