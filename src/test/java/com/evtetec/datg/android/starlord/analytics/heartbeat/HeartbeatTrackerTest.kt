package com.evtetec.datg.android.starlord.analytics.heartbeat

import android.content.Context
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.omniture.OmnitureConfiguration
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.model.Video
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class HeartbeatTrackerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val brand = Brand.values().first()

    // Collaborators the payload does not read from answer null, false or 0.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        } as T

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

    private val video = Video(JSONObject("""
        {"id": "VDKA42", "type": "lf", "title": "Pilot Night", "duration": 1320000,
         "seasonnumber": "3", "episodenumber": "5",
         "show": {"id": "SH9", "title": "Night Owls", "showPrefix": "nio", "brand": "${brand.id}"}}
    """))

    @Test
    fun aVodPlayReportsTheVideoItsShowAndThePlaySession() {
        favorites.addFavoriteLocal("SH9")

        val json = tracker.createHeartbeatData(video, PlayerData(video, bingePlayCount = 2), "ad-id", 90000).toJson()

        assertEquals("vdka42", json.getString("id"))
        assertEquals("ep305", json.getString("video_track_code"))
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
        val json = tracker.createHeartbeatLiveData(null, null, null, null, "ad-id").toJson()

        assertEquals("none", json.getString("id"))
        assertEquals("true", json.getString("is_live_flag"))
        assertEquals("false", json.getString("content_lock_flag"))
    }
}
