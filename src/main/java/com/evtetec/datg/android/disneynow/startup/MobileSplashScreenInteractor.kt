/*
 * Builds the startup sequence as one RxJava Single that yields a single StartupStatus. Steps are
 * nested into groups with Single.concat, which subscribes to each source only after the previous
 * one succeeds. The steps therefore run strictly in the listed order, and an error from any step
 * skips the rest and fails the whole result. Each group folds its statuses into one with the
 * inherited handleResult, and the outer group folds the group results the same way.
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
import com.evtetec.datg.android.starlord.startup.steps.NotificationScheduleDownloader
import com.evtetec.datg.android.starlord.startup.steps.PreAuthorizedResourcesChecker
import com.evtetec.datg.android.starlord.startup.steps.ProfileCheckAndRecovery
import com.evtetec.datg.android.starlord.startup.steps.ProfileChecker
import com.evtetec.datg.android.starlord.startup.steps.SunsettingChecker
import com.evtetec.datg.android.starlord.startup.steps.UserProfileListLoader
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker
import com.evtetec.datg.android.starlord.startup.steps.VideoProgressLoader

import io.reactivex.Single

/**
 * Most steps are handed to the base SplashScreenInteractor, which supplies the init...Step
 * wrappers. The six kept as private fields are run here directly through execute().
 */
class MobileSplashScreenInteractor(
        internetConnectivityChecker: InternetConnectivityChecker,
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
        private val notificationScheduleDownloader: NotificationScheduleDownloader,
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
     * The full run order is internet, framework, version, analytics, geo, profile recovery,
     * profile list, video progress, favorites, distributors, authentication, pre-authorized
     * resources, messages, device time, notification schedule and assets.
     */
    override fun execute(): Single<StartupStatus> {
        // reduce gives a Maybe that is empty only for zero items, and concat of Singles emits at
        // least one, so toSingle has a value. For statuses s1, s2 and s3 the result is
        // handleResult(handleResult(s1, s2), s3).
        val firstGroup = Single.concat(
                initInternetCheckStep(),
                initFrameworkInitStep(),
                initVersionCheckStep()
        ).reduce(this::handleResult).toSingle()

        // Video progress and favorites form a group of two, concatenated in order like the other
        // groups.
        val initialSetupSteps = Single.concat(
                initVideoProgressLoaderStep(),
                favoriteListLoader.execute()
        ).reduce(this::handleResult).toSingle()

        // Profile recovery and the profile list load finish before video progress and favorites
        // start. Those two are nested here as one reduced item.
        val profileCheckSteps = Single.concat(
                profileCheckAndRecovery.execute(),
                userProfileListLoader.execute(),
                initialSetupSteps
        ).reduce(this::handleResult).toSingle()

        // The distributor list comes first, then the authentication check, then the pre-authorized
        // resource check.
        val authenticationSteps = Single.concat(
                initDistributorRequestStep(),
                initAuthenticationCheckerStep(),
                preAuthorizedResourcesChecker.execute()
        ).reduce(this::handleResult).toSingle()

        // Profile work completes before authentication starts, and messages are fetched last. The
        // group adds one status to the outer chain.
        val bootstrapSetupSteps = Single.concat(
                profileCheckSteps,
                authenticationSteps,
                initMessageRetrievalSetupStep()
        ).reduce(this::handleResult).toSingle()


        // The list overload of concat takes the seven sources. firstGroup must succeed before
        // analytics, geo and the later steps start.
        val secondGroup = Single.concat(listOf(
                firstGroup,
                initAnalyticsSetupStep(),
                initGeoSetupStep(),
                bootstrapSetupSteps,
                initTimeCheckStep(),
                notificationScheduleDownloader.execute(),
                assetsInitializer.execute()
        )).reduce(this::handleResult).toSingle()

        return secondGroup
    }
}
