/*
 * Builds players and pre-playback checks for game content as RxJava chains. adsPlayer runs a geo
 * lookup, then an authentication check when the media requires it, then an ad request, and wraps
 * the first returned ad in an AdBreakPlayer. geoAuthCheck chains the geo and authentication steps
 * and then authorizes the video, skipping the authorization call for content that is not
 * AUTHENTICATED. Failures reach the caller as PlayerCreationException errors on the returned
 * stream, tagged with a Type naming the stage that failed.
 */
package com.evtetec.datg.novacorps.player.creation

import android.content.Context
import android.webkit.WebView
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.nebula.ads.AdsService
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.geo.model.Error
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.Authorized
import com.evtetec.datg.novacorps.auth.RatingScheme
import com.evtetec.datg.novacorps.auth.models.Authentication
import com.evtetec.datg.novacorps.auth.models.AuthorizationToken
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.player.AdBreakPlayer
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.QueuePlayer
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException.Type
import com.evtetec.datg.novacorps.player.extension.authenticationStep
import com.evtetec.datg.novacorps.player.extension.geoCheck
import com.evtetec.datg.novacorps.player.extension.handlePlayerCreationError
import com.evtetec.datg.novacorps.player.extension.resultCheck
import com.evtetec.datg.novacorps.player.extension.videoPlayerSize
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.PlayerCreationSequenceResult
import com.evtetec.datg.walkman.Walkman
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal object GamePlayerCreation {

    /**
     * With JvmOverloads, Java callers also get overloads that omit videoPlayerSize, or both ppid
     * and videoPlayerSize; the size default is computed from the context on each call.
     */
    @JvmStatic
    @JvmOverloads
    fun adsPlayer(
        context: Context,
        media: Media,
        adsPlayer: Walkman,
        webView: WebView,
        geoWorkflow: GeoWorkflow,
        authenticationWorkflow: AuthenticationWorkflow,
        isMvpd: Boolean,
        ppid: String? = null,
        videoPlayerSize: String = context.videoPlayerSize()
    ): Maybe<MediaPlayer> {
        // Each stage runs only after the previous one emits, so no authentication or ad request is
        // made when the geo lookup fails.
        return geoWorkflow.start(context)
            .handlePlayerCreationError(Type.GEO_ERROR)
            .flatMap { geoStatus ->
                if (!geoStatus.result) {
                    val message = geoStatus.geo?.error?.message
                    // The when has no else branch, so it must cover every Error.Type value plus
                    // null; a new enum value will not compile here until it is mapped.
                    val code = when (geoStatus.geo?.error?.type) {
                        Error.Type.OUT_OF_COUNTRY -> ErrorCode.GEO_OUT_OF_COUNTRY
                        Error.Type.PROXY -> ErrorCode.GEO_PROXY
                        null -> ErrorCode.DEFAULT
                    }
                    // Throwing inside flatMap becomes an onError on the stream, so the caller sees
                    // this exception instead of a player.
                    throw PlayerCreationException(
                        message,
                        null,
                        Component.NOVA_CORPS_PLAYER,
                        Element.GEO_REQUEST,
                        code,
                        Type.GEO_ERROR
                    )
                }
                val config = Guardians.games
                // A null games config counts as auth enabled, so AUTHENTICATED media with no
                // config still runs the check. AUTHENTICATED media whose config has authEnabled
                // false skips it.
                if (media.accessLevel == AccessLevel.AUTHENTICATED && (config == null || config.authEnabled)) {
                    authenticationWorkflow.checkStatus(context)
                        .handlePlayerCreationError(Type.NOT_AUTHENTICATED)
                        .map { authenticationStatus -> authenticationStatus.resultCheck(isMvpd) }
                        .map { authenticationStatus -> Pair(authenticationStatus, geoStatus) }
                } else {
                    // Authentication is not required, or is disabled for games
                    Single.just(Pair(Authenticated(Authentication()), geoStatus))
                }
            }
            .flatMap {
                // Only the geo result from the pair feeds the ad parameters, together with ppid
                // and the player size.
                AdsService.requestAds(
                    media.toAdParams(
                        context,
                        ppid,
                        geo = it.second.geo,
                        videoPlayerSize = videoPlayerSize
                    ),
                    media.brand
                ).handlePlayerCreationError(Type.AD_ERROR)
            }
            .flatMapMaybe { ads ->
                if (ads.isEmpty()) {
                    // No ads yields an empty Maybe, so the caller gets completion with no
                    // MediaPlayer rather than an error.
                    Maybe.empty()
                } else {
                    // Only the first ad entry is used, and any further entries are ignored.
                    Maybe.just(
                        AdBreakPlayer(
                            media.id,
                            webView,
                            ads[0],
                            QueuePlayer(adsPlayer)
                        )
                    )
                }
            }
    }

    @Suppress("LongParameterList")
    fun geoAuthCheck(
        context: Context,
        accessLevel: AccessLevel,
        resourceId: String,
        id: String,
        title: String,
        rating: String,
        geoWorkflow: GeoWorkflow,
        authenticationWorkflow: AuthenticationWorkflow,
        authorizationWorkflow: AuthorizationWorkflow,
        isMvpd: Boolean,
        ppid: String?
    ): Single<PlayerCreationSequenceResult> {
        return geoCheck(context, geoWorkflow)
            .authenticationStep(
                context,
                accessLevel,
                authenticationWorkflow,
                isMvpd,
                true
            )
            .flatMap { result ->
                if (accessLevel != AccessLevel.AUTHENTICATED) {
                    // Content that is not AUTHENTICATED skips the authorization service. It gets
                    // an Authorized status built locally from ppid, which may be null.
                    Single.just(result.copy(authorizationStatus = Authorized(AuthorizationToken(ppid))))
                } else {
                    // Because of observeOn, results after this call are delivered on the IO
                    // scheduler, so the mapping below and the subscriber run there.
                    authorizationWorkflow.authorizeVideo(
                        context,
                        resourceId,
                        id,
                        title,
                        RatingScheme.VCHIP,
                        rating
                    )
                        .observeOn(Schedulers.io())
                        .handlePlayerCreationError(Type.NOT_AUTHORIZED)
                        .map { authZStatus -> result.copy(authorizationStatus = authZStatus) }
                }
            }
    }
}
