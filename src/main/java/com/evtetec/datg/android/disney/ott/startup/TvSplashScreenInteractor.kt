/*
 * Runs the TV app's startup steps as one RxJava Single that emits a combined StartupStatus.
 * Independent steps run together through merge, and ordered steps use concat or flatMap. Steps
 * whose results must all arrive use zip. Every group is folded to one status with the base class's
 * handleResult. Stages used by several later stages are cached, so their work is subscribed only
 * once.
 */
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

import io.reactivex.Single
import io.reactivex.functions.Function3

/**
 * Parameters declared private val are also kept here so execute() can run them, or reuse them in
 * reduceThree's stages, directly. The others are reached only through the base class's init step
 * methods.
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
     * Folds the three results of a zipped stage into one, in order.
     */
    private val reduceThree = Function3<StartupStatus, StartupStatus, StartupStatus, StartupStatus> { result1, result2, result3 ->
        handleResult(handleResult(result1, result2), result3)
    }

    /**
     * Builds a new stage graph on each call. The returned Single is cached, so later subscribers
     * share one run and its result.
     */
    override fun execute(): Single<StartupStatus> {
        // merge runs these four steps concurrently, so reduce folds their results in completion
        // order, not listing order. cache() lets step3 and step5 both use step1 without running
        // its steps twice.
        val step1 = Single.merge(
            initInternetCheckStep(),
            initFrameworkInitStep(),
            initMessageRetrievalSetupStep(),
            initVersionCheckStep()
        ).reduce { result1, result2 -> handleResult(result1, result2) }.toSingle().cache()

        // concat subscribes to the favorites loader only after video progress succeeds, so the two
        // run one after another. Nothing runs until step3 zips this stage.
        val step2 = Single.concat(initVideoProgressLoaderStep(), favoriteListLoader.execute())
            .reduce { result1, result2 -> handleResult(result1, result2) }.toSingle().cache()

        // Profile recovery, the profile list and step2 are zipped, so each must emit before a
        // combined result is reduced. They call the profile web services of the configuration
        // that step1 loads, so they start once step1 has ended (cached: it runs once).
        val step3 = step1.flatMap { Single.zip(
            profileCheckAndRecovery.execute(),
            userProfileListLoader.execute(),
            step2,
            reduceThree
        ) }.cache()

        // concat waits for step3 to finish before subscribing to the zipped distributor,
        // authentication and pre-authorized resources checks, which then run together. Since step3
        // waits for step1, this whole stage also starts after step1.
        val step4 = Single.concat(
            step3,
            Single.zip(
                initDistributorRequestStep(),
                initAuthenticationCheckerStep(),
                preAuthorizedResourcesChecker.execute(),
                reduceThree
            ).cache()
        )
            .reduce { result1, result2 -> handleResult(result1, result2) }.toSingle().cache()

        // step1 appears again here but, being cached, is not rerun. Its status is folded in only
        // at this stage, because step3's flatMap discards step1's value. An error from any merged
        // Single fails the combined result.
        val step5 = Single.merge(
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
            .reduce { result1, result2 -> handleResult(result1, result2) }.toSingle().cache()

        return step5
    }
}
