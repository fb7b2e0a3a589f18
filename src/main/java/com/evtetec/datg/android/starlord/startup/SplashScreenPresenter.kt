package com.evtetec.datg.android.starlord.startup

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.UserAction
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.workmanager.ThemeManifestDownloadWorker
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifest
import com.evtetec.datg.android.starlord.startup.steps.ForceUpdateNeeded
import com.evtetec.datg.android.starlord.startup.steps.SunsettingNeeded
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.milano.auth.Authentication
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class SplashScreenPresenter(
        override val view: SplashScreen.View,
        private val startupInteractor: SplashScreen.Interactor,
        open val navigator: Navigator,
        deepLinkUri: Uri?,
        private val deepLinkManager: DeepLink.Manager,
        open val initialNavigationManager: InitialNavigation.Manager,
        private val authenticationRepository: Authentication.Repository,
        protected val userConfigRepository: UserConfigRepository,
        override val analyticsTracker: AnalyticsTracker,
        private val themeManifestManager: ThemeManifestManager,
        protected val subscribeOn: Scheduler = Schedulers.io(),
        protected val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : SplashScreen.Presenter {

    /**
     * Set in init when a signed-in distributor logo already exists, so trackSsoAuthentication
     * reports SSO success only for a sign-in that happened during this startup.
     */
    private var isPreviouslyAuthenticated = false
    /**
     * Latches after a store-bound choice, so later update URLs return true at once without opening
     * the store again.
     */
    private var hasChosenUpdateOption = false
    override var shouldTrackPageView = false
    /**
     * Null until init runs; setupWorkManager and getWorkManagerStatus use safe calls, so before
     * init they do nothing or return null.
     */
    override var workManager: WorkManager? = null
    override val downloadWorkerTag: String = "DownloadWorker"

    /**
     * Shared by init and the navigation disposable. The header becomes the title only for generic
     * exceptions; an Oops shows a null message plus its instrumentation code.
     */
    private val handleErrorFun = fun(throwable: Throwable, header: String?) {
        when (throwable) {
            is SunsettingNeeded -> handleSunsetting()
            is ForceUpdateNeeded -> handleForcedUpdate()
            is Oops -> {
                // The positive button closes the screen, so an error reported here ends startup.
                view.showMessage(
                        message = null,
                        instrumentationExtraCode = throwable.instrumentationCode(),
                        doForPositiveClicked = { view.close() })
                analyticsTracker.trackError(throwable)
            }
            else -> {
                view.showMessage(
                        title = header,
                        message = throwable.message,
                        doForPositiveClicked = { view.close() })
                analyticsTracker.trackError(throwable)
            }
        }
    }

    private val disposables = CompositeDisposable()

    init {
        // Runs at construction, so the campaign id and the deep link string are in place before
        // init or any tracking call.
        deepLinkUri?.let { deepLinkManager.saveCampaignId(it) }
        analyticsTracker.deepLinkUri = deepLinkUri?.let { it.toString() }
    }

    override fun checkForLocalVideo() {
        // zipWith emits only when both manifest lookups succeed; if either one fails, the error
        // branch falls back to loadSplash with its default arguments.
        themeManifestManager.getSplashVideo().zipWith(
                themeManifestManager.getSplashLoopVideo(), io.reactivex.functions.BiFunction { splashVideo: ThemeManifest, loopVideo: ThemeManifest ->
            Pair(splashVideo, loopVideo)
        }).subscribeOn(subscribeOn).observeOn(observeOn).subscribe({
            Groot.debug(TAG, "Splash video: ${it.first.fileLocation}")
            Groot.debug(TAG, "Loop video: ${it.second.fileLocation}")
            view.loadSplash(splashUri = it.first.fileLocation, loopUri = it.second.fileLocation)
        }, {
            Groot.error(TAG, "Error loading splash asset", it)
            view.loadSplash()
        }).disposeWith(disposables)
    }

    override fun destroy() {
        // Disposing first keeps pending Rx callbacks from reaching the view after the screen
        // exits.
        disposables.dispose()
        navigator.cancelPendingOperations()
        analyticsTracker.trackSplashScreenExit()
    }

    override fun trackClick(ctaText: String) {
        // Clicks are not tracked on the splash screen
    }

    override fun handleDialogTracking(action: UserAction, title: String, clickText: String?) {
        // A CLICK without text is ignored. DIALOG_ERROR only sets the forced-update error flag,
        // which a later init reports and clears.
        when (action) {
            UserAction.DIALOG_APPEAR -> trackDialogViewAppear(title)
            UserAction.DIALOG_EXIT -> trackDialogViewExit(title)
            UserAction.CLICK -> clickText?.let { trackSimpleClick(title, it) }
            UserAction.DIALOG_ERROR -> trackError()
        }
    }

    protected open fun handleForcedUpdate() {
        analyticsTracker.trackForcedUpdate()
        userConfigRepository.saveForcedUpdateBeenDisplayed(true)
        view.showForcePage()
    }

    protected open fun handleOptionalUpdate() {
        analyticsTracker.trackOptionalUpdate()
        view.showOptionalPage()
    }

    override fun handleSuccess() {
        analyticsTracker.trackSplashScreenView()

        // A null result adds nothing; otherwise the navigation subscription is tied to destroy.
        initialNavigationManager.getNavigationDisposable(handleErrorFun)?.let {
            disposables.add(it)
        }
    }

    override fun init() {
        authenticationRepository.signedInDistributorLogo.also {
            if (it != null) {
                view.showDistributorLogo(it)
                isPreviouslyAuthenticated = true
            }
        }
        // Must run before setupWorkManager or getWorkManagerStatus is used, since both depend on
        // this field.
        workManager = WorkManager.getInstance()
        val startTime = System.currentTimeMillis()
        Groot.info("Startup", "Starting startup steps")
        // firstOrError keeps only the first video completion. The zip emits once both it and the
        // startup steps finish, so done never runs before the video ends, and an error from either
        // source goes to the error branch.
        view.videoCompletionObservable.firstOrError().zipWith(
                startupInteractor.execute(),
                BiFunction { _: Unit, status: StartupStatus -> status }
        ).subscribeOn(subscribeOn).observeOn(observeOn).subscribe({
            Groot.info("Startup", "Completed startup steps in ${System.currentTimeMillis() - startTime}")
            done(it)
        }, {
            Groot.error(TAG, "Error on startup", it)

            // Only a StartupError supplies a header for the dialog title; any other error gets a
            // null title.
            when (it) {
                is StartupError -> handleErrorFun(it, it.header)
                else -> handleErrorFun(it, null)
            }
        }).also {
            disposables.add(it)
        }

        // A flag left set by a DIALOG_ERROR is reported once as a page error and then cleared, so
        // it is not reported twice.
        userConfigRepository.forcedUpdateError.let {
            if (it) {
                analyticsTracker.trackPageError(Throwable("Error with Forced Update"))
                userConfigRepository.saveForcedUpdateError(false)
            }
        }
    }

    override fun setupWorkManager(list: MutableList<WorkInfo>?) {
        // Enqueues only when the caller passes a null or empty list, so an existing worker is not
        // duplicated; the work runs only on a connected network with battery not low.
        if (list.isNullOrEmpty()) {
            Groot.debug(TAG, "There are no active workers. Creating a new one")

            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()

            val workRequest = PeriodicWorkRequest.Builder(ThemeManifestDownloadWorker::class.java,
                    WORKER_MANAGER_PERIODICITY, TimeUnit.DAYS)
                    .setConstraints(constraints)
                    .addTag(downloadWorkerTag)
                    .build()

            workManager?.enqueue(workRequest)
        }
    }

    override fun updateResponse(url: String): Boolean {
        if (hasChosenUpdateOption) {
            return true
        }

        return when {
            url.equals("update://now", ignoreCase = true) || url.equals("update://force", ignoreCase = true) -> {
                hasChosenUpdateOption = true
                navigator.goToStore()
                view.close()
                true
            }
            url.equals("update://later", ignoreCase = true) -> {
                handleSuccess()
                view.dismissUpdateDialog()
                true
            }
            else -> {
                false
            }

        }
    }

    /**
     * Assets, SSO tracking and the initialized and deep-link events all happen before the status
     * is routed.
     */
    private fun done(status: StartupStatus) {
        Groot.debug(TAG, "Startup has finished. Status: $status")
        view.setupServerAssets()

        trackSsoAuthentication()

        analyticsTracker.trackAppInitialized()
        analyticsTracker.trackDeepLinkLaunch()

        // A Warning waits for the user's positive click before navigation continues.
        when (status) {
            is StartupStatus.Warning -> view.showMessage(message = status.message, doForPositiveClicked = { handleSuccess() })
            is StartupStatus.Success -> handleSuccess()
            is StartupStatus.OptionalUpdate -> handleOptionalUpdate()
        }
    }

    private fun trackSsoAuthentication() {
        authenticationRepository.signedInDistributor?.let {
            if (!isPreviouslyAuthenticated) {
                analyticsTracker.trackSsoAuthenticationSuccess(null, false, it)
            }
        }
    }

    private fun handleSunsetting() {
        view.showSunsettingPage()
    }

    private fun trackDialogViewAppear(title: String) {
        analyticsTracker.trackSimplePageView(title)
    }

    private fun trackDialogViewExit(title: String) {
        analyticsTracker.trackSimplePageExit(title)
    }

    /**
     * Only persists the forced-update error flag, which init reports on a later run.
     */
    private fun trackError() {
        userConfigRepository.saveForcedUpdateError(true)
    }

    private fun trackSimpleClick(title: String, text: String) {
        analyticsTracker.trackSimpleScreenClick(title, text)
    }

    override fun getWorkManagerStatus(tag: String): LiveData<MutableList<WorkInfo>>? {
        return workManager?.getWorkInfosByTagLiveData(tag)
    }

    companion object {
        private const val TAG = "SplashScreenPresenter"
        /**
         * Period of the download worker, read as days through TimeUnit.DAYS.
         */
        private const val WORKER_MANAGER_PERIODICITY = 1L
    }
}
