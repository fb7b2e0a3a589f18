/*
 * Runs the app's startup steps and folds their results into one StartupStatus, delivered as a
 * single RxJava Single. Some steps run one after another through concat, while others are
 * subscribed together through concatArrayEager. Each group merges its step statuses into one with
 * the inherited handleResult, and the outer chain then merges the groups the same way. The order
 * is: connectivity, framework and version checks; analytics; geo; profile, distributor and message
 * work side by side; and last the device time check. Steps handed to the base constructor are
 * reached through its init...Step methods, while the four kept here are called directly.
 */
package com.evtetec.datg.android.disneynow.startup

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

/**
 * The four private fields hold steps the base constructor is not given; every other step is passed
 * up to SplashScreenInteractor.
 */
class DisneySplashScreenInteractor(internetConnectivityChecker: InternetConnectivityChecker,
                                   frameworkInitializer: FrameworkInitializer,
                                   sunsettingChecker: SunsettingChecker,
                                   versionChecker: VersionChecker,
                                   deviceTimeChecker: DeviceTimeChecker,
                                   geoChecker: GeoChecker,
                                   profileChecker: ProfileChecker,
                                   distributorsRequester: GlobalDistributorsRequester,
                                   authenticationChecker: AuthenticationChecker,
                                   private val preAuthorizedResourcesChecker: PreAuthorizedResourcesChecker,
                                   private val favoriteListLoader: FavoriteListLoader,
                                   private val userProfileListLoader: UserProfileListLoader,
                                   private val profileCheckAndRecovery: ProfileCheckAndRecovery,
                                   videoProgressLoader: VideoProgressLoader,
                                   analyticsInitializer: AnalyticsInitializer,
                                   messagesLoader: MessagesRetrieval,
                                   assetsInitializer: AssetsInitializer) : SplashScreenInteractor(internetConnectivityChecker,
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
        assetsInitializer) {

    // Calling this only builds the chain; the concat operators subscribe to no step until the
    // caller subscribes to the returned Single.
    override fun execute(): Single<StartupStatus> {

        // concat subscribes to each step only after the previous one emits, so the version check
        // waits on framework init, which waits on connectivity. reduce folds pairwise from left to
        // right, so statuses A, B, C give handleResult(handleResult(A, B), C). toSingle turns the
        // Maybe from reduce back into a Single.
        val firstGroup = Single.concat(initInternetCheckStep(),
                initFrameworkInitStep(),
                initVersionCheckStep())
                .reduce { previousStatus: StartupStatus, currentStatus: StartupStatus ->
                    handleResult(previousStatus, currentStatus)
                }.toSingle()

        // concatArrayEager subscribes to the video progress and favorite list steps at once, but
        // it emits their results in argument order, so handleResult still sees the video progress
        // status first.
        val profileInformationSteps =
                Single.concatArrayEager(initVideoProgressLoaderStep(),
                        favoriteListLoader.execute())
                        .reduce { previousStatus: StartupStatus, currentStatus: StartupStatus ->
                            handleResult(previousStatus, currentStatus)
                        }.toSingle()

        // profileInformationSteps is subscribed only after profile recovery and the profile list
        // load have emitted, so both loaders start only once those two steps are done.
        val profileSteps = Single.concat(profileCheckAndRecovery.execute(),
                userProfileListLoader.execute(),
                profileInformationSteps)
                .reduce { previousStatus: StartupStatus, currentStatus: StartupStatus ->
                    handleResult(previousStatus, currentStatus)
                }.toSingle()

        // The distributor request, authentication check and pre-authorized resources check are
        // subscribed strictly in this order.
        val distributorSteps = Single.concat(initDistributorRequestStep(),
                initAuthenticationCheckerStep(),
                preAuthorizedResourcesChecker.execute())
                .reduce { previousStatus: StartupStatus, currentStatus: StartupStatus ->
                    handleResult(previousStatus, currentStatus)
                }.toSingle()

        // The three branches are all subscribed when geoDependent is, and the outer concatArray
        // does that only after the geo step has emitted.
        val geoDependent = Single.concatArrayEager(profileSteps, distributorSteps,
                initMessageRetrievalSetupStep())
                .reduce { previousStatus: StartupStatus, currentStatus: StartupStatus ->
                    handleResult(previousStatus, currentStatus)
                }.toSingle()

        // An error from any step ends this chain with that error, and the device time check is
        // subscribed last, after all geo-dependent work has emitted.
        return Single.concatArray(firstGroup,
                initAnalyticsSetupStep(),
                initGeoSetupStep(),
                geoDependent,
                initTimeCheckStep())
                .reduce { previousStatus: StartupStatus, currentStatus: StartupStatus ->
                    handleResult(previousStatus, currentStatus)
                }.toSingle()
    }
}
