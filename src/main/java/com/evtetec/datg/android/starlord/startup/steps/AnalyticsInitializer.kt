/*
 * Startup step that initializes the analytics configuration and then hands the tracker and refresh
 * interactor to the lifecycle tracker. The launch counter is read and incremented when execute is
 * called, before subscription, and only launch zero adds the Kochava wait after initialization.
 * Errors are logged and turned into Success, so this step never fails startup, but on that path
 * the lifecycle tracker fields are not set.
 */
package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.LifecycleTracker
import com.evtetec.datg.android.starlord.common.extensions.getKochavaTimeout
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.startup.Refresh
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians

import io.reactivex.Scheduler
import io.reactivex.Single

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class AnalyticsInitializer(
    private val analyticsConfigurationService: AnalyticsConfigurationService,
    private val analyticsTracker: AnalyticsTracker,
    private val lifecycleTracker: LifecycleTracker,
    private val userConfigRepository: UserConfigRepository,
    private val refreshInteractor: Refresh.Interactor,
    private val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val ioScheduler: Scheduler = Schedulers.io()
) {
    fun execute(): Single<out StartupStatus> {
        // Only the first launch waits for the Kochava timeout
        val delay = if (userConfigRepository.launchNumber == 0) Guardians.getKochavaTimeout() else 0L;

        // Must follow the read above; incrementing first would make the first launch skip the
        // timeout.
        userConfigRepository.incrementAndSaveLaunchNumber();
        return Single.just(StartupStatus.Success())
            .observeOn(mainThreadScheduler)
            .flatMapCompletable {
                analyticsConfigurationService.initialize()
            }
            .delay(delay, TimeUnit.MILLISECONDS, ioScheduler)
            .andThen(Single.just(StartupStatus.Success()))
            .doOnSuccess {
                // The delay emits on ioScheduler, so these assignments happen off the main thread.
                lifecycleTracker.analyticsTracker = analyticsTracker
                lifecycleTracker.refreshInteractor = refreshInteractor
            }.observeOn(ioScheduler)
            .onErrorResumeNext {
                Groot.error(TAG, "---Error AnalyticsInitializer Step---", it)
                Single.just(StartupStatus.Success())
            }
            .subscribeOn(ioScheduler)
    }
}
