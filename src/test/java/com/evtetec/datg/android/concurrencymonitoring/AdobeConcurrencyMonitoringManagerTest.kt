/*
 * Runs the concurrency monitoring manager against a local backend server under Robolectric. Each
 * test starts signed in: setUp loads the config from the server, points the clientless environment
 * at its auth URL and completes the registration code flow. decorate wraps a fresh gated player
 * for one stream and waits on the main looper for the manager's answer, either a wrapped player or
 * an error.
 */
package com.evtetec.datg.android.concurrencymonitoring

import android.os.Looper
import backend.BackendServer
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.newrelic.events.AccessLevel
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.ClientlessAuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.ClientlessManager
import com.evtetec.datg.novacorps.auth.awaitOnMainLooper
import com.evtetec.datg.novacorps.auth.loadConfig
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.SimpleMediaPlayer
import com.evtetec.datg.novacorps.player.VideoInfo
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitorException
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitoringMediaPlayer
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdobeConcurrencyMonitoringManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private lateinit var manager: AdobeConcurrencyMonitoringManager

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        loadConfig(context, server)
        ClientlessManager.environment = Guardians.auth!!.authUrl!!
        manager = AdobeConcurrencyMonitoringManager(context, "app-1", ApplicationPlatform.ANDROID, ClientlessAuthenticationWorkflow)
        // The callback marks the code as signed in on the server so the poll completes;
        // assertNoErrors makes a failed sign-in fail the setup.
        ClientlessAuthenticationWorkflow.requestRegCodeAndPoll(context, { server.markSignedIn(it.code, "cableco") }, 1)
            .test().awaitOnMainLooper().assertNoErrors()
    }

    @After
    fun tearDown() = server.stop()

    private fun decorate(): TestObserver<MediaPlayer> {
        val player = SimpleMediaPlayer("${server.baseUrl()}/media/dch.m3u8", null, true,
            AdaptiveStreamingExoPlayer(context, SimpleId3FrameSource()), VideoInfo("dch", AccessLevel.GATED, true))
        return manager.decorate(player).test().awaitOnMainLooper()
    }

    @Test
    fun aStreamPastTheAccountsLimitIsRefusedUntilAnotherEnds() {
        // The first two streams are allowed and the third is refused with the not-allowed code, so
        // the server here admits two at once.
        val first = decorate().assertNoErrors().values().single()
        decorate().assertNoErrors()

        val refused = decorate().errors().single() as ConcurrencyMonitorException.Advice
        assertEquals(ErrorCode.CONCURRENCY_MONITORING_USER_NOT_ALLOWED, refused.errorCode)

        // Confirms that the manager returned a monitoring wrapper, whose release is what ends the
        // session.
        assertTrue(first is ConcurrencyMonitoringMediaPlayer)
        first.release()
        val end = System.currentTimeMillis() + 10_000
        // Release ends the session asynchronously, so the loop idles the main looper every 20 ms
        // until the server sees the session DELETE. It gives up after 10 s, which leaves the final
        // check to fail.
        while (server.requests().none { it.startsWith("DELETE /concurrency/sessions/") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(decorate().assertNoErrors().values().single() is ConcurrencyMonitoringMediaPlayer)
    }

    @Test
    fun aFailedMetadataRequestSkipsConcurrencyMonitoring() {
        // Once signed out, the manager's request fails, and decorate reports
        // SkipConcurrencyMonitoring instead of refusing the stream.
        ClientlessAuthenticationWorkflow.signOut(context).test().awaitOnMainLooper().assertNoErrors()

        decorate().assertError(ConcurrencyMonitorException.SkipConcurrencyMonitoring::class.java)
    }
}
