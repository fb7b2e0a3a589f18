/*
 * Builds, as RxJava Observables, a MediaPlayer for on-demand media with either server-side or
 * client-side ads. Both builders start from geoAuthCheck, which chains a geo lookup, an optional
 * authentication check and an optional video authorization, and emits the authorization and geo
 * results as a pair. The builder fails the stream with a PlayerCreationException when
 * authorization was refused. Otherwise it turns the media and those results into entitlement
 * params and asks for either a play manifest (server-side) or a token that is appended to the
 * asset URL and followed by an ad request (client-side). Each remote step tags its errors with a
 * PlayerCreationException.Type through handlePlayerCreationError, and the finished player is
 * emitted on the Android main thread.
 */
package com.evtetec.datg.novacorps.player

import android.content.Context
import android.webkit.WebView

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.telemetry.AdEvent
import com.evtetec.datg.nebula.ads.AdsService
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.entitlement.Entitlement
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow
import com.evtetec.datg.novacorps.adobepass.AuthorizationStatus
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow
import com.evtetec.datg.novacorps.adobepass.RatingScheme
import com.evtetec.datg.novacorps.geo.GeoStatus
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.player.ad.ClientSideAds
import com.evtetec.datg.novacorps.player.ad.ServerSideAds
import com.evtetec.datg.novacorps.player.event.VideoEventFromMedia
import com.evtetec.datg.novacorps.player.event.trackBlocked
import com.evtetec.datg.novacorps.player.factory.ClientSideVodMediaPlayer
import com.evtetec.datg.novacorps.player.factory.MediaPlayer
import com.evtetec.datg.novacorps.player.factory.ServerSideVodMediaPlayer
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.walkman.Walkman

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Helper functions for requesting all player dependencies and instantiating a Player object to handle
 * playback of a VOD piece of media.
 */
object VodPlayerCreation {

    internal val videoStreamIds: Map<String, String> = mutableMapOf()

    /**
     * Gets the dependencies required for instantiating a Player object for playing server-side ads.
     *
     * @param context Application [Context]
     * @param media Required data for building a [Player]
     * @param player [Walkman] instance
     * @param geoWorkflow
     * @param authenticationWorkflow
     * @param authorizationWorkflow
     * @param ads The ads interface holder instance
     * @param streamQuality An optional streamQuality to be included in the entitlement params
     * @param mvpd The selected MVPD
     */
    @JvmStatic
    @JvmOverloads
    fun serverSideVod(context: Context,
                      media: Media,
                      player: Walkman,
                      geoWorkflow: GeoWorkflow,
                      authenticationWorkflow: AuthenticationWorkflow,
                      authorizationWorkflow: AuthorizationWorkflow,
                      ads: ServerSideAds,
                      authenticated: Boolean,
                      mvpd: String?,
                      streamQuality: StreamQuality = StreamQuality.MEDIUM,
                      authorizationBrand: Brand? = media.brand): Observable<MediaPlayer> {
        // One event object is built per call and handed both to trackBlocked on the entitlement
        // request and to the player, so both report against the same video event.
        val videoEvent = VideoEventFromMedia(media)

        // A media without an access level is treated as UNAUTHENTICATED, which makes geoAuthCheck
        // skip authentication and authorization. A null brand gives an empty resourceId, and a
        // missing title or rating becomes "" or "N/A". authorizationBrand only feeds this
        // resourceId, while the entitlement request below still uses media.brand.
        return geoAuthCheck(context, media.accessLevel ?: AccessLevel.UNAUTHENTICATED, authorizationBrand?.resourceId ?: "", media.id,
            media.title ?: "", media.rating ?: "N/A", geoWorkflow, authenticationWorkflow,
            authorizationWorkflow, authenticated)
            // request the entitlement piece
            .flatMap { pair ->
                val authorizationStatus = pair.first
                // The pair is ordered (authorization, geo), as built by the combiner at the end of
                // geoAuthCheck.
                val geoStatus = pair.second

                // Throwing inside flatMap reaches subscribers as onError, so a refused
                // authorization stops the chain before any entitlement request. The
                // unauthenticated path in geoAuthCheck builds a status that passes this check.
                if (!authorizationStatus.result) {
                    throw PlayerCreationException(authorizationStatus.errorMessage,
                            null,
                            Component.NOVA_CORPS_PLAYER,
                            Element.VOD_PLAYER_CREATION,
                            ErrorCode.AUTHORIZATION_FAILED,
                            PlayerCreationException.Type.NOT_AUTHORIZED)
                }

                // On the unauthenticated path this is the placeholder status built in
                // geoAuthCheck, not a real authorization response.
                val authorization = authorizationStatus.authorization
                // If geo is null, `!!` fails the stream with a NullPointerException rather than a
                // PlayerCreationException.
                val geo = geoStatus.geo!!
                // The params carry the authorization, geo data, the requested stream quality
                // (MEDIUM unless the caller passes another) and the selected MVPD.
                val params = media.toEntitlementParams(authorization, geo, streamQuality, mvpd)
                Entitlement.requestPlayManifest(params, media.brand)
                        .handlePlayerCreationError(PlayerCreationException.Type.ENTITLEMENT_ERROR)
                        .trackBlocked(videoEvent, 0)
            }
            .map { playManifest ->
                if (playManifest.entitlementErrors != null) {
                    // A manifest can arrive successfully and still carry entitlement errors. Any
                    // non-null value fails here, and its string form becomes the message. Element
                    // PLAY_MANIFEST_REQUEST separates this failure from the authorization failure
                    // above.
                    throw PlayerCreationException(
                            "${playManifest.entitlementErrors}",
                            null,
                            Component.NOVA_CORPS_PLAYER,
                            Element.PLAY_MANIFEST_REQUEST,
                            ErrorCode.ENTITLEMENT_FAILED,
                            PlayerCreationException.Type.ENTITLEMENT_ERROR
                    )
                }
                // The server-side player gets a single Walkman, because ads are already part of
                // the manifest it plays.
                ServerSideVodMediaPlayer(player, ads, playManifest, videoEvent)
            }
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Gets the dependencies required for instantiating a Player object for playing client-side ads.
     *
     * @param context Application [Context]
     * @param media Required data for building a [Player]
     * @param contentPlayer [Walkman] instance for playing the video content
     * @param adsPlayer [Walkman] instance for playing ads
     * @param geoWorkflow
     * @param authenticationWorkflow
     * @param authorizationWorkflow
     * @param ads The ads interface holder instance
     * @param webView The WebView for the correct VAST implementation
     * @param streamQuality An optional streamQuality to be included in the entitlement params
     * @param mvpd The selected MVPD
     */
    @JvmStatic
    @JvmOverloads
    fun clientSideVod(context: Context,
                      media: Media,
                      contentPlayer: Walkman,
                      adsPlayer: Walkman,
                      geoWorkflow: GeoWorkflow,
                      authenticationWorkflow: AuthenticationWorkflow,
                      authorizationWorkflow: AuthorizationWorkflow,
                      ads: ClientSideAds,
                      authenticated: Boolean,
                      webView: WebView?,
                      mvpd: String?,
                      streamQuality: StreamQuality = StreamQuality.MEDIUM,
                      authorizationBrand: Brand? = media.brand): Observable<MediaPlayer> {
        // As in serverSideVod, one event object is shared by trackBlocked and the
        // ClientSideVodMediaPlayer built at the end.
        val videoEvent = VideoEventFromMedia(media)

        // This uses the same defaults for access level, resourceId, title and rating as the
        // server-side path.
        return geoAuthCheck(context, media.accessLevel ?: AccessLevel.UNAUTHENTICATED, authorizationBrand?.resourceId ?: "", media.id,
            media.title ?: "", media.rating ?: "N/A", geoWorkflow, authenticationWorkflow,
            authorizationWorkflow, authenticated)
            // request the entitlement piece
                .flatMap { pair ->
                    val authorizationStatus = pair.first
                    val geoStatus = pair.second

                    // A refused authorization ends the chain here with NOT_AUTHORIZED, so neither
                    // the token nor the ad request is made.
                    if (!authorizationStatus.result) {
                        throw PlayerCreationException(authorizationStatus.errorMessage,
                                null,
                                Component.NOVA_CORPS_PLAYER,
                                Element.VOD_PLAYER_CREATION,
                                ErrorCode.AUTHORIZATION_FAILED,
                                PlayerCreationException.Type.NOT_AUTHORIZED)
                    }

                    val authorization = authorizationStatus.authorization
                    val geo = geoStatus.geo!!
                    val params = media.toEntitlementParams(authorization, geo, streamQuality, mvpd)
                    // This request yields a token instead of a manifest. The next map appends it
                    // as the query string, so asset URL "a/v.m3u8" and token "t=1" become
                    // "a/v.m3u8?t=1". The ad request runs only after that, and its failures are
                    // tagged AD_ERROR.
                    Entitlement.authorize(params, media.brand)
                            .handlePlayerCreationError(PlayerCreationException.Type.ENTITLEMENT_ERROR)
                            .trackBlocked(videoEvent, 0)
                }
            .map { token ->
                "${media.assetUrl}?$token"
            }
            // request the ad piece
            .flatMap { url ->
                AdsService.requestAds(media.toAdParams(context, mvpd), media.brand)
                        .map { adBreaks -> url to adBreaks }
                        .handlePlayerCreationError(PlayerCreationException.Type.AD_ERROR)
            }
            .map { (url, adBreaks) ->
                val adEvent = AdEvent(adBreaks.getOrNull(0)?.transactionId, AdEvent.AdApproach.CLIENT,
                        media.id, media.showId, null, null)
                // The ad event takes its transaction id from the first ad break, or null when no
                // breaks came back. The player receives both Walkman instances, the tokenized URL,
                // the WebView (which may be null) and every ad break.
                ClientSideVodMediaPlayer(contentPlayer, adsPlayer, ads, url, webView, media.id, adBreaks,
                        videoEvent, adEvent)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the geo status paired with an authorization status. For AUTHENTICATED media,
     * authentication status is checked first and then the video is authorized under the VCHIP
     * scheme with the given rating. For any other access level, both steps are skipped and a
     * passing placeholder status is emitted. Each step tags its errors with its own
     * PlayerCreationException.Type.
     */
    fun geoAuthCheck(context: Context,
                     accessLevel: AccessLevel,
                     resourceId: String,
                     id: String,
                     title: String,
                     rating: String,
                     geoWorkflow: GeoWorkflow,
                     authenticationWorkflow: AuthenticationWorkflow,
                     authorizationWorkflow: AuthorizationWorkflow,
                     authenticated: Boolean): Observable<Pair<AuthorizationStatus, GeoStatus>> {

        // create a stream for the geo check step
        val geoStream = geoWorkflow.start(context)
                .handlePlayerCreationError(PlayerCreationException.Type.GEO_ERROR)
                .checkGeoErrors()

        // Geo errors are tagged GEO_ERROR before checkGeoErrors runs, so both kinds of geo failure
        // stop the chain before any authentication or authorization call.
        return geoStream
                .flatMap { geoStatus ->
                    if (accessLevel != AccessLevel.AUTHENTICATED) {
                        Observable.just(geoStatus)
                    } else {
                        // The checked status is dropped and geoStatus is passed on. This step can
                        // only change the outcome by failing, either in checkStatus or in
                        // resultCheck with the caller's authenticated flag.
                        authenticationWorkflow.checkStatus(context)
                                .handlePlayerCreationError(PlayerCreationException.Type.NOT_AUTHENTICATED)
                                .map { it.resultCheck(authenticated) }
                                .map { geoStatus }

                    }
        }.flatMap({ _ ->
                    if (accessLevel != AccessLevel.AUTHENTICATED) {
                        // This placeholder has result true, so the builders' authorization check
                        // lets unauthenticated playback through.
                        Observable.just(AuthorizationStatus(null, true, false, null))
                    } else {
                        // This step runs on the IO scheduler. The flatMap overload with a result
                        // selector then pairs its emission with the geoStatus from the previous
                        // step.
                        authorizationWorkflow.authorizeVideo(
                                context, resourceId, id, title, RatingScheme.VCHIP, rating)
                                .handlePlayerCreationError(PlayerCreationException.Type.NOT_AUTHORIZED)
                                .subscribeOn(Schedulers.io())
                    }
                }, { geoStatus, authorizationStatus ->
                authorizationStatus to geoStatus
                })
    }
}
