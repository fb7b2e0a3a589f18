/*
 * Requests the global distributor list for the affiliates and ISP held in GeoStatusRepository and
 * stores the result in Authentication.Repository. The chain runs on the io scheduler and yields
 * Success on every path, including a failed request or a failed save.
 */
package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GlobalDistributorsRequester(private val startupService: Startup.Service,
                                  private val authenticationRepository: Authentication.Repository,
                                  private val geoStatusRepository: GeoStatusRepository,
                                  private val ioScheduler: Scheduler = Schedulers.io()) {
    fun execute(): Single<out StartupStatus> {
        // This is taken when execute is called, so the logged duration includes any wait before
        // subscription.
        val startTime = System.currentTimeMillis()

        return Single
            .just(StartupStatus.Success())
            .flatMap {
                Groot.debug(TAG, "---Start GlobalDistributorsRequester Step---")
                // getAffiliates and getIsp are read inside flatMap, so they reflect the repository
                // at subscription time, not at the moment execute was called.
                startupService.requestGlobalDistributors(geoStatusRepository.getAffiliates(), geoStatusRepository.getIsp())
            }
            .flatMap { globalDistributors ->
                val finishedTime = System.currentTimeMillis()
                Groot.debug(TAG, "---Finished GlobalDistributorsRequester Step - " +
                    "Duration: ${(finishedTime - startTime)}---")

                authenticationRepository.saveGlobalDistributors(globalDistributors)
                Single.just(StartupStatus.Success())
            }
            .onErrorResumeNext {
                Single.just(StartupStatus.Success())
            }
            .subscribeOn(ioScheduler)
    }
}
