/*
 * Plays streams through AdaptiveStreamingExoPlayer under Robolectric, fed by a JDK HttpServer on a
 * loopback port. The server serves two fixed paths and answers 404 with no body for any other
 * path. setUp registers a silent AAC decoder before building the player, and its one-segment HLS
 * playlist points at a generated second of ADTS audio. Each test subscribes to the player's
 * observables before createDataSource and prepare, then drives the main looper with runUntil until
 * the awaited event arrives. tearDown releases the player before stopping the server.
 */
package com.evtetec.datg.walkman.exoplayer.players

import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.WalkmanException
import com.evtetec.datg.walkman.exoplayer.id3frame.SimpleId3FrameSource
import com.evtetec.datg.walkman.model.DataSourceInfo
import com.evtetec.datg.walkman.model.PlaybackStatus
import com.google.android.exoplayer2.ExoPlaybackException
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

/**
 * The player the apps create, fed streams from a loopback server.
 */
@RunWith(RobolectricTestRunner::class)
class AdaptiveStreamingExoPlayerTest {

    private lateinit var server: HttpServer
    private lateinit var player: AdaptiveStreamingExoPlayer

    @Before
    fun setUp() {
        // A single 1.0 s segment, closed by ENDLIST in a VOD playlist, so the stream has a fixed
        // end that produces completion. The relative segment.aac resolves against the playlist
        // URL.
        val playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-PLAYLIST-TYPE:VOD\n" +
            "#EXTINF:1.0,\nsegment.aac\n#EXT-X-ENDLIST\n"
        val files = mapOf("/media.m3u8" to playlist.toByteArray(), "/segment.aac" to adtsFrames())
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = files[exchange.requestURI.path]
            // A length of -1 tells HttpServer that no body follows, which is the case for the 404
            // answer.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> body?.let { out.write(it) } }
        }
        server.start()
        // The decoder must be registered before the player is built and prepared, or no AAC
        // decoder would be found.
        addSilentAacDecoder()
        player = AdaptiveStreamingExoPlayer(RuntimeEnvironment.getApplication(), SimpleId3FrameSource())
    }

    @After
    fun tearDown() {
        player.release()
        server.stop(0)
    }

    @Test
    fun preparesAndPlaysAnHlsStreamToItsEnd() {
        val statuses = player.playbackStatusObservable().test()
        val completion = player.completionObservable().test()
        player.createDataSource(DataSourceInfo(url("/media.m3u8"), Walkman.UPLYNK_HLS))

        val prepared = player.prepare().test()
        runUntil { prepared.valueCount() == 1 }
        // 44 frames of 1024 samples at 44100 Hz come to 45056 / 44100 ≈ 1022 ms, which falls
        // inside 900..1100.
        assertTrue(player.getDuration() in 900..1100)

        player.start()
        runUntil { PlaybackStatus.PLAYING in statuses.values() }
        assertTrue(player.isPlaying())
        runUntil { completion.valueCount() == 1 }
        // Status order: READY once prepared, PAUSED before start(), then PLAYING. Completion
        // itself adds no further status.
        assertEquals(listOf(PlaybackStatus.READY, PlaybackStatus.PAUSED, PlaybackStatus.PLAYING), statuses.values())
        // Once the stream has completed, the player no longer counts as playing.
        assertFalse(player.isPlaying())
    }

    @Test
    fun aStreamPreparedWhilePausedReportsNoStall() {
        // Subscribing before prepare means that any stall reported while preparing would be
        // caught.
        val stalls = player.stallingObservable().test()
        player.createDataSource(DataSourceInfo(url("/media.m3u8"), Walkman.UPLYNK_HLS))

        val prepared = player.prepare().test()
        runUntil { prepared.valueCount() == 1 }
        // The player was never started, so buffering during preparation must not count as a stall.
        stalls.assertNoValues()
    }

    @Test
    fun missingStreamFailsPreparationWithASourceError() {
        val statuses = player.playbackStatusObservable().test()
        val errors = player.errorObservable().test()
        player.createDataSource(DataSourceInfo(url("/gone.m3u8"), Walkman.UPLYNK_HLS))

        val prepared = player.prepare().test()
        runUntil { prepared.errorCount() == 1 }
        // prepare fails with ExoPlayer's own exception, while errorObservable gets it wrapped as a
        // WalkmanException.
        prepared.assertError { it is ExoPlaybackException }
        val error: WalkmanException = errors.values().single()
        assertEquals(Walkman.MEDIA_ERROR_IO, error.what)
        assertEquals(ErrorCode.IO, error.errorCode)
        // The last status reported is FAILED.
        assertEquals(PlaybackStatus.FAILED, statuses.values().last())
    }

    @Test
    fun deviceWithoutWidevineReportsADrmErrorForADashStream() {
        val errors = player.errorObservable().test()
        // Neither /manifest.mpd nor /license is served, yet the expected code is DRM, not IO.
        val properties = mapOf<Any, Any>(Walkman.KEY_MEDIA_TYPE to Walkman.DASH, Walkman.KEY_DRM_LICENSE_URL to url("/license"))
        player.createDataSource(DataSourceInfo(url("/manifest.mpd"), properties))

        // The prepare observer is not kept, because this test reads its error from
        // errorObservable.
        player.prepare().test()
        runUntil { errors.valueCount() > 0 }
        assertEquals(ErrorCode.DRM, errors.values().first().errorCode)
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /** A second of packed audio: 44 ADTS frames of AAC LC, 44.1 kHz mono, 1024 samples each. */
    private fun adtsFrames(): ByteArray {
        val out = ByteArrayOutputStream()
        // Each frame is a 7-byte header plus 10 zero payload bytes, 17 bytes in all.
        val length = 7 + 10
        repeat(44) {
            // The length 17 is split across three bytes: 17 shr 11 = 0 is ORed into 0x40, 17 shr 3
            // = 2, and (17 and 7) shl 5 = 32 is ORed with 0x1F to give 63.
            out.write(byteArrayOf(0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (length shr 11)).toByte(),
                (length shr 3).toByte(), ((length and 7) shl 5 or 0x1F).toByte(), 0xFC.toByte()))
            // The payload can be all zeros, since the registered decoder emits silence for any
            // non-empty input.
            out.write(ByteArray(10))
        }
        // 44 frames of 17 bytes each come to 748 bytes.
        return out.toByteArray()
    }
}
