package com.evtetec.datg.novacorps.player.creation

import backend.BackendServer
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AuthLevel
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.novacorps.auth.ClientlessAuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.ClientlessAuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.ClientlessManager
import com.evtetec.datg.novacorps.auth.awaitOnMainLooper
import com.evtetec.datg.novacorps.auth.loadConfig
import com.evtetec.datg.novacorps.geo.NonLbsGeoWorkflow
import com.evtetec.datg.novacorps.player.LiveMediaPlayer
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.walkman.exoplayer.id3frame.SimpleId3FrameSource
import com.evtetec.datg.walkman.exoplayer.players.AdaptiveStreamingExoPlayer
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LivePlayerCreationTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        loadConfig(context, server)
        ClientlessManager.environment = Guardians.auth!!.authUrl!!
    }

    @After
    fun tearDown() = server.stop()

    /** The channel's layout as the live screens request it, its video player module filled in. */
    private fun channelLayout(channel: String): Layout =
        LivePlayerCreation.requestLiveChannelLayout("${server.baseUrl()}/layout?type=channel&channel=$channel",
            LayoutModuleParams.Builder(AuthLevel.AUTHENTICATED).affiliateId(channel).build())
            .test().awaitOnMainLooper().assertNoErrors().values().single()

    private fun live(channel: String): TestObserver<MediaPlayer> =
        LivePlayerCreation.live(context, channelLayout(channel), AdaptiveStreamingExoPlayer(context, SimpleId3FrameSource()),
            NonLbsGeoWorkflow, ClientlessAuthorizationWorkflow, ClientlessAuthenticationWorkflow, channelId = channel)
            .test().awaitOnMainLooper()

    private fun signIn(provider: String) {
        ClientlessAuthenticationWorkflow.requestRegCodeAndPoll(context, { server.markSignedIn(it.code, provider) }, 1)
            .test().awaitOnMainLooper().assertNoErrors()
    }

    @Test
    fun signedInViewerGetsTheChannelsLivePlayerThatReportsTheProgrammeOnAir() {
        signIn("cableco")

        val player = live("dch").assertNoErrors().values().single()

        assertTrue(player is LiveMediaPlayer)
        assertEquals("dch", player.getVideoInfo().videoId)
        assertTrue(server.requests().any { it.startsWith("POST") && it.contains("/entitlement/playmanifest") })
        player.start()
        val started = player.mediaStartedSingle().test().awaitOnMainLooper().assertNoErrors().values().single()
        assertTrue(started.id.startsWith("dch-"))
        player.release()
    }

    @Test
    fun channelWithoutSignInFailsAsNotAuthenticated() {
        val error = live("dch").errors().single() as PlayerCreationException

        assertEquals(PlayerCreationException.Type.NOT_AUTHENTICATED, error.type)
        assertTrue(server.requests().none { it.contains("/entitlement/playmanifest") })
    }

    @Test
    fun outOfCountryViewerGetsTheGeoError() {
        signIn("cableco")
        server.setGeoAllowed(false)

        val error = live("dch").errors().single() as PlayerCreationException

        assertEquals(PlayerCreationException.Type.GEO_ERROR, error.type)
        assertTrue(server.requests().none { it.contains("/entitlement/playmanifest") })
    }
}
