package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.nebula.config.Guardians
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Responsible for checking the Sunsetting configuration.
 */
class SunsettingChecker(
    private val ioScheduler: Scheduler = Schedulers.io()
) {

    /**
     * Checks for the configuration for the Sunsetting.
     *
     * Reports an error and stops going further down the reactive chain if sunsetting is enabled.
     */
    fun execute(): Single<out StartupStatus> {
        // fromCallable runs the check on each subscription, so a config change between calls is
        // seen.
        return Single.fromCallable {
            // If sunsetting is not configured, the step succeeds.
            Guardians.sunsetting?.let {
                if (it.enabled) {
                    // Unlike the other steps, this error is not swallowed, so it stops the startup
                    // chain.
                    throw SunsettingNeeded()
                }
            }
            StartupStatus.Success()
        }.subscribeOn(ioScheduler)
    }
}
