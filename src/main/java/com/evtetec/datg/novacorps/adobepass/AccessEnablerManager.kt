/*
 * Wraps the Adobe Pass AccessEnabler SDK in a singleton that is its own delegate, turning the
 * SDK's callback API into Rx streams. Most request methods fire an SDK call and return a shared
 * PublishSubject that the matching delegate callback later feeds. A subscriber only sees items
 * emitted after it subscribes, and it also sees results caused by other callers' requests.
 * initialize must run first, because it creates the SDK instance and the signature generator that
 * setRequestor reads. Authorization tokens arriving in setToken are parsed from XML into
 * AuthorizationToken objects.
 */
package com.evtetec.datg.novacorps.adobepass

import android.content.Context

import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.api.AccessEnablerException
import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate
import com.adobe.adobepass.accessenabler.models.Event
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.MetadataStatus
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.adobe.adobepass.accessenabler.utils.SerializableNameValuePair
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.novacorps.adobepass.models.AuthorizationToken

import java.io.ByteArrayInputStream
import java.io.IOException

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import org.xml.sax.SAXException

import rx.Completable
import rx.Observable
import rx.subjects.PublishSubject

@SuppressWarnings("ForbiddenComment", "TooManyFunctions")
object AccessEnablerManager : IAccessEnablerDelegate {

    const val ADOBE_REDIRECT_URL = "adobepass://android.app"
    private const val KEY_MVPD = "mvpdId"
    private const val KEY_REQUESTOR = "requestorID"
    private const val KEY_RESOURCE = "resourceID"
    private const val KEY_TTL = "ttl"

    /**
     * Set only in initialize; calling setRequestor before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var signatureGenerator: ClientSignatureGenerator

    /**
     * Stays null until initialize, and every SDK call below uses ?. on it. Before that, requests
     * do nothing and their returned streams get no result from that call.
     */
    private var accessEnabler: AccessEnabler? = null
    private val metaDataStatusObserver: PublishSubject<Pair<MetadataKey?, MetadataStatus?>> = PublishSubject.create()

    private val preAuthorizedResourcesObserver: PublishSubject<List<String>> = PublishSubject.create()
    private val selectedProviderObserver: PublishSubject<Mvpd> = PublishSubject.create()

    private val checkAuthenticationStatusObserver: PublishSubject<Pair<AuthStatus, String?>> = PublishSubject.create()
    private val checkAuthorizationObserver: PublishSubject<AuthorizationStatus> = PublishSubject.create()
    private val requestorObserver: PublishSubject<AuthStatus> = PublishSubject.create()
    private val getAuthenticationTokenObserver: PublishSubject<AuthStatus> = PublishSubject.create()
    private val navigateToLogoutUrlObserver: PublishSubject<String> = PublishSubject.create()

    /**
     * These internal subjects are vars, so other code in the module can subscribe to them or
     * replace them.
     */
    internal var getAuthenticationObserver: PublishSubject<Pair<AuthStatus, String?>> = PublishSubject.create()
    internal var displayProviderDialogObserver: PublishSubject<ArrayList<Mvpd>> = PublishSubject.create()
    internal var navigateToMvpdUrlObserver: PublishSubject<String> = PublishSubject.create()
    internal var trackingDataObserver: PublishSubject<Pair<Event, ArrayList<String>?>> = PublishSubject.create()

    @JvmStatic
    @Throws(AccessEnablerException::class)
    internal fun initialize(context: Context, adobeCredentialsRes: Int) {
        // Guards against re-initialising; later calls neither reopen the credentials nor create a
        // second SDK instance.
        if (accessEnabler == null) {
            val credentialsResource = context.resources.openRawResource(adobeCredentialsRes)

            //TODO: determine if we want to pull the passcode from the config (hardcoded for now)
            signatureGenerator = ClientSignatureGenerator(SigningCredential(credentialsResource, ""))

            accessEnabler = AccessEnabler.Factory.getInstance(context)

            accessEnabler?.let {
                // Registering this object as delegate routes every SDK callback into the subjects
                // held here.
                accessEnabler?.setDelegate(this)
            }
        }
    }

    @JvmStatic
    internal fun setRequestor(requestorId: String): Observable<AuthStatus> {
        // Signs the requestor id with the credentials loaded in initialize.
        val generatedSignature = signatureGenerator.generateSignature(requestorId)

        val shortAuthenticationUrl = ConfigurationManager.auth?.authUrl

        // When the configuration has an auth URL, it is passed as a one-element URL list;
        // otherwise the overload without URLs is used.
        shortAuthenticationUrl?.let {
            accessEnabler?.setRequestor(requestorId, generatedSignature, arrayListOf(it))
        } ?: run {
            accessEnabler?.setRequestor(requestorId, generatedSignature)
        }

        // The result arrives later through setRequestorComplete.
        return requestorObserver
    }

    @JvmStatic
    internal fun checkAuthenticationStatus(): Observable<Pair<AuthStatus, String?>> {
        // The result arrives through setAuthenticationStatus, which also feeds two other subjects.
        accessEnabler?.checkAuthentication()
        return checkAuthenticationStatusObserver
    }

    @JvmStatic
    internal fun getAuthentication() {
        // Returns nothing; outcomes come back through displayProviderDialogObserver,
        // navigateToMvpdUrlObserver and getAuthenticationObserver as the SDK calls back.
        accessEnabler?.getAuthentication()
    }

    @JvmStatic
    internal fun setSelectedProvider(mvpd: Mvpd?): Observable<String> {
        accessEnabler?.setSelectedProvider(mvpd?.id)
        // With a provider, callers get the login URLs from navigateToUrl. With null, they get
        // authentication results mapped to their error code, so (FAILURE, null) becomes "".
        return mvpd?.let {
            navigateToMvpdUrlObserver
        } ?: run {
            getAuthenticationObserver.map { it.second ?: "" }
        }
    }

    @JvmStatic
    internal fun getSelectedProvider(): Observable<Mvpd> {
        accessEnabler?.getSelectedProvider()
        return selectedProviderObserver
    }

    @JvmStatic
    internal fun getAuthenticationToken(): Observable<AuthStatus> {
        accessEnabler?.getAuthenticationToken()
        return getAuthenticationTokenObserver
    }

    @JvmStatic
    internal fun getMetaData(metadataKey: MetadataKey): Observable<Pair<MetadataKey?, MetadataStatus?>> {
        accessEnabler?.getMetadata(metadataKey)
        return metaDataStatusObserver
    }

    @JvmStatic
    internal fun logOut(): Observable<String> {
        accessEnabler?.logout()
        return navigateToLogoutUrlObserver
    }

    @JvmStatic
    internal fun isTokenValid(): Boolean? {
        // Returns null rather than false when initialize has not run.
        return accessEnabler?.isAuthenticationTokenValid
    }

    @JvmStatic
    internal fun getMvpd(): Mvpd? {
        return accessEnabler?.currentProvider
    }

    @JvmStatic
    internal fun keyGenerator(data: String): MetadataKey {
        val metadataKey = MetadataKey(3)
        // The text is stored under a "user_metadata_name" argument; the resulting key is what
        // getMetaData expects.
        metadataKey.addArgument(SerializableNameValuePair("user_metadata_name", data))
        return metadataKey
    }

    @JvmStatic
    internal fun checkAuthorization(resourceId: String): Observable<AuthorizationStatus> {
        // The SDK call is wrapped in a Completable that runs only on subscription. It is merged
        // after the subject, so the subject is already subscribed when setToken or
        // tokenRequestFailed answers. Each new subscription triggers a new SDK call, and the
        // stream never completes because the subject does not.
        return checkAuthorizationObserver.mergeWith(Completable.fromAction { accessEnabler?.checkAuthorization(resourceId) }.toObservable())
    }

    @JvmStatic
    internal fun checkPreauthorizedResources(resources: List<String>): Observable<List<String>> {
        // Copied into the ArrayList type the SDK call takes; results come back via
        // preauthorizedResources.
        accessEnabler?.checkPreauthorizedResources(ArrayList<String>(resources))
        return preAuthorizedResourcesObserver
    }

    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    private fun translateToken(token: String): AuthorizationToken {
        // Keeps the text after the second "<signatureInfo>" marker:
        // "a<signatureInfo>b<signatureInfo>c" splits into [a, b, c] and yields "c". With fewer
        // than two markers this throws IndexOutOfBoundsException, which setToken catches.
        val xml = token.split("<signatureInfo>")[2]
        val xmlStream = ByteArrayInputStream(xml.toByteArray())
        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        // Reject DOCTYPE declarations so the token can't pull in external entities
        try {
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
        }
        catch (ignored: ParserConfigurationException) {
            // The platform parser doesn't support this feature
        }
        val xmlFile = documentBuilderFactory
            .newDocumentBuilder()
            .parse(xmlStream)

        val authorizationToken = AuthorizationToken()
        // The serialized form is the Base64 of the whole raw token, not just the parsed part.
        authorizationToken.serializedToken = SignatureGenerator.base64Encode(token.toByteArray())
        // Each field takes the text of the first matching element, or null when the element is
        // absent. A non-numeric ttl throws NumberFormatException in toLong, which setToken also
        // catches.
        authorizationToken.mvpd = xmlFile.getElementsByTagName(KEY_MVPD).item(0)?.firstChild?.nodeValue
        authorizationToken.requestor = xmlFile.getElementsByTagName(KEY_REQUESTOR).item(0)?.firstChild?.nodeValue
        authorizationToken.resource = xmlFile.getElementsByTagName(KEY_RESOURCE).item(0)?.firstChild?.nodeValue
        authorizationToken.expires = xmlFile.getElementsByTagName(KEY_TTL).item(0)?.firstChild?.nodeValue?.toLong()

        return authorizationToken
    }

    //NOTE: below are the methods of interface IAccessEnablerDelegate. These methods
    //are triggered by callbacks from the Adobe SDK.
    override fun setRequestorComplete(status: Int) {
        // Only status 1 counts as success; every other value is reported as failure.
        when (status) {
            1 -> {
                Groot.debug("setRequestor success")
                requestorObserver.onNext(AuthStatus.SUCCESS)
            }
            else -> {
                Groot.debug("setRequestor failed")
                // Failures are sent to telemetry before subscribers are told.
                Telemetry.trackMvpdError(
                    Oops("setRequestor failed", null, Component.NOVA_CORPS_AUTH,
                        Element.ACCESS_ENABLER_INITIALIZE, ErrorCode.DEFAULT
                    )
                )
                requestorObserver.onNext(AuthStatus.FAILURE)
            }
        }
    }

    override fun selectedProvider(mvpd: Mvpd?) {
        // Answers getSelectedProvider.
        selectedProviderObserver.onNext(mvpd)
    }

    override fun displayProviderDialog(mvpdList: ArrayList<Mvpd>?) {
        displayProviderDialogObserver.onNext(mvpdList)
    }

    override fun navigateToUrl(url: String?) {
        url?.let {
            if (it.contains("logout") || it.contains(ADOBE_REDIRECT_URL)) {
                navigateToLogoutUrlObserver.onNext(url)
            }
            else {
                Telemetry.trackLoginAttempt()
                navigateToMvpdUrlObserver.onNext(url)
            }
        }
    }

    override fun setAuthenticationStatus(status: Int, errorCode: String?) {
        // One status fans out to three subjects, so subscribers from checkAuthenticationStatus,
        // getAuthentication or setSelectedProvider(null), and getAuthenticationToken all receive
        // it.
        when (status) {
            1 -> {
                Telemetry.trackAuthNSuccess()
                checkAuthenticationStatusObserver.onNext(AuthStatus.SUCCESS to errorCode)
                getAuthenticationObserver.onNext(AuthStatus.SUCCESS to errorCode)
                getAuthenticationTokenObserver.onNext(AuthStatus.SUCCESS)
            }
            else -> {
                Telemetry.trackAuthNFailure(errorCode)
                // Special case for the telemetry
                if (errorCode == "Provider not Selected Error") {
                    Telemetry.trackLoginFailure()
                }
                checkAuthenticationStatusObserver.onNext(AuthStatus.FAILURE to errorCode)
                getAuthenticationObserver.onNext(AuthStatus.FAILURE to errorCode)
                getAuthenticationTokenObserver.onNext(AuthStatus.FAILURE)
            }
        }
    }

    override fun setToken(token: String, resourceId: String) {
        // Any parsing exception becomes a failure item carrying the exception text, so subscribers
        // get an item instead of an onError that would end the subject.
        try {
            val authZ = translateToken(token)
            checkAuthorizationObserver.onNext(AuthorizationStatus(authZ, true, false, null))
        }
        catch (exception: Exception) {
            checkAuthorizationObserver.onNext(AuthorizationStatus(null, false, false, "Error Parsing authZ token: $exception"))
        }
    }

    override fun tokenRequestFailed(resourceId: String?, errorCode: String?, errorDescription: String?) {
        // An error description holding the literal text "null" is turned into a real null.
        checkAuthorizationObserver.onNext(AuthorizationStatus(null, false, false, errorDescription.takeIf { errorDescription != "null" }))
    }

    override fun preauthorizedResources(resources: ArrayList<String>?) {
        // Answers checkPreauthorizedResources.
        preAuthorizedResourcesObserver.onNext(resources)
    }

    override fun setMetadataStatus(key: MetadataKey?, status: MetadataStatus?) {
        // Answers getMetaData, delivering the key alongside its status.
        metaDataStatusObserver.onNext(key to status)
    }

    override fun sendTrackingData(event: Event, data: ArrayList<String>?) {
        // SDK tracking events pass straight through; nothing in this object subscribes to them.
        trackingDataObserver.onNext(event to data)
    }

    enum class AuthStatus {
        SUCCESS, FAILURE
        //TODO: research adding onError call for errorCode/description
    }

}
