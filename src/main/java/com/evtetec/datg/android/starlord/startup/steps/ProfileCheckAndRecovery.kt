package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 *  Responsible for performing a profile check and then recovering from a parent being lost (if necessary)
 */
class ProfileCheckAndRecovery(
    private val profileResiliencyManager: ProfileResiliency.Manager,
    private val ioScheduler: Scheduler = Schedulers.io()
) {

    /**
     * Runs the recovery action for a lost parent profile
     *
     * @return [StartupStatus.Success], also when an error occurs
     */
    fun execute(): Single<out StartupStatus> {
        // Deferring makes the start time and the start log belong to each subscription.
        return Single.defer {
            val profileCheckAndRecoveryStartTime = System.currentTimeMillis()
            Groot.debug(TAG, "---Start ProfileCheckAndRecovery Step---")
            // An error here skips the finish log and the duration, and the step still reports
            // success.
            profileResiliencyManager.parentLostAction()
                .andThen(Single.defer {
                    val duration = System.currentTimeMillis() - profileCheckAndRecoveryStartTime
                    Groot.debug(TAG, "---Finished ProfileCheckAndRecovery Step - Duration: $duration---")
                    Single.just(StartupStatus.Success())
                })
                .onErrorReturn {
                    StartupStatus.Success()
                }
                .subscribeOn(ioScheduler)
        }
    }
}
