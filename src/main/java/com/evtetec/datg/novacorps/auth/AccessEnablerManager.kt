/*
 * Wraps one shared Adobe AccessEnabler and turns its delegate callbacks into RxJava Singles. Each
 * request method calls into the AccessEnabler and returns the first value of a PublishSubject,
 * which the matching callback, such as setAuthenticationStatus, setToken or setMetadataStatus,
 * pushes into. PublishSubjects keep nothing for late subscribers. Some methods therefore defer the
 * request until subscription, through mergeWith of a Completable or doOnSubscribe, while others
 * send it before returning the Single. initialize must run first: until then every AccessEnabler
 * call is skipped through the safe call, and the returned Singles wait. The chosen provider is
 * kept in Kyln storage, and login outcomes are reported to NewRelic.
 */
package com.evtetec.datg.novacorps.auth

import android.content.Context

import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate
import com.adobe.adobepass.accessenabler.api.callback.AccessEnablerCallback
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus
import com.adobe.adobepass.accessenabler.models.Event
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.MetadataStatus
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.adobe.adobepass.accessenabler.models.decision.PreauthorizeRequest
import com.adobe.adobepass.accessenabler.models.decision.PreauthorizeResponse
import com.evtetec.datg.drax.Optional
import com.evtetec.datg.drax.Present
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.kyln.KylnStorage
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.models.AuthorizationToken

import io.reactivex.Completable
import io.reactivex.Single

import io.reactivex.subjects.PublishSubject

import java.io.ByteArrayInputStream

import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Document

/**
 * As a singleton, every subject is shared process-wide, so one callback answers every pending
 * subscriber of that kind at once.
 */
object AccessEnablerManager : IAccessEnablerDelegate {
    /**
     * Tag names that translateToken reads from the authorization token XML.
     */
    private const val KEY_TTL = "ttl"
    private const val KEY_MVPD = "mvpdId"
    private const val KEY_REQUESTOR = "requestorID"
    private const val KEY_RESOURCE = "resourceID"
    /**
     * navigateToUrl routes any URL containing this value to the logout stream.
     */
    const val ADOBE_REDIRECT_URL = "adobepass://android.app"
    /**
     * The Kyln file and the key under which the selected Mvpd is stored.
     */
    private const val KYLN_MVPD_FILE = ".adobeCurrentProvider"
    private const val KYLN_SELECTED_PROVIDER = "mvpd"

    /**
     * setAuthenticationStatus and setRequestorComplete map status 1 to SUCCESS and any other value
     * to FAILURE.
     */
    enum class AuthStatus {
        SUCCESS, FAILURE
    }

    /**
     * Stays null until initialize, and initialize creates it only once.
     */
    private var accessEnabler: AccessEnabler? = null
    private val requestorObserver: PublishSubject<AuthStatus> = PublishSubject.create()
    private val checkAuthenticationStatusObserver: PublishSubject<Pair<AuthStatus, String?>> = PublishSubject.create()
    /**
     * Fed by setAuthenticationStatus; setSelectedProvider(null) waits on it for the error string.
     */
    internal var getAuthenticationObserver: PublishSubject<Pair<AuthStatus, String?>> = PublishSubject.create()
    private val getAuthenticationTokenObserver: PublishSubject<AuthStatus> = PublishSubject.create()
    private val selectedProviderObserver: PublishSubject<Optional<Mvpd>> = PublishSubject.create()
    private val preAuthorizedResourcesObserver: PublishSubject<List<String>> = PublishSubject.create()
    private val metaDataStatusObserver: PublishSubject<Pair<MetadataKey?, MetadataStatus?>> = PublishSubject.create()
    /**
     * Receives every navigateToUrl URL that is not a logout URL; setSelectedProvider with a
     * provider returns its first value.
     */
    internal var navigateToMvpdUrlObserver: PublishSubject<String> = PublishSubject.create()
    private val navigateToLogoutUrlObserver: PublishSubject<String> = PublishSubject.create()
    private val checkAuthorizationObserver: PublishSubject<AuthorizationStatus> = PublishSubject.create()
    internal var displayProviderDialogObserver: PublishSubject<ArrayList<Mvpd>> = PublishSubject.create()
    internal var trackingDataObserver: PublishSubject<Pair<Event, ArrayList<String>?>> = PublishSubject.create()
    /**
     * Gets the raw token before parsing, so checkAuthorizationToken still answers when
     * translateToken throws.
     */
    internal var checkAuthZTokenObservable: PublishSubject<String> = PublishSubject.create()

    internal var newRelic: NewRelic = NewRelic
    /**
     * Null before initialize, so getCurrentProvider gives null and storing or clearing does
     * nothing until then.
     */
    internal var kyln: KylnStorage? = null

    /**
     * Runs on logout and on "Provider not Selected Error".
     */
    private fun clearSelectedProvider() {
        kyln?.remove(KYLN_SELECTED_PROVIDER)
        newRelic.clearLastMvpd()
    }

    /**
     * The segment at index 2 after splitting on the marker is parsed. For
     * "a<signatureInfo>b<signatureInfo>c" the parts are a, b and c, so "c" is parsed. With fewer
     * than two markers the index throws, and setToken turns that into NotAuthorized.
     */
    private fun translateToken(encodedAdobeXML: String): AuthorizationToken {
        // The token XML is the part after the second "<signatureInfo>" marker
        val parts = encodedAdobeXML.split("<signatureInfo>")
        val xml: String = parts[2]
        val inputStream = ByteArrayInputStream(xml.toByteArray())
        val db: DocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        val doc: Document = db.parse(inputStream)

        val token = AuthorizationToken()
        // The serialized token is the Base64 of the whole input string, not only the parsed
        // segment.
        token.serializedToken = SignatureGenerator.base64Encode(encodedAdobeXML.toByteArray())
        // A missing tag gives a null field; a non-numeric ttl throws NumberFormatException, which
        // setToken catches.
        token.mvpd = doc.getElementsByTagName(KEY_MVPD).item(0)?.firstChild?.nodeValue
        token.requestor = doc.getElementsByTagName(KEY_REQUESTOR).item(0)?.firstChild?.nodeValue
        token.resource = doc.getElementsByTagName(KEY_RESOURCE).item(0)?.firstChild?.nodeValue
        token.expires = doc.getElementsByTagName(KEY_TTL).item(0)?.firstChild?.nodeValue?.toLong()
        return token
    }

    /**
     * Any status reported after subscription completes this Single, including one triggered by
     * getAuthentication or another caller.
     */
    internal fun checkAuthenticationStatus(): Single<Pair<AuthStatus, String?>> {
        // The answer reaches subscribers only, and comes on the main thread: the check is asked once the caller,
        // maybe on another thread, has subscribed
        return checkAuthenticationStatusObserver.mergeWith(Completable.fromAction { accessEnabler?.checkAuthentication() }).firstOrError()
    }

    /**
     * Answered by setToken or tokenRequestFailed. The answer is not matched to resourceId, so
     * concurrent checks all take the first result that arrives.
     */
    internal fun checkAuthorization(resourceId: String): Single<AuthorizationStatus> {
        return checkAuthorizationObserver.mergeWith(Completable.fromAction { accessEnabler?.checkAuthorization(resourceId) }).firstOrError()
    }

    /**
     * Uses its own callback rather than preAuthorizedResourcesObserver. If accessEnabler is null,
     * the emitter never fires and the Single never completes.
     */
    internal fun checkPreauthorizedResources(resources: java.util.ArrayList<String>): Single<List<String>> {
        val preReq = PreauthorizeRequest.Builder()
            .setResources(resources)
            .disableFeatures(arrayOf(PreauthorizeRequest.FEATURE.LOCAL_CACHE))
            .setDelegate(this)
            .build()

        return Single.create<List<String>> { emitter ->
            accessEnabler?.preauthorize(preReq, object : AccessEnablerCallback<PreauthorizeResponse> {
                // A failure maps to an empty list, so subscribers never receive an error from
                // here.
                override fun onFailure(response: PreauthorizeResponse?) {
                    Groot.error("Preauthorized resources", "None")
                    emitter.onSuccess(listOf())
                }

                override fun onResponse(response: PreauthorizeResponse?) {
                    // A null response or null resources list gives an empty result.
                    val decisions = response?.resources?.filter { it.isAuthorized } ?: listOf()
                    val authorizedResources = StringBuilder().apply {
                        decisions.forEach {
                            // Only the log excludes decisions with an error. If A is authorized
                            // and B is authorized with an error, the log is "A " but the result is
                            // [A, B].
                            if (it.isAuthorized && it.error == null) {
                                append(it.id).append(" ")
                            }
                        }
                    }.toString()

                    Groot.info("Preauthorized resources", authorizedResources)
                    emitter.onSuccess(decisions.map { it.id })
                }
            })
        }
    }

    /**
     * The request goes out before the Single is returned, so only a status emitted after
     * subscription reaches the caller.
     */
    internal fun getAuthenticationToken(): Single<AuthStatus> {
        accessEnabler?.getAuthenticationToken()
        return getAuthenticationTokenObserver.firstOrError()
    }

    /**
     * A storage exception is logged and yields null, the same as no provider or no storage.
     */
    internal fun getCurrentProvider(): Mvpd? {
        try {
            return kyln?.get(KYLN_SELECTED_PROVIDER, Mvpd::class.java)
        } catch (e: Exception) {
            Groot.error("AccessEnablerManager", "getCurrentProvider failed " + e.message)
        }
        return null
    }

    /**
     * The filter compares key and argumentsAsString, so concurrent householdID and userID requests
     * each wait for their own answer on the shared subject.
     */
    internal fun getMetaData(metadataKey: MetadataKey): Single<Pair<MetadataKey?, MetadataStatus?>> {
        // Asked once subscribed, as the authentication check is
        return metaDataStatusObserver
            .mergeWith(Completable.fromAction { accessEnabler?.getMetadata(metadataKey) })
            .filter { (key) -> (key != null && metadataKey.key == key.key && metadataKey.argumentsAsString == key.argumentsAsString) }
            .share()
            .firstOrError()
    }

    internal fun getMetaDataHouseholdId(): Single<String> {
        return getMetaData(keyGenerator("householdID"))
            .map { it.second?.userMetadataResult?.toString() ?: "" }
    }

    /**
     * A missing value becomes false, as does any string other than "true" in any letter case.
     */
    internal fun getMetaDataIsHba(): Single<Boolean> {
        return getMetaData(keyGenerator("hba_status"))
            .map { it.second?.userMetadataResult?.toString()?.toBoolean() ?: "".toBoolean() }
    }

    internal fun getMetaDataMvpd(): Single<String> {
        return getMetaData(keyGenerator("mvpd"))
            .map { it.second?.userMetadataResult?.toString() ?: "" }
    }

    internal fun getMetaDataUserId(): Single<String> {
        return getMetaData(keyGenerator("userID"))
            .map { it.second?.userMetadataResult?.toString() ?: "" }
    }

    /**
     * A missing value defaults to true here.
     */
    internal fun getMetadataAllowMirroring(): Single<Boolean> {
        return getMetaData(keyGenerator("allowMirroring"))
            .map { it.second?.userMetadataResult?.toString()?.toBoolean() ?: "true".toBoolean() }
    }

    fun getMetadataContractType(): Single<String> {
        return getMetaData(keyGenerator("contractType"))
            .map { it.second?.userMetadataResult?.toString() ?: "" }
    }

    fun getMetadataUpstreamUserId(): Single<String> {
        return getMetaData(keyGenerator("upstreamUserID"))
            .map { it.second?.userMetadataResult?.toString() ?: "" }
    }

    internal fun getSelectedProvider(): Single<Optional<Mvpd>> {
        accessEnabler?.getSelectedProvider()
        return selectedProviderObserver.firstOrError()
    }

    /**
     * Storage is rebuilt on every call. The AccessEnabler, its delegate and
     * AccessEnablerInitializer.finish happen only on the first call.
     */
    internal fun initialize(context: Context, softwareStatementRes: Int, redirectUrlRes: Int, deviceId: String?) {
        kyln = KylnInternalStorage(KYLN_MVPD_FILE, context)

        accessEnabler?.let {
            return
        }

        val softwareStatement = context.getString(softwareStatementRes)
        val redirectUrl = context.getString(redirectUrlRes)

        accessEnabler = AccessEnabler.Factory.getInstance(
            context,
            deviceId,
            softwareStatement,
            redirectUrl
        )
        accessEnabler?.setDelegate(this)

        AccessEnablerInitializer.finish()
    }

    /**
     * Every key uses id 3 with one user_metadata_name argument, so keys built from the same name
     * match in getMetaData.
     */
    internal fun keyGenerator(data: String): MetadataKey {
        return MetadataKey(3).apply {
            addArgument(android.util.Pair<String, String>("user_metadata_name", data))
        }
    }

    internal fun logOut(): Single<String> {
        // the logout URL reaches subscribers only, so the logout starts once the caller subscribes
        return navigateToLogoutUrlObserver.firstOrError().doOnSubscribe { accessEnabler?.logout() }
    }

    override fun navigateToUrl(url: String?) {
        url?.run {
            if (contains("logout") || contains(ADOBE_REDIRECT_URL)) {
                navigateToLogoutUrlObserver.onNext(url)
            } else {
                navigateToMvpdUrlObserver.onNext(url)
            }
        }
    }

    /**
     * Status 1 answers all three authentication subjects with SUCCESS. A "logout" error clears the
     * provider and sends "" to logout subscribers without answering the authentication subjects.
     * Anything else answers them with FAILURE.
     */
    override fun setAuthenticationStatus(status: Int, error: String?) {
        val msg = when (status) {
            0 -> "logout or error"
            1 -> "success"
            else -> "unknown"
        }

        Groot.debug("AccessEnablerManager", "Access Enabler - authN status: $msg - Error code: $error")

        if (status == 1) {
            checkAuthenticationStatusObserver.onNext(AuthStatus.SUCCESS to error)
            getAuthenticationObserver.onNext(AuthStatus.SUCCESS to error)
            getAuthenticationTokenObserver.onNext(AuthStatus.SUCCESS)
        } else if (error != null && error.equals("logout", true)) {
            clearSelectedProvider()
            navigateToLogoutUrlObserver.onNext("")
        } else {
            // An exact, case-sensitive match; a login failure is tracked only when a provider had
            // been stored.
            if (error == "Provider not Selected Error") {
                if (getCurrentProvider() != null) {
                    newRelic.trackLoginFailure()
                }
                clearSelectedProvider()
            }
            checkAuthenticationStatusObserver.onNext(AuthStatus.FAILURE to error)
            getAuthenticationObserver.onNext(AuthStatus.FAILURE to error)
            getAuthenticationTokenObserver.onNext(AuthStatus.FAILURE)
        }
    }

    /**
     * When Guardians has an auth URL, it is passed as a single-element list. The request is sent
     * before the Single is returned.
     */
    internal fun setRequestor(requestorId: String): Single<AuthStatus> {
        Guardians.auth?.authUrl?.let {
            accessEnabler?.setRequestor(requestorId, arrayListOf(it))
        } ?: run {
            accessEnabler?.setRequestor(requestorId)
        }

        return requestorObserver.firstOrError()
    }

    /**
     * Any status other than 1 is also reported to NewRelic as an Oops before FAILURE is emitted.
     */
    override fun setRequestorComplete(status: Int) {
        if (status == 1) {
            Groot.debug("AccessEnablerManager", "setRequestor success")
            requestorObserver.onNext(AuthStatus.SUCCESS)
        } else {
            Groot.error("AccessEnablerManager", "setRequestor failed")
            newRelic.trackMvpdError(Oops("setRequestor failed", null, Component.NOVA_CORPS_AUTH, Element.ACCESS_ENABLER_INITIALIZE, ErrorCode.DEFAULT))
            requestorObserver.onNext(AuthStatus.FAILURE)
        }
    }

    /**
     * A null mvpd leaves stored data untouched, because storeSelectedProvider ignores null. It
     * then waits for the next authentication error string, "" when that error is null. A real
     * provider records a login attempt and waits for the next MVPD URL.
     */
    internal fun setSelectedProvider(mvpd: Mvpd?): Single<String> {
        storeSelectedProvider(mvpd)
        accessEnabler?.setSelectedProvider(mvpd?.id)

        val observable = if (mvpd == null) {
            getAuthenticationObserver
                .map { (_, error) -> error ?: "" }
        } else {
            newRelic.trackLoginAttempt()
            navigateToMvpdUrlObserver
        }

        return observable.share().firstOrError()
    }

    /**
     * resourceId is not used; authorization is answered for whatever check is pending.
     */
    override fun setToken(token: String, resourceId: String) {
        try {
            checkAuthZTokenObservable.onNext(token)
            val authorizationToken = translateToken(token)
            checkAuthorizationObserver.onNext(Authorized(authorizationToken))
        } catch (exception: Exception) {
            checkAuthorizationObserver.onNext(NotAuthorized("Error Parsing authZ token: $exception", NotAuthorized.Reason.NOT_AUTHORIZED))
        }
    }

    /**
     * Advanced statuses are only logged and reach no subscriber.
     */
    override fun status(status: AdvancedStatus?) {
        val data = "status(${status?.id}, ${status?.level}, ${status?.message}, ${status?.resource})"
        Groot.warn("AccessEnablerManager", "Advanced error status: $data")
    }

    /**
     * Only a Present provider is persisted; an absent one leaves storage as it is.
     */
    internal fun storeProvider(): Single<Optional<Mvpd>> {
        return getSelectedProvider().doOnSuccess {
            when (it) {
                is Present -> storeSelectedProvider(it.value)
                else -> {
                }
            }
        }
    }

    /**
     * The literal string "null" is treated as no request id; resource and errorCode are not used.
     */
    override fun tokenRequestFailed(resource: String?, errorCode: String?, adobeRequestId: String?) {
        checkAuthorizationObserver.onNext(NotAuthorized(adobeRequestId.takeUnless { it == "null" }, NotAuthorized.Reason.NOT_AUTHORIZED))
    }

    private fun storeSelectedProvider(mvpd: Mvpd?) {
        mvpd?.run {
            kyln?.put(KYLN_SELECTED_PROVIDER, this)
        }
    }

    /**
     * Emits the raw token from the next setToken, so subscribe before the authorization check is
     * answered.
     */
    internal fun checkAuthorizationToken(): Single<String> = checkAuthZTokenObservable.firstOrError()

    /**
     * A null list becomes an empty one, so subscribers always get a list.
     */
    override fun displayProviderDialog(mvpds: java.util.ArrayList<Mvpd>?) {
        displayProviderDialogObserver.onNext(mvpds ?: arrayListOf())
    }

    internal fun getAuthentication() {
        accessEnabler?.getAuthentication()
    }

    /**
     * Feeds preAuthorizedResourcesObserver, which nothing in this object reads.
     */
    override fun preauthorizedResources(resources: ArrayList<String>?) {
        preAuthorizedResourcesObserver.onNext(resources ?: arrayListOf())
    }

    /**
     * Wraps the nullable provider in an Optional that getSelectedProvider returns.
     */
    override fun selectedProvider(mvpd: Mvpd?) {
        selectedProviderObserver.onNext(Optional.fromNullable(mvpd))
    }

    override fun sendTrackingData(event: Event, parameters: ArrayList<String>?) {
        trackingDataObserver.onNext(event to parameters)
    }

    /**
     * getMetaData subscribers filter these pairs by key, so pairs with a null key are dropped.
     */
    override fun setMetadataStatus(key: MetadataKey?, status: MetadataStatus?) {
        metaDataStatusObserver.onNext(key to status)
    }

}
