/*
 * Maps a possibly null Video to a heartbeat show-type string from the video type and its show's
 * type name.
 */
@file:JvmName("HeartbeatVodDataKt")

package com.evtetec.datg.novacorps.player.ext.heartbeat

import com.evtetec.datg.nebula.pluto.model.Video
import java.util.Locale

fun Video?.getShowType(): String {
    return when {
        // The show type is lowercased with the device default locale before comparing, so "Movie"
        // matches.
        this?.type == Video.Type.LONG_FORM && this.show?.type?.toLowerCase(Locale.getDefault()) == "movie" -> HeartbeatConstants.HeartbeatShowType.MOVIE.value
        this?.type == Video.Type.LONG_FORM && this.show?.type?.toLowerCase(Locale.getDefault()) == "special" -> HeartbeatConstants.HeartbeatShowType.SPECIAL_EVENT.value
        // Sport shows report the same value as specials.
        this?.type == Video.Type.LONG_FORM && this.show?.type?.toLowerCase(Locale.getDefault()) == "sport" -> HeartbeatConstants.HeartbeatShowType.SPECIAL_EVENT.value
        // Long-form videos with a null or other show type count as full episodes. Null videos and
        // non-long-form videos fall through to clip.
        this?.type == Video.Type.LONG_FORM -> HeartbeatConstants.HeartbeatShowType.FULL_EPISODE.value
        else -> HeartbeatConstants.HeartbeatShowType.CLIP.value
    }
}
