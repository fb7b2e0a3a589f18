package com.evtetec.datg.android.starlord.startup

import com.evtetec.datg.android.starlord.startup.steps.AnalyticsInitializer
import com.evtetec.datg.android.starlord.startup.steps.AssetsInitializer
import com.evtetec.datg.android.starlord.startup.steps.AuthenticationChecker
import com.evtetec.datg.android.starlord.startup.steps.DeviceTimeChecker
import com.evtetec.datg.android.starlord.startup.steps.FrameworkInitializer
import com.evtetec.datg.android.starlord.startup.steps.GeoChecker
import com.evtetec.datg.android.starlord.startup.steps.GlobalDistributorsRequester
import com.evtetec.datg.android.starlord.startup.steps.InternetConnectivityChecker
import com.evtetec.datg.android.starlord.startup.steps.MessagesRetrieval
import com.evtetec.datg.android.starlord.startup.steps.ProfileChecker
import com.evtetec.datg.android.starlord.startup.steps.SunsettingChecker
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker
import com.evtetec.datg.android.starlord.startup.steps.VideoProgressLoader
import com.evtetec.datg.groot.Groot
import io.reactivex.Single

/**
 * This is the business logic of the SplashScreen.Interactor
 */
abstract class SplashScreenInteractor(
    /**
     * Represents the step to check for the Internet Connectivity
     */
    private val internetConnectivityChecker: InternetConnectivityChecker,

    /**
     * Represents the step for initializing the framework
     */
    private val frameworkInitializer: FrameworkInitializer,

    /**
     * Represents the step for checking for sunsetting
     */
    private val sunsettingChecker: SunsettingChecker,

    /**
     * Represents the step for checking for updates
     */
    private val versionChecker: VersionChecker,

    /**
     * Represents the step for checking the phone's time
     */
    private val deviceTimeChecker: DeviceTimeChecker,

    /**
     * Represents the step for checking the user's geographical location
     */
    private val geoChecker: GeoChecker,

    /**
     * Represents the step that checks for the user's profile selection
     */
    private val profileChecker: ProfileChecker,

    /**
     * Represents the step for requesting the distributors
     */
    private val distributorsRequester: GlobalDistributorsRequester,

    /**
     * Represents the step that checks the authentication
     */
    private val authenticationChecker: AuthenticationChecker,

    /**
     * Represents the step for loading the video progress
     */
    private val videoProgressLoader: VideoProgressLoader,

    /**
     * Represents the step for initializing analytics
     */
    private val analyticsInitializer: AnalyticsInitializer,

    /**
     * Represents the step for retrieving messages
     */
    private val messagesLoader: MessagesRetrieval,

    /**
     * Represents the step for cacheing the assets
     */
    private val assetsInitializer: AssetsInitializer
) : SplashScreen.Interactor {

    /**
     * The internet step is typed exactly as StartupStatus, unlike the other steps, which may
     * return a subtype.
     */
    protected fun initInternetCheckStep(): Single<StartupStatus> =
        internetConnectivityChecker.execute()

    protected fun initFrameworkInitStep(): Single<out StartupStatus> =
        frameworkInitializer.execute()

    protected fun initSunsettingCheckStep(): Single<out StartupStatus> =
        sunsettingChecker.execute()

    protected fun initVersionCheckStep(): Single<out StartupStatus> =
        versionChecker.execute()

    protected fun initTimeCheckStep(): Single<out StartupStatus> =
        deviceTimeChecker.execute()

    protected fun initGeoSetupStep(): Single<out StartupStatus> =
        geoChecker.execute()

    protected fun initProfileCheckStep(): Single<out StartupStatus> =
        profileChecker.execute()

    protected fun initDistributorRequestStep(): Single<out StartupStatus> =
        distributorsRequester.execute()

    /**
     * The authentication step is always run with true here.
     */
    protected fun initAuthenticationCheckerStep(): Single<out StartupStatus> =
        authenticationChecker.execute(true)

    protected fun initVideoProgressLoaderStep(): Single<out StartupStatus> =
        videoProgressLoader.execute()

    protected fun initAnalyticsSetupStep(): Single<out StartupStatus> =
        analyticsInitializer.execute()

    protected fun initMessageRetrievalSetupStep(): Single<out StartupStatus> =
        messagesLoader.execute()

    /**
     * Assets caching is exposed as a step like the checks, so its result can be folded into the
     * chain.
     */
    protected fun initAssetsCache(): Single<out StartupStatus> =
        assetsInitializer.execute()

    /**
     * Determines which result should be retained during the processing chain
     *
     * @param previous    result of the first chained emission
     * @param current     result of the second chained emission
     *
     * @return element to be chained
     */
    protected fun handleResult(previous: StartupStatus, current: StartupStatus): StartupStatus {
        // An optional update always wins over any later status, so the optional update page is
        // still shown after the remaining steps finish.
        return if (previous is StartupStatus.OptionalUpdate ||
            (previous is StartupStatus.Warning && current is StartupStatus.Success)
        ) {
            Groot.debug(STARTUP_TAG, "Handle result and taking the previous result: $previous")
            previous
        } else {
            current
        }
    }

    /**
     * Subclasses chain the step methods above in their own order, reducing their results with
     * handleResult.
     */
    abstract override fun execute(): Single<StartupStatus>

    companion object {

        /**
         * Serves as the tag for the [SplashScreenInteractor]
         */
        const val TAG = "SplashScreenInteractor"

        /**
         * The Tag of some statements for Startup procedures
         */
        const val STARTUP_TAG = "Startup"
    }
}
