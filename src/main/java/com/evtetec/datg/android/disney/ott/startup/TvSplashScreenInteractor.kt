package com.evtetec.datg.android.disney.ott.startup

import com.evtetec.datg.android.starlord.startup.SplashScreenInteractor
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.android.starlord.startup.steps.AnalyticsInitializer
import com.evtetec.datg.android.starlord.startup.steps.AssetsInitializer
import com.evtetec.datg.android.starlord.startup.steps.AuthenticationChecker
import com.evtetec.datg.android.starlord.startup.steps.DeviceTimeChecker
import com.evtetec.datg.android.starlord.startup.steps.FavoriteListLoader
import com.evtetec.datg.android.starlord.startup.steps.FrameworkInitializer
import com.evtetec.datg.android.starlord.startup.steps.GeoChecker
import com.evtetec.datg.android.starlord.startup.steps.GlobalDistributorsRequester
import com.evtetec.datg.android.starlord.startup.steps.InternetConnectivityChecker
import com.evtetec.datg.android.starlord.startup.steps.MessagesRetrieval
import com.evtetec.datg.android.starlord.startup.steps.PreAuthorizedResourcesChecker
import com.evtetec.datg.android.starlord.startup.steps.ProfileCheckAndRecovery
import com.evtetec.datg.android.starlord.startup.steps.ProfileChecker
import com.evtetec.datg.android.starlord.startup.steps.SunsettingChecker
import com.evtetec.datg.android.starlord.startup.steps.UserProfileListLoader
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker
import com.evtetec.datg.android.starlord.startup.steps.VideoProgressLoader

import reactive.ReactiveResult

/**
 * Only the dependencies this class uses directly are kept as properties; the rest are just passed
 * up to the superclass.
 */
class TvSplashScreenInteractor(
    internetConnectivityChecker: InternetConnectivityChecker,
    frameworkInitializer: FrameworkInitializer,
    sunsettingChecker: SunsettingChecker,
    versionChecker: VersionChecker,
    deviceTimeChecker: DeviceTimeChecker,
    geoChecker: GeoChecker,
    profileChecker: ProfileChecker,
    distributorsRequester: GlobalDistributorsRequester,
    private val authenticationChecker: AuthenticationChecker,
    private val preAuthorizedResourcesChecker: PreAuthorizedResourcesChecker,
    private val favoriteListLoader: FavoriteListLoader,
    private val userProfileListLoader: UserProfileListLoader,
    private val profileCheckAndRecovery: ProfileCheckAndRecovery,
    videoProgressLoader: VideoProgressLoader,
    analyticsInitializer: AnalyticsInitializer,
    messagesLoader: MessagesRetrieval,
    private val assetsInitializer: AssetsInitializer
) : SplashScreenInteractor(
    internetConnectivityChecker,
    frameworkInitializer,
    sunsettingChecker,
    versionChecker,
    deviceTimeChecker,
    geoChecker,
    profileChecker,
    distributorsRequester,
    authenticationChecker,
    videoProgressLoader,
    analyticsInitializer,
    messagesLoader,
    assetsInitializer
) {
    /**
     * Startup runs as five staged results, each folded into one StartupStatus with handleResult
     * and cached so that a stage used in two places is not run twice.
     */
    override fun execute(): ReactiveResult<StartupStatus> {
        // These four checks have no mutual ordering, so they are merged and run concurrently.
        val step1 = ReactiveResult.merge(
            initInternetCheckStep(),
            initFrameworkInitStep(),
            initMessageRetrievalSetupStep(),
            initVersionCheckStep()
        ).reduce { result1, result2 -> handleResult(result1, result2) }.cache()

        // Video progress loads before the favorite list; concat keeps that order.
        val step2 = ReactiveResult.concat(initVideoProgressLoaderStep(), favoriteListLoader.execute())
            .reduce { result1, result2 -> handleResult(result1, result2) }.cache()

        // Profile recovery, the profile list and step2 are zipped, so each must emit before a
        // combined result is reduced.
        val step3 = ReactiveResult.zip(
            profileCheckAndRecovery.execute(),
            userProfileListLoader.execute(),
            step2
        ).reduce { result1, result2 -> handleResult(result1, result2) }.cache()

        // Distributors, authentication and pre-authorized resources start only after step3
        // completes, because concat waits for the first source before subscribing to the next.
        val step4 = ReactiveResult.concat(
            step3,
            ReactiveResult.zip(
                initDistributorRequestStep(),
                initAuthenticationCheckerStep(),
                preAuthorizedResourcesChecker.execute()
            )
                .reduce { result1, result2 -> handleResult(result1, result2) }.cache()
        )
            .reduce { result1, result2 -> handleResult(result1, result2) }.cache()

        // The final stage merges the independent checks with step1 and step4, so they run
        // concurrently and the returned status covers all of them.
        val step5 = ReactiveResult.mergeAll(
            listOf(
                step1,
                initSunsettingCheckStep(),
                initAnalyticsSetupStep(),
                initGeoSetupStep(),
                step4,
                initTimeCheckStep(),
                assetsInitializer.execute()
            )
        )
            .reduce { result1, result2 -> handleResult(result1, result2) }.cache()

        return step5
    }
}
