/*
 * Startup step that re-checks authentication, keeps the stored distributor id in line with the
 * result and can report a session update to analytics. The check is bounded to ten seconds. A
 * DistributorNotAvailableError becomes a Warning carrying a localized message with the distributor
 * name. A timeout or any other error still ends in Success.
 */
package com.evtetec.datg.android.starlord.startup.steps

import android.content.Context

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.DistributorNotAvailableError
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.NotAuthenticated

import io.reactivex.Scheduler
import io.reactivex.Single

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class AuthenticationChecker(
    private val context: Context,
    private val analyticsTracker: AnalyticsTracker,
    private val authenticationManager: Authentication.Manager,
    private val userConfigRepository: UserConfigRepository,
    private val ioScheduler: Scheduler = Schedulers.io()
) {
    fun execute(trackSession: Boolean = false): Single<out StartupStatus> {
        // Taken when execute is called rather than at subscription, so the logged duration also
        // counts any wait before subscribe.
        val startTime = System.currentTimeMillis()
        return Single.just(StartupStatus.Success())
            .flatMap {
                Groot.debug(TAG, "---Start AuthenticationChecker Step---")
                // Read before the new check so that a change from Authenticated to
                // NotAuthenticated can be detected.
                val previousAuthStatus = authenticationManager.lastKnownAuthenticationStatus
                // The timeout applies only to this check; going past ten seconds raises an error
                // that the handler below turns into Success.
                authenticationManager.checkAuthenticationStatus()
                    .map {
                        when {
                            // On a sign-out since the last check the id is cleared and return@map
                            // skips trackSessionUpdate. Authenticated saves the mvpd, or an empty
                            // string when it is null. Any other outcome, such as staying
                            // NotAuthenticated, leaves the stored id untouched.
                            it is NotAuthenticated && previousAuthStatus is Authenticated -> {
                                userConfigRepository.clearDistributorId()
                                return@map
                            }

                            it is Authenticated -> userConfigRepository.saveDistributorId(
                                it.authentication.mvpd.orEmpty()
                            )
                        }
                        trackSessionUpdate(trackSession)
                    }.timeout(10, TimeUnit.SECONDS)
            }
            .flatMap {
                val duration = System.currentTimeMillis() - startTime
                Groot.debug(
                    TAG,
                    "---Finished AuthenticationChecker Step - Duration: $duration---"
                )
                Single.just<StartupStatus>(StartupStatus.Success())
            }
            .onErrorResumeNext {
                // Errors from both the check and its timeout arrive here, and the duration log
                // above is skipped on this path.
                when (it) {
                    is DistributorNotAvailableError -> {
                        Single.just(
                            StartupStatus.Warning(
                                getDistributorNoLongerAvailableMessage(it.distributorName)
                            )
                        )
                    }

                    else -> {
                        Single.just(StartupStatus.Success())
                    }
                }
            }
            .subscribeOn(ioScheduler)
    }

    private fun getDistributorNoLongerAvailableMessage(distributor: String): String {
        return context.getString(
            R.string.distributor_no_longer_available_error_message,
            distributor
        )
    }

    private fun trackSessionUpdate(trackSession: Boolean) {
        if (trackSession) {
            analyticsTracker.trackSessionUpdate()
        }
    }
}
