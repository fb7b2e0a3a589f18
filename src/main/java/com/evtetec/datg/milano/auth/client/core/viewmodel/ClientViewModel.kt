package com.evtetec.datg.milano.auth.client.core.viewmodel

import androidx.lifecycle.ViewModel

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.MvpdUrl

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ClientViewModel(
    private val authenticationManager: ClientAuthentication.Manager,
    private val authenticationRepository: Authentication.Repository
) : ViewModel() {

    /**
     * Read by the provider selection callback; selectProvider must run before a result arrives, or
     * the lateinit access throws.
     */
    private lateinit var selectedProvider: Distributor

    private val compositeDisposable = CompositeDisposable()
    private val providerSelectionDisposable = CompositeDisposable()

    private var allDistributors: List<Distributor> = emptyList()
    private var tier0Distributors: List<Distributor> = emptyList()

    /**
     * Providers in more providers view
     */
    private var moreDistributors: List<Distributor> = emptyList()

    /**
     * Hands out a copy so callers cannot change the internal list.
     */
    val tier0Providers: List<Distributor>
        get() = tier0Distributors.toList()

    val moreProviders: List<Distributor>
        get() = moreDistributors.toList()

    private val tier0DistributorsSubject: BehaviorSubject<List<Distributor>> = BehaviorSubject.create()
    private val moreDistributorsSubject: BehaviorSubject<List<Distributor>> = BehaviorSubject.create()
    private val distributorsErrorSubject: PublishSubject<Throwable> = PublishSubject.create()
    private val showProgressIndicatorSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val goToProviderSuccessSubject: PublishSubject<Distributor> = PublishSubject.create()
    private val goToProviderLoginSubject: PublishSubject<Pair<String, Distributor>> = PublishSubject.create()
    private val goToMoreProvidersSubject: PublishSubject<Unit> = PublishSubject.create()
    private val closeSignInViewSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Disposables
     */
    private var endAuthenticationDisposable = CompositeDisposable()
    private var signInFinishedDisposable = CompositeDisposable()

    /**
     * Emits errors from the authentication flow
     */
    val providerErrorObservable = distributorsErrorSubject.hide()

    /**
     * Emits urls where providers have sign-in pages, paired with the selected provider
     */
    val goToProviderLoginObservable = goToProviderLoginSubject.hide()

    /**
     * Emits a signal to open "More Provider" view
     */
    val goToMoreProvidersObservable = goToMoreProvidersSubject.hide()

    /**
     * Emits all tier0 providers
     */
    val tier0DistributorsObservable = tier0DistributorsSubject.hide()

    /**
     * Emits the providers shown in the more providers view
     */
    val moreDistributorsObservable = moreDistributorsSubject.hide()

    /**
     * Emits a signal to close sign-in view
     */
    val closeViewObservable = closeSignInViewSubject.hide()

    /**
     * Emits signal to show or hide progress indicator
     */
    val showProgressIndicatorObservable = showProgressIndicatorSubject.hide()

    /**
     * Emits a signal after successful provider sign-in
     */
    val goToProviderSuccessObservable = goToProviderSuccessSubject.hide()

    /**
     * Initializer
     */
    fun init() {
        // Subscriptions start here rather than in the constructor, so init must be called once
        // before any provider is selected.
        subscribeToStartAuthentication()
        subscribeToAuthenticationChange()
        subscribeToProviderSelection()
        subscribeToSignInFinished()
    }

    /**
     * This method is called when the ViewModel is no longer used and will be destroyed.
     */
    override fun onCleared() {
        //Reset the provider selection flag
        authenticationManager.selectingProvider = false
        compositeDisposable.dispose()
        providerSelectionDisposable.dispose()
        signInFinishedDisposable.dispose()
        endAuthenticationDisposable.dispose()
    }

    /**
     * Load all sso-enabled providers
     */
    private fun subscribeToStartAuthentication() {
        compositeDisposable.add(
            authenticationManager.startAuthentication()
                .map {
                    val globalDistributors = authenticationRepository.globalDistributors
                    //Filter AEPass Mvpds with SSO enabled
                    it.map { it.id.toLowerCase() }
                        .let { ssoMvpds ->
                            ArrayList<Distributor>().apply {
                                //Apply global filtering here
                                globalDistributors.forEach { globalDistributor ->
                                    if (ssoMvpds.contains(globalDistributor.id?.toLowerCase())) {
                                        add(globalDistributor)
                                    }
                                }
                            }
                        }

                }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // Every later filter and search reads this list; until it arrives, tier0
                        // and more providers stay empty.
                        allDistributors = it
                        filterTier0Providers()
                    },
                    {
                        distributorsErrorSubject.onNext(it)
                    }
                )
        )
    }

    /**
     * Filter [allDistributors] to 'tier0' list
     */
    private fun filterTier0Providers() {
        // Tier is compared as a string, so only an exact "0" counts.
        tier0Distributors = filterProviders { it.tier == "0" }
        tier0DistributorsSubject.onNext(tier0Distributors)
    }

    /**
     * Performs the filtering algorithm on [allDistributors] using [predicate]
     */
    private fun filterProviders(predicate: (Distributor) -> Boolean): List<Distributor> = ArrayList<Distributor>()
        .apply {
            // Returns a new list each call, leaving allDistributors untouched.
            allDistributors.forEach { if (predicate(it)) add(it) }
        }

    /**
     * Ends the sign-in flow once the authentication state is emitted.
     */
    private fun subscribeToAuthenticationChange() {
        endAuthenticationDisposable.add(
            authenticationManager.isAuthenticatedObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { endSignInFlow() //End sign-in flow on authentication change
                        // Disposing inside onNext makes this a one-shot: only the first
                        // authentication state ends the sign-in flow, and later changes are
                        // ignored.
                        endAuthenticationDisposable.dispose()
                    },
                    { distributorsErrorSubject.onNext(it) })
        )
    }

    /**
     * Listens for provider selection results; an MVPD url leads to the provider's sign-in page.
     */
    private fun subscribeToProviderSelection() {
        providerSelectionDisposable.add(
            authenticationManager.providerSelection()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        Groot.debug(TAG, "Provider selection result $it")
                        //Mid way point in the auth flow. We want to dispose as soon as we get
                        //this result
                        providerSelectionDisposable.clear()
                        if (it is MvpdUrl) {
                            goToProviderLoginSubject.onNext(Pair(it.mvpdUrl, selectedProvider))
                        }
                    },
                    { distributorsErrorSubject.onNext(it) })
        )
    }

    /**
     * Fired when the sign-in flow ends.
     *
     * The last step is to close the current sign-in view.
     */
    private fun subscribeToSignInFinished() {
        signInFinishedDisposable.add(
            authenticationManager.endSignInFlowObservable()
                .subscribe(
                    //Final step: close the sign-in view
                    { closeSignInViewSubject.onNext(Unit) },
                    {
                        Groot.error(TAG, "Sign in finished observer error.", it)
                    }
                )
        )
    }

    /**
     * Processing this notifies ui that it needs to move to more providers
     */
    fun goToMoreProvidersPage() {
        moreDistributors = allDistributors
        goToMoreProvidersSubject.onNext(Unit)
        // The navigation signal goes out before the list, so a view opened on the first signal
        // receives the list right after.
        moreDistributorsSubject.onNext(moreDistributors)
    }

    /**
     * Perform filtering operation on [allDistributors] using user-defined text
     *
     * After search operation completes, [moreDistributorsSubject.onNext] will be processed.
     */
    fun performDistributorSearch(query: String) {
        // An empty query restores the full list; a query of only spaces trims to empty inside the
        // filter, which also matches every name.
        if (query.isEmpty()) {
            moreDistributors = allDistributors
        } else {
            val formattedQuery = query.toLowerCase()
            moreDistributors = filterProviders {
                // The query is trimmed but the name is not, e.g. " Cox " matches "cox cable".
                it.name.toLowerCase().contains(formattedQuery.trim())
            }
        }
        moreDistributorsSubject.onNext(moreDistributors)
    }

    /**
     * Kick off authentication flow
     */
    fun selectProvider(provider: Distributor, position: Int) {
        selectedProvider = provider
        // The flag is set back to false on every result and on error.
        authenticationManager.selectingProvider = true
        // Hidden on failure paths; on success it stays shown while preauthorized resources are
        // checked.
        showProgressIndicatorSubject.onNext(true)
        compositeDisposable.add(
        authenticationManager.authenticateWithSsoForMvpd(provider)
            .map {
                it.first
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Groot.debug(TAG, "Provider selection result $it")
                    //Mid way point in the auth flow. We want to dispose as soon as we get
                    //this result
                    providerSelectionDisposable.clear()
                    authenticationManager.selectingProvider = false
                    if (it is Authenticated) {
                        Groot.debug(TAG, "Authenticated successfully")
                        checkPreauthorizedResources(provider)
                    } else {
                        showProgressIndicatorSubject.onNext(false)
                        // A non-Authenticated result cancels the in-flight auth and then re-runs
                        // the four subscriptions from init, so the user can pick a provider again.
                        resetSubscriptions()
                    }
                },
                {
                    authenticationManager.selectingProvider = false
                    showProgressIndicatorSubject.onNext(false)
                    distributorsErrorSubject.onNext(it)
                    Groot.error(TAG, "Error on authentication flow", it)
                }
            )
        )
    }

    /**
     * Perform reinitialization of all subscriptions
     */
    private fun resetSubscriptions() {
        // Re-subscribing waits for the cancel callback, so the new subscriptions never observe the
        // cancelled flow.
        cancelAuthentication {
            compositeDisposable.clear()
            signInFinishedDisposable.clear()
            subscribeToStartAuthentication()
            subscribeToAuthenticationChange()
            subscribeToProviderSelection()
            subscribeToSignInFinished()
        }
    }

    /**
     * Check if we have preauthorized resources
     */
    private fun checkPreauthorizedResources(distributor: Distributor) {
        // On an error the progress indicator is hidden and the error emitted, so the success
        // screen is not shown.
        authenticationManager.checkPreauthorizedResources()?.subscribeOn(Schedulers.io())
            ?.subscribe(
                {
                    goToProviderSuccessSubject.onNext(distributor)
                },
                {
                    showProgressIndicatorSubject.onNext(false)
                    distributorsErrorSubject.onNext(it)
                    Groot.error(TAG, "Error on checkPreauthorizedResources", it)
                }
            )
    }

    /**
     * Cancel auth in-flight
     * @param onCompleteCallback will be fired once auth is cancelled.
     */
    fun cancelAuthentication(onCompleteCallback: (() -> Unit)?) {
        // The subscription result is not kept, so it is not disposed in onCleared.
        authenticationManager.cancelAuthentication().subscribe(
            {
                onCompleteCallback?.invoke()
            },
            {
                Groot.error(TAG, "Error canceling authentication.", it)
            }
        )
    }

    /**
     * End user's SignIn session
     */
    fun endSignInFlow() {
        authenticationManager.endSignInFlow()
    }

    /**
     * Callback when the view is resumed; marks provider selection as in progress.
     */
    fun onResume() {
        // Re-marks selection in progress whenever the view returns, since onCleared and each flow
        // result clear it.
        authenticationManager.selectingProvider = true
    }

    companion object {
        private const val TAG = "ClientViewModel"
    }
}
