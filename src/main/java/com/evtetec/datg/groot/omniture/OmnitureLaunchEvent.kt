/*
 * Reports app launches and deep-link entries as Omniture action events named "launch_event". Each
 * method builds its own fields plus a link name under "launch", "firstlaunch" or "brazelaunch",
 * then tracks them with a fixed tag ID. app and firstLaunch also hand the Android context to the
 * session manager. The deep-link methods let brazeLaunch switch both the link section and the tag.
 */
package com.evtetec.datg.groot.omniture

import android.content.Context
import com.evtetec.datg.groot.EventProperties
import java.util.Date

class OmnitureLaunchEvent : OmnitureLogEvent("launch_event", OmnitureEvent.Specifier.ACTION) {

    init {
        // Defaults stay empty, so each launch call sends only the properties it builds itself.
        defaults = EventProperties()
    }

    fun app(context: Context, videoNetwork: String = getVideoNetwork()) {
        // The context is stored and the current session expired before the launch is tracked, so
        // the launch follows that reset; firstLaunch only stores the context.
        OmnitureSessionManager.context = context
        OmnitureSessionManager.expireSession()

        val properties = EventProperties().apply {
            putAll(buildLinkName("launch", videoNetwork))
        }
        track(properties, "f_launch01")
    }

    fun deeplinkHome(searchKeyword: String? = null, videoNetwork: String = getVideoNetwork()) {
        val properties = EventProperties().apply {
            put("search_keyword", searchKeyword.valueOrNone())

            // The home deep link always uses the brazelaunch section and tag f_launch08, with no
            // plain launch alternative.
            putAll(buildLinkName("brazelaunch", videoNetwork))
        }
        track(properties, "f_launch08")
    }

    fun deeplinkLive(
        searchKeyword: String? = null,
        playType: OmniturePlayType = OmniturePlayType.DEEPLINK,
        startSource: OmnitureVideoStartSource = OmnitureVideoStartSource.MANUAL,
        videoNetwork: String = getVideoNetwork(),
        brazeLaunch: Boolean = false
    ) {
        val properties = EventProperties().apply {
            put("search_keyword", searchKeyword.valueOrNone())
            put("video_play_type", playType.value)
            put("video_start_source", startSource.value)

            // brazeLaunch picks both section and tag: true gives "brazelaunch" with f_launch07,
            // false gives "launch" with f_launch04; deeplinkShow (f_launch05/02) and deeplinkVod
            // (f_launch06/03) use the same switch.
            if (brazeLaunch) {
                putAll(buildLinkName("brazelaunch", videoNetwork))
            }
            else {
                putAll(buildLinkName("launch", videoNetwork))
            }
        }

        val tagId = if (brazeLaunch) {
            "f_launch07"
        }
        else {
            "f_launch04"
        }

        track(properties, tagId)
    }

    fun deeplinkShow(
        searchKeyword: String? = null,
        contentLanguage: String?,
        videoGenre: String?,
        showName: String,
        videoPrefix: String?,
        videoNetwork: String = getVideoNetwork(),
        brazeLaunch: Boolean = false
    ) {
        val properties = EventProperties().apply {
            put("search_keyword", searchKeyword.valueOrNone())
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            // showName is non-null here, so it is reformatted directly instead of first passing
            // through valueOrNone as in deeplinkVod.
            put("video_show_name", showName.reformat())
            put("video_prefix", videoPrefix.valueOrNone())

            if (brazeLaunch) {
                putAll(buildLinkName("brazelaunch", videoNetwork))
            }
            else {
                putAll(buildLinkName("launch", videoNetwork))
            }
        }

        val tagId = if (brazeLaunch) {
            "f_launch05"
        }
        else {
            "f_launch02"
        }

        track(properties, tagId)
    }

    fun deeplinkVod(
        searchKeyword: String? = null,
        contentLanguage: String?,
        showName: String?,
        videoGenre: String?,
        videoPrefix: String?,
        contentLockFlag: Boolean?,
        videoId: String,
        videoTrackCode: String?,
        digitalFlag: Boolean,
        videoContentType: String?,
        videoDaypart: String?,
        airDate: Date?,
        episodeReleaseDate: Date?,
        episodeLength: Int?,
        videoTitle: String,
        playType: OmniturePlayType = OmniturePlayType.DEEPLINK,
        startSource: OmnitureVideoStartSource = OmnitureVideoStartSource.MANUAL,
        contentPlayDuration: Int = 0,
        cPosition: Int,
        bingePlayCount: Int = 1,
        videoNetwork: String = getVideoNetwork(),
        brazeLaunch: Boolean = false
    ) {
        val properties = EventProperties().apply {
            put("search_keyword", searchKeyword.valueOrNone())
            put("content_language", contentLanguage.valueOrNone())
            put("video_genre", videoGenre.valueOrNone())
            put("video_show_name", showName.valueOrNone().reformat())
            put("video_prefix", videoPrefix.valueOrNone())
            put("content_lock_flag", contentLockFlag.valueOrNone())
            put("video_id_code", videoId)
            put("video_track_code", videoTrackCode.valueOrNone())
            // A VOD deep link is always reported as not live.
            put("is_live_flag", false)
            put("digital_flag", digitalFlag)
            put("video_content_type", videoContentType.valueOrNone())
            put("video_daypart", videoDaypart.valueOrNone())
            // formatDate returns null for a null date, which valueOrNone then handles like any
            // other missing value.
            put("video_air_date", formatDate(airDate).valueOrNone())
            put("video_episode_release_date", formatDate(episodeReleaseDate).valueOrNone())
            put("video_episode_length", episodeLength.valueOrNone())
            put("video_episode_title", videoTitle.valueOrNone().reformat())
            put("video_play_type", playType.value)
            put("video_start_source", startSource.value)
            // With the defaults, a fresh deep link reports a play duration of 0 and a binge count
            // of 1.
            put("content_play_duration", contentPlayDuration)
            // cposition is sent as a string while the other counters stay integers, so cPosition 5
            // is sent as "5".
            put("cposition", cPosition.toString())
            put("video_binge_play_count", bingePlayCount)

            if (brazeLaunch) {
                putAll(buildLinkName("brazelaunch", videoNetwork))
            }
            else {
                putAll(buildLinkName("launch", videoNetwork))
            }
        }

        val tagId = if (brazeLaunch) {
            "f_launch06"
        }
        else {
            "f_launch03"
        }

        track(properties, tagId)
    }

    fun firstLaunch(context: Context, videoNetwork: String = getVideoNetwork()) {
        OmnitureSessionManager.context = context

        val properties = EventProperties().apply {
            putAll(buildLinkName("firstlaunch", videoNetwork))
        }
        // firstLaunch uses its own section and tag f_launch01a, distinct from app's f_launch01.
        track(properties, "f_launch01a")
    }

}
