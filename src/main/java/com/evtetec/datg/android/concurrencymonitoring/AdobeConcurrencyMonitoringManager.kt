/*
 * Wraps a media player in concurrency monitoring for gated content, using authentication metadata
 * fetched first. decorate hands ungated players back unchanged. For anything else it requests
 * metadata on an IO thread, then switches to the main thread. It then builds the monitoring player
 * from the metadata, the injected id and platform, and the current brand. The returned Single is
 * lazy, so no metadata request is made until a caller subscribes.
 */
package com.evtetec.datg.android.concurrencymonitoring

import android.content.Context

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.newrelic.events.AccessLevel
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitorException
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitoringMediaPlayer
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Named

class AdobeConcurrencyMonitoringManager @Inject constructor(
        private val context: Context,
        @Named("adobeConcurrencyId") private val adobeConcurrencyId: String,
        private val adobeConcurrencyApplicationPlatform: ApplicationPlatform,
        private val authenticationWorkflow: AuthenticationWorkflow
) : ConcurrencyMonitoringManager {

    override fun decorate(player: MediaPlayer): Single<MediaPlayer> {
        return if (player.getVideoInfo().accessLevel == AccessLevel.UNGATED) {
            Single.just(player)
        } else {
            authenticationWorkflow.getMetadata(context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // A failed metadata request turns into a signal to skip concurrency monitoring
                    .onErrorResumeNext { e ->
                        Groot.error("Error fetching authentication metadata ", e)
                        // Resuming with this error makes the Single fail with this exception,
                        // so callers can tell a metadata failure apart from a monitoring failure.
                        Single.error(ConcurrencyMonitorException.SkipConcurrencyMonitoring("Metadata request failed, skipping Concurrency Monitoring.", ErrorCode.ADOBE_ERROR))
                    }
                    .flatMap { metadata ->
                        ConcurrencyMonitoringMediaPlayer.create(player, adobeConcurrencyId, adobeConcurrencyApplicationPlatform, metadata, Guardians.brand!!, false)
                    }
        }
    }

    override fun getCanOverrideConcurrencyMonitoringMessage(): Boolean = false
}
