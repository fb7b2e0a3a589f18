package com.evtetec.datg.novacorps.auth

import android.content.Context
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.novacorps.auth.models.Authentication
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.datg.novacorps.auth.models.RegistrationCode
import com.evtetec.datg.novacorps.auth.util.AuthUtil
import com.evtetec.datg.novacorps.auth.util.DeviceUtil
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.RocketException
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * ClientlessAuthenticationWorkflow is an implementation of the AuthenticationWorkflow that uses Adobe Clientless.
 */
object ClientlessAuthenticationWorkflow : AuthenticationWorkflow {

    private const val MVPD = "mvpd"
    private const val USER_ID = "userId"
    private const val REQUESTOR = "requestor"
    private const val EXPIRES = "expires"
    private const val AUTH_FILE_NAME = ".currentAdobeAuthentication"

    private fun getCurrentAuthentication(context: Context): Authentication? {
        val storage = KylnInternalStorage(AUTH_FILE_NAME, context)

        val mvpd: String? = storage.get(MVPD, String::class.java)
        val userId: String? = storage.get(USER_ID, String::class.java)
        val requestor: String? = storage.get(REQUESTOR, String::class.java)
        val expires: Long? = storage.get(EXPIRES, Long::class.java)

        // All four fields must be present and the expiry, in epoch milliseconds, must still be
        // ahead of now; otherwise the file is wiped so a partial or stale record never survives to
        // the next read.
        return if (mvpd != null && userId != null && requestor != null && expires != null && System.currentTimeMillis() < expires) {
            Authentication(mvpd, userId, requestor, expires)
        } else {
            storage.clear()
            null
        }
    }

    /**
     * Initiates authentication with the personal device.
     * @param context The android Context used to fetch any required Android resources or content
     * providers.
     * @return a RegistrationCode which will later be used with "retrieveAuthentication" after the user has authenticated.
     */
    @JvmStatic
    fun getRegistrationCode(context: Context): Single<RegistrationCode> {
        // With no stored device id, a first registration code is requested only so its id can be
        // saved as the device id; a second request then carries that id, so the code the caller
        // gets is tied to the stored device.
        return if (DeviceUtil.getDeviceId(context) == null) {
            Single
                    .fromCallable { AuthUtil.getRequestorId() }
                    .flatMap { requestor ->
                        ClientlessManager.requestRegistrationCode(requestor).map { Pair(it, requestor) }
                    }
                    .flatMap { (registrationCode, requestor) ->
                        DeviceUtil.storeDeviceId(context, registrationCode.id!!)
                        ClientlessManager.requestRegistrationCode(requestor, DeviceUtil.getDeviceId(context))
                    }
        } else {
            Single
                    .fromCallable { AuthUtil.getRequestorId() }
                    .flatMap { requestor ->
                        ClientlessManager.requestRegistrationCode(requestor, DeviceUtil.getDeviceId(context))
                    }
        }
    }

    /**
     * Creates a Single that retrieves an authentication and retries it when an error occurs,
     * timed by pollTimerSeconds.
     *
     * @param context The android Context used to fetch any required Android resources or content
     * providers.
     * @param pollTimerSeconds number of seconds used for the retry timer
     * @return a Single emitting the Authentication, or an error if no device id is stored
     */
    @JvmStatic
    fun pollAuthentication(context: Context,
                           pollTimerSeconds: Long): Single<Authentication> {

        // A null device id makes the whole chain null, which falls through to the error below
        // without any network call.
        val pollResult: Single<Authentication>? = DeviceUtil.getDeviceId(context)?.run {
            ClientlessManager
                    .retrieveAuthentication(AuthUtil.getRequestorId(), this)
                    .subscribeOn(Schedulers.io())
                    .retryWhen { _ -> Flowable.interval(pollTimerSeconds, TimeUnit.SECONDS) }
                    .doOnSuccess { storeCurrentAuthentication(context, it) }
        }

        // Reached only when no device id is stored; the caller gets an error instead of polling
        // forever with nothing to poll for.
        return pollResult ?: Single.error(Throwable("Error on Polling authentication, deviceId was null"))
    }

    /**
     * Allows the caller to propagate a function back to it's call-site in order to handle the
     * registration code and allow time for the user to authenticate thhrough their provider.
     * @param context Android context
     * @param handleRegCode Allows caller to execute additional logic with the RegistrationCode
     * @param pollTimerSeconds number of seconds used for the retry timer while trying to retrieve
     * an authentication from the backend.
     * @return Single containing the authentication if it was possible to retrieve it.
     */
    @JvmStatic
    fun requestRegCodeAndPoll(context: Context,
                              handleRegCode: (RegistrationCode) -> Unit,
                              pollTimerSeconds: Long): Single<Authentication> =
            getRegistrationCode(context)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        // The callback runs on the main thread before polling starts, so the
                        // caller can show the code while the user authenticates elsewhere.
                        handleRegCode(it)
                        // The device id was stored by getRegistrationCode just upstream, so it is
                        // expected to be present here.
                        ClientlessManager
                                .retrieveAuthentication(AuthUtil.getRequestorId(), DeviceUtil.getDeviceId(context)!!)
                                .subscribeOn(Schedulers.io())
                                .retryWhen { _ -> Flowable.interval(pollTimerSeconds, TimeUnit.SECONDS) }
                    }
                    .doOnSuccess { storeCurrentAuthentication(context, it) }

    /**
     * Returns whether the storage clear succeeded; signOut passes this through as its own result.
     */
    private fun clearCurrentAuthentication(context: Context): Boolean {
        return KylnInternalStorage(AUTH_FILE_NAME, context).clear()
    }

    private fun storeCurrentAuthentication(context: Context, authentication: Authentication) {
        // Same file as AUTH_FILE_NAME, so getCurrentAuthentication reads back exactly these four
        // keys.
        val storage = KylnInternalStorage(".currentAdobeAuthentication", context)

        // Every field is required; a null field throws here rather than leaving a record that
        // getCurrentAuthentication would reject and wipe.
        storage.put(MVPD, authentication.mvpd!!)
        storage.put(USER_ID, authentication.userId!!)
        storage.put(REQUESTOR, authentication.requestor!!)
        storage.put(EXPIRES, authentication.expires!!)
    }

    /**
     * A valid cached authentication answers without any network call; otherwise a registration
     * code is fetched and the backend is asked once, without polling.
     */
    override fun checkStatus(context: Context): Single<out AuthenticationStatus> {
        return getCurrentAuthentication(context)?.let {
            Single.just(Authenticated(it) as AuthenticationStatus)
                    .addMvpdHeader()
        } ?: getRegistrationCode(context).flatMap { registrationCode ->
            val apiKey = AuthUtil.getRequestorId()
            // Set by getRegistrationCode in the preceding step, so it is expected to be present.
            val deviceId = DeviceUtil.getDeviceId(context)!!
            ClientlessManager.retrieveAuthentication(apiKey, deviceId)
        }.map { authentication ->
            if (authentication.isExpired()) {
                // An expired authentication is reported but not stored.
                NotAuthenticated(reason = NotAuthenticated.Reason.EXPIRED)
            } else {
                storeCurrentAuthentication(context, authentication)
                Authenticated(authentication)
            }
        }.let {
            it.addMvpdHeader()
        }.onErrorReturn { error ->
            if (error is RocketException) {
                // Maps backend failures to reasons: 410 on a tokens URL means expired, 404 on a
                // tokens URL means never authenticated, anything else is a service error.
                val code = error.response.code
                // optString yields an empty message when the body has no "message" field.
                val message = try {
                    JSONObject(error.response.stringBody).optString("message")
                } catch (e: Exception) {
                    ""
                }
                val url = error.request.url

                if (code == 410 && url.contains("tokens")) {
                    // On an expired token the MVPD header is dropped so later requests stop
                    // sending it.
                    Rocket.removeGlobalHeader("DATG-MVPD")
                    NotAuthenticated(message, NotAuthenticated.Reason.EXPIRED)
                } else if (code == 404 && url.contains("tokens")) {
                    NotAuthenticated(message, NotAuthenticated.Reason.NOT_AUTHENTICATED)
                } else {
                    NotAuthenticated(message, NotAuthenticated.Reason.SERVICE_ERROR)
                }
            } else {
                // Errors that did not come from the backend are not turned into a status; they are
                // rethrown as an Oops so the subscriber sees a failure.
                throw Oops(error.message, error, Component.NOVA_CORPS_AUTH, Element.CLIENTLESS_AUTHN, ErrorCode.DEFAULT)
            }
        }
    }

    override fun getMetadata(context: Context): Single<Metadata> {
        val apiKey = AuthUtil.getRequestorId()
        val deviceId = DeviceUtil.getDeviceId(context)
        // Without a stored device id the metadata call is skipped and an Oops error is emitted.
        return deviceId?.let {
            return ClientlessManager.metadata(apiKey, it)
        } ?: Single.error(
            Oops(
                "Error retrieving metadata, requestor Id is null",
                null,
                Component.NOVA_CORPS_AUTH,
                Element.CLIENTLESS_RETRIEVE_METADATA, ErrorCode.DEFAULT
            )
        )
    }

    /**
     * Emits false rather than failing when no device id is stored, when the logout response is not
     * 204, or on any error.
     */
    override fun signOut(context: Context): Single<Boolean> =
            DeviceUtil.getDeviceId(context)?.let {
                val requestId = AuthUtil.getRequestorId()
                val deviceId = DeviceUtil.getDeviceId(context)!!
                ClientlessManager
                        .logout(requestId, deviceId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .map {
                            // Local state is cleared only after the backend confirms logout with
                            // 204, so a failed logout keeps the user signed in locally.
                            if (it.code == 204) {
                                Rocket.removeGlobalHeader("DATG-MVPD")
                                DeviceUtil.clearDeviceStorage(context)
                                // The result of clearing the stored authentication becomes the
                                // emitted value.
                                clearCurrentAuthentication(context)
                            } else {
                                false
                            }
                        }
                        .onErrorReturn { false }
            } ?: Single.just(false)
}
