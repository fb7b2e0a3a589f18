/*
 * Coordinates Adobe Pass sign-in, sign-out and pre-authorization for the app, and keeps the
 * persisted auth state in step with what observers see. Each status or metadata change goes both
 * to AuthenticationRepository and to a BehaviorSubject, so a new subscriber always gets the latest
 * value first. Incoming statuses from sign-in flows go through
 * handleAuthenticationStatusObservable, which maps Adobe errors and failures, checks that the
 * distributor still exists, then saves and emits. Most entry points need initializeAccessEnabler
 * to have set initialized first; ensureInitialized and startAuthentication run it on demand, and
 * checkAuthenticationStatus falls back to the cached stream until then.
 */
package com.evtetec.datg.android.starlord

import android.content.Context
import android.webkit.WebView
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.android.starlord.authentication.AdobeInitializationException
import com.evtetec.datg.android.starlord.authentication.StoragePermissionHandler
import com.evtetec.datg.android.starlord.authentication.repository.AuthenticationRepository
import com.evtetec.datg.android.starlord.authentication.service.AuthenticationService
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.isNotConnected
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.startup.steps.Startup
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.adobepass.AccessEnablerAuthenticationWorkflow
import com.evtetec.datg.novacorps.adobepass.AccessEnablerResult
import com.evtetec.datg.novacorps.adobepass.AuthenticationStatus
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow
import com.evtetec.datg.novacorps.adobepass.models.Metadata
import com.evtetec.datg.novacorps.adobepass.models.PreauthorizedResource
import rx.Observable
import rx.Observable.defer
import rx.Observable.just
import rx.subjects.BehaviorSubject

/**
 * Manager class to interact with Adobe Pass Access Enabler library for adobe authentication purposes
 */
class AuthenticationManager(
    private val context: Context,
    private val authenticationService: AuthenticationService,
    private val authorizationWorkflow: AuthorizationWorkflow,
    private val startupService: Startup.Service,
    private val authenticationRepository: AuthenticationRepository,
    private val distributorRepository: DistributorRepository,
    private val storagePermissionHandler: StoragePermissionHandler
) {

    /**
     * Seeded from the repository, so subscribers get the persisted status, or NOT_AUTHENTICATED
     * when none is stored, before any fresh check runs.
     */
    private val authStatusChangedSubject = BehaviorSubject.create<AuthenticationStatus>(getLastKnownAuthenticationStatus())
    private val metadataChangedSubject = BehaviorSubject.create<Metadata>(authenticationRepository.metadata)
    val metadataChangedObservable = metadataChangedSubject.asObservable()

    /**
     * Set to true only by a successful initializeAccessEnabler; it gates the service calls in
     * checkAuthenticationStatus, checkPreAuthorizedResources, ensureInitialized and
     * startAuthentication.
     */
    var initialized = false

    /**
     * Cleared by authenticateWith after a web view sign-in delivers metadata; it is not read in
     * this class.
     */
    var autoSignIn = true

    /**
     * Set once pre-authorized resources are fetched or already cached for a signed-in user, and
     * reset by signOut.
     */
    var checkedPreAuthorizedResources = false
        private set

    fun getLastKnownAuthenticationStatus() =
        authenticationRepository.authenticationStatus ?: NOT_AUTHENTICATED

    val authenticationStatusChangedObserver : Observable<AuthenticationStatus>
        get() = authStatusChangedSubject.asObservable()

    fun isAuthenticated() =
        getLastKnownAuthenticationStatus().result == AuthenticationStatus.Result.AUTHENTICATED

    fun getPreauthorizedResources(): List<Brand> {
        return authenticationRepository.authorizedResources ?: emptyList()
    }

    private val isAuthenticationExpired
        get() = getLastKnownAuthenticationStatus().result == AuthenticationStatus.Result.EXPIRED


    fun initializeAccessEnabler(force: Boolean = false): Observable<Unit> {
        // `or` evaluates both sides; a forced call still does nothing once initialization has
        // already succeeded.
        return if (storagePermissionHandler.shouldInitializeAccessEnabler() or (force && !initialized)) {
            authenticationService.initializeAccessEnabler()
                .map {
                    initialized = true
                }
                .doOnNext { Groot.debug(TAG, "initializing AccessEnabler.") }
                .onErrorReturn {throw AdobeInitializationException() }
        } else {
            // Completes without touching initialized, so later calls try again.
            just(Unit)
                .doOnNext { Groot.debug(TAG, "waiting for external permission request - AccessEnabler not initialized.") }
        }
    }



    val isAuthenticatedObserver: Observable<Boolean>
        get() = authenticationStatusChangedObserver
            .map { it.result == AuthenticationStatus.Result.AUTHENTICATED }

    fun metadataObserver(): Observable<Metadata> = metadataChangedObservable

    /**
     * Deferred so the initialized flag is read at subscription time, not when the Observable is
     * built.
     */
    fun checkAuthenticationStatus(): Observable<AuthenticationStatus?> {
        return defer {
            if (initialized) {
                authenticationService.checkAuthenticationStatus()
                    .flatMap ({ handleAuthenticationStatus(it) })
                    .flatMap { authStatus ->
                        if (authStatus != null && authStatus.result == AuthenticationStatus.Result.AUTHENTICATED) {
                            // Metadata is fetched and published only for an AUTHENTICATED result;
                            // other statuses, including null, pass through unchanged.
                            authenticationService.metadata
                                .map { emitAndSaveMetadata(it); authStatus }
                        } else just(authStatus)
                    }

            } else {
                // Before initialization this returns the cached status stream, which emits the
                // last known status and keeps emitting later changes instead of completing.
                authenticationStatusChangedObserver.cast(AuthenticationStatus::class.java)
            }
        }
    }

    /**
     * When not both signed in and initialized, no request is made; a signed-in user with resources
     * already cached is still marked as checked.
     */
    fun checkPreAuthorizedResources(): Observable<Unit> =
        if(isAuthenticated() && initialized) {
            // An absent auth config or channel list gives an empty channel list.
            authorizationWorkflow.checkPreauthorizedResources(context, Guardians.auth?.preAuthChannels ?: emptyList())
                .map { authResources: List<PreauthorizedResource> ->
                    checkedPreAuthorizedResources = true
                    authenticationRepository.writeAuthorizedResources(authResources)
                }
        } else {
            if (isAuthenticated() &&
                authenticationRepository.readAuthorizedResources() != null) {
                checkedPreAuthorizedResources = true
            }
            just(Unit)
        }

    /**
     * Local state is cleared before the service call, so observers see the signed-out state at
     * once even while Adobe sign-out is running.
     */
    fun signOut(): Observable<Boolean> {
        val oldAuth = getLastKnownAuthenticationStatus()
        val oldMetadata = authenticationRepository.metadata
        val oldDistributor = distributorRepository.getSignedInDistributor()
        val oldPreAuth = authenticationRepository.readAuthorizedResources()
        val oldCheckedPreAuth = checkedPreAuthorizedResources

        emitAndSave(NOT_AUTHENTICATED)
        emitAndSaveMetadata(null)
        authenticationRepository.clearAuthorizedResources()
        distributorRepository.clearSignedInDistributor()
        checkedPreAuthorizedResources = false

        return ensureInitialized()
            .flatMap { authenticationService.signOut() }
            .onErrorResumeNext {
                // On failure every piece of cleared state is restored and the error is re-emitted.
                // checkedPreAuthorizedResources is set back to its earlier value.
                emitAndSave(oldAuth)
                emitAndSaveMetadata(oldMetadata)
                authenticationRepository.writeAuthorizedResources(oldPreAuth)
                checkedPreAuthorizedResources = oldCheckedPreAuth
                distributorRepository.saveDistributor(oldDistributor)

                Observable.error(it)
            }
    }

    /**
     * Deferred so the flag is checked per subscription; an uninitialized state triggers the full
     * initializeAccessEnabler path, including its wait-for-permission branch.
     */
    fun ensureInitialized(): Observable<Unit> {
        return defer { if (initialized) just(Unit) else initializeAccessEnabler() }
    }

    private fun saveSignedInDistributor(distributorId: String) {
        distributorRepository.saveSignedInDistributor(distributorId)
    }

    /**
     * The status is persisted before it is emitted, so a subscriber that reads
     * getLastKnownAuthenticationStatus gets the new value.
     */
    private fun emitAndSave(authenticationStatus: AuthenticationStatus) {
        authenticationRepository.authenticationStatus = authenticationStatus
        authStatusChangedSubject.onNext(authenticationStatus)
    }

    /**
     * Null is allowed and is used by signOut to clear metadata for observers and storage together.
     */
    internal fun emitAndSaveMetadata(metaData: Metadata?) {
        metadataChangedSubject.onNext(metaData)
        authenticationRepository.metadata = metaData
    }

    /**
     * The status from the web view result goes through the shared handling chain before metadata
     * is fetched; the emitted pair holds the handled status and the fresh metadata.
     */
    fun authenticateWith(webView: WebView): Observable<Pair<AuthenticationStatus?, Metadata?>> {
        return authenticationService.authenticateWith(webView)
            .flatMap {
                it?.authenticationStatus?.let {
                    handleAuthenticationStatus(it)
                }
            }
            .flatMap {
                authenticationService.metadata
                    .map { metadata ->
                        emitAndSaveMetadata(metadata)
                        autoSignIn = false
                        Pair(it, metadata) }
            }
    }

    fun cancelAuthentication(): Observable<String> = authenticationService.cancelAuthentication()

    /**
     * Fails at once with NotConnectedToInternetException when offline, before any initialization
     * or service call.
     */
    fun startAuthentication(): Observable<List<Mvpd>> {
        if (context.isNotConnected()) {
            return Observable.error(NotConnectedToInternetException())
        }

        val authObservable =

                authenticationService.startAuthentication()
                    .flatMap { result: AccessEnablerResult ->
                        if (result.step == AccessEnablerResult.Step.AUTH_STATUS) {
                            val authStatus =
                                result.authenticationStatus
                            if (authStatus != null && authStatus.result == AuthenticationStatus.Result.AUTHENTICATED) {
                                handleAuthenticationStatus(authStatus)
                                    .flatMap { authenticationService.metadata }
                                    .map { metadata ->
                                        emitAndSaveMetadata(metadata)
                                        result }
                            } else {
                                just(result)

                            }
                        } else {
                            just(result)
                        }
                    }
                    .filter { it.step == AccessEnablerResult.Step.MVPD_LIST }
                    .map<List<Mvpd>> { result ->
                        result.mvpdList ?: arrayListOf()
                    }

        // Initialization runs first when needed; if it only waits for the permission request, the
        // flow still continues.
        return if (!initialized) {
            initializeAccessEnabler()
                .flatMap { authObservable }
        } else {
            authObservable
        }

    }

    fun providerSelection() = AccessEnablerAuthenticationWorkflow.mvpdProviderSelectionObservable()

    /**
     * The Mvpd passed on carries only the distributor id.
     */
    fun selectProvider(provider: Distributor) {
        val mvpd = Mvpd().apply {
            id = provider.id
        }
        authenticationService.selectMvpd(mvpd)
    }

    /**
     * Ids match case-insensitively; for example a status mvpd of "abc" matches a global
     * distributor "ABC". A status with no mvpd passes through unchanged.
     */
    fun checkDistributorAvailability(authenticationStatus: AuthenticationStatus = getLastKnownAuthenticationStatus()): Observable<AuthenticationStatus> {
        val distributorId = authenticationStatus.authentication?.mvpd

        Groot.debug(TAG, "checking distributor ${distributorId} availability")
        val distributorAvailable = distributorRepository.getGlobalDistributors().any { it.id.equals(distributorId, true) }
        return if (distributorId != null && !distributorAvailable) {
            Groot.debug(TAG, "distributor ${distributorId} no longer available")
            // Sign-out runs first, and then the stream fails with DistributorNotAvailableError for
            // that id.
            signOut().map { throw DistributorNotAvailableError(distributorId) }
        } else just(authenticationStatus)
    }

    /**
     * Emits one value based on the stored status at call time; it is not updated later.
     */
    fun checkExpiredAuthentication(): Observable<Boolean> {
        return if (isAuthenticationExpired) {
            just(true)
        } else just(false)
    }

    internal fun handleAuthenticationStatus(status: AuthenticationStatus): Observable<AuthenticationStatus?> {
        return handleAuthenticationStatusObservable(just(status))
    }

    private fun handleAuthenticationStatusObservable(observable: Observable<AuthenticationStatus>): Observable<AuthenticationStatus?> {
        return observable
            .flatMap {
                Groot.debug(
                    TAG,
                    "AuthenticationStatus returned: ${it?.result}"
                )
                // On an ADOBE_ERROR result the last stored status is kept, so a transient Adobe
                // failure does not sign the user out.
                if (it?.result === AuthenticationStatus.Result.ADOBE_ERROR) just(
                    getLastKnownAuthenticationStatus()
                )
                else just(it)
            }
            .onErrorResumeNext { e: Throwable ->
                Groot.error(
                    TAG,
                    "Error getting AuthenticationStatus", e
                )
                // Errors up to this point turn into NOT_AUTHENTICATED; an error from the
                // distributor check below, such as DistributorNotAvailableError, still reaches the
                // caller.
                just(
                    NOT_AUTHENTICATED
                )
            }
            .flatMap { checkDistributorAvailability(it) }
            .doOnNext { saveDistributorAndEmit(it) }
    }

    /**
     * The distributor is saved before the status is emitted, so observers that react to the status
     * can read it.
     */
    private fun saveDistributorAndEmit(authenticationStatus: AuthenticationStatus) {
        Groot.debug(
            TAG,
            "saving authentication and emitting it $authenticationStatus"
        )
        // When the status has no mvpd, an empty string is saved as the distributor id.
        saveSignedInDistributor(authenticationStatus.authentication?.mvpd ?: "")
        emitAndSave(authenticationStatus)
    }

    companion object {
        private const val TAG = "AuthenticationManager"
        /**
         * One shared instance with no authentication data, used as the default status, for failed
         * checks and for sign-out.
         */
        private val NOT_AUTHENTICATED: AuthenticationStatus =
            AuthenticationStatus(null, AuthenticationStatus.Result.NOT_AUTHENTICATED, null)
    }

}
