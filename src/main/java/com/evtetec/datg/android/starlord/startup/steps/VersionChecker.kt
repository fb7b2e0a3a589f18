/*
 * Maps the startup service's update status to a startup result on the io scheduler: NONE gives
 * Success, OPTIONAL gives OptionalUpdate, and FORCED ends the Single with a ForceUpdateNeeded
 * error.
 */
package com.evtetec.datg.android.starlord.startup.steps

import android.content.Context
import com.evtetec.datg.android.starlord.startup.StartupStatus
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class VersionChecker(private val context: Context,
                     private val startupService: Startup.Service,
                     private val ioScheduler: Scheduler = Schedulers.io()) {

    fun execute(): Single<out StartupStatus> =
            startupService.checkUpdateStatus(context).map {
                when (it) {
                    UpdateStatus.NONE -> StartupStatus.Success()
                    UpdateStatus.OPTIONAL -> StartupStatus.OptionalUpdate()
                    // The throw happens inside map, so subscribers get it through onError.
                    UpdateStatus.FORCED -> throw(ForceUpdateNeeded())
                }
            }.subscribeOn(ioScheduler)
}
