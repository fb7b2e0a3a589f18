/*
 * Startup step that refreshes the theme manifest cache on the given scheduler and always reports
 * Success.
 */
package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot

import io.reactivex.Scheduler
import io.reactivex.Single

import io.reactivex.schedulers.Schedulers

class AssetsInitializer(
    private val themeManifestManager: ThemeManifestManager,
    private val subscribeOn: Scheduler = Schedulers.io()
) {

    fun execute(): Single<out StartupStatus> {
        // fromCallable defers updateCache until subscription.
        return Single.fromCallable {
            Groot.debug(TAG, "---Start AssetsInitializer Step---")
            themeManifestManager.updateCache()
        }.map {
            StartupStatus.Success()
        }.subscribeOn(subscribeOn)
            .onErrorReturn {
                Groot.error(TAG, "Failed to initialize assets", it)
                StartupStatus.Success()
            }
    }
}
