/*
 * Decides whether a video counts as fully watched once the position reaches 98% of its duration,
 * so a duration of 1000 gives a threshold of 980.
 */
@file:JvmName("ContentUtil")

package com.evtetec.datg.novacorps.player.extension

import com.evtetec.datg.nebula.pluto.model.Video

private const val VIDEO_COMPLETE_PERCENTAGE = 0.98

fun Video.wasCompletelyWatched(watchedPosition: Long, duration: Int? = null): Boolean {
  val videoDuration = duration ?: this.duration
  val location = Math.round(videoDuration * VIDEO_COMPLETE_PERCENTAGE)
  return watchedPosition >= location
}

/**
 * The last cue of type "ec", or null when cues is null or none match.
 */
private fun Video.getEndCreditsPosition() = cues?.findLast { it.type == "ec" }?.location
