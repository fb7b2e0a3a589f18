package com.evtetec.datg.android.starlord.analytics.heartbeat

import android.content.Context
import android.os.Looper
import android.view.SurfaceView
import backend.BackendServer
import com.adobe.marketing.mobile.MediaTracker
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.LoggerConfiguration
import com.evtetec.datg.groot.omniture.OmnitureConfiguration
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.config.model.AuthLevel
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.novacorps.auth.ClientlessAuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.ClientlessAuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.ClientlessManager
import com.evtetec.datg.novacorps.auth.awaitOnMainLooper
import com.evtetec.datg.novacorps.auth.loadConfig
import com.evtetec.datg.novacorps.geo.NonLbsGeoWorkflow
import com.evtetec.datg.novacorps.player.DecoratorMediaPlayer
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ad.AbcClientSideAds
import com.evtetec.datg.novacorps.player.creation.LivePlayerCreation
import com.evtetec.datg.novacorps.player.creation.VodPlayerCreation
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatConfiguration
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatLiveMediaPlayer
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatVodMediaPlayer
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.walkman.exoplayer.id3frame.SimpleId3FrameSource
import com.evtetec.datg.walkman.exoplayer.players.AdaptiveStreamingExoPlayer
import com.evtetec.datg.walkman.exoplayer.players.addSilentAacDecoder
import com.evtetec.datg.walkman.exoplayer.players.runUntil
import com.evtetec.datg.walkman.model.AssetInfo
import com.evtetec.datg.walkman.model.Metadata
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

@RunWith(RobolectricTestRunner::class)
class HeartbeatTrackerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Taken from the enum rather than named, and the expected network below is derived from it.
     */
    private val brand = Brand.values().first()

    // Collaborators the payload does not read from answer null, false or 0.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                // A proxy returning null for a primitive return type would throw when unboxed, so
                // booleans get false and ints get 0; every other return is null.
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        } as T

    /**
     * The tracker is given this repository, so a show favourited here is seen by the payload.
     */
    private val favorites = FavoriteRepository(unused<Profile.Service>())

    private val tracker = HeartbeatTracker(
        brand,
        "1.2.3",
        context,
        unused<Authentication.Manager>(),
        unused<UserConfigRepository>(),
        unused<OmnitureConfiguration.EnvironmentData>(),
        favorites
    )

    /**
     * Season 3, episode 5 of show SH9, titled Night Owls; the assertions below trace these fields
     * into the payload.
     */
    private val video = Video(JSONObject("""
        {"id": "VDKA42", "type": "lf", "title": "Pilot Night", "duration": 1320000,
         "seasonnumber": "3", "episodenumber": "5",
         "show": {"id": "SH9", "title": "Night Owls", "showPrefix": "nio", "brand": "${brand.id}"}}
    """))

    @Test
    fun aVodPlayReportsTheVideoItsShowAndThePlaySession() {
        // The payload reports this favourite as video_mylist_content "true".
        favorites.addFavoriteLocal("SH9")

        // The bingePlayCount of 2 appears as video_binge_play_count. With 90000 as the last
        // argument the play is reported as resumed; the player test below passes 0.
        val json = tracker.createHeartbeatData(video, PlayerData(video, bingePlayCount = 2), "ad-id", 90000).toJson()

        // The id "VDKA42" is lowercased.
        assertEquals("vdka42", json.getString("id"))
        // Season 3 and episode 5 make "ep305".
        assertEquals("ep305", json.getString("video_track_code"))
        // The show title "Night Owls" is lowercased and its space removed.
        assertEquals("nightowls", json.getString("video_show_name"))
        assertEquals(brand.analyticsId.lowercase(), json.getString("a.media.network"))
        assertEquals("2", json.getString("video_binge_play_count"))
        assertEquals(true, json.getBoolean("is_resumed"))
        assertEquals("true", json.getString("video_mylist_content"))
        assertEquals("ad-id", json.getString("global.device_ad_id"))
        assertEquals("native", json.getString("global.media_display_outlet"))
        assertEquals("android", json.getString("global.platform"))
    }

    @Test
    fun aLivePlayReportsTheChannelAsLiveWithItsAirings() {
        // With every input null, the live payload still reports the id "none", marks the play as
        // live and leaves the content unlocked.
        val json = tracker.createHeartbeatLiveData(null, null, null, null, "ad-id").toJson()

        assertEquals("none", json.getString("id"))
        assertEquals("true", json.getString("is_live_flag"))
        assertEquals("false", json.getString("content_lock_flag"))
    }

    /** Runs [block] against the backend stand-in, with heartbeats going to the media tracker stand-in. */
    private fun withBackend(block: (BackendServer) -> Unit) {
        val server = BackendServer.start(0)
        try {
            loadConfig(context, server)
            // The !! fail at once if the loaded config names no auth URL.
            ClientlessManager.environment = Guardians.auth!!.authUrl!!
            addSilentAacDecoder()
            Groot.load(listOf(HeartbeatConfiguration(heartbeatTrackingServer = server.baseUrl(), appVersion = "1.2.3")),
                LoggerConfiguration.SynchronousExecution(ReentrantLock()))
            block(server)
        } finally {
            // Cleared and stopped in finally, so a failing test leaves no logger or server running
            // for the next.
            Groot.eventLogger = null
            server.stop()
        }
    }

    /** The media tracker calls, but the ad, buffer and seek events and the playhead and QoE updates. */
    private fun trackerCalls() = ShadowLog.getLogsForTag(MediaTracker.TAG).map { it.msg }
        .filter { !it.startsWith("trackEvent") && !it.startsWith("updateCurrentPlayhead") && !it.startsWith("updateQoEObject") }

    @Test
    fun aVodPlayerReportsItsSessionPlayAndCompletionToTheMediaTracker() = withBackend {
        val liftoff = Video(JSONObject("""{"id": "rr-101", "type": "lf", "title": "Liftoff", "duration": 1000}"""))
        val media = Media(Media.ContentType.VIDEO, "rr-101", "Liftoff", null, "lf", AccessLevel.UNAUTHENTICATED, null,
            "rocket-rangers", null, Guardians.brand)
        // A lambda, so the two player arguments below each get their own instance.
        val walkman = { AdaptiveStreamingExoPlayer(context, SimpleId3FrameSource()) }

        val player = VodPlayerCreation.clientSideVod(context, media, walkman(), walkman(), NonLbsGeoWorkflow,
            ClientlessAuthenticationWorkflow, ClientlessAuthorizationWorkflow, AbcClientSideAds(), false, null, null)
            .map { HeartbeatVodMediaPlayer.create(it, tracker.createHeartbeatData(liftoff, PlayerData(liftoff), "ad-id", 0)) }
            .test().awaitOnMainLooper().assertNoErrors().values().single()
        player.setDisplay(SurfaceView(context).holder)
        val prepared = player.prepare().test()
        // prepare emits one value when done, and the test loops until it has.
        runUntil { prepared.valueCount() == 1 }
        val completion = player.completionObservable().test()
        // the stand-in's stream lasts the episode's 22 minutes: the viewer starts 4 s before its end
        player.seekTo(1_316_000)
        player.start()
        runUntil { completion.valueCount() == 1 }
        player.release()

        // The first call carries the media metadata, checked by its id; every call is then
        // compared by name, the text before its first space.
        val calls = trackerCalls()
        assertTrue(calls.first(), "media.id=rr-101" in calls.first())
        assertEquals(listOf("trackSessionStart", "trackPlay", "trackComplete", "trackSessionEnd"),
            calls.map { it.substringBefore(' ') })
    }

    /**
     * A signed-in viewer's live player for the channel, decorated with the tracker's payload as the live screen
     * does, started until its programme's session and play are reported.
     */
    private fun startedLivePlayer(server: BackendServer, inner: (MediaPlayer) -> MediaPlayer = { it }): MediaPlayer {
        ClientlessAuthenticationWorkflow.requestRegCodeAndPoll(context, { server.markSignedIn(it.code, "cableco") }, 1)
            .test().awaitOnMainLooper().assertNoErrors()
        // The player is built from this channel layout for dch, requested as an authenticated
        // viewer.
        val layout = LivePlayerCreation.requestLiveChannelLayout("${server.baseUrl()}/layout?type=channel&channel=dch",
            LayoutModuleParams.Builder(AuthLevel.AUTHENTICATED).affiliateId("dch").build())
            .test().awaitOnMainLooper().values().single()
        val channel = Channel(JSONObject("""{"id": "dch", "title": "Family Channel"}"""))

        // inner wraps the raw player before the heartbeat decorator does, so a test can change
        // position or metadata beneath the tracker.
        val player = LivePlayerCreation.live(context, layout, AdaptiveStreamingExoPlayer(context, SimpleId3FrameSource()),
            NonLbsGeoWorkflow, ClientlessAuthorizationWorkflow, ClientlessAuthenticationWorkflow, channelId = "dch")
            .map { HeartbeatLiveMediaPlayer.create(inner(it), tracker.createHeartbeatLiveData(null, channel, null, null, "ad-id")) }
            .test().awaitOnMainLooper().assertNoErrors().values().single()
        val prepared = player.prepare().test()
        runUntil { prepared.valueCount() == 1 }
        player.start()
        // Two filtered calls, session start and play, mean the programme has started, and callers
        // assert from there.
        runUntil { trackerCalls().size == 2 }
        return player
    }

    @Test
    fun aLivePlayerReportsTheChannelsSessionAndPlayOnceItsProgrammeStarts() = withBackend { server ->
        startedLivePlayer(server).release()

        val calls = trackerCalls()
        assertTrue(calls.first(), "media.id=dch" in calls.first())
        assertEquals(listOf("trackSessionStart", "trackPlay", "trackSessionEnd"), calls.map { it.substringBefore(' ') })
    }

    @Test
    fun aLivePlayersStartReportsItsPositionAsStartupTimeNotAsDroppedFrames() = withBackend { server ->
        startedLivePlayer(server) {
            // Position fixed at 12 s: the expected QoE shows it as a startup time of 12.0, with
            // droppedFrames at 0.
            object : DecoratorMediaPlayer(it) { override fun getCurrentPosition(timeUnit: TimeUnit) = timeUnit.convert(12, TimeUnit.SECONDS).toInt() }
        }.release()

        // The last QoE update is checked.
        val qoe = ShadowLog.getLogsForTag(MediaTracker.TAG).map { it.msg }.last { it.startsWith("updateQoEObject") }
        assertTrue(qoe, "media.qoe.startupTime=12.0" in qoe && "media.qoe.droppedFrames=0" in qoe)
    }

    @Test
    fun anAdInTheLiveStreamOpensAnAdBreakThatTheContentAfterItCloses() = withBackend { server ->
        // The stream's timed metadata: an ad, then the programme again
        val metadata = PublishSubject.create<Metadata>()
        // The stream's timed metadata now comes only from this subject, so the test sets the order
        // of ads and programmes.
        startedLivePlayer(server) { object : DecoratorMediaPlayer(it) { override fun metadataObservable() = metadata } }

        metadata.onNext(Metadata(assetId = "ad-1", assetInfo = AssetInfo(isAd = true, assetId = "ad-1", externalId = "")))
        // Ad then programme: expected are four ad events, namely a preroll break at position 1,
        // the ad's start, then the ad's and the break's completion once the programme returns.
        metadata.onNext(Metadata(assetId = "ep-1", assetInfo = AssetInfo(assetId = "ep-1", externalId = "EP1")))
        shadowOf(Looper.getMainLooper()).idle()

        val ads = ShadowLog.getLogsForTag(MediaTracker.TAG).map { it.msg }.filter { it.startsWith("trackEvent Ad") }
        assertEquals(4, ads.size)
        assertTrue(ads[0], ads[0].startsWith("trackEvent AdBreakStart") && "media.adbreak.name=preroll" in ads[0] &&
            "media.adbreak.position=1" in ads[0])
        assertTrue(ads[1], ads[1].startsWith("trackEvent AdStart") && "media.ad.id=ad-1" in ads[1])
        // The completions carry no payload, logged as null.
        assertEquals(listOf("trackEvent AdComplete null", "trackEvent AdBreakComplete null"), ads.drop(2))
    }

    @Test
    fun aFastChannelsNextProgrammeOpensItsSessionThoughAnAdFollowsAtOnce() = withBackend { server ->
        val metadata = PublishSubject.create<Metadata>()
        startedLivePlayer(server) { inner ->
            object : DecoratorMediaPlayer(inner) {
                // Programmes and ads reach the tracker only through the emissions below.
                override fun metadataObservable() = metadata
                // the channel played as a FAST channel
                override fun mediaStartedSingle() = inner.mediaStartedSingle().map { Media(it.contentType, it.id, it.title,
                    it.assetUrl, it.type, it.accessLevel, it.rating, it.showId, it.affiliateId, Brand.FAST) }
            }
        }

        // The programme playing, the next one, and an ad right after it, before the main thread runs
        metadata.onNext(Metadata(assetId = "ep-1", assetInfo = AssetInfo(assetId = "ep-1", externalId = "EP1")))
        // The first programme, the next one and an ad are all emitted before the main looper
        // idles, so the tracker meets them together.
        metadata.onNext(Metadata(assetId = "ep-2", assetInfo = AssetInfo(assetId = "ep-2", externalId = "EP2")))
        metadata.onNext(Metadata(assetId = "ad-1", assetInfo = AssetInfo(isAd = true, assetId = "ad-1", externalId = "")))
        shadowOf(Looper.getMainLooper()).idle()

        // One session start per programme: the next programme's session opens even though the ad
        // follows at once.
        assertEquals(2, trackerCalls().count { it.startsWith("trackSessionStart") })
    }
}
