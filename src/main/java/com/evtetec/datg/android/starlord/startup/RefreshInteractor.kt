/*
 * Runs startup checkers as ordered chains and folds their StartupStatus results into one.
 * Single.concat subscribes to each step only after the previous one succeeds, so the checks run in
 * sequence, and reduce passes each pair of results through handleResult. The partial refresh skips
 * the framework, version, device time and geo checks and only re-checks connectivity,
 * authentication and pre-authorized resources.
 */
package com.evtetec.datg.android.starlord.startup

import com.evtetec.datg.android.starlord.startup.steps.AuthenticationChecker
import com.evtetec.datg.android.starlord.startup.steps.DeviceTimeChecker
import com.evtetec.datg.android.starlord.startup.steps.FrameworkInitializer
import com.evtetec.datg.android.starlord.startup.steps.GeoChecker
import com.evtetec.datg.android.starlord.startup.steps.InternetConnectivityChecker
import com.evtetec.datg.android.starlord.startup.steps.PreAuthorizedResourcesChecker
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker
import com.evtetec.datg.groot.Groot
import io.reactivex.Single

class RefreshInteractor(
        private val internetConnectivityChecker: InternetConnectivityChecker,
        private val frameworkInitializer: FrameworkInitializer,
        private val versionChecker: VersionChecker,
        private val geoChecker: GeoChecker,
        private val deviceTimeChecker: DeviceTimeChecker,
        private val preAuthorizedResourcesChecker: PreAuthorizedResourcesChecker,
        private val authenticationChecker: AuthenticationChecker
) : Refresh.Interactor {

    override fun executePartialRefresh(): Single<StartupStatus> {
        Groot.debug(TAG, "executePartialRefresh")
        // If any step's Single errors, concat stops there, the later checks never run, and the
        // returned Single fails.
        return Single.concat(
                internetConnectivityChecker.execute(),
                authenticationChecker.execute(trackSession = false),
                preAuthorizedResourcesChecker.execute()).reduce { t1: StartupStatus, t2: StartupStatus ->
            handleResult(t1, t2)
        }.toSingle()
    }

    override fun executeRefresh(): Single<StartupStatus> {
        Groot.debug(TAG, "executeRefresh")
        // The folds are nested. The first four checks reduce to one status, that status is reduced
        // with geo, and the result is then reduced with authentication and pre-authorized
        // resources. reduce yields a Maybe, and toSingle turns it back into a Single; with
        // non-empty sources it always has a value.
        return Single.concat(Single.concat(listOf(
                Single.concat(
                        internetConnectivityChecker.execute(),
                        frameworkInitializer.execute(),
                        versionChecker.execute(),
                        deviceTimeChecker.execute()).reduce { t1: StartupStatus, t2: StartupStatus -> handleResult(t1, t2) }.toSingle(),
                geoChecker.execute())).reduce { t1: StartupStatus, t2: StartupStatus -> handleResult(t1, t2) }.toSingle(),
                authenticationChecker.execute(trackSession = false),
                preAuthorizedResourcesChecker.execute()).reduce { t1: StartupStatus, t2: StartupStatus -> handleResult(t1, t2) }.toSingle()
    }

    // if the previous result was an optional update, or a warning followed by success,
    // handle result taking the previous result to prevent the status returned by a later
    // startup step overriding the optional or warning status
    private fun handleResult(first: StartupStatus, second: StartupStatus): StartupStatus {
        // Examples: OptionalUpdate then anything keeps OptionalUpdate. Warning then Success keeps
        // Warning. Warning then OptionalUpdate gives OptionalUpdate. Success then Warning gives
        // Warning. Because the fold runs left to right, an OptionalUpdate sticks through every
        // later step, while a Warning survives only Success results.
        return if ((first is StartupStatus.OptionalUpdate) || ((first is StartupStatus.Warning) && (second is StartupStatus.Success))) {
            Groot.debug(TAG, "Handle result and taking the previous result: $first")
            first
        } else {
            second
        }
    }

    companion object {
        const val TAG = "RefreshInteractor"
    }
}
