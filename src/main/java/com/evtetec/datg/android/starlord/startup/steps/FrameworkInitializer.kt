/*
 * Records an app launch, loads configuration through Startup.Service, then initializes
 * authentication. Tracking and initializeConfig run on the io scheduler. The chain then switches
 * to the main-thread scheduler before the companion-app check. Authentication is initialized only
 * when AuthUtil.hasRequiredCompanionApp returns true. A config response above 200 fails the whole
 * Single with StartupError, while an authentication failure is turned into Success.
 */
package com.evtetec.datg.android.starlord.startup.steps

import android.content.Context
import com.evtetec.datg.android.disney.auth.client.AuthUtil
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.startup.StartupError
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.milano.auth.Authentication
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FrameworkInitializer(
    private val startupService: Startup.Service,
    private val authenticationManager: Authentication.Manager,
    private val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val ioScheduler: Scheduler = Schedulers.io(),
    private val analyticsTracker: AnalyticsTracker,
    private val context: Context
) {

    fun execute(): Single<out StartupStatus> {
        // This is taken when execute is called, so the logged duration includes any wait before
        // subscription.
        val startTime = System.currentTimeMillis()
        // The same Single serves as the chain's seed and as the value emitted when the config
        // response is accepted.
        val success = Single.just(StartupStatus.Success())

        return success
            .subscribeOn(ioScheduler)
            .flatMap {
                Groot.debug(TAG, "---Start FrameworkInitializer Step---")
                analyticsTracker.trackAppLaunch()
                startupService.initializeConfig()
            }
            .flatMap { response ->
                Groot.debug(TAG, "---Finished MessagesRetrieval Step - " +
                    "Duration: ${(System.currentTimeMillis() - startTime)}---")

                when {
                    // Any code above 200 counts as failure: 200 passes, while 204 or 404 yield
                    // StartupError, which no later operator in this chain catches.
                    response.code > 200 -> {
                        Groot.debug(TAG, "--Finished MessagesRetrieval Step, " +
                            "response code: ${response.code}--")
                        Single.error(StartupError())
                    }
                    else -> success
                }
            }
            .observeOn(mainThreadScheduler)
            .flatMap {
                val minRequiredVersionDetected = AuthUtil.hasRequiredCompanionApp(context)

                when {
                    minRequiredVersionDetected -> {
                        authenticationManager.initialize()
                            .andThen(Single.just(it))
                            .onErrorResumeNext {
                                Single.just(StartupStatus.Success())
                            }
                    }
                    else -> {
                        // Without the required companion app, authentication is skipped. The
                        // problem is only reported to analytics, and startup goes on with the same
                        // status.
                        analyticsTracker.trackMvpdError(
                            Oops(
                                "Companion app version code too low for Access Enabler 3.0.4",
                                component = Component.APPLICATION,
                                element = Element.DEFAULT,
                                errorCode = ErrorCode.DEFAULT
                            )
                        )
                        Single.just(it)
                    }
                }
            }
    }
}
