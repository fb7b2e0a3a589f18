package com.evtetec.datg.novacorps.player.extension

import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer

/**
 * Get the first [Channel] from [VideoPlayer.channels].
 *
 * Note: Both the player and channel list may be null. In such a case,
 * this function returns null.
 */
fun VideoPlayer?.getChannel(): Channel? {
    return this?.channels?.firstOrNull()
}

/**
 * Get the [Channel] from [VideoPlayer.channels] list given by its [id],
 * if present. Otherwise return the first [Channel] from the same list.
 *
 * Note: Both the player and channel list may be null. In such a case,
 * this function returns null.
 */
fun VideoPlayer?.getChannel(id: String?): Channel? {
    // A null id skips the lookup and falls through to the first channel.
    id?.let {
        val channelList = this?.channels
        val channel = if (this != null && channelList != null) {
            channelList.find { it.id == id }
        } else {
            null
        }
        if (channel != null) return channel
    }

    // Reached when the id is null or no channel matches; an empty list yields null here.
    return this?.channels?.firstOrNull()
}
