/*
 * Builds profile web service requests as RxJava Singles, some mapped to models. Most public
 * methods set an operation on the params and pass them to createProfileRequest. That method needs
 * a stored profile JWT, fills brand, device and profile ids from Guardians, picks the web service
 * by the operation's key, adds the authorization header and error handling, and wraps the chain in
 * the optional errorInterceptor retry. A JWT must therefore be in Guardians first, and
 * checkProfile obtains one through requestAnonymousBind. The add, clear, get and remove methods
 * accept a fixed set of operations and return an error Single for the others.
 */
package com.evtetec.datg.nebula.profile

import android.content.Context
import com.evtetec.datg.drax.iterateJsonObjects
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.track
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.build
import com.evtetec.datg.nebula.config.authorizationHeader
import com.evtetec.datg.nebula.config.getDeviceId
import com.evtetec.datg.nebula.config.configurationGuard
import com.evtetec.datg.nebula.config.handleApiError
import com.evtetec.datg.nebula.config.handleProfile403
import com.evtetec.datg.nebula.profile.model.AnonymousBind
import com.evtetec.datg.nebula.profile.model.Device
import com.evtetec.datg.nebula.profile.model.NotificationPreference
import com.evtetec.datg.nebula.profile.model.ProfilePreference
import com.evtetec.datg.nebula.profile.model.RewardsPreference
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.nebula.profile.model.UserList
import com.evtetec.datg.nebula.profile.model.UserProfile
import com.evtetec.datg.nebula.profile.param.ProfileParams
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.json
import com.evtetec.datg.rocket.model
import io.reactivex.Single

/**
 * Provides access to the profile service.
 *
 * @see Rocket
 */
object Profile {

    /* Obtain Profile Id in order for subsequent calls to query API using it */
    @JvmStatic
    fun bindDevice(params: ProfileParams, context: Context): Single<Response> {
        // Device details come from the context and are sent with the bind, but
        // createProfileRequest still requires a stored JWT.
        params.device = Device.createDevice(context)
        params.operation = ProfileParams.Operation.DEVICE_BIND

        return createProfileRequest(params)
    }

    /* Associate any MVPD token with Profile ID */
    @JvmStatic
    fun bindMvpd(params: ProfileParams): Single<Response> {
        params.operation = ProfileParams.Operation.MVPD_BIND

        return createProfileRequest(params)
    }

    /**
     * Binds Guardians.profileId for the current brand; unlike createProfileRequest it checks for
     * no JWT, sends no authorization header and applies no errorInterceptor retry.
     */
    @JvmStatic
    fun bindProfile(): Single<Response> {
        val userParams = ProfileParams(Guardians.profileId)
        userParams.operation = ProfileParams.Operation.BIND_PROFILE
        userParams.brandId = Guardians.brand?.id

        val webserviceKey = userParams.operation.webserviceKey
        val webService = Guardians.getWebService(webserviceKey)
        val element = userParams.operation.element

        // When the guard yields a Single, that Single is returned and no request is built.
        webService.configurationGuard<Response>(userParams, COMPONENT, element = element)
            ?.also {
                return it
            }

        return Rocket
            .build(userParams, webService!!, false)
            .create()
            .track()
            .handleApiError(COMPONENT, element = element)
    }

    /**
     * Returns the stored profile JWT. If none is stored, an anonymous bind is requested
     * for the parent profile and the JWT it returns is stored and emitted.
     */
    @JvmStatic
    fun checkProfile(): Single<String> {
        // Fast path: a JWT already in Guardians is emitted at once, with no network call.
        val jwt: String? = Guardians.profileJwt

        jwt?.also {
            return Single.just(it)
        }

        // fromCallable defers reading parentProfileId until subscription, so a missing id arrives
        // as an error signal rather than as an exception thrown at call time.
        return Single.fromCallable {
            Guardians.parentProfileId
                ?: throw Oops(
                    message = "ProfileId is not found in storage",
                    throwable = IllegalStateException(),
                    component = COMPONENT,
                    element = Element.STARTUP_PROFILE_CHECK,
                    errorCode = ErrorCode.DEFAULT
                )
        }.flatMap { profileId ->
            requestAnonymousBind(ProfileParams(profileId))
        }.map { anonymousBind ->
            anonymousBind.jwt?.also {
                // Storing the JWT here lets later createProfileRequest calls pass their JWT check
                // and lets the next checkProfile take the fast path.
                Guardians.profileJwt = it
            }

            // A bind response without a JWT stores nothing and ends the Single with an error.
            anonymousBind.jwt
                ?: throw Oops(
                    message = "JWT is null",
                    throwable = null,
                    component = COMPONENT,
                    element = Element.STARTUP_PROFILE_CHECK,
                    errorCode = ErrorCode.DEFAULT
                )
        }
    }

    /* Create a new profile on a given Profile ID */
    @JvmStatic
    fun createProfile(params: ProfileParams): Single<User> =
        createProfileRequest(params.apply {
            operation = ProfileParams.Operation.CREATE_PROFILE
        }).model(User::class.java)

    /* Handles the request for a given Profile ID */
    private fun createProfileRequest(params: ProfileParams): Single<Response> {
        // Requests need the profile JWT, which is stored after a successful anonymous bind
        if (Guardians.profileJwt == null) {
            // Without a JWT the request is never built; the caller gets an error Single tagged
            // with the operation's element and INVALID_PARAMS.
            return Single.error(
                Oops(
                    message = "Profile Jwt is not set on the Configuration Manager",
                    throwable = IllegalArgumentException(),
                    component = COMPONENT,
                    element = params.operation.element,
                    errorCode = ErrorCode.INVALID_PARAMS
                )
            )
        }

        // These values overwrite whatever the caller put in params.
        params.brandId = Guardians.brand?.id
        params.deviceId = Guardians.device

        // When oneId is set it replaces the caller's profileId, including the parent id that
        // getProfiles sets.
        if (Guardians.oneId != null) {
            params.profileId = Guardians.oneId
        }

        // The operation decides both which configured web service is called and which element
        // errors are reported under.
        val webserviceKey = params.operation.webserviceKey
        val webService = Guardians.getWebService(webserviceKey)
        val element = params.operation.element

        webService.configurationGuard<Response>(params, COMPONENT, element = element)
            ?.also {
                return it
            }

        // interceptErrors comes last, so a retry resubscribes to everything above it, both error
        // handlers included, and errorInterceptor is read once, when this Single is built.
        return Rocket
            .build(params, webService!!, false)
            .authorizationHeader()
            .create()
            .track()
            .handleApiError(COMPONENT, element = element)
            .handleProfile403()
            .interceptErrors(errorInterceptor)
    }

    @JvmStatic
    fun deleteMvpd(params: ProfileParams): Single<Response> {
        params.operation = ProfileParams.Operation.MVPD_DELETE

        return createProfileRequest(params)
    }

    @JvmStatic
    fun deleteProfile(params: ProfileParams): Single<Response> {
        params.operation = ProfileParams.Operation.DELETE_PROFILE

        return createProfileRequest(params)
    }

    /* Edit a user profile */
    @JvmStatic
    fun editProfile(params: ProfileParams): Single<Response> {
        params.operation = ProfileParams.Operation.EDIT_PROFILE

        return createProfileRequest(params)
    }

    /* Get all user profiles for a given Parent ID */
    @JvmStatic
    fun getProfiles(params: ProfileParams): Single<UserList> {
        params.operation = ProfileParams.Operation.GET_PROFILES
        // createProfileRequest overwrites this with oneId whenever oneId is non-null.
        params.profileId = Guardians.parentProfileId

        return createProfileRequest(params).model(UserList::class.java)
    }

    /**
     * Needs no stored JWT and sends no authorization header, which is why checkProfile can use it
     * to obtain the first JWT.
     */
    @JvmStatic
    fun requestAnonymousBind(params: ProfileParams): Single<AnonymousBind> {
        params.brandId = Guardians.brand?.id

        params.operation = ProfileParams.Operation.ANONYMOUS_BIND

        val webserviceKey = params.operation.webserviceKey
        val webService = Guardians.getWebService(webserviceKey)
        val element = Element.ANONYMOUS_BIND

        webService.configurationGuard<AnonymousBind>(params, COMPONENT, element)
            ?.also {
                return it.map { bind -> bind }
            }

        // No errorInterceptor retry is applied to this request.
        return Rocket
            .build(params, webService!!)
            .create()
            .track()
            .model(AnonymousBind::class.java)
            .handleApiError(COMPONENT, element = element)
            .handleProfile403()
    }

    /* Reset PIN on a given Profile ID */
    @JvmStatic
    fun resetPin(params: ProfileParams): Single<Response> {
        params.operation = ProfileParams.Operation.RESET_PIN

        return createProfileRequest(params)
    }

    /* Make sure devices are allowed to connect to given Profile ID */
    @JvmStatic
    fun validateDevice(params: ProfileParams, context: Context): Single<Response> {
        // The device id read from the context goes into profileDeviceId, which is separate from
        // the deviceId that createProfileRequest sets from Guardians.
        params.profileDeviceId = getDeviceId(context)
        params.operation = ProfileParams.Operation.VALIDATE_DEVICE
        return createProfileRequest(params)
    }

    @JvmStatic
    fun validator(params: ProfileParams): Single<Response> {
        params.operation = ProfileParams.Operation.VALIDATOR
        return createProfileRequest(params)
    }

    /* Favorites and History */
    fun add(operation: ProfileParams.Operation, params: ProfileParams): Single<Response> {
        // Only these five operations are accepted; for example GET_HISTORY falls to the else
        // branch and yields an error Single without touching params or sending anything.
        return when (operation) {
            ProfileParams.Operation.ADD_VIDEO_TO_WATCHLIST,
            ProfileParams.Operation.ADD_FAVORITE_SHOW,
            ProfileParams.Operation.ADD_FAVORITE_SHOWS,
            ProfileParams.Operation.ADD_VIDEO_TO_HISTORY,
            ProfileParams.Operation.ADD_TO_SEARCH_HISTORY -> {
                params.operation = operation
                createProfileRequest(params)
            }
            else -> Single.error(
                Oops(
                    message = "Not a valid operation.",
                    throwable = IllegalArgumentException(),
                    component = COMPONENT,
                    element = operation.element,
                    errorCode = ErrorCode.INVALID_PARAMS
                )
            )
        }
    }

    /*
        Rewards and Notifications
     */
    fun addPreference(params: ProfilePreferenceParams): Single<Response> {
        params.operation = ProfileParams.Operation.ADD_TO_PREFERENCES
        return createProfileRequest(params)
    }

    /* Clear favorites and History */
    fun clear(operation: ProfileParams.Operation, params: ProfileParams): Single<Response> {
        // Only the three clear operations pass; any other leaves params unchanged and returns an
        // INVALID_PARAMS error Single.
        return when (operation) {
            ProfileParams.Operation.CLEAR_FAVORITES,
            ProfileParams.Operation.CLEAR_HISTORY,
            ProfileParams.Operation.CLEAR_SEARCH_HISTORY -> {
                params.operation = operation
                createProfileRequest(params)
            }
            else -> Single.error(
                Oops(
                    message = "Not a valid operation.",
                    throwable = IllegalArgumentException(),
                    component = COMPONENT,
                    element = operation.element,
                    errorCode = ErrorCode.INVALID_PARAMS
                )
            )
        }
    }

    /* Favorites and History and Video progress */
    fun get(operation: ProfileParams.Operation, params: ProfileParams): Single<UserProfile> {
        // Accepted operations have their response mapped to UserProfile; any other operation fails
        // before a request is built.
        return when (operation) {
            ProfileParams.Operation.GET_HISTORY,
            ProfileParams.Operation.GET_FAVORITES,
            ProfileParams.Operation.GET_VIDEO_PROGRESS,
            ProfileParams.Operation.GET_WATCHLIST -> {
                params.operation = operation
                createProfileRequest(params).model(UserProfile::class.java)
            }
            else -> Single.error(
                Oops(
                    message = "Not a valid operation.",
                    throwable = IllegalArgumentException(),
                    component = COMPONENT,
                    element = operation.element,
                    errorCode = ErrorCode.INVALID_PARAMS
                )
            )
        }
    }

    fun getPreference(params: ProfilePreferenceParams): Single<ProfilePreference> {
        params.operation = ProfileParams.Operation.GET_PREFERENCE

        // Only the first entry of the preferences array is read; an empty array makes
        // getJSONObject(0) throw, which map delivers as an error.
        return createProfileRequest(params).json()
            .map { json ->
                val preference = json.getJSONArray("preferences")
                    .getJSONObject(0)

                // The model class follows params.preferenceType, not any type field in the
                // response.
                when (params.preferenceType) {
                    PreferenceType.NOTIFICATION -> {
                        NotificationPreference(preference)
                    }
                    PreferenceType.REWARDS -> {
                        RewardsPreference(preference)
                    }
                }
            }
    }

    fun getPreferenceList(params: ProfileParams): Single<List<ProfilePreference>> {
        params.operation = ProfileParams.Operation.GET_PREFERENCE_LIST

        return createProfileRequest(params).json()
            .map { json ->
                val list: MutableList<ProfilePreference> = mutableListOf()
                // An entry without a type field makes getString throw, which fails the whole list.
                json.getJSONArray("preferences")?.let { jsonArray ->
                    jsonArray.iterateJsonObjects().forEach {
                        // getModuleType lowercases the type, so "Rewards" maps to REWARDS; an
                        // unknown type gives null and that entry is dropped.
                        when (PreferenceType.getModuleType(it.getString("type"))) {
                            PreferenceType.NOTIFICATION -> {
                                list.add(NotificationPreference(it))
                            }
                            PreferenceType.REWARDS -> {
                                list.add(RewardsPreference(it))
                            }
                            null -> {}
                        }
                    }
                }

                list
            }
    }

    /*
        Rewards
     */
    fun getUserPointsEarnedYesterday(params: ProfileParams): Single<Long> {
        params.operation = ProfileParams.Operation.GET_USER_POINTS_EARNED_YESTERDAY

        // A missing or non-numeric yesterdayPointsEarned field turns into an error signal from
        // map.
        return createProfileRequest(params)
            .json()
            .map { it.getLong("yesterdayPointsEarned") }
    }

    /* Remove Favorites and History */
    fun remove(operation: ProfileParams.Operation, params: ProfileParams): Single<Response> {
        // Same whitelist pattern as add, applied to the three remove operations.
        when (operation) {
            ProfileParams.Operation.REMOVE_VIDEO_FROM_WATCHLIST,
            ProfileParams.Operation.REMOVE_FAVORITE_SHOW,
            ProfileParams.Operation.REMOVE_VIDEO_FROM_HISTORY -> {
                return createProfileRequest(params.apply {
                    this.operation = operation
                })
            }
            else -> {
                return Single.error(
                    Oops(
                        message = "Not a valid operation.",
                        throwable = IllegalArgumentException(),
                        component = COMPONENT,
                        element = operation.element,
                        errorCode = ErrorCode.INVALID_PARAMS
                    )
                )
            }
        }
    }

    // Retries a failed request with whatever the interceptor returns for the retry count and error
    private fun <T> Single<T>.interceptErrors(
        function: ((Int, Throwable) -> Single<out Any>)?
    ): Single<T> =
        function?.let { interceptor ->
            retryWhen { errors ->
                var counter = 0
                // The handler runs once per subscription, so counter starts at 0: the first
                // failure passes 0, the second passes 1. A success from the interceptor's Single
                // triggers a resubscribe, while an error from it ends the chain with that error.
                errors.flatMapSingle { t: Throwable -> interceptor(counter++, t) }
            }
        } ?: this

    /**
     * Null disables retries; when set, it receives the zero-based failure count and the error for
     * requests built by createProfileRequest.
     */
    var errorInterceptor: ((Int, Throwable) -> Single<out Any>)? = null

    /**
     * Component tag passed to every Oops and error handler call in this object.
     */
    internal val COMPONENT: Component = Component.NEBULA_PROFILE
}
