/*
 * Wraps gated media players in toolbox concurrency monitoring built from the player and an Android
 * context alone, with no metadata step, while ungated players come back unchanged in an
 * already-completed Single. Unlike the metadata-based manager, it reports that the concurrency
 * message may be overridden.
 */
package com.evtetec.datg.android.concurrencymonitoring

import android.content.Context

import com.evtetec.datg.groot.newrelic.events.AccessLevel
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.toolbox.ToolboxConcurrencyMonitoringMediaPlayer

import io.reactivex.Single

import javax.inject.Inject

class ToolboxConcurrencyMonitoringManager @Inject constructor(
        private val context: Context
) : ConcurrencyMonitoringManager {

    override fun decorate(player: MediaPlayer): Single<MediaPlayer> {
        return if (player.getVideoInfo().accessLevel == AccessLevel.UNGATED) {
            Single.just(player)
        } else {
            ToolboxConcurrencyMonitoringMediaPlayer.create(player, context)
        }
    }

    override fun getCanOverrideConcurrencyMonitoringMessage(): Boolean = true
}
