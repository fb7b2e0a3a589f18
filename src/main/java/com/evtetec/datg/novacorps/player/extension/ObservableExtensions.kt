/*
 * Extension steps on RxJava Singles that build or check a PlayerCreationSequenceResult for player
 * creation. geoCheck starts a result from a geo lookup. The authentication, authorization and
 * frequency-capping steps each take the upstream result and emit a copy with one more field filled
 * in. checkPlayManifestErrors, checkGeoErrors and handlePlayerCreationError turn failures into
 * PlayerCreationException. checkPlutoErrors works on a Layout stream instead and falls back to an
 * earlier layout.
 */
package com.evtetec.datg.novacorps.player.extension

import android.content.Context
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component.NOVA_CORPS_PLAYER
import com.evtetec.datg.groot.InstrumentationCode.Element.GEO_REQUEST
import com.evtetec.datg.groot.InstrumentationCode.Element.LIVE_PLAYER_CREATION
import com.evtetec.datg.groot.InstrumentationCode.Element.PLAY_MANIFEST_REQUEST
import com.evtetec.datg.groot.InstrumentationCode.Element.VOD_PLAYER_CREATION
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.geo.model.Error
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.Authorized
import com.evtetec.datg.novacorps.auth.NotAuthenticated
import com.evtetec.datg.novacorps.auth.NotAuthorized
import com.evtetec.datg.novacorps.auth.RatingScheme
import com.evtetec.datg.novacorps.auth.models.AuthorizationToken
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.datg.novacorps.geo.GeoStatus
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.player.FrequencyCappingManager
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException.Type
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException.Type.GEO_ERROR
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException.Type.NOT_AUTHENTICATED
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException.Type.NOT_AUTHORIZED
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.PlayerCreationSequenceResult
import com.evtetec.datg.novacorps.player.model.Restriction
import com.evtetec.datg.rocket.RocketException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection

fun Single<PlayerCreationSequenceResult>.authenticationStep(context : Context,
                                                            level : AccessLevel?,
                                                            authenticationWorkflow : AuthenticationWorkflow,
                                                            checkExpiry: Boolean,
                                                            checkAvailability: Boolean) : Single<PlayerCreationSequenceResult> {
    // Pairing the upstream result with the auth status lets the next flatMap read both without
    // nesting.
    return this.flatMap { playerCreationSequenceResult ->
            authenticationWorkflow.checkStatus(context)
                .observeOn(Schedulers.io())
                .map { playerCreationSequenceResult to it }
        }
        .flatMap { (sequence, authStatus) ->
            when {
                // A null level also takes this branch. Here authentication is optional, so a
                // NotAuthenticated status leaves the result unchanged rather than failing.
                level != AccessLevel.AUTHENTICATED -> {
                    Single.just(
                        when (authStatus) {
                            is NotAuthenticated -> sequence
                            is Authenticated -> sequence.copy(authenticationStatus = authStatus)
                        }
                    )
                }
                else -> {
                    // The status is stored only after resultCheck has been applied with the expiry
                    // and availability flags.
                    val resultWithAuthN = sequence.copy(authenticationStatus = authStatus.resultCheck(checkExpiry, checkAvailability))
                    authenticationWorkflow.getMetadata(context)
                        .observeOn(Schedulers.io())
                        .onErrorReturnItem(Metadata())
                        .map { metadata ->
                            if (!metadata.allowMirroring && level == AccessLevel.AUTHENTICATED) {
                                // This adds to the restrictions list held by resultWithAuthN in
                                // place, then returns that same object.
                                resultWithAuthN.restrictions.add(Restriction.MIRRORING)
                            }
                            resultWithAuthN
                        }
                }
            }
        }
}

/**
 * Only AUTHENTICATED media goes through the authorization workflow. Every other access level,
 * including null, is marked Authorized without a network call.
 */
fun Single<PlayerCreationSequenceResult>.checkAuthZ(
    context: Context,
    media: Media,
    rating: String,
    authorizationWorkflow: AuthorizationWorkflow,
    mvpd: String?): Single<PlayerCreationSequenceResult> {
    return flatMap { sequence ->
        when (media.accessLevel) {
            AccessLevel.AUTHENTICATED -> {
                // A missing brand resourceId or title is sent as an empty string rather than
                // stopping the request.
                authorizationWorkflow.authorizeVideo(
                    context,
                    media.brand?.resourceId ?: "",
                    media.id,
                    media.title ?: "",
                    RatingScheme.VCHIP,
                    rating
                )
                    .observeOn(Schedulers.io())
                    .map { authorized ->
                        authorized
                    }
                    .onErrorReturn { error ->
                        Groot.error("Live Player", "AuthZ Error: $error")
                        // Any authorization failure becomes a NotAuthorized SERVICE_ERROR status,
                        // so this Single still emits a result. checkPlayManifestErrors can then
                        // report the failure.
                        NotAuthorized(error.message, NotAuthorized.Reason.SERVICE_ERROR)
                    }
                    .map {
                        sequence.copy(authorizationStatus = it)
                    }
            }
            else -> {
                // The locally built token carries only the mvpd passed in.
                Single.just(sequence.copy(authorizationStatus = Authorized(AuthorizationToken(mvpd = mvpd))))
            }
        }
    }
}

fun Single<PlayerCreationSequenceResult>.addFrequencyCappingId(frequencyCappingEnabled: Boolean,
                                                                       context: Context,
                                                                       isFreemiumVideo: Boolean
): Single<PlayerCreationSequenceResult> {
    return map { playerCreationSequenceResult ->
        val disneyId = (playerCreationSequenceResult.authenticationStatus as? Authenticated)?.authentication?.userId
        // A capping id is added only when all three hold: the feature flag is on, the status is
        // Authenticated with a non-null userId, and the video is freemium. Otherwise the result
        // passes through unchanged.
        if (frequencyCappingEnabled && disneyId != null && isFreemiumVideo) {
            val cappingId = FrequencyCappingManager.getFrequencyCappingId(context, disneyId)
            return@map playerCreationSequenceResult.copy(frequencyCappingId = cappingId)
        }
        return@map playerCreationSequenceResult
    }
}

/**
 * The result passes through untouched when the manifest or its entitlementErrors is null. A
 * non-null list, even an empty one, always throws. Authentication failure is checked first, then
 * authorization failure, then the entitlement error itself.
 */
fun Single<PlayerCreationSequenceResult>.checkPlayManifestErrors() : Single<PlayerCreationSequenceResult> =
    this.map { sequence ->
        sequence.playManifest?.entitlementErrors?.let { errors ->
            when {
                sequence.authenticationStatus is NotAuthenticated -> {
                    throw PlayerCreationException(
                        message = sequence.authenticationStatus.errorMessage,
                        component = NOVA_CORPS_PLAYER,
                        element = LIVE_PLAYER_CREATION,
                        errorCode = ErrorCode.NOT_AUTHENTICATED,
                        playerExceptionType = NOT_AUTHENTICATED
                    )
                }
                sequence.authorizationStatus is NotAuthorized -> {
                    throw PlayerCreationException(
                        message = sequence.authorizationStatus.errorMessage,
                        component = NOVA_CORPS_PLAYER,
                        element = LIVE_PLAYER_CREATION,
                        errorCode = ErrorCode.NOT_AUTHENTICATED,
                        playerExceptionType = NOT_AUTHORIZED
                    )
                }
                else -> {
                    // With an empty list, firstOrNull gives a null message, and the error code
                    // comes from translateEntitlementError.
                    throw PlayerCreationException(
                        message = errors.firstOrNull()?.message,
                        component = NOVA_CORPS_PLAYER,
                        element = PLAY_MANIFEST_REQUEST,
                        errorCode = errors.translateEntitlementError(),
                        playerExceptionType = Type.ENTITLEMENT_ERROR
                    )
                }
            }
        }
        sequence
    }

/**
 * The 404 is rethrown from inside onErrorResumeNext, which makes the returned Single fail with
 * that original error.
 */
fun Single<Layout>.checkPlutoErrors(previousLayout: Layout): Single<Layout> {
    return onErrorResumeNext { error ->
        // A missing layout (404) is passed on; any other error falls back to the previous layout
        if (error is RocketException && error.response.code == HttpURLConnection.HTTP_NOT_FOUND) {
            throw error
        }
        Single.just(previousLayout)
    }
}

/**
 * A geo status whose result is false fails the stream. A PROXY error type maps to GEO_PROXY and
 * OUT_OF_COUNTRY maps to GEO_OUT_OF_COUNTRY. Any other type, or a missing geo or error, maps to
 * DEFAULT.
 */
fun Single<GeoStatus>.checkGeoErrors(): Single<GeoStatus> {
    return map { geoStatus ->
        if (!geoStatus.result) {
            throw PlayerCreationException(
                message = geoStatus.geo?.error?.message,
                component = NOVA_CORPS_PLAYER,
                element = GEO_REQUEST,
                errorCode = when (geoStatus.geo?.error?.type) {
                    Error.Type.PROXY -> ErrorCode.GEO_PROXY
                    Error.Type.OUT_OF_COUNTRY -> ErrorCode.GEO_OUT_OF_COUNTRY
                    else -> ErrorCode.DEFAULT
                },
                playerExceptionType = GEO_ERROR
            )
        }
        geoStatus
    }
}

fun Single<GeoStatus>.checkGeoErrors(affiliate: String?): Single<GeoStatus> {
    // The basic geo check runs first, so the affiliate check only sees statuses that passed it.
    return checkGeoErrors().map { geoStatus ->
        if(!geoStatus.isAffiliateAvailable(affiliate)) {
            throw PlayerCreationException(
                message = "Not in a supported area for the given affiliate",
                component = NOVA_CORPS_PLAYER,
                element = GEO_REQUEST,
                errorCode = ErrorCode.GEO_OUTSIDE_AFFILIATE_ERROR,
                playerExceptionType = GEO_ERROR
            )
        }
        geoStatus
    }
}

/**
 * The wrapping is placed before the checks. Workflow failures are therefore typed GEO_ERROR, while
 * exceptions thrown by checkGeoErrors pass through as they are. The new result holds only the
 * geoStatus.
 */
fun geoCheck(context: Context, geoWorkflow: GeoWorkflow, affiliate: String? = null): Single<PlayerCreationSequenceResult> {
    return geoWorkflow.start(context)
        .handlePlayerCreationError(GEO_ERROR)
        .checkGeoErrors(affiliate)
        .map { geoStatus -> PlayerCreationSequenceResult(geoStatus = geoStatus) }
}

/**
 * Any upstream error is re-emitted as a PlayerCreationException of the given type, with the
 * original kept as its cause.
 */
fun <T: Any > Single<T>.handlePlayerCreationError(type: Type): Single<T> {
    return onErrorResumeNext { throwable ->
        throwable.run {
            // When the throwable is an Oops, its component, element and error code are kept.
            // Otherwise they default to NOVA_CORPS_PLAYER, VOD_PLAYER_CREATION and DEFAULT.
            val oops = this as? Oops
            Single.error<T>(PlayerCreationException(
                cause = this,
                component = oops?.component ?: NOVA_CORPS_PLAYER,
                element = oops?.element ?: VOD_PLAYER_CREATION,
                errorCode = oops?.errorCode ?: ErrorCode.DEFAULT,
                playerExceptionType = type
            ))
        }
    }
}
