/*
 * Tests VodPlayerCreation against a local BackendServer. The geoAuthCheck step uses the non-LBS
 * geo workflow and the clientless authentication and authorization workflows, and its result is
 * fed into the entitle extension, which posts to the playmanifest entitlement endpoint and yields
 * the stream. clientSideVod additionally makes an ad request and produces a
 * ClientSideVodMediaPlayer. Both ids go through the same UNAUTHENTICATED media, so only the video
 * id separates the free answer from the entitlement error.
 */
package com.evtetec.datg.novacorps.player.creation

import backend.BackendServer
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.novacorps.auth.ClientlessAuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.ClientlessAuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.ClientlessManager
import com.evtetec.datg.novacorps.auth.awaitOnMainLooper
import com.evtetec.datg.novacorps.auth.loadConfig
import com.evtetec.datg.novacorps.geo.NonLbsGeoWorkflow
import com.evtetec.datg.novacorps.player.ClientSideVodMediaPlayer
import com.evtetec.datg.novacorps.player.ad.AbcClientSideAds
import com.evtetec.datg.novacorps.player.creation.VodPlayerCreation.entitle
import com.evtetec.datg.novacorps.player.event.videoInfoFromMedia
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.StreamQuality
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.evtetec.datg.walkman.exoplayer.id3frame.SimpleId3FrameSource
import com.evtetec.datg.walkman.exoplayer.players.AdaptiveStreamingExoPlayer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VodPlayerCreationTest {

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

    /**
     * Every field except the video id is fixed; the brand comes from the config that loadConfig
     * stored.
     */
    private fun media(videoId: String) = Media(Media.ContentType.VIDEO, videoId, "Liftoff", null, "lf",
        AccessLevel.UNAUTHENTICATED, null, "rocket-rangers", null, Guardians.brand)

    /**
     * This helper shares its name with the imported extension. The call on geoAuthCheck's result
     * has an explicit receiver and eighteen arguments, so it resolves to
     * VodPlayerCreation.entitle, not to this one-argument member.
     */
    private fun entitle(videoId: String) = media(videoId).let { media ->
        VodPlayerCreation.geoAuthCheck(context, AccessLevel.UNAUTHENTICATED, "", videoId, "Liftoff", "N/A", NonLbsGeoWorkflow,
            ClientlessAuthenticationWorkflow, ClientlessAuthorizationWorkflow, false, null)
            .entitle(context, media, null, StreamQuality.MEDIUM, null, videoInfoFromMedia(media), null, null, null,
                "ap", "nonce-1", "en", null, null, null, false, null, false)
            .test().awaitOnMainLooper()
    }

    @Test
    fun freeVideoIsEntitledWithItsStream() {
        val result = entitle("rr-101").assertNoErrors().values().single()

        // The geo status must carry the geo answer from the check.
        assertTrue(result.geoStatus?.geo != null)
        // The first asset's URL is the server's base URL joined with /media/, the video id and
        // .m3u8. For "rr-101" that gives <baseUrl>/media/rr-101.m3u8.
        assertEquals("${server.baseUrl()}/media/rr-101.m3u8", result.playManifest!!.video!!.assets!![0].url)
        assertTrue(server.requests().any { it.startsWith("POST") && it.contains("/entitlement/playmanifest") })
    }

    @Test
    fun gatedVideoWithoutSignInFailsWithTheEntitlementError() {
        // No viewer is signed in, so the gated id is expected to fail as ENTITLEMENT_ERROR.
        val error = entitle("ot-101").errors().single() as PlayerCreationException

        assertEquals(PlayerCreationException.Type.ENTITLEMENT_ERROR, error.type)
    }

    @Test
    fun freeVideoBecomesAClientSideVodPlayerAfterItsAdRequest() {
        // A lambda rather than a value, so the two walkman arguments below get two separate player
        // instances.
        val walkman = { AdaptiveStreamingExoPlayer(context, SimpleId3FrameSource()) }
        val player = VodPlayerCreation.clientSideVod(context, media("rr-101"), walkman(), walkman(), NonLbsGeoWorkflow,
            ClientlessAuthenticationWorkflow, ClientlessAuthorizationWorkflow, AbcClientSideAds(), false, null, null)
            .test().awaitOnMainLooper().assertNoErrors().values().single()

        assertTrue(player is ClientSideVodMediaPlayer)
        assertEquals("rr-101", player.getVideoInfo().videoId)
        // Creation must include a POST to the ads endpoint.
        assertTrue(server.requests().any { it.startsWith("POST") && it.contains("/ads") })
    }
}
