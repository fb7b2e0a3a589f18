/*
 * Finds the schedule video airing at the geo server time, or at device time when that is missing.
 * Both ends of the window count.
 */
package com.evtetec.datg.novacorps.player.extension

import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.novacorps.geo.GeoStatus
import java.util.Date

fun Schedule.getCurrentVideo(status: GeoStatus?): Video? {
    val now = status?.geo?.serverTime ?: Date()
    videos?.forEach {
        val airDate = it.airTime ?: return@forEach
        // For example, airTime 10:00 plus 1,800,000 ms ends at 10:30, and 10:30 still matches.
        val endDate = Date(airDate.time + it.duration)
        if (now.between(airDate, endDate)) {
            return it
        }
    }
    return null
}

private fun Date.between(start: Date, end: Date) = (this == start || this.after(start)) && (this == end || this.before(end))
