/*
 * Extension operators on RxJava 1 observables that either pass a geo, authorization, manifest or
 * layout result through or fail the stream with a PlayerCreationException tagged with a Type and
 * instrumentation codes. Most checks run inside map, so throwing there ends the stream with that
 * exception. The affiliate geo check runs the argumentless geo check first. checkAuthZ pairs each
 * geo status with an authorization status, and checkPlayManifestErrors reads such a status
 * alongside a manifest.
 */
package com.evtetec.datg.novacorps.player

import android.content.Context
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.nebula.geo.model.Error
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.novacorps.adobepass.AuthorizationStatus
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow
import com.evtetec.datg.novacorps.adobepass.RatingScheme
import com.evtetec.datg.novacorps.geo.GeoStatus
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.rocket.RocketException
import rx.Observable
import java.net.HttpURLConnection

internal fun <T> Observable<T>.handlePlayerCreationError(type: PlayerCreationException.Type):Observable<T>
    = this.onErrorResumeNext {
        val oops = PlayerCreationException(type = type).apply {
            if (it is Oops) {
                component = it.component
                element = it.element
                errorCode = it.errorCode
            } else {
                component = Component.NOVA_CORPS_PLAYER
                element = Element.VOD_PLAYER_CREATION
                errorCode = ErrorCode.DEFAULT
            }
        }
        return@onErrorResumeNext Observable.error(oops)
    }

internal fun Observable<Pair<PlayManifest, AuthorizationStatus>>.checkPlayManifestErrors(): Observable<PlayManifest> {
    return this.map {
        (manifest, authStatus) ->
        val entitlementError = manifest.entitlementErrors
        // Any non-null error list fails the stream, even an empty one, in which case firstOrNull
        // gives a null message. An auth error message takes priority and reports NOT_AUTHORIZED
        // instead of ENTITLEMENT_ERROR.
        if (entitlementError != null) {
            if (authStatus.errorMessage != null)
            throw PlayerCreationException(
                    message = authStatus.errorMessage,
                    component = Component.NOVA_CORPS_PLAYER,
                    element = Element.LIVE_PLAYER_CREATION,
                    errorCode = ErrorCode.DEFAULT,
                    type = PlayerCreationException.Type.NOT_AUTHORIZED)
            else
            throw PlayerCreationException(
                    message = entitlementError.firstOrNull()?.message,
                    component = Component.NOVA_CORPS_PLAYER,
                    element = Element.PLAY_MANIFEST_REQUEST,
                    errorCode = ErrorCode.DEFAULT,
                    type = PlayerCreationException.Type.ENTITLEMENT_ERROR)
        }
        return@map manifest
    }
}

internal fun Observable<Layout>.checkPlutoErrors(previousLayout: Layout): Observable<Layout> {
    return this.onErrorResumeNext {
        if (it is RocketException){
            // Only a 404 from Rocket is thrown again, ending the stream with it. Every other
            // failure, including other HTTP codes and non-Rocket errors, is dropped, and the
            // previous layout is emitted instead.
            if (it.response.code == HttpURLConnection.HTTP_NOT_FOUND) {
                throw it
            }
            Observable.just(previousLayout)
        } else {
            Observable.just(previousLayout)
        }
    }
}

internal fun Observable<GeoStatus>.checkGeoErrors(affiliateId: String?): Observable<GeoStatus> {
    return this.checkGeoErrors().map {
        // A null affiliateId skips this check. Otherwise missing geo data, a missing affiliates
        // map or a map without that key all fail with GEO_ERROR.
        if (affiliateId != null &&
            it.geo?.affiliates?.containsKey(affiliateId) != true) {
            throw PlayerCreationException(
                    message = "Not in a supported area for the given affiliate",
                    component = Component.NOVA_CORPS_PLAYER,
                    element = Element.GEO_REQUEST,
                    errorCode = ErrorCode.DEFAULT,
                    type = PlayerCreationException.Type.GEO_ERROR)
        }
        it
    }
}

internal fun Observable<GeoStatus>.checkGeoErrors(): Observable<GeoStatus> {
    return this.map {
        if (!it.result) {
            // Only PROXY and OUT_OF_COUNTRY get specific codes. A null geo, a null error or any
            // other type falls back to DEFAULT.
            val errorCode = when(it.geo?.error?.type) {
                Error.Type.PROXY -> ErrorCode.GEO_PROXY
                Error.Type.OUT_OF_COUNTRY -> ErrorCode.GEO_OUT_OF_COUNTRY
                else -> ErrorCode.DEFAULT
            }
            throw PlayerCreationException(
                    message = it.geo?.error?.message,
                    component = Component.NOVA_CORPS_PLAYER,
                    element = Element.GEO_REQUEST,
                    errorCode = errorCode,
                    type = PlayerCreationException.Type.GEO_ERROR)
        }
        it
    }
}

internal fun Observable<GeoStatus>.checkAuthZ(context: Context, media: Media, rating: String, authorizationWorkflow: AuthorizationWorkflow): Observable<Pair<AuthorizationStatus, GeoStatus>> {
    return flatMap { geoStatus ->
        if (media.accessLevel == AccessLevel.AUTHENTICATED) {
            authorizationWorkflow.authorizeVideo(context, media.brand?.resourceId ?: "", media.id, media.title ?: "", RatingScheme.VCHIP, rating)
                    .onErrorReturn {
                        Groot.error("Live Player", "AuthZ Error: $it")
                        AuthorizationStatus(null, true, true, it.message)
                    }.map { it to geoStatus }
        } else {
            Observable.just(AuthorizationStatus(null, true, false, null) to geoStatus)
        }
    }
}
