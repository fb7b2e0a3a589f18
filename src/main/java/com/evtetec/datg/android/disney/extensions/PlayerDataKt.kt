/*
 * Looks up player images by type and the video's network name.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.pluto.model.Image

fun PlayerData.getImageOrNull(type: String): Image? {
    // Null when there are no video images.
    val images = videoImages?.images ?: return null
    return images.filter { it.type == type }.getOrNull(0)
}

/**
 * Gives an empty string when video is null.
 */
fun PlayerData.network(videoNetwork: String) = video?.network(videoNetwork).orEmpty()
