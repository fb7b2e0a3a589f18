/*
 * Wraps AccessEnablerManager's callback streams in Rx Singles and Observables for checking,
 * starting, cancelling and signing out of provider authentication, and for reading metadata. Three
 * shared streams (provider dialog, MVPD URL, authentication result) feed startAuthentication, and
 * the login helpers wait on them. A BehaviorSubject flag keeps a second startAuthentication from
 * running until the current one reports a result or fails. The expiry time of a successful login
 * is kept in internal storage so that checkStatus can report an expired login apart from a missing
 * one. signOut loads the logout URL in a hidden WebView and waits on a subject fed by that
 * WebView's client.
 */
package com.evtetec.datg.novacorps.auth

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.MetadataStatus
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.drax.Optional
import com.evtetec.datg.drax.Present
import com.evtetec.datg.drax.pairWith
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.novacorps.auth.models.Authentication
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.datg.novacorps.auth.util.AuthUtil
import com.evtetec.datg.rocket.Rocket
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Single shared instance, so the streams, the in-progress flag and the logout WebView are common
 * to every caller.
 */
object AccessEnablerAuthenticationWorkflow : AuthenticationWorkflow {

    /**
     * If AccessEnablerManager cannot be loaded, the NoClassDefFoundError is caught and the field
     * becomes an error stream, so subscribers get the failure instead of this object failing to
     * initialize; share() lets the subscribers use one upstream subscription.
     */
    private val providerDialogObservable: Observable<MvpdList> = try {
        AccessEnablerManager.displayProviderDialogObserver
            .map(::MvpdList)
            .share()
    } catch (error: NoClassDefFoundError) {
        Observable.error(error)
    }

    private val mvpdUrlObservable: Observable<MvpdUrl> = try {
        AccessEnablerManager.navigateToMvpdUrlObserver
            .map(::MvpdUrl)
            .share()
    } catch (error: NoClassDefFoundError) {
        Observable.error(error)
    }

    /**
     * A FAILURE status skips the provider lookup and carries only the error code. Any other status
     * needs a selected provider and throws if there is none. metaDataBuilder then turns the pair
     * into an Authenticated or NotAuthenticated result.
     */
    private val authenticationObservable: Observable<AuthStatus> = try {
        AccessEnablerManager.getAuthenticationObserver
            .flatMapSingle<Pair<Mvpd?, String?>> {
                val status = it.first
                val errorCode = it.second
                if (status == AccessEnablerManager.AuthStatus.FAILURE) {
                    Single.just(null to errorCode)
                } else {
                    AccessEnablerManager.getSelectedProvider()
                        .map { mvpdResult ->
                            if (mvpdResult !is Present) throw IllegalAccessException("Mvpd not present")
                            mvpdResult.value to errorCode
                        }
                }
            }
            .flatMapSingle {
                val mvpd = it.first
                val errorCode = it.second
                metaDataBuilder(mvpd, errorCode)
            }
            .addMvpdHeader()
            .map(::AuthStatus)
            .share()
    } catch (error: NoClassDefFoundError) {
        Observable.error(error)
    }

    /**
     * Starts false. It is set true once startAuthentication has requested authentication, and set
     * false when the authentication stream emits or any flow fails.
     */
    private val authenticationInProgressSubject = BehaviorSubject.createDefault(false)

    override fun checkStatus(context: Context): Single<AuthenticationStatus> {
        // A successful check stores the provider before the selected provider is read back. Any
        // error, wrapped as Oops first, is then turned into NotAuthenticated, so callers only see
        // an error-free Single. For example, a stored expiry of 1000 ms with a current time of
        // 2000 ms gives EXPIRED, and with no stored expiry it gives NOT_AUTHENTICATED. A
        // NotAuthenticated result, errored or not, becomes EXPIRED with its message kept while
        // that stale expiry remains. No answer within 10 seconds yields SERVICE_ERROR.
        return AccessEnablerManager.checkAuthenticationStatus()
            .flatMap { (status, errorCode) ->
                if (status == AccessEnablerManager.AuthStatus.SUCCESS) {
                    AccessEnablerManager.storeProvider().map { status to errorCode }
                } else {
                    Single.just(status to errorCode)
                }
            }
            .flatMap { (status, errorCode) ->
                AccessEnablerManager
                    .getSelectedProvider()
                    .map { mvpdResult ->
                        if (mvpdResult !is Present) throw IllegalAccessException("Mvpd not present")
                        // A failed check is not authenticated, whatever provider is still selected
                        mvpdResult.value.takeUnless { status == AccessEnablerManager.AuthStatus.FAILURE } to errorCode
                    }
            }
            .flatMap { (mvpd, errorCode) ->
                metaDataBuilder(mvpd, errorCode)
            }
            .doOnSuccess { authenticationStatus ->
                if (authenticationStatus is Authenticated) {
                    // The expiry is written before the expiry check below runs, so a fresh login
                    // replaces an older, past value.
                    storeCurrentExpiration(context, authenticationStatus)
                }
            }
            .handleMvpdError(Element.ACCESS_ENABLER_AUTHN)
            .onErrorReturn {
                Rocket.removeGlobalHeader("DATG-MVPD")
                if (checkTokenExpirationExistence(context)) {
                    NotAuthenticated(
                        reason = NotAuthenticated.Reason.EXPIRED
                    )
                } else {
                    NotAuthenticated(
                        reason = NotAuthenticated.Reason.NOT_AUTHENTICATED
                    )
                }
            }
            .addMvpdHeader()
            .map {
                if (checkTokenExpirationExistence(context)) {
                    if (it is NotAuthenticated) {
                        Rocket.removeGlobalHeader("DATG-MVPD")
                        NotAuthenticated(it.errorMessage, NotAuthenticated.Reason.EXPIRED)
                    } else {
                        it
                    }
                } else {
                    it
                }
            }
            .timeout(
                10,
                TimeUnit.SECONDS,
                Single.just(
                    NotAuthenticated(
                        reason = NotAuthenticated.Reason.SERVICE_ERROR
                    )
                )
            ) // If timeout occur will be set as not authenticated
    }

    /**
     * The logout call runs on the io scheduler and its result is handled on the main thread,
     * because Android requires WebViews to be created and used there.
     */
    override fun signOut(context: Context): Single<Boolean> =
        AccessEnablerManager.logOut()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // A non-empty logout URL is loaded in a hidden WebView whose client is given
                // logoutUrlSubject and told to prevent redirects. The header and the stored expiry
                // are cleared whether or not a URL came back.
                if (it.isNotEmpty()) {
                    val webView = WebView(context)
                    webView.visibility = View.GONE
                    setupWebView(webView, true)
                    webView.loadUrl(it)
                    logoutWebView = webView
                }
                Rocket.removeGlobalHeader("DATG-MVPD")
                clearCurrentExpiration(context)
            }
            .flatMap {
                // The result is the first value the WebView client pushes into logoutUrlSubject,
                // or false if nothing arrives within 10 seconds.
                logoutUrlSubject.firstOrError()
            }
            .timeout(10, TimeUnit.SECONDS, Single.just(false)) // If timeout occur will be set as not logged out
            .doFinally {
                // Destruction is posted to the main thread because doFinally may run on the thread
                // that fired the timeout.
                AndroidSchedulers.mainThread().scheduleDirect {
                    logoutWebView?.destroy()
                    logoutWebView = null
                }
            }
            .handleMvpdError(Element.ACCESS_ENABLER_LOGOUT)

    /**
     * A PublishSubject keeps no past values, so only values pushed after signOut subscribes count.
     */
    private val logoutUrlSubject = PublishSubject.create<Boolean>()

    private var logoutWebView: WebView? = null

    @JvmStatic
    fun cancelAuthentication(): Single<String> {
        // With no authentication in progress, a message is returned without touching the manager.
        // Otherwise the selected provider is cleared and the flag drops to false once that
        // succeeds.
        if (authenticationInProgressSubject.value == false) {
            return Single.just("No authentication in progress.")
        }

        return AccessEnablerManager
            .setSelectedProvider(null)
            .updateAuthenticationInProgress(false)
            .handleMvpdError(Element.ACCESS_ENABLER_INITIALIZE)
    }

    /**
     * Null when nothing has been stored, which checkTokenExpirationExistence reads as not expired.
     */
    private fun getCurrentExpiration(context: Context): Long? {
        return KylnInternalStorage(AUTH_EXPIRATION_FILE_NAME, context).get(EXPIRES, Long::class.java)
    }

    private fun storeCurrentExpiration(
        context: Context,
        authenticationStatus: Authenticated
    ) {
        val storage = KylnInternalStorage(AUTH_EXPIRATION_FILE_NAME, context)
        // A login with no known expiry leaves any earlier stored value in place.
        authenticationStatus.authentication.expires?.let {
            storage.put(EXPIRES, it)
        }
    }

    /**
     * True only when an expiry is stored and the current epoch milliseconds are past it.
     */
    private fun checkTokenExpirationExistence(context: Context): Boolean {
        val expirationTimeAsLong = getCurrentExpiration(context)
        return if (expirationTimeAsLong != null) {
            System.currentTimeMillis() > expirationTimeAsLong
        } else {
            false
        }
    }

    private fun clearCurrentExpiration(context: Context): Boolean {
        // Clears the whole expiration storage file, not just the expires entry.
        return KylnInternalStorage(AUTH_EXPIRATION_FILE_NAME, context).clear()
    }

    /**
     * Each getter is deferred, so its manager call happens only on subscription. zip waits for all
     * seven values, and one failure fails the whole Single, wrapped as
     * ACCESS_ENABLER_RETRIEVE_METADATA.
     */
    override fun getMetadata(context: Context): Single<Metadata> =
        Single.zip(
            Single.defer { AccessEnablerManager.getMetaDataUserId() },
            Single.defer { AccessEnablerManager.getMetaDataMvpd() },
            Single.defer { AccessEnablerManager.getMetaDataHouseholdId() },
            Single.defer { AccessEnablerManager.getMetaDataIsHba() },
            Single.defer { AccessEnablerManager.getMetadataAllowMirroring() },
            Single.defer { AccessEnablerManager.getMetadataUpstreamUserId() },
            Single.defer { AccessEnablerManager.getMetadataContractType() }
        ) { userId, mvpd, householdId, hbaStatus, shouldAllowMirroring, upstreamUserId, contractType ->
            Metadata().apply {
                this.userId = userId
                this.mvpd = mvpd
                this.householdId = householdId
                this.hbaStatus = hbaStatus
                this.allowMirroring = shouldAllowMirroring
                this.upstreamUserId = upstreamUserId
                this.contractType = contractType
            }
        }.handleMvpdError(Element.ACCESS_ENABLER_RETRIEVE_METADATA)

    @JvmStatic
    fun selectMvpd(mvpd: Mvpd?) {
        AccessEnablerManager.setSelectedProvider(mvpd)
    }

    /**
     * The flag changes only on success or emission. Error paths reset it separately with
     * doOnError.
     */
    private fun <T> Single<T>.updateAuthenticationInProgress(
        input: Boolean
    ): Single<T> = doOnSuccess { authenticationInProgressSubject.onNext(input) }

    private fun <T> Observable<T>.updateAuthenticationInProgress(
        input: Boolean
    ): Observable<T> = doOnNext { authenticationInProgressSubject.onNext(input) }

    /**
     * The error is wrapped in an Oops tagged with the element, with its message and the error
     * itself as the cause.
     */
    private fun <T> Single<T>.handleMvpdError(
        element: Element
    ): Single<T> = onErrorResumeNext { error: Throwable ->
        Single.error<T>(Oops(error.message, error, NewRelic.COMPONENT, element, ErrorCode.DEFAULT))
    }

    private fun <T> Observable<T>.handleMvpdError(
        element: Element
    ): Observable<T> = onErrorResumeNext { error: Throwable ->
        Observable.error<T>(Oops(error.message, error, NewRelic.COMPONENT, element, ErrorCode.DEFAULT))
    }

    // A provider without an error code counts as authenticated
    private fun metaDataBuilder(mvpd: Mvpd?, errorCode: String?): Single<out AuthenticationStatus> =
        if (mvpd != null && errorCode.isNullOrBlank()) {
            // The first result is cast to a Pair whose second element is read as the TTL
            // MetadataStatus, and its text becomes the expiry in epoch milliseconds. A null status
            // leaves the expiry null. Text that SimpleDateFormat cannot parse throws
            // ParseException, which fails the Single.
            AccessEnablerManager.getMetaData(MetadataKey(0))
                .pairWith {
                    AccessEnablerManager.getMetaData(
                        AccessEnablerManager.keyGenerator("userID")
                    )
                }.map {
                    val ttlStatus = (it.first as Pair<*, *>).second as MetadataStatus?
                    val userMetadataStatus = it.second.second
                    // The TTL text is parsed with a US-locale "yyyy/MM/dd HH:mm:ss z Z" pattern;
                    // HH is the 24-hour field, so a value without an AM/PM marker keeps its hour.
                    val ttlTime = ttlStatus?.toString()?.let {
                        synchronized(TTL_DATE_FORMAT) { TTL_DATE_FORMAT.parse(it) }
                    }?.time
                    val upstreamUserId = userMetadataStatus?.userMetadataResult?.toString()
                    Authenticated(
                        Authentication(
                            mvpd = mvpd.id,
                            userId = upstreamUserId,
                            requestor = AuthUtil.getRequestorId(),
                            expires = ttlTime
                        )
                    )
                }
        } else {
            Single.just(NotAuthenticated(errorCode, NotAuthenticated.Reason.NOT_AUTHENTICATED))
        }

    @JvmStatic
    fun mvpdLoginObservable(webView: WebView): Single<out AccessEnablerResult> {
        // The WebView is set up to follow redirects. Only the first authentication result is
        // taken, and the expiry is stored only when the WebView still has a context.
        setupWebView(webView, false)
        return authenticationObservable
            .firstOrError()
            .doOnSuccess { status ->
                webView.context?.let { context ->
                    if (status.authenticationStatus is Authenticated) {
                        storeCurrentExpiration(context, status.authenticationStatus as Authenticated)
                    }
                }
            }
            .updateAuthenticationInProgress(false)
            .doOnError { authenticationInProgressSubject.onNext(false) }
            .handleMvpdError(Element.ACCESS_ENABLER_AUTHN)
    }

    @JvmStatic
    fun mvpdProviderSelectionObservable(): Single<out AccessEnablerResult> = mvpdUrlObservable
        .firstOrError()
        .handleMvpdError(Element.ACCESS_ENABLER_INITIALIZE)

    @JvmStatic
    fun mvpdChromeTabLoginObservable(): Observable<out AccessEnablerResult> = authenticationObservable
        .updateAuthenticationInProgress(false)
        .doOnError { authenticationInProgressSubject.onNext(false) }
        .handleMvpdError(Element.ACCESS_ENABLER_AUTHN)

    private fun setupWebView(
        webView: WebView,
        preventRedirect: Boolean
    ) {
        // JavaScript is turned on for the provider's pages. The client receives the redirect
        // policy and the logout subject that signOut waits on.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient =
            AccessEnablerWebViewClient(
                preventRedirect,
                logoutUrlSubject
            )
    }

    fun initialize(
        context: Context,
        vendeId: Int,
        mspId: Int,
        requestorId: String? = null
    ): Completable =
        Single.fromCallable {
            // A NoClassDefFoundError here becomes the emitted value rather than an error, so the
            // chain still goes on to setRequestor, whose own catch turns a missing class into an
            // error.
            try {
                AccessEnablerManager.initialize(context, vendeId, mspId, requestorId)
            } catch (exception: NoClassDefFoundError) {
                exception
            }
        }
            .run {
                // Initialization and setRequestor are subscribed on the main thread.
                subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        try {
                            AccessEnablerManager.setRequestor(AuthUtil.getRequestorId())
                        } catch (exception: NoClassDefFoundError) {
                            Single.error<AccessEnablerManager.AuthStatus>(exception)
                        }
                    }
                    .map {
                        // Only an explicit FAILURE status aborts. Any other value maps to Unit.
                        if (it is AccessEnablerManager.AuthStatus) {
                            if (it == AccessEnablerManager.AuthStatus.FAILURE) {
                                throw Exception("setRequestor failed")
                            }
                        }
                    }
            }
            .handleMvpdError(Element.ACCESS_ENABLER_INITIALIZE)
            .flatMap {
                try {
                    // Runs after the Oops wrapping, so a storeProvider error reaches the
                    // Completable unwrapped.
                    AccessEnablerManager.storeProvider()
                } catch (exception: NoClassDefFoundError) {
                    Single.error<Optional<Mvpd?>>(exception)
                }
            }
            .toCompletable()

    @JvmStatic
    fun startAuthentication(): Single<AccessEnablerResult> =
        authenticationInProgressSubject
            .filter { authenticationInProgress ->
                !authenticationInProgress
            }
            .firstOrError()
            .map {
                // The filter above waits, using the BehaviorSubject's current value, until no
                // authentication is in progress. The request is then made and the flag set true.
                AccessEnablerManager.getAuthentication()
            }
            .updateAuthenticationInProgress(true)
            .flatMap {
                // Whichever of the three flows answers first wins
                Single.ambArray<AccessEnablerResult>(
                    providerDialogObservable.firstOrError(),
                    mvpdUrlObservable.firstOrError(),
                    authenticationObservable.firstOrError().updateAuthenticationInProgress(false)
                )
            }
            .doOnError { authenticationInProgressSubject.onNext(false) }
            .handleMvpdError(Element.ACCESS_ENABLER_INITIALIZE)

    /**
     * Name of the internal storage file that holds only the login expiry.
     */
    private const val AUTH_EXPIRATION_FILE_NAME = ".adobeAuthenticationExpiration"
    /**
     * Key of the expiry value, stored in epoch milliseconds.
     */
    private const val EXPIRES = "expires"

    /**
     * SimpleDateFormat is not thread-safe, so every parse of this shared instance holds its lock.
     */
    private val TTL_DATE_FORMAT = SimpleDateFormat(
        "yyyy/MM/dd HH:mm:ss z Z",
        Locale.US
    )
}
