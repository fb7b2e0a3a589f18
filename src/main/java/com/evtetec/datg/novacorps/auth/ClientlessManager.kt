/*
 * Builds signed HTTP calls to a clientless auth service and returns each as a Single. Each public
 * method fills a URL template's placeholders and prefixes environment through constructUrl. It
 * then signs the call with generateDigitalSignature, passing the device id (or a fallback) as the
 * nonce. POST and DELETE calls also send a form body built by encodeParameters. Rocket's model
 * maps the reply to a model class, except in logout, which yields the raw Response. environment is
 * read on each call, so changing it redirects only later requests.
 */
package com.evtetec.datg.novacorps.auth

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.models.Authentication
import com.evtetec.datg.novacorps.auth.models.Authorization
import com.evtetec.datg.novacorps.auth.models.AuthorizationToken
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResourceList
import com.evtetec.datg.novacorps.auth.models.RegistrationCode
import com.evtetec.datg.novacorps.auth.util.AuthUtil
import com.evtetec.datg.rocket.HttpType
import com.evtetec.datg.rocket.RequestBody
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.model
import io.reactivex.Single

/**
 * Builds and signs requests to the clientless auth service; every call returns a Single that logs
 * failures through Groot before passing them on.
 */
object ClientlessManager {

    /**
     * Placeholders in braces are swapped for the raw argument with String.replace, so query values
     * go in as given with no encoding. Each template starts with '/' because constructUrl joins it
     * to environment with no separator.
     */
    private const val AUTHENTICATION_URL = "/api/v1/tokens/authn?requestor={requestorId}&deviceId={deviceId}"
    private const val AUTHORIZATION_TOKEN_URL = "/api/v1/mediatoken?requestor={requestorId}&deviceId={deviceId}&resource={resource}"
    private const val AUTHORIZATION_URL = "/api/v1/authorize?requestor={requestorId}&deviceId={deviceId}&resource={resource}"
    private const val LOGOUT_URL = "/api/v1/logout?deviceId={deviceId}&requestor={requestorId}"
    private const val METADATA_URL = "/api/v1/tokens/usermetadata?requestor={requestorId}&deviceId={deviceId}"
    private const val PREAUTHORIZE_URL = "/api/v1/preauthorize"
    /**
     * Only requestorId is substituted here; the device id goes in the form body instead.
     */
    private const val REGISTRATION_URL = "/reggie/v1/{requestorId}/regcode"

    private const val PRIVATE_KEY = "YOUR_PRIVATE_KEY"
    private const val PUBLIC_KEY = "YOUR_PUBLIC_KEY"

    /**
     * Evaluated once, on first use in requestRegistrationCode, so a later change to
     * Guardians.device is not seen. "015_1" and "015" give "firetv", "030" gives "androidtv", and
     * any other value falls to "appletv".
     */
    private val deviceType: String by lazy {
        return@lazy when (Guardians.device) {
            "015_1",
            "015" -> "firetv"
            "030" -> "androidtv"
            else -> "appletv"
        }
    }

    var environment: String = "https://api.auth.adobe.com"

    /**
     * Turns a map into "&key=value" pairs, each key and value run through AuthUtil.encode. Every
     * pair, the first included, gets a leading '&', so {deviceId=abc} gives "&deviceId=abc". Pair
     * order follows HashMap iteration and is not fixed, and an empty map gives "".
     */
    private fun encodeParameters(parameters: HashMap<String, String>): String =
            StringBuilder().apply {
                for (entry in parameters.entries) {
                    val key = entry.key
                    val value = entry.value
                    append('&')
                    append(AuthUtil.encode(key))
                    append('=')
                    append(AuthUtil.encode(value))
                }
            }.toString()

    /**
     * Fetches an AuthorizationToken for the given resource with a signed GET.
     */
    @JvmStatic
    fun generateAuthToken(requestorId: String, deviceId: String, resource: String) =
        AUTHORIZATION_TOKEN_URL
            .replace("{requestorId}", requestorId)
            .replace("{deviceId}", deviceId)
            .replace("{resource}", resource)
            .let { path: String -> constructUrl(path) }
            .let { url: String ->
                Rocket.get(url)
                    .header("Authorization", generateDigitalSignature(HttpType.GET, requestorId, deviceId, "/authorize"))
                    .header("Accept", "application/json")
                    .create()
            }
            .model(AuthorizationToken::class.java)
            .doOnError { e -> Groot.error("Adobe Clientless - Initiate Authorization " + e) }

    /**
     * Builds the Authorization header value. The signature is computed over the header text up to
     * request_uri, before public_key and signature are appended, so those two fields are not part
     * of the signed text. request_time is the current time in milliseconds. The nonce slot carries
     * whatever the caller passes, which every caller here sets to the device id or its fallback.
     */
    private fun generateDigitalSignature(type: HttpType, requestorId: String, nonce: String, requestUri: String): String {
        val timeStamp = System.currentTimeMillis()
        var authorizationHeader = "$type requestor_id=$requestorId, nonce=$nonce, signature_method=HMAC-SHA1, request_time=$timeStamp, request_uri=$requestUri"
        authorizationHeader += ", public_key=$PUBLIC_KEY, signature=${SignatureGenerator.generateSignature(PRIVATE_KEY, authorizationHeader)}"

        return authorizationHeader
    }

    /**
     * Checks with a signed GET whether the device is authorized for the resource, mapping the
     * reply to Authorization.
     */
    @JvmStatic
    fun initiateAuthorization(requestorId: String, deviceId: String, resource: String) =
        AUTHORIZATION_URL
            .replace("{requestorId}", requestorId)
            .replace("{deviceId}", deviceId)
            .replace("{resource}", resource)
            .let { path: String -> constructUrl(path) }
            .let { url: String ->
                Rocket.get(url)
                    .header("Authorization", generateDigitalSignature(HttpType.GET, requestorId, deviceId, "/authorize"))
                    .header("Accept", "application/json")
                    .create()
            }
            .model(Authorization::class.java)
            .doOnError { e -> Groot.error("Adobe Clientless - Initiate Authorization " + e) }

    /**
     * Signed DELETE that sends deviceId both in the query and in a form body. The raw Response is
     * returned with no model mapping.
     */
    @JvmStatic
    fun logout(requestorId: String, deviceId: String): Single<Response> =
        LOGOUT_URL
            .replace("{deviceId}", deviceId)
            .replace("{requestorId}", requestorId)
            .let { path: String -> constructUrl(path) }
            .let { url: String ->
                val headPayload = encodeParameters(hashMapOf("deviceId" to deviceId))
                Rocket.delete(url)
                    .header("Authorization", generateDigitalSignature(HttpType.DELETE, requestorId, deviceId, "/logout"))
                    .header("Accept", "application/json")
                    .body(headPayload, RequestBody.Type.URL_ENCODED)
                    .create()
            }
            .doOnError { e -> Groot.error("Adobe Clientless - Logout " + e) }

    // All resources are sent comma-separated in a single "resource" parameter
    @JvmStatic
    fun preauthorizeResources(requestorId: String, deviceId: String, resources: List<String>): Single<PreauthorizedResourceList> {
        // An empty list fails at once with no request made. This error skips the doOnError below,
        // so it is not logged through Groot.
        if (resources.isEmpty()) return Single.error(Throwable("Adobe Clientless - Preauthorize Resource, no resources given"))

        val resource = resources.joinToString(",")

        // Unlike the GET calls, requestor, deviceId and the joined resources travel in the POST
        // body, not the query. For example, ["a","b"] sends resource=a,b before encoding.
        return constructUrl(PREAUTHORIZE_URL)
            .let { url: String ->
                val payload = encodeParameters(
                    hashMapOf(
                        "requestor" to requestorId,
                        "deviceId" to deviceId,
                        "resource" to resource
                    )
                )
                Rocket.post(url)
                    .body(payload, RequestBody.Type.URL_ENCODED)
                    .header("Authorization", generateDigitalSignature(HttpType.POST, requestorId, deviceId, "/preauthorize"))
                    .header("Accept", "application/json")
                    .create()
            }
            .model(PreauthorizedResourceList::class.java)
            .doOnError { e -> Groot.error("Adobe Clientless - Preauthorize Resource " + e) }
    }

    /**
     * With no deviceId, the literal "dummy" is used both as the signature nonce and as the
     * deviceId form field, so the call still goes out. deviceType comes from the lazy device
     * mapping.
     */
    @JvmStatic
    fun requestRegistrationCode(requestorId: String, deviceId: String? = null): Single<RegistrationCode> =
            REGISTRATION_URL
                    .replace("{requestorId}", requestorId)
                    .let { path: String ->
                        val nonce = deviceId ?: "dummy"
                        val url = constructUrl(path)
                        val token = generateDigitalSignature(HttpType.POST, requestorId, nonce, "/regcode")
                        val payload = encodeParameters(hashMapOf("deviceId" to nonce, "deviceType" to deviceType))
                        Rocket.post(url)
                                .body(payload, RequestBody.Type.URL_ENCODED)
                                .header("Authorization", token)
                                .header("Accept", "application/json")
                                .create()
                                .model(RegistrationCode::class.java)
                                .doOnError { e -> Groot.error("Adobe Clientless - RequestRegistrationCode " + e) }
                    }

    /**
     * Reads the device's authentication state with a signed GET, mapped to Authentication.
     */
    @JvmStatic
    fun retrieveAuthentication(requestorId: String, deviceId: String) =
            AUTHENTICATION_URL
                    .replace("{requestorId}", requestorId)
                    .replace("{deviceId}", deviceId)
                    .let { path: String -> constructUrl(path) }
                    .let { url: String ->
                        Rocket.get(url)
                                .header("Authorization", generateDigitalSignature(HttpType.GET, requestorId, deviceId, "/tokens/authn"))
                                .header("Accept", "application/json")
                                .create()
                    }
                    .model(Authentication::class.java)
                    .doOnError { e -> Groot.error("Adobe Clientless - Check Authentication " + e) }

    fun metadata(requestorId: String, deviceId: String) =
        METADATA_URL
            .replace("{requestorId}", requestorId)
            .replace("{deviceId}", deviceId)
            .let { path: String -> constructUrl(path) }
            .let { url: String ->
                Rocket.get(url)
                    .header("Authorization", generateDigitalSignature(HttpType.GET, requestorId, deviceId, "/tokens/metadata"))
                    .header("Accept", "application/json")
                    .create()
            }
            .model(Metadata::class.java)
            .doOnError { e -> Groot.error("Adobe Clientless - Metadata " + e) }

    /**
     * Plain concatenation of environment and path, evaluated at call time.
     */
    private fun constructUrl(path: String) = "$environment$path"
}
