/*
 * Runs the provider sign-in screen and turns a provider pick into an authenticated session. init
 * starts two reactive pieces on the authentication manager. One is a chain that initializes,
 * cancels earlier authentication, shows the filtered provider list, waits for a pick from
 * selectProvider through a subject, authenticates and then navigates. The other is a watcher on
 * providerSelection that opens the provider login page. The two disposables also act as "already
 * running" guards, so both must be nulled before either piece can restart, which
 * resetSubscriptions does.
 */
package com.evtetec.datg.android.starlord.signin

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.drax.Present
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.AuthenticationStatus
import com.evtetec.datg.novacorps.auth.MvpdUrl
import com.evtetec.datg.novacorps.auth.NotAuthenticated
import com.evtetec.datg.novacorps.auth.models.Metadata
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

open class ProviderSelectionPresenter(
    override val view: ProviderSelection.View,
    protected val playerData: PlayerData?,
    signInFlowManager: SignInFlowManager,
    private val isLive: Boolean,
    protected val resource: String? = null,
    protected val fromDeeplink: Boolean = false,
    private val authenticationManager: ClientAuthentication.Manager,
    authenticationRepository: Authentication.Repository,
    private val navigator: Navigator,
    override val analyticsTracker: AnalyticsTracker,
    private val moreInfoUrl: String,
    private val userConfigRepository: UserConfigRepository,
    protected open val subscribeOn: Scheduler = Schedulers.io(),
    protected open val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : SignInFlowPresenter(
    view,
    playerData,
    isLive,
    signInFlowManager = signInFlowManager,
    authenticationManager = authenticationManager,
    analyticsTracker = analyticsTracker
),
    ProviderSelection.Presenter {

    /**
     * Connects UI clicks to the chain. A PublishSubject does not replay, so a pick made before
     * waitForProviderSelection subscribes (after the list is shown) is not seen; firstElement
     * takes one pick per run of the chain.
     */
    private var providerSelectionSubject = PublishSubject.create<Pair<Distributor, Int>>()
    /**
     * Non-null means the authentication chain is running; startAuthenticationFlow checks only for
     * null, not isDisposed.
     */
    protected var authenticationFlowDisposable: Disposable? = null
    protected var providerSelectionDisposable: Disposable? = null
    protected var timerDisposable: Disposable? = null
    /**
     * When true, showing the provider list leaves the loading indicator on.
     */
    protected var providerSelected = false
    /**
     * Set by selectProvider and read when providerSelection emits an MvpdUrl; reading it before
     * any selectProvider throws UninitializedPropertyAccessException.
     */
    protected lateinit var selectedProvider: Distributor
    private val authenticationRepository: Authentication.Repository = authenticationRepository

    override var shouldTrackPageView: Boolean = true

    /**
     * The loading state is turned on before the chain starts; displayMVPDList turns it off again
     * once providers are shown.
     */
    override fun init() {
        super.init()
        view.toggleLoadingState(true)
        startAuthenticationFlow()
        subscribeToProviderSelection()
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackProviderSelectionPageExit(playerData, isLive())
    }

    override fun onTrackPageView() {
        analyticsTracker.trackProviderSelectionPageView(playerData, isLive())
    }

    /**
     * Mirrors onResume: the manager is told a provider is being selected only while this screen is
     * resumed.
     */
    override fun onDestroy() {
        authenticationManager.selectingProvider = false
        trackPageExit()
        clearSubscriptions()
    }

    override fun onResume() {
        authenticationManager.selectingProvider = true
        trackPageView()
    }

    override fun onPause() {}

    /**
     * After the base reset, both subscriptions and the stored sign-in state are rebuilt from
     * scratch.
     */
    override fun resetStep() {
        super.resetStep()
        resetSubscriptions()
    }

    //region Private
    protected open fun isLive(): Boolean {
        return isLive
    }

    /**
     * Clears the stored resources and distributor and disposes and nulls both subscriptions, which
     * lifts both guards, then restarts them. The optional function runs last, after the new chain
     * is subscribed.
     */
    protected fun resetSubscriptions(
        function: (() -> Unit)? = null
    ) {
        authenticationRepository.clearAuthorizedResources()
        authenticationRepository.clearSignedInDistributor()
        clearSubscriptions()
        subscribeToProviderSelection()
        startAuthenticationFlow()
        function?.invoke()
    }

    /**
     * Nulling matters because the start methods test for null; disposing alone would block any
     * restart. timerDisposable is not touched here.
     */
    protected open fun clearSubscriptions() {
        authenticationFlowDisposable?.dispose()
        providerSelectionDisposable?.dispose()
        authenticationFlowDisposable = null
        providerSelectionDisposable = null
    }

    private fun startAuthenticationFlow() {
        // Stops a second init or reset from starting a parallel chain while one is live.
        if (authenticationFlowDisposable != null) {
            Groot.debug(TAG, "Authentication process already started.")
            return
        }

        authenticationRepository.clearAuthorizedResources()
        authenticationRepository.clearSignedInDistributor()

        // Subscribing runs the steps in order on subscribeOn, and the result is delivered on
        // observeOn. The completion callback fires when the Maybe ends empty, for example after a
        // delayed recheck finds no sign-in yet.
        authenticationManager
            .ensureInitialized()
            .cancelAnyPreviousAuthentication()
            .getMVPDList()
            .displayMVPDList()
            .waitForProviderSelection()
            .waitForAuthenticationResult()
            .handleAuthenticationResult()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ (distributor, authenticationStatus, metadata) ->
                Groot.debug(
                    TAG,
                    "Authentication status: $authenticationStatus"
                )
                // A missing mvpd is saved as an empty string rather than skipped.
                userConfigRepository.saveDistributorId(
                    metadata.mvpd ?: ""
                )
                // Stops whatever timer is held in timerDisposable before leaving the screen.
                timerDisposable?.dispose()
                view.toggleLoadingState(false)
                navigateToNextStep()
            }, { throwable: Throwable ->
                Groot.error(TAG, "Authentication failed", throwable)
                // On error the stored distributor id is cleared, so a failed attempt leaves no
                // saved provider.
                handlePageLoadingError(throwable)
                userConfigRepository.clearDistributorId()
            }, {
                // An empty result restarts the whole flow, clearing the repository and showing the
                // list again.
                resetSubscriptions()
            }).also { authenticationFlowDisposable = it }
    }

    /**
     * Live playback ignores the player data's content but still needs it to be non-null;
     * endSignInFlow runs either way, even with no player data.
     */
    protected open fun navigateToNextStep() {
        if (isLive()) {
            playerData?.let { navigator.goToLivePlayer() }
        } else {
            playerData?.let { navigator.goToPlayer(it) }
        }
        endSignInFlow()
    }
    //endregion

    //region Authentication Flow
    private fun Completable.cancelAnyPreviousAuthentication(): Completable {
        // Only completion of the cancel matters; its value is dropped, but an error still fails
        // the chain.
        return this.andThen(
            authenticationManager
                .cancelAuthentication()
                .ignoreElement()
        )
    }

    // Keeps the global distributors of tier "0" that the MVPD list also contains
    private fun Completable.getMVPDList(): Single<List<Distributor>> {
        // Ids are compared in lowercase and the order of globalDistributors is kept. Example: MVPD
        // ids ["ABC","xyz"] keep a global "abc" with tier "0", but drop "xyz" with tier "1" and
        // any distributor whose id is null.
        return this.andThen(
            authenticationManager
                .startAuthentication()
        )
            .map { list ->
                val mvpdIds = list.map { it.id.toLowerCase() }
                authenticationRepository.globalDistributors.filter { distributor ->
                    mvpdIds.contains(distributor.id?.toLowerCase()) && distributor.tier == "0"
                }
            }
    }

    /**
     * Switches to observeOn for view calls, then back to subscribeOn so the later steps do not run
     * on the UI scheduler.
     */
    private fun Single<List<Distributor>>.displayMVPDList(): Completable {
        return this.observeOn(observeOn)
            .doOnSuccess { providers ->
                view.showProviders(providers)
                if (!providerSelected) {
                    view.toggleLoadingState(false)
                }
            }
            .observeOn(subscribeOn)
            .ignoreElement()
    }

    /**
     * Loading is turned back on as soon as a pick arrives, covering the authentication wait.
     */
    private fun Completable.waitForProviderSelection(): Maybe<Pair<Distributor, Int>> {
        return this.andThen(
            providerSelectionSubject.firstElement()
        )
            .observeOn(observeOn)
            .doOnSuccess { view.toggleLoadingState(true) }
            .observeOn(subscribeOn)
    }

    /**
     * Only the distributor is used and the position is dropped. If authenticateWithChromeTab emits
     * nothing, the Maybe completes empty.
     */
    private fun Maybe<Pair<Distributor, Int>>.waitForAuthenticationResult(): Maybe<Triple<Distributor, AuthenticationStatus, Metadata>> {
        return this.flatMap { (distributor) ->
            authenticationManager.authenticateWithChromeTab()
                .firstElement()
                .map { (status, metadata) ->
                    Triple(distributor, status, metadata)
                }
        }
    }

    /**
     * Authenticated runs the success hook and then checkPreauthorizedResources before emitting the
     * triple. Any other status on the first pass gets one delayed recheck, which calls this with
     * shouldRetry false, so there is at most one retry. The else branch casts to NotAuthenticated.
     */
    private fun Maybe<Triple<Distributor, AuthenticationStatus, Metadata>>.handleAuthenticationResult(shouldRetry: Boolean = true): Maybe<Triple<Distributor, AuthenticationStatus, Metadata>> {
        return flatMap { (distributor, authenticationStatus, metadata) ->
            when (authenticationStatus) {
                is Authenticated -> {
                    handleSuccessfulAuthentication(distributor, metadata)
                    authenticationManager
                        .checkPreauthorizedResources()
                        .andThen(
                            Maybe.just(
                                Triple(
                                    distributor,
                                    authenticationStatus,
                                    metadata
                                )
                            )
                        )
                }
                else -> {
                    if (shouldRetry) {
                        checkAuthenticationStatusAfterDelay(distributor)
                    } else {
                        Maybe.error(Exception((authenticationStatus as NotAuthenticated).errorMessage))
                    }
                }
            }
        }
    }

    /**
     * Hook run on each successful authentication before preauthorized resources are checked; it
     * only tracks analytics here.
     */
    protected open fun handleSuccessfulAuthentication(
        provider: Distributor,
        metadata: Metadata
    ) {
        analyticsTracker.trackAuthenticationSuccess(playerData, isLive())
    }

    /**
     * Waits TIMER_TO_WAIT_RESPONSE_LOGIN on subscribeOn, then asks for the status once.
     * NOT_AUTHENTICATED becomes empty, so the flow restarts. Other reasons become
     * AuthenticationFailedException. Authenticated needs metadata that is Present, and absent
     * metadata also gives empty.
     */
    private fun checkAuthenticationStatusAfterDelay(distributor: Distributor): Maybe<Triple<Distributor, AuthenticationStatus, Metadata>> {
        return Single
            .timer(
                TIMER_TO_WAIT_RESPONSE_LOGIN,
                TimeUnit.MILLISECONDS,
                subscribeOn
            ).flatMap {
                authenticationManager.checkAuthenticationStatus()
            }.flatMapMaybe<Triple<Distributor, AuthenticationStatus, Metadata>> { authenticationStatus ->
                when (authenticationStatus) {
                    is NotAuthenticated -> {
                        if (authenticationStatus.reason == NotAuthenticated.Reason.NOT_AUTHENTICATED) {
                            Maybe.empty()
                        } else {
                            Maybe.error(
                                AuthenticationFailedException(
                                    authenticationStatus.errorMessage,
                                    authenticationStatus.reason
                                )
                            )
                        }
                    }
                    is Authenticated -> {
                        authenticationManager.metadataObservable().firstElement()
                            .flatMap { optionalMetadata ->
                                if (optionalMetadata is Present) {
                                    Maybe.just(
                                        Triple(
                                            distributor,
                                            authenticationStatus,
                                            optionalMetadata.value
                                        )
                                    )
                                } else {
                                    Maybe.empty()
                                }
                            }
                    }
                }
            }
            .handleAuthenticationResult(false)
    }

    /**
     * Keeps the NotAuthenticated reason so error handlers can tell failures apart beyond the
     * message.
     */
    class AuthenticationFailedException(
        message: String?,
        val reason: NotAuthenticated.Reason
    ) : Exception(message)
    //endregion

    companion object {
        /**
         * Sent as the CTA text when tracking the "more providers" click.
         */
        const val MORE_PROVIDERS = "more providers"

        private const val TAG = "ProviderSelectPresenter"

        /**
         * Milliseconds, so the status is rechecked 3 seconds after an unsuccessful first result.
         */
        private const val TIMER_TO_WAIT_RESPONSE_LOGIN: Long = 3000
    }

    /**
     * Passes resource and fromDeeplink on, so the next screen can continue the same sign-in
     * context.
     */
    override fun goToMoreProviders(position: Int) {
        navigator.goToMoreProviders(playerData, isLive(), resource, fromDeeplink)
        analyticsTracker.trackSignInClick(playerData, isLive(), MORE_PROVIDERS, position)
    }

    override fun goToMoreInfo() {
        navigator.goToMoreInfo(moreInfoUrl, playerData, isLive())
        analyticsTracker.trackSignInClick(playerData, isLive(), "more info")
    }

    /**
     * Opens the link directly, with no analytics tracking.
     */
    override fun openMoreInfoLink(url: String, webViewTitle: String) {
        navigator.goToWebView(url, webViewTitle)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackSignInClick(playerData, isLive(), ctaText)
    }

    override fun handleCancelAuthError(throwable: Throwable) {
        handlePageLoadingError(throwable)
    }

    /**
     * selectedProvider is stored before the manager and subject are told, so the providerSelection
     * observer can read it when it fires.
     */
    override fun selectProvider(provider: Distributor, position: Int) {
        selectedProvider = provider
        authenticationManager.selectProvider(provider)
        analyticsTracker.trackProviderSelected(playerData, isLive(), provider, position)
        providerSelectionSubject.onNext(Pair(provider, position))
    }

    /**
     * The guard checks only for null; the field stays set after self-disposal, so later calls do
     * nothing until clearSubscriptions nulls it.
     */
    internal fun subscribeToProviderSelection() {
        if (providerSelectionDisposable != null) return

        authenticationManager.providerSelection()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ providerSelectionResult ->
                Groot.debug(TAG, "Provider selection result $providerSelectionResult")
                // Disposes itself after the first result, so only one selection result per
                // subscription is handled.
                providerSelectionDisposable?.dispose()
                // Results other than MvpdUrl are only logged.
                if (providerSelectionResult is MvpdUrl) {
                    val url = providerSelectionResult.mvpdUrl
                    navigator.goToProviderLogin(
                        url,
                        selectedProvider,
                        playerData,
                        isLive(),
                        resource,
                        fromDeeplink
                    )
                }
            }, {
                // Disposes the authentication chain too, so the whole flow stops until a reset.
                clearSubscriptions()
                analyticsTracker.trackError(it)
                view.showGenericErrorDialog()
                Groot.error(TAG, "Error on providerSelection", it)
            }).also { providerSelectionDisposable = it }
    }

}
