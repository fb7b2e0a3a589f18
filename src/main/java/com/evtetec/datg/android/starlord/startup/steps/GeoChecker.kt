/*
 * Requests the geo status from Startup.Service on the io scheduler and saves it in
 * GeoStatusRepository, the repository type that DeviceTimeChecker and GlobalDistributorsRequester
 * read geo data from. Every path yields Success, so a failed request or save leaves startup
 * running without fresh geo data.
 */
package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GeoChecker(private val startupService: Startup.Service,
                 private val geoStatusRepository: GeoStatusRepository,
                 private val ioScheduler: Scheduler = Schedulers.io()) {
    fun execute(): Single<out StartupStatus> {
        // This is taken when execute is called, so the logged duration includes any wait before
        // subscription.
        val startTime = System.currentTimeMillis()

        return Single
            .just(StartupStatus.Success())
            .flatMap {
                Groot.debug(TAG, "---Start GeoChecker Step---")
                startupService.checkGeo()
            }
            .flatMap { geoStatus ->
                val finishedTime = System.currentTimeMillis()
                Groot.debug(TAG, "---Finished GeoChecker Step - Duration: ${finishedTime - startTime}---")

                // Save geo status data
                geoStatusRepository.saveGeoStatus(geoStatus)
                Single.just(StartupStatus.Success())
            }
            .onErrorResumeNext {
                // We don't stop the startup process on an error.
                Single.just(StartupStatus.Success())
            }
            .subscribeOn(ioScheduler)
    }
}
