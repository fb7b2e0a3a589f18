/*
 * Runs the startup step that calls the startup service's profile check and logs its duration. The
 * returned profile string is ignored, any error yields Success, and the work subscribes on
 * ioScheduler.
 */
package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 *  Responsible for checking if a profile exists
 */
class ProfileChecker(
    private val startupService: Startup.Service,
    private val ioScheduler: Scheduler = Schedulers.io()
) {

    /**
     *  Checks for a profile
     *
     *  @return [StartupStatus.Success], also when an error occurs
     */
    fun execute(): Single<out StartupStatus> {
        val profileCheckStartTime = System.currentTimeMillis()
        // The seed value is discarded; it only delays checkProfile until subscription.
        return Single.just(StartupStatus.Success())
            .flatMap { Groot.debug(TAG, "---Start ProfileChecker Step---")
                startupService.checkProfile()
            }
            .flatMap { profile ->
                val duration = System.currentTimeMillis() - profileCheckStartTime
                Groot.debug(TAG, "---Finished ProfileChecker Step - Duration: $duration---")
                // The explicit type argument makes both this branch and the error branch
                // Single<StartupStatus>, so the chain matches the declared result type.
                Single.just<StartupStatus>(StartupStatus.Success())
            }
            .onErrorResumeNext { _: Throwable ->
                Single.just<StartupStatus>(StartupStatus.Success())
            }
            .subscribeOn(ioScheduler)
    }

}
