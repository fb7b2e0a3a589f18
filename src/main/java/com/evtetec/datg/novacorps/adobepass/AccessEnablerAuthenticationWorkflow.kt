/*
 * Wraps the callback-driven Adobe Pass manager in RxJava observables covering setup, status
 * checks, sign-in, sign-out and metadata lookup. startAuthentication races three streams (provider
 * list, MVPD URL, final authentication result) and reports whichever answers first. The caller may
 * then pick a provider, watch for its URL, and hand a web view to mvpdLoginObservable to receive
 * the final status. A shared in-progress flag stops a second authentication from starting until
 * the current one finishes, fails or is cancelled. Web views built here report logout results back
 * through a shared subject, and errors from the public calls are wrapped as Oops tagged with a
 * workflow element.
 */
package com.evtetec.datg.novacorps.adobepass

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.novacorps.adobepass.models.Authentication
import com.evtetec.datg.novacorps.adobepass.models.Metadata
import com.evtetec.datg.novacorps.adobepass.util.AuthUtil
import com.evtetec.datg.rocket.Rocket
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

object AccessEnablerAuthenticationWorkflow : AuthenticationWorkflow {

    /**
     * Starts false so the first startAuthentication runs at once. updateAuthenticationInProgress
     * sets it, the error paths clear it, and cancelAuthentication reads its current value.
     */
    private val authenticationInProgressSubject: BehaviorSubject<Boolean> = BehaviorSubject.create(false)
    /**
     * Passed to every AccessEnablerWebViewClient that setupWebView creates; signOut waits on it.
     * As a PublishSubject it replays nothing, so a value sent before signOut subscribes is lost
     * and the timeout yields false.
     */
    private val logoutUrlSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Turns each provider list into an MVPD_LIST result holding only the list; share keeps a
     * single upstream subscription however many callers listen.
     */
    private val providerDialogObservable: Observable<AccessEnablerResult> =
            AccessEnablerManager.displayProviderDialogObserver
                    .map { AccessEnablerResult(AccessEnablerResult.Step.MVPD_LIST, it, null, null) }
                    .share() // shared between subscribers

    /**
     * Turns each MVPD URL into an MVPD_URL result; it is used by both startAuthentication and
     * mvpdProviderSelectionObservable.
     */
    private val mvpdUrlObservable: Observable<AccessEnablerResult> =
            AccessEnablerManager.navigateToMvpdUrlObserver
                    .map { AccessEnablerResult(AccessEnablerResult.Step.MVPD_URL, null, it, null) }
                    .share() // shared between subscribers

    // authentication API is the final step so reuse this observable
    private val authenticationObservable: Observable<AccessEnablerResult> =
            AccessEnablerManager.getAuthenticationObserver
                    .flatMap {
                        // A FAILURE status skips the provider lookup and passes a null MVPD, which
                        // metaDataBuilder turns into NOT_AUTHENTICATED carrying the error code.
                        val (authStatus, errorCode) = it
                        return@flatMap if (authStatus == AccessEnablerManager.AuthStatus.FAILURE)
                            Observable.just(Pair<Mvpd?, String?>(null, errorCode))
                        else
                            AccessEnablerManager.getSelectedProvider().map { Pair<Mvpd?, String?>(it, errorCode) }
                    }
                    .flatMap { metaDataBuilder(it.first, it.second) }
                    .addMvpdHeader()
                    .map { AccessEnablerResult(AccessEnablerResult.Step.AUTH_STATUS, null, null, it) }

    /**
     * The manager is initialized on the main thread, then the requestor id is set (an empty string
     * if none). A FAILURE status throws, so the caller receives an Oops tagged
     * ACCESS_ENABLER_INITIALIZE.
     */
    fun initialize(context: Context, adobeCredentialsRes: Int): Observable<Unit> =
            Observable.fromCallable { AccessEnablerManager.initialize(context, adobeCredentialsRes) }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap { AccessEnablerManager.setRequestor(AuthUtil.getRequestorId() ?: "") }
                    .map { if (it == AccessEnablerManager.AuthStatus.FAILURE) throw Exception("setRequestor failed") }
                    .first()
                    .handleMvpdError(Element.ACCESS_ENABLER_INITIALIZE)

    override fun checkStatus(context: Context): Observable<AuthenticationStatus> {
        // Read once before the chain is built, so the error branch and the later map both judge
        // the same value.
        val isTokenValid: Boolean = checkTokenExpiration()

        // takeUnless drops the provider when the status is FAILURE, so a failed check still
        // reaches metaDataBuilder and becomes NOT_AUTHENTICATED with the Adobe error string.
        return AccessEnablerManager.checkAuthenticationStatus()
                .flatMap { authStatus -> AccessEnablerManager.getSelectedProvider().map { provider -> Pair(provider.takeUnless { authStatus.first == AccessEnablerManager.AuthStatus.FAILURE }, authStatus.second) } }
                .flatMap { metaDataBuilder(it.first, it.second) }
                .handleMvpdError(Element.ACCESS_ENABLER_AUTHN)
                .onErrorReturn {
                    // Any error, already wrapped as Oops above, becomes a status with no
                    // authentication: EXPIRED, with the MVPD header removed, if the token is
                    // invalid, otherwise NOT_AUTHENTICATED.
                    val result = if (!isTokenValid) {
                        Rocket.removeGlobalHeader("DATG-MVPD")
                        AuthenticationStatus.Result.EXPIRED
                    } else
                        AuthenticationStatus.Result.NOT_AUTHENTICATED
                    AuthenticationStatus(null, result, null)
                }
                .addMvpdHeader()
                .map {
                    // Have to view the result in order to overwrite the 'result' code because token expiration isn't an adobe error
                    if (!isTokenValid && it.result == AuthenticationStatus.Result.NOT_AUTHENTICATED) {
                        // Example: the token is invalid and Adobe says NOT_AUTHENTICATED, so the
                        // status is copied as EXPIRED. An AUTHENTICATED result is kept even when
                        // the token is invalid.
                        Rocket.removeGlobalHeader("DATG-MVPD")
                        it.copy(result = AuthenticationStatus.Result.EXPIRED)
                    } else
                        it
                }
                .timeout(10, TimeUnit.SECONDS, Observable.just(AuthenticationStatus(null, AuthenticationStatus.Result.ADOBE_ERROR, null))) // fallback if no status within 10 seconds
                .first()
    }

    /**
     * The manager's logout runs on a new thread and yields a URL. The web view is then built on
     * the main thread, as Android web views require.
     */
    override fun signOut(context: Context): Observable<Boolean> =
            AccessEnablerManager.logOut()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { webviewLogout ->

                        // load url to destroy the cookies
                        val webView = WebView(context)
                        webView.visibility = View.GONE
                        // Logout mode makes the client report to logoutUrlSubject, which the
                        // flatMap below listens on.
                        setupWebView(webView, true)
                        webView.loadUrl(webviewLogout)

                        // clear the header so the next authentication attempt doesn't contain MVPD header info
                        Rocket.removeGlobalHeader("DATG-MVPD")
                        // Passed downstream so the view can be destroyed when the subscription
                        // ends, whether by first(), the timeout or the caller.
                        webView
                    }
                    // wait for the logout page to report its result
                    .flatMap { webView ->
                        logoutUrlSubject
                                .doOnUnsubscribe { webView.destroy() }
                                .unsubscribeOn(AndroidSchedulers.mainThread())
                    }
                    .timeout(10, TimeUnit.SECONDS, Observable.just(false))
                    // emits false if timed out
                    .handleMvpdError(Element.ACCESS_ENABLER_LOGOUT)
                    .first()

    override fun getMetadata(context: Context): Observable<Metadata> {
        // The four lookups run one after another, each writing one field into this single
        // instance, which is then emitted. For hbaStatus a missing result becomes the text "null",
        // which gives false; only "true" in any case gives true.
        val metadata = Metadata()
        return AccessEnablerManager.getMetaData(AccessEnablerManager.keyGenerator("userID"))
                .first()
                .map { metadata.userId = it.second?.userMetadataResult?.toString() }
                .flatMap { AccessEnablerManager.getMetaData(AccessEnablerManager.keyGenerator("mvpd")).first() }
                .map { metadata.mvpd = it.second?.userMetadataResult?.toString() }
                .flatMap { AccessEnablerManager.getMetaData(AccessEnablerManager.keyGenerator("householdID")).first() }
                .map { metadata.householdId = it.second?.userMetadataResult?.toString() }
                .flatMap { AccessEnablerManager.getMetaData(AccessEnablerManager.keyGenerator("hba_status")).first() }
                .map { metadata.hbaStatus = it.second?.userMetadataResult.toString().toBoolean() }
                .map { metadata }
                .handleMvpdError(Element.ACCESS_ENABLER_RETRIEVE_METADATA)
    }

    /**
     * After getAuthentication is called, amb keeps the leg that emits first and unsubscribes the
     * others. Only the authentication-status leg clears the flag, so after a list or URL result
     * the flag stays set until mvpdLoginObservable or cancelAuthentication clears it.
     */
    @JvmStatic
    fun startAuthentication(): Observable<AccessEnablerResult> =
            authenticationInProgressSubject
                    .filter { !it } // wait until authentication not in progress
                    .first()
                    .map { AccessEnablerManager.getAuthentication() }
                    .updateAuthenticationInProgress(true)
                    // whichever leg of the workflow responds first
                    .flatMap {
                        Observable.amb(
                                providerDialogObservable.first(),
                                mvpdUrlObservable.first(),
                                authenticationObservable.first().updateAuthenticationInProgress(false)
                        )
                    }
                    .doOnError { authenticationInProgressSubject.onNext(false) }
                    .handleMvpdError(Element.ACCESS_ENABLER_INITIALIZE)

    /**
     * Emits the next MVPD URL, for example the one that follows selectMvpd.
     */
    @JvmStatic
    fun mvpdProviderSelectionObservable(): Observable<AccessEnablerResult> =
            mvpdUrlObservable
                    .first()
                    .handleMvpdError(Element.ACCESS_ENABLER_INITIALIZE)


    @JvmStatic
    fun mvpdLoginObservable(webView: WebView): Observable<AccessEnablerResult> {
        // The view is given the login client before the result is awaited. The flag is cleared on
        // the result and again on unsubscribe, so a caller who abandons the login does not block
        // the next startAuthentication.
        setupWebView(webView, false)

        return authenticationObservable
                .first()
                .updateAuthenticationInProgress(false)
                .doOnUnsubscribe { authenticationInProgressSubject.onNext(false) }
                .handleMvpdError(Element.ACCESS_ENABLER_AUTHN)
    }

    @JvmStatic
    fun selectMvpd(mvpd: Mvpd?) {
        // Whatever setSelectedProvider returns is ignored here, unlike in cancelAuthentication.
        AccessEnablerManager.setSelectedProvider(mvpd)
    }

    @JvmStatic
    fun cancelAuthentication(): Observable<String> =
            if (authenticationInProgressSubject.value) {
                AccessEnablerManager.setSelectedProvider(null) // cancel what is in progress
                        .first()
                        .updateAuthenticationInProgress(false)
                        .handleMvpdError(Element.ACCESS_ENABLER_INITIALIZE)
            } else {
                Observable.just("No authentication in progress.")
            }

    // Builds the authenticated status from the authentication TTL and user id metadata, which may be null
    fun metaDataBuilder(mvpd: Mvpd?, error: String?): Observable<AuthenticationStatus> =
            if (mvpd != null && error.isNullOrBlank())
                /**
                 * Runs only with a non-null MVPD and a null or blank error. It fetches two
                 * metadata values in turn and pairs them, and every other case yields
                 * NOT_AUTHENTICATED carrying the error.
                 */
                AccessEnablerManager.getMetaData(MetadataKey(0)).first()
                        .flatMap { authTtl -> AccessEnablerManager.getMetaData(AccessEnablerManager.keyGenerator("userID")).first().map { Pair(authTtl, it) } }
                        .map {
                            val (authTtl, userId) = it
                            // Text that does not match this pattern makes parse throw, so the
                            // stream errors instead of emitting a status. A missing value gives a
                            // null date.
                            val iso8601: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss z Z", Locale.US)
                            // The TTL value is parsed with this pattern, e.g. "2020/01/31 05:30:00
                            // GMT +0000"; HH is the 24-hour field.
                            val metaDate: Long? = authTtl.second?.let { iso8601.parse(it.toString())?.time }
                            val userIdString: String? = userId.second?.userMetadataResult?.toString()

                            // Example: MVPD id "x", user id "u" and a parsed TTL give
                            // AUTHENTICATED with Authentication("x", "u", requestor id, epoch
                            // milliseconds), with the null or blank error passed through.
                            AuthenticationStatus(Authentication(mvpd.id, userIdString, AuthUtil.getRequestorId(), metaDate), AuthenticationStatus.Result.AUTHENTICATED, error)
                        }
                        .first()
            else
                Observable.just(AuthenticationStatus(null, AuthenticationStatus.Result.NOT_AUTHENTICATED, error))


    fun setupWebView(webView: WebView, logOut: Boolean) {
        // JavaScript is enabled for every view set up here, and the logOut flag selects the
        // client's mode.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = AccessEnablerWebViewClient(logOut, logoutUrlSubject)
    }

    // A missing token validity counts as valid
    private fun checkTokenExpiration(): Boolean {
        // Telemetry gets the raw value, which may be null; a null result then counts as valid.
        val isTokenValid: Boolean? = AccessEnablerManager.isTokenValid()
        Telemetry.trackIfExpired(isTokenValid)
        return isTokenValid ?: true
    }

    /**
     * The flag is set as each item passes through, so nothing changes if the upstream errors or
     * completes empty.
     */
    fun <T> Observable<T>.updateAuthenticationInProgress(nowInProgress: Boolean): Observable<T> = map { authenticationInProgressSubject.onNext(nowInProgress); it }

    /**
     * Replaces any error with an Oops carrying its message, the original error as cause, this
     * component, the given element and the default error code.
     */
    private fun <T> Observable<T>.handleMvpdError(element: Element): Observable<T> =
            onErrorResumeNext { error ->
                val oops = Oops(error.message, error, Telemetry.COMPONENT, element, ErrorCode.DEFAULT)
                Observable.error(oops)
            }

}
