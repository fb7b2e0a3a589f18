/*
 * Builds video-on-demand media players by chaining RxJava Singles in a fixed order: geo check,
 * authentication, authorization, frequency-capping id, play manifest request, then player
 * construction. One PlayerCreationSequenceResult flows through the chain, and each stage returns a
 * copy with its own status or manifest added, so later stages read what earlier ones filled in.
 * The checks in entitle and entitleNoAuth throw PlayerCreationException, which ends the Single
 * with an error. The client-side path also fetches ads before building a ClientSideVodMediaPlayer;
 * the server-side paths build a ServerSideVodMediaPlayer from the manifest and its restrictions.
 * All three public builders deliver their result on the Android main thread.
 */
package com.evtetec.datg.novacorps.player.creation

import android.content.Context
import android.webkit.WebView

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.nebula.ads.AdsService
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.entitlement.Entitlement
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.Authorized
import com.evtetec.datg.novacorps.auth.NotAuthenticated
import com.evtetec.datg.novacorps.auth.NotAuthorized
import com.evtetec.datg.novacorps.auth.RatingScheme
import com.evtetec.datg.novacorps.auth.models.AuthorizationToken
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.player.ClientSideVodMediaPlayer
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ServerSideVodMediaPlayer
import com.evtetec.datg.novacorps.player.VideoInfo
import com.evtetec.datg.novacorps.player.ad.ClientSideAds
import com.evtetec.datg.novacorps.player.ad.ServerSideAds
import com.evtetec.datg.novacorps.player.event.trackBlocked
import com.evtetec.datg.novacorps.player.event.videoInfoFromMedia
import com.evtetec.datg.novacorps.player.extension.addFrequencyCappingId
import com.evtetec.datg.novacorps.player.extension.authenticationStep
import com.evtetec.datg.novacorps.player.extension.geoCheck
import com.evtetec.datg.novacorps.player.extension.handlePlayerCreationError
import com.evtetec.datg.novacorps.player.extension.translateEntitlementError
import com.evtetec.datg.novacorps.player.extension.videoPlayerSize
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.PlayerCreationSequenceResult
import com.evtetec.datg.novacorps.player.model.StreamQuality
import com.evtetec.datg.novacorps.player.multilanguage.LanguageRepository
import com.evtetec.datg.novacorps.player.util.Util
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.model.ExternalSubtitleDataSourceInfo

import io.reactivex.Single

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object VodPlayerCreation {

    internal val videoStreamIds = mutableMapOf<String, String>()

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
                      forceAuth: Boolean,
                      webView: WebView?,
                      token: String?,
                      streamQuality: StreamQuality = StreamQuality.MEDIUM,
                      brand: Brand? = media.brand,
                      brands: List<Brand>? = null,
                      playlistId: String? = null,
                      hashedIp: String? = null,
                      videoPlayerSize: String = context.videoPlayerSize(),
                      adProvider: String? = "ap",
                      nonceString: String? = null,
                      language: String? = null,
                      frequencyCapping: Boolean = false,
                      languageRepository: LanguageRepository? = null,
                      subtitleInfo: ExternalSubtitleDataSourceInfo? = null,
                      proxyHost: String? = null,
                      userAgent: String? = null,
                      deviceId: String? = null,
                      shouldTrack: Boolean = false,
                      sourceUrl: String? = null,
                      isDebug: Boolean = false,
                      extraParams: String? = null,
                      isOffline: Boolean = false): Single<MediaPlayer> {
        // Computed once and shared by the blocked-tracking step inside entitle and by the finished
        // player.
        val videoInfo = videoInfoFromMedia(media)
        // A media item with no access level counts as unauthenticated, so geoAuthCheck skips
        // authorizeVideo and wraps the caller's token directly.
        val accessLevel = media.accessLevel ?: AccessLevel.UNAUTHENTICATED
        // With no brand, the resource id is an empty string, which only authorizeVideo reads, and
        // only for AUTHENTICATED content.
        val resourceId = brand?.resourceId ?: ""
        val videoId = media.id
        val title = media.title ?: ""
        // Missing ratings are sent to authorization as the literal "N/A" under the VCHIP scheme.
        val rating = media.rating ?: "N/A"
        // Order matters: addFrequencyCappingId must run before entitle, because entitle copies
        // sequenceResult.frequencyCappingId into the entitlement parameters.
        return geoAuthCheck(context, accessLevel, resourceId, videoId, title, rating, geoWorkflow, authenticationWorkflow, authorizationWorkflow, forceAuth, token)
            .addFrequencyCappingId(frequencyCapping, context, forceAuth)
            .entitle(context, media, playlistId, streamQuality, token, videoInfo, brands, hashedIp, videoPlayerSize, adProvider, nonceString, language, proxyHost, userAgent, deviceId, shouldTrack, sourceUrl, isDebug, extraParams, isOffline)
            .flatMap { playerCreationResult ->
                // Request ads, falling back to an empty list if the request fails
                val adParams = media.toAdParams(context, token, playlistId, hashedIp, playerCreationResult.geoStatus?.geo, videoPlayerSize, sourceUrl, isOffline)
                // The ad parameters reuse the geo value from the geo check. The result and the ad
                // list are paired so the next map can destructure both; errors from earlier stages
                // skip this request entirely.
                AdsService.requestAds(adParams, media.brand)
                    .map { adList -> playerCreationResult to adList }
                    .onErrorReturn { playerCreationResult to emptyList() }
            }
            .map<MediaPlayer> { (entitlementSequenceResult, adList) ->
                val url = entitlementSequenceResult.playManifest?.video?.assets?.get(0)?.url ?: ""
                // The url above is the first asset's url, or an empty string when the manifest,
                // its video or its asset list is null. The properties are derived from the same
                // manifest, which must be present at this point.
                val properties = Util.translateAssetProperties(entitlementSequenceResult.playManifest!!)
                // The media id is passed separately from videoInfo, along with the ad list that
                // may be empty after a failed ad request.
                ClientSideVodMediaPlayer(
                    url,
                    properties,
                    contentPlayer,
                    adsPlayer,
                    ads,
                    webView,
                    media.id,
                    adList,
                    videoInfo,
                    languageRepository = languageRepository,
                    externalSubtitleDataSourceInfo = subtitleInfo
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same geo, auth, frequency-capping and entitlement chain as clientSideVod, but no separate ad
     * request: the single player receives the ServerSideAds object and the whole play manifest.
     * Here webView is optional and defaults to null, unlike the client-side builder.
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
                      forceAuth: Boolean,
                      token: String?,
                      streamQuality: StreamQuality = StreamQuality.MEDIUM,
                      brand: Brand? = media.brand,
                      brands: List<Brand>? = null,
                      playlistId: String? = null,
                      webView: WebView? = null,
                      hashedIp: String? = null,
                      videoPlayerSize: String = context.videoPlayerSize(),
                      adProvider: String? = "ap",
                      nonceString: String? = null,
                      language: String? = null,
                      frequencyCapping: Boolean = false,
                      languageRepository: LanguageRepository? = null,
                      subtitleInfo: ExternalSubtitleDataSourceInfo? = null,
                      proxyHost: String? = null,
                      userAgent: String? = null,
                      deviceId: String? = null,
                      shouldTrack: Boolean = false,
                      sourceUrl: String? = null,
                      isDebug: Boolean = false,
                      extraParams: String? = null,
                      isOffline: Boolean = false
    ): Single<MediaPlayer> {
        val videoInfo = videoInfoFromMedia(media)
        val accessLevel = media.accessLevel ?: AccessLevel.UNAUTHENTICATED
        val resourceId = brand?.resourceId ?: ""
        val videoId = media.id
        val title = media.title ?: ""
        val rating = media.rating ?: "N/A"

        // Unlike the client-side chain there is no flatMap for ads, so the player is built as soon
        // as entitlement succeeds.
        return geoAuthCheck(context, accessLevel, resourceId, videoId, title, rating, geoWorkflow, authenticationWorkflow, authorizationWorkflow, forceAuth, token)
            .addFrequencyCappingId(frequencyCapping, context, forceAuth)
            .entitle(context, media, playlistId, streamQuality, token, videoInfo, brands, hashedIp, videoPlayerSize, adProvider, nonceString, language, proxyHost, userAgent, deviceId, shouldTrack, sourceUrl, isDebug, extraParams, isOffline)
            .map<MediaPlayer> { entitlementSequenceResult ->
                ServerSideVodMediaPlayer(
                    player,
                    ads,
                    entitlementSequenceResult.playManifest!!,
                    media,
                    webView,
                    videoInfo,
                    entitlementSequenceResult.restrictions,
                    languageRepository,
                    subtitleInfo
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Turns the upstream sequence result into one that carries a play manifest. It first rejects
     * missing authentication or authorization, then requests the manifest, then fails if the
     * manifest reports entitlement errors. Callers must have run geoAuthCheck, or an equivalent,
     * first, since it reads the geo, authentication and authorization statuses.
     */
    fun Single<PlayerCreationSequenceResult>.entitle(context: Context,
                                                             media: Media,
                                                             playlistId: String?,
                                                             streamQuality: StreamQuality,
                                                             token: String?,
                                                             videoInfo: VideoInfo,
                                                             brands: List<Brand>?,
                                                             hashedIp: String?,
                                                             videoPlayerSize: String?,
                                                             adProvider: String?,
                                                             nonceString: String?,
                                                             language: String?,
                                                             proxyHost: String?,
                                                             userAgent: String?,
                                                             deviceId: String?,
                                                             shouldTrack: Boolean,
                                                             sourceUrl: String?,
                                                             isDebug: Boolean,
                                                             extraParams: String? = null,
                                                             isOffline: Boolean = false): Single<PlayerCreationSequenceResult> {
        // flatMap runs only after the upstream Single succeeds. Exceptions thrown inside it become
        // the Single's error instead of escaping to the caller.
        return this.flatMap { sequenceResult ->
            var authorization: AuthorizationToken? = null

            // Only NotAuthenticated stops the chain here; any other authentication status falls
            // through to the authorization check.
            when (val authenticationStatus = sequenceResult.authenticationStatus) {
                is NotAuthenticated -> {
                    // An EXPIRED reason maps to the expired error code and type. Every other
                    // reason is reported as plain not-authenticated.
                    val expired = authenticationStatus.reason == NotAuthenticated.Reason.EXPIRED
                    throw PlayerCreationException(
                        null,
                        null,
                        Component.NOVA_CORPS_PLAYER,
                        Element.VOD_PLAYER_CREATION,
                        if (expired) {
                            ErrorCode.AUTHORIZATION_EXPIRED
                        } else {
                            ErrorCode.NOT_AUTHENTICATED
                        },
                        if (expired) {
                            PlayerCreationException.Type.AUTHENTICATION_EXPIRED
                        } else {
                            PlayerCreationException.Type.NOT_AUTHENTICATED
                        }
                    )
                }
                else -> {}
            }

            // NotAuthorized carries its errorMessage into the exception. Authorized supplies the
            // token for the manifest request. Any other status leaves authorization null and still
            // requests a manifest.
            when (val authorizationStatus = sequenceResult.authorizationStatus) {
                is NotAuthorized -> {
                    throw PlayerCreationException(
                        authorizationStatus.errorMessage,
                        null,
                        Component.NOVA_CORPS_PLAYER,
                        Element.VOD_PLAYER_CREATION,
                        ErrorCode.AUTHORIZATION_FAILED,
                        PlayerCreationException.Type.NOT_AUTHORIZED
                    )
                }
                is Authorized -> {
                    // For non-AUTHENTICATED content this is the token wrapped by geoAuthCheck, so
                    // the caller's token reaches entitlement either way.
                    authorization = authorizationStatus.authorization
                }
                else -> {}
            }

            // geo is asserted non-null below, so this step relies on the geo check having filled
            // geoStatus.geo.
            val geo = sequenceResult.geoStatus?.geo
            // adProvider travels as tokenType, the nonce as palNonce, and brands as
            // preAuthChannels. trackingLimited is the inverse of shouldTrack, so the default
            // shouldTrack false sends limited tracking.
            Entitlement.requestPlayManifest(media.toEntitlementParams(
                context,
                authorization,
                geo!!,
                streamQuality,
                token,
                preAuthChannels = brands,
                playlistId = playlistId,
                hashedIp = hashedIp,
                videoPlayerSize = videoPlayerSize,
                tokenType = adProvider,
                palNonce = nonceString,
                language = language,
                frequencyCappingId = sequenceResult.frequencyCappingId,
                trackingLimited = !shouldTrack
            ), media.brand, context = context)
                .handlePlayerCreationError(PlayerCreationException.Type.ENTITLEMENT_ERROR)
                .trackBlocked(videoInfo, 0)
                .map {
                    // copy keeps the geo, authentication, authorization and frequency-capping
                    // fields set earlier and adds only the manifest.
                    sequenceResult.copy(playManifest = it)
                }
        }.map { sequenceResult ->

            sequenceResult.playManifest?.entitlementErrors?.let { entitlementErrors ->
                throw PlayerCreationException(
                    entitlementErrors.toString(),
                    null,
                    Component.NOVA_CORPS_PLAYER,
                    Element.PLAY_MANIFEST_REQUEST,
                    entitlementErrors.translateEntitlementError(),
                    PlayerCreationException.Type.ENTITLEMENT_ERROR
                )
            }

            // Reached only when the manifest or its entitlementErrors is null. Any non-null
            // entitlementErrors value throws above, with its toString as the message and a code
            // translated from it.
            sequenceResult
        }
    }

    /**
     * Variant of entitle with no authentication or authorization checks: the request is built from
     * explicit asset id, media type, DRM, trailer and HDCP arguments instead of an authorization
     * token. Most arguments are non-null here, so callers must supply every value that entitle
     * would default.
     */
    fun Single<PlayerCreationSequenceResult>.entitleNoAuth(context: Context,
                                                                   assetId: String,
                                                                   mediaType: String,
                                                                   media: Media,
                                                                   videoInfo: VideoInfo,
                                                                   hashedIp: String,
                                                                   playlistId: String,
                                                                   allowDrm: Boolean,
                                                                   isTrailer: Boolean,
                                                                   hdcpLevel: String,
                                                                   streamQuality: StreamQuality,
                                                                   videoPlayerSize: String,
                                                                   nonceString: String,
                                                                   language: String,
                                                                   shouldTrack: Boolean,
                                                                   extraParams: String? = null,
                                                                   isDebug: Boolean = false): Single<PlayerCreationSequenceResult> {
        // Only geoStatus is read from the upstream result; its authentication fields are ignored.
        return this.flatMap { sequenceResult ->
            val geo = sequenceResult.geoStatus?.geo
            // Passed through the same error handling and blocked-tracking steps as the
            // authenticated request, so failures surface with the ENTITLEMENT_ERROR type.
            Entitlement.requestPlayManifest(
                media.toEntitlementNoAuthParams(
                    context,
                    assetId,
                    mediaType,
                    geo!!,
                    hashedIp,
                    playlistId,
                    allowDrm,
                    isTrailer,
                    hdcpLevel,
                    streamQuality,
                    videoPlayerSize,
                    nonceString,
                    language,
                    shouldTrack,
                    extraParams,
                    isDebug
                ),
                brand = media.brand,
                context = context
            )
                .handlePlayerCreationError(PlayerCreationException.Type.ENTITLEMENT_ERROR)
                .trackBlocked(videoInfo, 0)
                .map {
                    // The manifest is attached to a copy, leaving the geo result in place for
                    // later steps.
                    sequenceResult.copy(playManifest = it)
                }
        }.map { sequenceResult ->
            sequenceResult.playManifest?.entitlementErrors?.let { entitlementErrors ->
                throw PlayerCreationException(
                    entitlementErrors.toString(),
                    null,
                    Component.NOVA_CORPS_PLAYER,
                    Element.PLAY_MANIFEST_REQUEST,
                    entitlementErrors.translateEntitlementError(),
                    PlayerCreationException.Type.ENTITLEMENT_ERROR
                )
            }

            // Same rule as in entitle: a non-null entitlementErrors on the manifest always ends
            // the chain with an error.
            sequenceResult
        }
    }

    /**
     * Runs the geo check, then the authentication step, then authorization. The authentication
     * step gets forceAuth and a fixed true flag. Only content whose access level is exactly
     * AUTHENTICATED goes through authorizeVideo; any other level is treated as authorized with the
     * caller's token.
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
                     forceAuth: Boolean,
                     token: String?): Single<PlayerCreationSequenceResult> =

            geoCheck(context, geoWorkflow)
                .authenticationStep(context, accessLevel, authenticationWorkflow, forceAuth, true)
                .flatMap { playerCreationSequenceResult ->
                    if (accessLevel != AccessLevel.AUTHENTICATED) {
                        // The token may be null, in which case the AuthorizationToken wraps null
                        // and entitle still forwards it.
                        Single.just(playerCreationSequenceResult.copy(authorizationStatus = Authorized(AuthorizationToken(token))))
                    } else {
                        // The VCHIP scheme and the media rating are sent with the resource id and
                        // title. observeOn(Schedulers.io()) moves the later steps, including the
                        // manifest request, off the thread the workflow emits on.
                        authorizationWorkflow.authorizeVideo(context, resourceId, id, title, RatingScheme.VCHIP, rating)
                            .observeOn(Schedulers.io())
                            .handlePlayerCreationError(PlayerCreationException.Type.NOT_AUTHORIZED)
                            .map { playerCreationSequenceResult.copy(authorizationStatus = it) }
                    }
                }

    fun serverSideVodNoAuth(context: Context,
                            assetId: String,
                            mediaType: String,
                            media: Media,
                            player: Walkman,
                            geoWorkflow: GeoWorkflow,
                            ads: ServerSideAds,
                            webView: WebView? = null,
                            languageRepository: LanguageRepository? = null,
                            subtitleInfo: ExternalSubtitleDataSourceInfo? = null,
                            hashedIp: String,
                            playlistId: String,
                            allowDrm: Boolean,
                            isTrailer: Boolean,
                            hdcpLevel: String,
                            streamQuality: StreamQuality,
                            videoPlayerSize: String,
                            nonceString: String,
                            language: String,
                            shouldTrack: Boolean,
                            extraParams: String? = null,
                            isDebug: Boolean = false
    ): Single<MediaPlayer> {
        // Built before the chain so the blocked-tracking step and the player share the same
        // instance.
        val videoInfo = videoInfoFromMedia(media)
        // geoCheck supplies the geo value that entitleNoAuth asserts is present.
        return geoCheck(context, geoWorkflow)
            .entitleNoAuth(context,
                assetId,
                mediaType,
                media,
                videoInfo,
                hashedIp,
                playlistId,
                allowDrm,
                isTrailer,
                hdcpLevel,
                streamQuality,
                videoPlayerSize,
                nonceString,
                language,
                shouldTrack,
                extraParams,
                isDebug
            )
            .map { sequenceResult ->
                sequenceResult.playManifest?.let {
                    // Built from the manifest attached by entitleNoAuth, together with the
                    // restrictions carried on the sequence result.
                    ServerSideVodMediaPlayer(
                        player,
                        ads,
                        it,
                        media,
                        webView,
                        videoInfo,
                        sequenceResult.restrictions,
                        languageRepository,
                        subtitleInfo
                    )
                } as MediaPlayer
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
