package com.evtetec.datg.novacorps.player.extension

import com.evtetec.datg.nebula.config.Guardians

private const val HISTORY_INTERVAL_DEFAULT_SIZE = 30_000L // 30 seconds

private const val NIELSEN = "nielsen"

/**
 * A missing or non-positive interval falls back to 30000 ms, giving 30.
 */
internal fun Guardians.getHistoryInterval(): Int {
  return msToSeconds(orDefaultSize(videoPlayer?.historyInterval, HISTORY_INTERVAL_DEFAULT_SIZE))
}

fun Guardians.getNielsenEnabled(): Boolean {
  return analytics?.get(NIELSEN)?.enabled ?: false
}

/**
 * Gives null only when neither id is set.
 */
fun Guardians.getNielsenDarId(): String? {
  // Falls back to the suite id when no DAR id is configured
  return analytics?.get(NIELSEN)?.darId ?: analytics?.get(NIELSEN)?.id
}
