/*
 * Wraps an authentication service and a persistent repository into one manager that sets up the
 * AccessEnabler, runs sign-in, provider selection and sign-out, and publishes status and metadata
 * changes. Each AuthStatus result from the service passes through
 * handleAuthenticationStatusObservable, which keeps the last status on service errors, signs out
 * when the distributor is no longer listed, then saves the distributor and emits the status;
 * interactive flows then call fetchMetadata, which stores and emits metadata. The repository holds
 * the current status and metadata, and the two BehaviorSubjects re-emit only when a new value
 * differs from the stored one. The initialized flag is set only after a successful AccessEnabler
 * setup and decides whether status and preauthorized-resource checks reach the service.
 */
package com.evtetec.datg.milano.auth.client.core

import android.content.Context
import android.webkit.WebView

import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.drax.Optional
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.Constants
import com.evtetec.datg.milano.auth.DistributorNotAvailableError
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.presentation.Presentation
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.presentation.param.DistributorParams
import com.evtetec.datg.novacorps.auth.AccessEnablerResult
import com.evtetec.datg.novacorps.auth.AuthStatus
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.AuthenticationStatus
import com.evtetec.datg.novacorps.auth.MvpdList
import com.evtetec.datg.novacorps.auth.NotAuthenticated
import com.evtetec.datg.novacorps.auth.models.Metadata

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

open class ClientAuthenticationManager(
    private val context: Context,
    private val authenticationService: ClientAuthentication.Service,
    private val authenticationRepository: Authentication.Repository,
    private val hasStoragePermission: Boolean
) : ClientAuthentication.Manager {

    companion object {
        private const val TAG = "ClientAuthenticationManager"
    }

    /**
     * Holds the last non-null params passed to initialize; requestDistributors reads it and
     * returns an empty list while it is null.
     */
    private var distributorParams: DistributorParams? = null

    /**
     * Becomes true only when initializeAccessEnabler completes, and nothing here sets it back to
     * false.
     */
    private var initialized = false

    /**
     * A PublishSubject, so a subscriber only receives sign-in ends signalled after it subscribed.
     */
    private val signInEndSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Seeded from the repository at construction, so every new subscriber immediately receives the
     * stored status, or NOT_AUTHENTICATED when none is stored.
     */
    private val authStatusChangedSubject = BehaviorSubject.createDefault<AuthenticationStatus>(lastKnownAuthenticationStatus)

    /**
     * Seeded the same way; an absent stored metadata value becomes an empty Optional rather than
     * null.
     */
    private val metadataChangedSubject = BehaviorSubject.createDefault<Optional<Metadata>>(Optional.fromNullable(authenticationRepository.metadata))

    override var selectingProvider = false

    private var autoSignIn: Boolean = true

    /**
     * Set when the resources were fetched, or found in the cache while authenticated; signOut
     * resets it.
     */
    private var checkedPreAuthorizedResources = false

    override val lastKnownAuthenticationStatus: AuthenticationStatus
        get() = authenticationRepository.authenticationStatus ?: Constants.NOT_AUTHENTICATED

    /**
     * Example: with no storage permission, initialize(true) on a fresh instance sets up the
     * AccessEnabler, while initialize(false), or any call after a successful setup, completes at
     * once without touching the service.
     */
    override fun initialize(force: Boolean, distributorParams: DistributorParams?): Completable {
        distributorParams?.let { this.distributorParams = it }
        // Without storage permission the AccessEnabler is only set up on a forced first initialization
        if (!hasStoragePermission && !(force && !initialized)) {
            return Completable.complete().doOnComplete { Groot.debug(TAG, "waiting for external permission request - AccessEnabler not initialized.") }
        }
        // This tests the parameter, not the stored field, so a call without params skips the
        // distributor request even if params were stored earlier.
        return if(distributorParams == null) {
            initializeAccessEnabler
        } else {
            // The distributor request also re-checks authentication status and preauthorized
            // resources; its list is dropped and only completion or an error reaches the caller.
            initializeAccessEnabler.andThen(requestDistributors().ignoreElement())
        }
    }

    /**
     * Passes force = true, and this branch runs only while not initialized, so the
     * storage-permission guard in initialize never stops this call.
     */
    override fun ensureInitialized(): Completable {
        return if(initialized) {
            Completable.complete()
        } else {
            initialize(true)
        }
    }

    /**
     * A getter, so each access builds a fresh Completable. The catch blocks turn linkage errors
     * thrown while building the chain into error Completables; failures during the service call
     * are logged and passed on unchanged.
     */
    protected val initializeAccessEnabler: Completable
        get() {
            try {
                return authenticationService.initializeAccessEnabler()
                    .doOnComplete { initialized = true }
                    .onErrorResumeNext { e ->
                        Groot.error(TAG, "AdobeInitializationError", e)
                        Completable.error(e)
                    }
            } catch (e: NoClassDefFoundError) {
                Groot.error(TAG, "NoClassDefFoundError", e)
                return Completable.error(e)
            } catch (e: NoSuchMethodError) {
                Groot.error(TAG, "NoSuchMethodError", e)
                return Completable.error(e)
            }
        }

    /**
     * The try only covers building the chain, not errors raised later while it runs.
     */
    override fun startAuthentication(): Single<out List<Mvpd>> {
        try {
            return ensureInitialized()
                .andThen(authenticationService.startAuthentication())
                .flatMap<AccessEnablerResult> { result ->
                if (result is AuthStatus) {
                    // An Authenticated status is saved, emitted and has its metadata fetched
                    // before the filter below drops it.
                    return@flatMap when(val authStatus = result.authenticationStatus) {
                        is Authenticated -> {
                            handleAuthenticationStatusObservable(Single.just(authStatus))
                                .flatMap { fetchMetadata() }
                                .map { result }
                        }
                        else -> Single.just(result)
                    }
                }
                Single.just(result)
            }.filter { result ->
                result is MvpdList
            }.map { result ->
                (result as MvpdList).mvpdList
            }.toSingle()
        } catch (e: NoClassDefFoundError) {
            return Single.error(e)
        } catch (e: NoSuchMethodError) {
            return Single.error(e)
        }
    }

    /**
     * Unlike startAuthentication, this does not call ensureInitialized, so the AccessEnabler must
     * already be set up. On success the status and metadata are paired after both have been saved
     * and emitted.
     */
    override fun authenticateWith(webView: WebView): Single<Pair<AuthenticationStatus, Metadata>> {
        return authenticationService.authenticateWith(webView)
            .flatMap { result ->
                if (result is AuthStatus) {
                    result.authenticationStatus?.let { handleAuthenticationStatusObservable(Single.just(it)) }
                } else {
                    null
                }
            }
            .flatMap { authStatus ->
                fetchMetadata()
                    .map {
                        autoSignIn = false
                        authStatus to it
                    }
            }
    }

    /**
     * Same pipeline as authenticateWith, but the service result is an Observable, so each
     * AuthStatus it emits is handled and paired with freshly fetched metadata.
     */
    override fun authenticateWithChromeTab(): Observable<Pair<AuthenticationStatus, Metadata>> {
        return authenticationService.authenticateWithChromeTab()
            .flatMap { result ->
                if (result is AuthStatus) {
                    result.authenticationStatus?.let { handleAuthenticationStatusObservable(Single.just(it)).toObservable() }
                } else {
                    null
                }
            }
            .flatMap { authStatus ->
                fetchMetadata()
                    .map {
                        autoSignIn = false
                        authStatus to it
                    }.toObservable()
            }
    }

    override fun selectProvider(provider: Distributor) {
        // Only the id and name come from the distributor; the remaining Mvpd fields are null or
        // false.
        val mvpd = Mvpd(provider.id, provider.name, null, null, false, false, false)

        authenticationService.selectMvpd(mvpd)
    }

    /**
     * Selects the provider by id alone, then authenticates through a new WebView built from the
     * stored context. Android requires WebView to be created on the UI thread, so callers must
     * invoke this there.
     */
    override fun authenticateWithSsoForMvpd(provider: Distributor): Single<Pair<AuthenticationStatus, Metadata>> {
        val mvpd = Mvpd(provider.id, null, null, null, false, false, false)

        Groot.debug(TAG, "Provider id: ${provider.id}")

        authenticationService.selectMvpd(mvpd)
        return authenticationService.authenticateWith(WebView(context))
            .flatMap { result ->
                if (result is AuthStatus) {
                    result.authenticationStatus?.let { authenticationStatus ->
                        Groot.debug(TAG, "Authentication status: $authenticationStatus")
                        handleAuthenticationStatusObservable(Single.just(authenticationStatus))
                    }
                } else {
                    null
                }
            }
            .flatMap { authStatus ->
                Groot.debug(TAG, "Auth status: $authStatus")
                fetchMetadata()
                    .map {
                        autoSignIn = false
                        authStatus to it
                    }
            }
    }

    override fun providerSelection(): Single<out AccessEnablerResult> {
        return try {
            ensureInitialized()
                .andThen(authenticationService.providerSelection())
        } catch (e: NoClassDefFoundError) {
            Single.error(e)
        } catch (e: NoSuchMethodError) {
            Single.error(e)
        }
    }

    /**
     * Pushes a signal to whoever is currently observing endSignInFlowObservable; nothing is stored
     * for later subscribers.
     */
    override fun endSignInFlow() {
        signInEndSubject.onNext(Unit)
    }

    override fun endSignInFlowObservable(): Observable<Unit> {
        return signInEndSubject.hide()
    }

    /**
     * Local state is cleared only when the service reports true. A false result, or an error,
     * leaves the stored status, metadata, distributor and resources as they were.
     */
    override fun signOut(): Single<Boolean> {
        return ensureInitialized()
            .andThen(authenticationService.signOut())
            .doOnSuccess { signedOut ->
                if (signedOut) {
                    emitAndSave(Constants.NOT_AUTHENTICATED)
                    emitAndSaveMetadata(null)
                    authenticationRepository.clearSignedInDistributor()
                    authenticationRepository.clearAuthorizedResources()
                    checkedPreAuthorizedResources = false
                }
            }
    }

    override val authenticationStatusChangedObservable: Observable<AuthenticationStatus>
        get() = authStatusChangedSubject.hide()

    override fun isAuthenticatedObservable(): Observable<Boolean> =
        authenticationStatusChangedObservable.map { authStatus ->
            authStatus is Authenticated
        }

    override val metadataChangedObservable: Observable<Optional<Metadata>>
        get() = metadataChangedSubject.hide()

    override fun metadataObservable(): Observable<Optional<Metadata>> {
        return metadataChangedObservable
    }

    /**
     * Compares with the stored value, so repeating the same status emits nothing. The status is
     * saved before it is emitted, so subscribers that read lastKnownAuthenticationStatus see the
     * new value.
     */
    private fun emitAndSave(authStatus: AuthenticationStatus) {
        if (authStatus != authenticationRepository.authenticationStatus) {
            authenticationRepository.authenticationStatus = authStatus
            authStatusChangedSubject.onNext(authStatus)
        }
    }

    /**
     * Deferred so that initialized is read at subscription time. Before setup it only returns the
     * currently held status from the subject and makes no service call.
     */
    override fun checkAuthenticationStatus(): Single<AuthenticationStatus> {
        return Single.defer<AuthenticationStatus> {
            if (initialized) {
                authenticationService.checkAuthenticationStatus()
                    .flatMap { authStatus -> handleAuthenticationStatusObservable(Single.just(authStatus)) }
                    .flatMap<AuthenticationStatus> { authStatus ->
                        if (authStatus is Authenticated) {
                            fetchMetadata().map { authStatus }
                        } else {
                            Single.just(authStatus)
                        }
                    }
            } else {
                authenticationStatusChangedObservable.firstOrError()
            }
        }
    }

    /**
     * Reads the cached status only; it never asks the service.
     */
    override fun checkExpiredAuthentication(): Observable<Boolean> {
        return if (isAuthenticationExpired()) {
            Observable.just(true)
        } else {
            Observable.just(false)
        }
    }

    override fun cancelAuthentication(): Single<String> {
        return try {
            ensureInitialized()
                .andThen(authenticationService.cancelAuthentication())
        } catch (e: NoClassDefFoundError) {
            Single.error(e)
        } catch (e: NoSuchMethodError) {
            Single.error(e)
        }
    }

    /**
     * Example: authenticated and initialized, the resources are fetched and written. Authenticated
     * but not initialized, the flag is set only if cached resources exist. Not authenticated,
     * nothing changes and the Completable completes.
     */
    override fun checkPreauthorizedResources(): Completable {
        return if(isAuthenticated && initialized) {
            authenticationService.checkPreAuthorizedResources().flatMapCompletable {
                checkedPreAuthorizedResources = true
                authenticationRepository.writeAuthorizedResources(it)
                Completable.complete()
            }
        } else {
            if (isAuthenticated && authenticationRepository.readAuthorizedResources().isNotEmpty()) {
                checkedPreAuthorizedResources = true
            }
            Completable.complete()
        }
    }

    /**
     * The status is checked against the global distributor list with a case-insensitive id match.
     * A non-authenticated status, or one without an mvpd, passes through unchanged. An mvpd
     * missing from the list, including when the list is empty, leads to sign-out and an error.
     */
    override fun checkDistributorAvailability(authenticationStatus: AuthenticationStatus): Single<AuthenticationStatus> {
        val distributorId = (authenticationStatus as? Authenticated)?.authentication?.mvpd
        Groot.debug(TAG, "checking distributor $distributorId availability")
        val globalDistributors = authenticationRepository.globalDistributors
        val isDistributorAvailable = globalDistributors.any { it.id.equals(distributorId, true) }
        return when {
            distributorId != null && !isDistributorAvailable -> {
                Groot.debug(TAG, "distributor $distributorId no longer available")
                // The error is thrown whatever signOut returns. Inside
                // handleAuthenticationStatusObservable it becomes NOT_AUTHENTICATED.
                signOut().map<AuthenticationStatus> { throw DistributorNotAvailableError(distributorId) }
            }
            else -> {
                Single.just(authenticationStatus)
            }
        }
    }

    override val signedInDistributor: Distributor?
        get() = authenticationRepository.signedInDistributor

    override fun saveSignedInDistributor(distributorId: String?) {
        authenticationRepository.saveSignedInDistributor(distributorId)
    }

    override val preauthorizedResources: List<Brand>?
        get() = authenticationRepository.authorizedResources

    /**
     * Every successful fetch goes through emitAndSaveMetadata, so callers need not store the
     * result themselves.
     */
    override fun fetchMetadata(): Single<Metadata> {
        return authenticationService.getMetadata().map { metadata ->
            emitAndSaveMetadata(metadata)
            metadata
        }
    }

    /**
     * Unlike emitAndSave, this emits before saving, so a subscriber reading the repository inside
     * onNext still sees the previous metadata.
     */
    private fun emitAndSaveMetadata(metadata: Metadata?) {
        if (metadata != authenticationRepository.metadata) {
            metadataChangedSubject.onNext(Optional.fromNullable(metadata))
            authenticationRepository.metadata = metadata
        }
    }

    override val isAuthenticated: Boolean
        get() = lastKnownAuthenticationStatus is Authenticated

    private fun isAuthenticationExpired(): Boolean{
        return (lastKnownAuthenticationStatus as? NotAuthenticated)?.reason == NotAuthenticated.Reason.EXPIRED
    }
    /**
     * Example: an Authenticated status whose mvpd is no longer listed signs out, fails with
     * DistributorNotAvailableError, and ends here as NOT_AUTHENTICATED. That status is then saved
     * and emitted, so this Single never fails.
     */
    private fun handleAuthenticationStatusObservable(observable: Single<AuthenticationStatus>): Single<AuthenticationStatus> {
        return observable
            .flatMap { authStatus ->
                Groot.debug(TAG, "AuthenticationStatus returned: $authStatus")
                when {
                    // A service error keeps the last known status instead of signing the user out
                    (authStatus as? NotAuthenticated)?.reason == NotAuthenticated.Reason.SERVICE_ERROR -> {
                        Single.just(lastKnownAuthenticationStatus)
                    }
                    else -> {
                        Single.just(authStatus)
                    }
                }
            }.flatMap(::checkDistributorAvailability)
            .onErrorResumeNext { e ->
                Groot.error(TAG, "Error getting AuthenticationStatus", e)
                Single.just(Constants.NOT_AUTHENTICATED)
            }
            .doOnSuccess {
                saveDistributorAndEmit(it)
            }
    }

    /**
     * The global distributors are saved before the status check so that
     * checkDistributorAvailability compares against the newly fetched list.
     */
    private fun requestDistributors(): Single<List<Distributor>> {
        return distributorParams?.let { params ->
            Presentation.requestDistributors(params).flatMap { distributors ->
                authenticationRepository.saveGlobalDistributors(distributors)
                checkAuthenticationStatus()
                    .flatMapCompletable { checkPreauthorizedResources() }
                    .toSingleDefault(distributors)
            }
        } ?: Single.just(emptyList())
    }

    /**
     * A status without an mvpd stores an empty string rather than null as the signed-in
     * distributor. The distributor is stored before the status is emitted.
     */
    private fun saveDistributorAndEmit(authenticationStatus: AuthenticationStatus) {
        Groot.debug(TAG, "saving authentication and emitting it $authenticationStatus")
        val mvpd = (authenticationStatus as? Authenticated)?.authentication?.mvpd
        saveSignedInDistributor(mvpd ?: "")
        emitAndSave(authenticationStatus)
    }

    override val isInitialized: Boolean
        get() = initialized

    /**
     * True only when the cached status is NotAuthenticated with reason EXPIRED.
     */
    override val isTtlExpired: Boolean
        get() = isAuthenticationExpired()

    override val isPreauthorizedResources: Boolean
        get() = checkedPreAuthorizedResources
}
