/*
 * Finds the scheduled video that is on air at a given time by comparing consecutive air times.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.Schedule

fun Schedule.findCurrentVideo(currentTime: Long): Video? {
    val matchingIndexes = mutableListOf<Int>()
    val videos = videos
    videos?.let {
        (0..videos.size - 2).forEach { index ->
            if (videos[index].airTime.time <= currentTime && videos[index + 1].airTime.time > currentTime) {
                matchingIndexes.add(index)
            }
        }

    }

    // The first match wins, and fewer than two videos leave the range empty and give null.
    return if (matchingIndexes.isNotEmpty()) videos?.get(matchingIndexes[0]) else null
}
