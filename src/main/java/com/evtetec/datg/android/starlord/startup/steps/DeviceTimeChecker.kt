/*
 * Compares the device clock with the server time from the stored geo status and reports a mismatch
 * as a startup warning, not a failure. The chain runs on the io scheduler: it reads
 * hasValidGeoStatus, passes that status's serverTime to Startup.Service.checkTime, and maps the
 * Boolean result to Success or to Warning with a localized message. Any error along the way also
 * ends as Success, so this step never stops startup.
 */
package com.evtetec.datg.android.starlord.startup.steps

import android.content.Context
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DeviceTimeChecker(
    private val context: Context,
    private val startupService: Startup.Service,
    private val geoStatusRepository: GeoStatusRepository,
    private val ioScheduler: Scheduler = Schedulers.io()
) {
    fun execute(): Single<out StartupStatus> {
        // This is taken when execute is called, not on subscription, so the logged duration also
        // counts any wait before subscription.
        val startTime = System.currentTimeMillis()

        return Single
            .just(StartupStatus.Success())
            .flatMap {
                Groot.debug(TAG, "---Start DeviceTimeChecker Step---")
                hasGeoStatus()
            }
            .flatMap { hasGeoStatus ->
                if (hasGeoStatus) {
                    val geoStatus = geoStatusRepository.getGeoStatus()
                    val serverTime = geoStatus?.geo?.serverTime
                    startupService.checkTime(serverTime)
                } else {
                    // Without a valid geo status there is no server time to compare, so the check
                    // counts as passed.
                    Single.just(true)
                }
            }
            .flatMap {
                val finishedTime = System.currentTimeMillis()
                Groot.debug(TAG, "---Finished DeviceTimeChecker Step - Duration: ${finishedTime - startTime}---")

                if (it) {
                    Single.just(StartupStatus.Success())
                } else {
                    Single.just(StartupStatus.Warning(getMessage()))
                }
            }
            .onErrorResumeNext {
                Single.just(StartupStatus.Success())
            }
            .subscribeOn(ioScheduler)
    }

    private fun getMessage(): String {
        return context.getString(R.string.device_time_incorrect_warning_message)
    }

    private fun hasGeoStatus(): Single<Boolean> {
        return Single.just(geoStatusRepository.hasValidGeoStatus)
    }
}
