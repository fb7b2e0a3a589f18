/*
 * Keeps code-based sign-in state on top of a service and a repository, with the repository holding
 * the stored values and two behavior subjects republishing changes. initialize stores the
 * distributor params and runs requestDistributors. That method fetches and saves distributors,
 * refreshes the authentication status, saves the signed-in distributor and checks preauthorized
 * resources, in that order. pollAuthentication, signOut and fetchMetadata send status and metadata
 * through emitAndSave and emitAndSaveMetadata, which only emit when the value differs from the
 * stored one. Without params from initialize, requestDistributors returns an empty list and skips
 * every step.
 */
package com.evtetec.datg.milano.auth.clientless

import android.content.Context
import com.evtetec.datg.drax.Optional
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.Constants
import com.evtetec.datg.milano.auth.DistributorNotAvailableError
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.presentation.Presentation
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.presentation.param.DistributorParams
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.AuthenticationStatus
import com.evtetec.datg.novacorps.auth.ClientlessManager
import com.evtetec.datg.novacorps.auth.NotAuthenticated
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.datg.novacorps.auth.models.RegistrationCode
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class ClientlessAuthenticationManager(
    context: Context,
    private val authenticationService: ClientlessAuthentication.Service,
    private val authenticationRepository: Authentication.Repository
) : ClientlessAuthentication.Manager {

    private val context: Context
    /**
     * Seeded from the repository's stored metadata, so a new subscriber gets the current value at
     * once.
     */
    private val metadataChangedSubject: BehaviorSubject<Optional<Metadata>>
    private val authStatusChangedSubject: BehaviorSubject<AuthenticationStatus>
    /**
     * Null until initialize supplies it, and requestDistributors does nothing while it is null.
     */
    private var distributorParams: DistributorParams? = null
    /**
     * Set true at construction, so checkPreauthorizedResources calls the service whenever the user
     * is authenticated.
     */
    private var initialized: Boolean
    /**
     * True once preauthorized resources were fetched, or found already stored while authenticated.
     * signOut resets it.
     */
    private var checkedPreAuthorizedResources = false

    init {
        this.context = context
        this.initialized = true
        metadataChangedSubject = BehaviorSubject.createDefault(Optional.fromNullable(authenticationRepository.metadata))
        // Seeded with the stored status, or NOT_AUTHENTICATED when the repository has none.
        authStatusChangedSubject = BehaviorSubject.createDefault(lastKnownAuthenticationStatus)
    }

    override fun initialize(refresh: Boolean, distributorParams: DistributorParams?): Completable {
        // Only replaces the ClientlessManager environment when an auth URL is configured.
        Guardians.auth?.authUrl?.let {
            ClientlessManager.environment = it
        }

        this.distributorParams = distributorParams

        // The distributor list is dropped. Completion means the status refresh and the
        // preauthorized check have both finished.
        return requestDistributors().ignoreElement()
    }

    override val lastKnownAuthenticationStatus: AuthenticationStatus get() {
        return authenticationRepository.authenticationStatus ?: Constants.NOT_AUTHENTICATED
    }

    override val authenticationStatusChangedObservable: Observable<AuthenticationStatus> get() {
        return authStatusChangedSubject.hide()
    }

    override fun checkExpiredAuthentication(): Observable<Boolean> {
        return Observable.just(isAuthenticationExpired())
    }

    /**
     * Saves and emits the fresh status before passing it on, so subscribers see the change first.
     */
    override fun checkAuthenticationStatus(): Single<out AuthenticationStatus> {
        return authenticationService.checkAuthenticationStatus().map { authStatus ->
            emitAndSave(authStatus)
            return@map authStatus
        }
    }

    override fun checkDistributorAvailability(authenticationStatus: AuthenticationStatus): Single<AuthenticationStatus> {

        // A status that is not Authenticated gives a null mvpd, which never triggers sign-out.
        val authed = authenticationStatus as? Authenticated
        val mvpd = authed?.authentication?.mvpd

        Groot.debug(TAG, "checking distributor $mvpd availability")

        return requestDistributors().flatMap { distributors ->
            // sign out and fail when the signed-in distributor is no longer offered
            val exists = distributors.any { it.id.equals(mvpd, true) }

            if (mvpd != null && !exists) {
                Groot.debug(TAG, "distributor $mvpd no longer available")
                // The error is thrown after signOut succeeds, whatever Boolean it returned, so the
                // Single fails with DistributorNotAvailableError.
                signOut().map {
                    throw DistributorNotAvailableError(mvpd)
                }
            } else {
                Single.just(authenticationStatus)
            }
        }
    }

    override val metadataChangedObservable: Observable<Optional<Metadata>> get() {
        return metadataChangedSubject.hide()
    }

    override val signedInDistributor: Distributor? get() {
        return authenticationRepository.signedInDistributor
    }

    override fun saveSignedInDistributor(distributorId: String?) {
        authenticationRepository.saveSignedInDistributor(distributorId)
    }

    override fun ensureInitialized(): Completable {
        // Does no work. signOut chains on it so that setup can be added here.
        return Completable.defer {
            Completable.complete()
        }
    }

    override fun checkPreauthorizedResources(): Completable {
        return if (isAuthenticated && isInitialized) {
            // Marks the check done before writing the fetched list to the repository.
            authenticationService.checkPreauthorizedResources().flatMapCompletable { preAuthResources ->
                checkedPreAuthorizedResources = true
                authenticationRepository.writeAuthorizedResources(preAuthResources)
                return@flatMapCompletable Completable.complete()
            }
        } else {
            // When the service is not called, a non-empty stored list still counts as checked for
            // an authenticated user.
            if (isAuthenticated && authenticationRepository.readAuthorizedResources().isNotEmpty()) {
                checkedPreAuthorizedResources = true
            }

            Completable.complete()
        }
    }

    override val preauthorizedResources: List<Brand>? get() {
        return authenticationRepository.authorizedResources
    }

    override fun signOut(): Single<Boolean> {
        return ensureInitialized().andThen(authenticationService.signOut()).doOnSuccess { signedOut ->
            if (signedOut) {
                emitAndSave(Constants.NOT_AUTHENTICATED)
                emitAndSaveMetadata(null)
                authenticationRepository.clearAuthorizedResources()
                authenticationRepository.clearSignedInDistributor()
                checkedPreAuthorizedResources = false
            }
        }
    }

    override fun cancelAuthentication(): Single<String> {
        // Returns a fixed message without calling the service.
        return Single.just("Authentication cancelled")
    }

    override val isPreauthorizedResources: Boolean get() {
        return checkedPreAuthorizedResources
    }

    override val isInitialized: Boolean get() {
        return initialized
    }

    override val isAuthenticated: Boolean get() {
        return lastKnownAuthenticationStatus is Authenticated
    }

    override val isTtlExpired: Boolean get() {
        return isAuthenticationExpired()
    }

    override fun metadataObservable(): Observable<Optional<Metadata>> {
        return metadataChangedSubject.hide()
    }

    override fun fetchMetadata(): Single<Metadata> {
        return authenticationService.getMetadata().map {
            emitAndSaveMetadata(it)
            return@map it
        }
    }

    private fun emitAndSave(status: AuthenticationStatus) {
        // Comparing with the stored status prevents duplicate emissions. The status is stored
        // before emitting, so a subscriber reading lastKnownAuthenticationStatus sees the new
        // value.
        if (status != authenticationRepository.authenticationStatus) {
            authenticationRepository.authenticationStatus = status
            authStatusChangedSubject.onNext(status)
        }
    }

    private fun emitAndSaveMetadata(metadata: Metadata?) {
        // Unlike emitAndSave, this emits before storing, so a subscriber reading repository
        // metadata during onNext still sees the old value.
        if (metadata != authenticationRepository.metadata) {
            metadataChangedSubject.onNext(Optional.fromNullable(metadata))
            authenticationRepository.metadata = metadata
        }
    }

    override fun requestCode(): Single<RegistrationCode> {
        return authenticationService.requestRegCode()
    }

    override fun pollAuthentication(interval: Long): Observable<com.evtetec.datg.novacorps.auth.models.Authentication> {
        // On success, the status becomes Authenticated and the mvpd is saved as the signed-in
        // distributor. Metadata is then fetched. The stream emits the authentication, not the
        // metadata, and fails if the metadata fetch fails.
        return authenticationService.pollAuthentication(interval)
            .doOnSuccess { result ->
                emitAndSave(Authenticated(result))
                authenticationRepository.saveSignedInDistributor(result.mvpd)
            }.flatMap { result ->
                fetchMetadata().map { result }
            }
            .toObservable()
    }

    private fun requestDistributors(): Single<List<Distributor>> {
        return distributorParams?.let { distributorParams ->
            Presentation.requestDistributors(distributorParams)
                .doOnSuccess { distributors ->
                    authenticationRepository.saveGlobalDistributors(distributors)
                }
                .flatMap { distributors ->
                    // check auth status / preauth + save sign in distributor
                    checkAuthenticationStatus().map {
                        // This map returns Unit and is used only to save the mvpd of an
                        // authenticated status.
                        if (it is Authenticated) {
                            authenticationRepository.saveSignedInDistributor(it.authentication.mvpd)
                        }
                    }
                        .flatMapCompletable { checkPreauthorizedResources() }
                        .toSingleDefault(distributors)
                    // always return distributors for parent method
                }
        } ?: Single.just(emptyList())
    }

    private fun isAuthenticationExpired(): Boolean {
        val authStatus = lastKnownAuthenticationStatus
        // Only a NotAuthenticated status with reason EXPIRED counts. Authenticated, or any other
        // reason, returns false.
        val isExpired = (authStatus as? NotAuthenticated)?.reason == NotAuthenticated.Reason.EXPIRED
        return isExpired
    }

    companion object {

        private val TAG = "ClientlessAuthenticationManager"
    }
}
