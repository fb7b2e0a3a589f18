/*
 * Runs the provider picker screen and the sign-in that follows it. init and resetStep call
 * resetSubscriptions, which clears stored resources and the signed-in distributor and then starts
 * two subscriptions. One listens once to the manager's provider-selection stream and opens the
 * provider login page. The other builds a single chain: initialize, cancel earlier authentication,
 * fetch and show the tier "1" providers, wait for the user's pick, take the first Chrome-tab
 * result, and re-check the status after a delay if it was not a success. Each subscription runs
 * only while its disposable field is null, so clearSubscriptions must null both fields before a
 * restart.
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
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * Presenter to handle the MVPD selection and sign in flow.
 *
 * @property playerData Data to start the player with after signing in, if any.
 * @property isLive True if the player data is for playing live content.
 */
open class MoreProvidersPresenter(
        override val view: MoreProviders.View,
        protected val playerData: PlayerData?,
        protected val authenticationRepository: Authentication.Repository,
        protected open val isLive: Boolean,
        protected val resource: String? = null,
        protected val fromDeeplink: Boolean = false,
        private val authenticationManager: ClientAuthentication.Manager,
        signInFlowManager: SignInFlowManager,
        private val navigator: Navigator,
        override val analyticsTracker: AnalyticsTracker,
        private val userConfigRepository: UserConfigRepository,
        protected val subscribeOn: Scheduler = Schedulers.io(),
        protected val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : SignInFlowPresenter(
    view = view,
    playerData = playerData,
    isLive = isLive,
    signInFlowManager = signInFlowManager,
    authenticationManager = authenticationManager,
    analyticsTracker = analyticsTracker
), MoreProviders.Presenter {

    override var shouldTrackPageView = false

    /**
     * Set by selectProvider and read by the provider-selection callback when it opens the login
     * page, so a pick must come before any MvpdUrl result.
     */
    protected lateinit var selectedProvider: Distributor

    /**
     * Read only by displayMVPDList: while false, the loading indicator is hidden once the list is
     * shown.
     */
    protected var providerSelected = false

    /**
     * Unfiltered list from the last successful load; filterProviders rebuilds providers from it
     * and does nothing while it is still empty.
     */
    private var fullListOfProviders: List<Distributor> = emptyList()

    /**
     * Replaced by a fresh copy on each load, then cleared and refilled in place by each filter
     * call.
     */
    override var providers: MutableList<Distributor> = mutableListOf()

    /**
     * A non-null value means the main chain has been started, and startAuthenticationFlow returns
     * early until clearSubscriptions sets it back to null.
     */
    protected var authenticationFlowDisposable: Disposable? = null

    /**
     * Same guard as the flow disposable, for the provider-selection subscription.
     */
    protected var providerSelectionDisposable: Disposable? = null

    /**
     * Disposed when authentication succeeds.
     */
    protected var timerDisposable: Disposable? = null

    /**
     * selectProvider pushes (provider, position) into this subject, and waitForProviderSelection
     * takes only its first item. It subscribes only after the list has loaded, so a pick emitted
     * before that is not seen.
     */
    private val providerSelectionSubject: PublishSubject<Pair<Distributor, Int>> =
            PublishSubject.create()

    /**
     * Sequence:
     *
     *  1. Ensure that the [ClientAuthentication.Manager] is initialized. @see #startAuthenticationFlow.
     *  2. Get the MVPD list. @see #getMVPDList.
     *  3. Wait for provider selection. @see #waitForProviderSelection
     *  4. Wait for authentication result. @see #waitForAuthenticationResult
     *
     */
    private fun startAuthenticationFlow() {
        // Prevent duplicate subscriptions.
        if (authenticationFlowDisposable != null) {
            Groot.debug(TAG, "Authentication process already started.")
            return
        }

        authenticationRepository.clearAuthorizedResources()

        authenticationRepository.clearSignedInDistributor()

        // Each let wraps the previous stage, so nothing runs until subscribe. Work happens on
        // subscribeOn and callbacks run on observeOn. If the chain ends empty, for example because
        // the delayed check is still not authenticated or has no metadata, the completion callback
        // calls resetSubscriptions, and the whole flow restarts with a fresh list.
        authenticationFlowDisposable = authenticationManager.ensureInitialized()
                .let { cancelAnyPreviousAuthentication(it) }
                .let { getMVPDList(it) }
                .let { displayMVPDList(it) }
                .let { waitForProviderSelection(it) }
                .let { waitForAuthenticationResult(it) }
                .let { handleAuthenticationResult(it) }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        { (_, status, metadata) ->
                            Groot.debug(TAG, "Authentication status: $status")
                            // Metadata without an mvpd is saved as an empty id.
                            userConfigRepository.saveDistributorId(metadata.mvpd ?: "")

                            timerDisposable?.dispose()

                            view.toggleLoadingState(false)

                            navigateToNextStep()
                        },
                        { err ->
                            Groot.error(TAG, "Authentication failed", err)
                            // The flow disposable is left set here, so a new flow starts only
                            // through init or resetStep, which clear it first.
                            handlePageLoadingError(err)
                            userConfigRepository.clearDistributorId()
                        },
                        { resetSubscriptions() }
                )
    }

    /**
     * Clear authentication flow and provider selection subscriptions.
     */
    protected open fun clearSubscriptions() {
        authenticationFlowDisposable?.dispose()
        providerSelectionDisposable?.dispose()
        // Nulling is needed as well as disposing, because both start methods treat any non-null
        // disposable as already running.
        authenticationFlowDisposable = null
        providerSelectionDisposable = null
    }

    /**
     * Filters the providers list when the user searches for a distributor.
     */
    override fun filterProviders(text: String) {
        if (fullListOfProviders.isEmpty()) return

        providers.clear()

        if (text.isEmpty()) {
            providers.addAll(fullListOfProviders)
        } else {
            // Case-insensitive substring match using the default locale: text "ab" keeps a name
            // like "XAbY".
            fullListOfProviders.forEach { distributor ->
                if (distributor.name.toLowerCase().contains(text.toLowerCase())) {
                    providers.add(distributor)
                }
            }
        }

        // Passes true when nothing matched, so the view can show its empty state.
        view.onDataSetChanged(providers.size == 0)
    }

    override fun init() {
        super.init()

        // The indicator stays on until displayMVPDList hides it after the list arrives.
        view.toggleLoadingState(true)

        resetSubscriptions()
    }

    override fun onPause() {
        // no-op
    }

    override fun onResume() {
        // The manager flag stays true from resume until destroy, because onPause leaves it
        // unchanged.
        authenticationManager.selectingProvider = true
    }

    override fun onDestroy() {
        authenticationManager.selectingProvider = false

        clearSubscriptions()
    }

    /**
     * Reset the step and restart all subscriptions.
     */
    override fun resetStep() {
        super.resetStep()
        // Restarts both subscriptions after the base class has reset its own step state.
        resetSubscriptions()
    }

    /**
     * Reset all subscriptions.
     */
    protected fun resetSubscriptions(
        onFinished: (() -> Unit)? = null
    ) {
        authenticationRepository.clearAuthorizedResources()

        authenticationRepository.clearSignedInDistributor()

        // This must run before the two start calls, because each of them returns early while its
        // disposable is still set.
        clearSubscriptions()

        subscribeToProviderSelection()

        startAuthenticationFlow()

        // Runs right after both subscriptions are set up, not when the flow finishes, since the
        // chain runs on the subscribeOn scheduler.
        onFinished?.invoke()
    }

    /**
     * Navigate to the player, if there is something to play, and end the sign in flow.
     */
    protected open fun navigateToNextStep() {
        when {
            // Live playback opens the live player without passing the data. With null playerData,
            // neither player opens, but the sign-in flow still ends.
            isLive -> playerData?.let { navigator.goToLivePlayer() }
            else -> playerData?.let { navigator.goToPlayer(it) }
        }
        endSignInFlow()
    }

    /**
     * Pass on the selected provider to the [ClientAuthentication.Manager] and emit the selection.
     */
    override fun selectProvider(provider: Distributor, position: Int) {
        // Stored before the manager call, so the selection callback can read it when an MvpdUrl
        // arrives.
        selectedProvider = provider

        authenticationManager.selectProvider(provider)

        // Analytics
        analyticsTracker.trackProviderSelected(playerData, isLive, provider, position)

        // Resumes the main chain only if it is waiting in waitForProviderSelection at that moment.
        providerSelectionSubject.onNext(provider to position)
    }

    /**
     * Subscribe to the provider selection results of the [ClientAuthentication.Manager].
     */
    internal fun subscribeToProviderSelection() {
        // Prevent duplicate subscriptions.
        if (providerSelectionDisposable != null) return

        // The first result disposes this subscription but leaves the field set, so later calls do
        // not resubscribe until clearSubscriptions runs. Only an MvpdUrl result opens the provider
        // login page; other result types are logged and dropped.
        this.providerSelectionDisposable = authenticationManager
                .providerSelection()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        { result ->
                            Groot.debug(TAG, "Provider selection result $result")

                            // We only care about one result from this subscription, so dispose of it.
                            providerSelectionDisposable?.dispose()

                            if (result is MvpdUrl) {
                                navigator.goToProviderLogin(
                                    result.mvpdUrl,
                                    selectedProvider,
                                    playerData,
                                    isLive,
                                    resource,
                                    fromDeeplink
                                )
                            }
                        },
                        { err ->
                            clearSubscriptions()

                            // After clearSubscriptions, neither flow restarts here; the user is
                            // only shown the generic error dialog.
                            analyticsTracker.trackError(err)

                            view.showGenericErrorDialog()

                            Groot.error(TAG, "Error on providerSelection", err)
                        }
                )
    }

    /**
     * Track when the user clicks on a sign in call to action.
     */
    override fun trackClick(ctaText: String) {
        analyticsTracker.trackSignInClick(
            playerData,
            isLive,
            ctaText
        )
    }

    /**
     * @see ClientAuthentication.Manager.authenticateWithChromeTab
     */
    protected open fun waitForAuthenticationResult(
        providerWithRequestCode: Maybe<Pair<Distributor, Int>>
    ): Maybe<Triple<Distributor, AuthenticationStatus, Metadata>> {
        // The request code is ignored. Only the first Chrome-tab emission is used, and an empty
        // upstream stays empty.
        return providerWithRequestCode.flatMap { (provider, _) ->
            authenticationManager.authenticateWithChromeTab()
                .firstElement()
                .map { (status, metadata) ->
                    Triple(provider, status, metadata)
                }
        }
    }

    /**
     * Called before the preauthorized-resource check, so subclasses can add steps on top of the
     * analytics event.
     */
    protected open fun handleSuccessfulAuthentication(
        provider: Distributor,
        metadata: Metadata,
    ) {
        // Analytics
        analyticsTracker.trackAuthenticationSuccess(playerData, isLive)
    }

    override fun handleCancelAuthError(throwable: Throwable) {
        handlePageLoadingError(throwable)
    }

    /**
     * @see MvpdUrl
     * @see MoreProvidersPresenter.subscribeToProviderSelection
     */
    private fun waitForProviderSelection(
        mvpdList: Completable
    ): Maybe<Pair<Distributor, Int>> {
        // Waits for the list to finish loading, then for the first pick. It shows the loading
        // indicator on observeOn and moves back to subscribeOn for the authentication steps.
        return mvpdList
                .andThen(providerSelectionSubject.firstElement())
                .observeOn(observeOn)
                .doOnSuccess { view.toggleLoadingState(true) }
                .observeOn(subscribeOn)
    }

    /**
     * Get the tier 1 global distributors that are also in the MVPD list returned by
     * [ClientAuthentication.Manager.startAuthentication].
     */
    private fun getMVPDList(ensureInitialized: Completable): Single<List<Distributor>> {
        // Keeps global distributors whose lowercase id appears among the manager's MVPD ids and
        // whose tier is "1". Example: manager ids ["ABC", "Xyz"] keep a global "abc" with tier
        // "1", but drop "xyz" with tier "2". A global entry with a null id never matches. The
        // result follows the order of globalDistributors.
        return ensureInitialized
            .andThen(authenticationManager.startAuthentication())
            .map { mvpdList ->
                val globalDistributors = authenticationRepository.globalDistributors
                val mvpdIds = mvpdList.map { it.id.toLowerCase() }
                globalDistributors.filter {
                    mvpdIds.contains(it.id?.toLowerCase()) && it.tier == "1"
                }
            }
    }

    private fun cancelAnyPreviousAuthentication(ensureInitialized: Completable): Completable {
        // Any value returned by the cancel call is dropped; only its completion or error moves the
        // chain on.
        return ensureInitialized
            .andThen(authenticationManager.cancelAuthentication().ignoreElement())
    }

    /**
     * Checks the authentication status again after waiting [TIMER_TO_WAIT_RESPONSE_LOGIN]
     * milliseconds. A plain not-authenticated status completes empty, any other failure emits an
     * [AuthenticationFailedException].
     *
     * @see ClientAuthentication.Manager.checkAuthenticationStatus
     */
    private fun checkAuthenticationStatusAfterDelay(
        provider: Distributor
    ): Maybe<Triple<Distributor, AuthenticationStatus, Metadata>> {
        // Single.timer waits the delay on RxJava's default computation scheduler, then asks the
        // manager for the current status.
        return Single
                .timer(TIMER_TO_WAIT_RESPONSE_LOGIN, TimeUnit.MILLISECONDS)
                .flatMap { authenticationManager.checkAuthenticationStatus() }
                .flatMapMaybe {
                    // Authenticated with Present metadata gives a result; Authenticated with
                    // absent metadata gives an empty Maybe, which makes the main chain complete
                    // and restart.
                    when (it) {
                        is Authenticated -> authenticationManager.metadataObservable().firstElement()
                            .flatMap { metadata ->
                                if (metadata is Present) {
                                    Maybe.just(Triple<Distributor, AuthenticationStatus, Metadata>(provider, it, metadata.value))
                                } else {
                                    Maybe.empty()
                                }
                            }

                        is NotAuthenticated -> {
                            when (it.reason) {
                                // A plain not-authenticated status is empty. Any other reason
                                // becomes AuthenticationFailedException, which reaches the main
                                // chain's error callback.
                                NotAuthenticated.Reason.NOT_AUTHENTICATED -> Maybe.empty()
                                else -> Maybe.error(AuthenticationFailedException(it.reason, it.errorMessage))
                            }
                        }
                    }
                }
    }

    private fun handleAuthenticationResult(
            previousAuthenticationResult: Maybe<Triple<Distributor, AuthenticationStatus, Metadata>>,
            withDelay: Boolean = true
    ): Maybe<Triple<Distributor, AuthenticationStatus, Metadata>> {
        // An Authenticated status first runs the analytics hook, then waits for
        // checkPreauthorizedResources to complete before passing on the same triple.
        return previousAuthenticationResult
                .flatMap { (provider, status, metadata) ->

                    when (status) {
                        is Authenticated -> {
                            // Analytics
                            handleSuccessfulAuthentication(provider, metadata)

                            // Check the preauthorized resources, then forward the authentication response.
                            authenticationManager
                                    .checkPreauthorizedResources()
                                    .andThen(Maybe.just(Triple(provider, status, metadata)))
                        }
                        else -> {
                            // The main chain uses the default of true, so it always takes the
                            // delayed re-check for a result that is not Authenticated.
                            if (withDelay) {
                                // Check the authentication status once more after a delay.
                                checkAuthenticationStatusAfterDelay(provider)
                            } else {
                                // The status is cast to NotAuthenticated here to read its
                                // errorMessage.
                                val errorMessage = (status as NotAuthenticated).errorMessage
                                Maybe.error<Triple<Distributor, AuthenticationStatus, Metadata>>(
                                    Exception(errorMessage)
                                )
                            }
                        }
                    }
                }
    }

    /**
     * Stores the list and shows it on observeOn, then moves back to subscribeOn and keeps only
     * completion, which is the signal waitForProviderSelection waits for.
     */
    private fun displayMVPDList(mvpdList: Single<List<Distributor>>): Completable {
        return mvpdList
            .observeOn(observeOn)
            .doOnSuccess { list ->
                fullListOfProviders = list
                // A separate copy, so that filtering, which changes providers in place, never
                // changes fullListOfProviders.
                providers = list.toMutableList()
                view.showProviders(providers)

                if (!providerSelected) {
                    view.toggleLoadingState(false)
                }
            }
            .observeOn(subscribeOn)
            .ignoreElement()
    }

    companion object {
        /**
         * Delay in milliseconds before checkAuthenticationStatusAfterDelay asks for the status
         * again.
         */
        private const val TIMER_TO_WAIT_RESPONSE_LOGIN = 3000L

        private const val TAG = "MoreProvidersPresenter"
    }

    /**
     * Thrown when the authentication with the selected provider failed.
     */
    class AuthenticationFailedException(
        val reason: NotAuthenticated.Reason,
        message: String?
    ) : Exception(message)
}
