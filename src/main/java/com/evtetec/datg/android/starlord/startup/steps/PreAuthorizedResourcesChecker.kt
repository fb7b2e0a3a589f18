/*
 * Runs the startup step that asks the authentication manager to check pre-authorized resources,
 * logging when it starts and how long it took. The work subscribes on ioScheduler, and any error
 * becomes Success.
 */
package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Responsible for pulling down and saving Pre-Authorized Resources
 */
class PreAuthorizedResourcesChecker(
    private val authenticationManager: Authentication.Manager,
    private val ioScheduler: Scheduler = Schedulers.io()
) {

    /**
     * Pulls down preauthorized resources
     *
     * @return [StartupStatus.Success], also when an error occurs
     */
    fun execute(): Single<out StartupStatus> {
        val preAuthResourcesStartTime = System.currentTimeMillis()
        return Single.just(StartupStatus.Success())
            .flatMapCompletable { Groot.debug(TAG, "---Start PreAuthorizedResources Step---")
                // A Completable: when it completes, the andThen below runs; if it errors, control
                // goes straight to onErrorResumeNext.
                authenticationManager.checkPreauthorizedResources()
            }
            .andThen(Single.defer {
                // Computed inside defer so it is measured after the check completes; despite the
                // name, it holds the milliseconds elapsed since execute was called.
                val preAuthResourcesEndTime = System.currentTimeMillis() - preAuthResourcesStartTime
                Groot.debug(TAG, "---Finished PreAuthorizedResources Step - Duration: $preAuthResourcesEndTime---")
                Single.just(StartupStatus.Success())
            })
            .onErrorResumeNext { _: Throwable ->
                Single.just(StartupStatus.Success())
            }
            .subscribeOn(ioScheduler)
    }

}
