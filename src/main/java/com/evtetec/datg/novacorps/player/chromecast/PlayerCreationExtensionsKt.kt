/*
 * Builds cast-backed media players for live channels and VOD videos, each through one reactive
 * chain that returns a Single. The chain runs a geo check, an optional authentication and
 * account-metadata step, authorization, an optional frequency-capping id and a play-manifest
 * entitlement request, then packs the results into ReceiverMetadata for ChromecastLiveMediaPlayer
 * or ChromeCastVodMediaPlayer. A PlayerCreationSequenceResult is copied forward through the steps,
 * and each step adds its own field. Concurrency-monitoring attributes are written into a local
 * variable during the authentication step and read in the final map, so that step has to run
 * first. Any failure reaches the subscriber as a PlayerCreationException, and two light overloads
 * wrap ready-made ReceiverMetadata with no checks.
 */
package com.evtetec.datg.novacorps.player.chromecast

import android.content.Context
import android.os.Build
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.entitlement.Entitlement
import com.evtetec.datg.nebula.entitlement.param.EntitlementParams
import com.evtetec.datg.nebula.pluto.brandForAnalytics
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.Authorized
import com.evtetec.datg.novacorps.auth.NotAuthenticated
import com.evtetec.datg.novacorps.auth.NotAuthorized
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.PlayerIdManager
import com.evtetec.datg.novacorps.player.VideoInfo
import com.evtetec.datg.novacorps.player.creation.LivePlayerCreation
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException
import com.evtetec.datg.novacorps.player.creation.VodPlayerCreation
import com.evtetec.datg.novacorps.player.event.trackBlocked
import com.evtetec.datg.novacorps.player.event.videoInfoFromMedia
import com.evtetec.datg.novacorps.player.extension.addFrequencyCappingId
import com.evtetec.datg.novacorps.player.extension.checkAuthZ
import com.evtetec.datg.novacorps.player.extension.checkGeoErrors
import com.evtetec.datg.novacorps.player.extension.getChannel
import com.evtetec.datg.novacorps.player.extension.handlePlayerCreationError
import com.evtetec.datg.novacorps.player.extension.translateEntitlementError
import com.evtetec.datg.novacorps.player.extension.toMedia
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.PlayerCreationSequenceResult
import com.evtetec.datg.novacorps.player.model.Restriction
import com.evtetec.datg.novacorps.player.model.StreamQuality
import com.evtetec.datg.walkman.model.ExternalSubtitleDataSourceInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import io.reactivex.Single

/**
 * These are JSON key names for the concurrency-monitoring object, except PLATFORM, LIVE and VOD,
 * which are values written under those keys.
 */
private const val ACCOUNT_ID = "accountId"
private const val CONTRACT_TYPE = "contractType"
private const val PLATFORM = "Android"
private const val LIVE = "live"
private const val VOD = "vod"
private const val DEVICE_MODEL = "deviceModel"
private const val OS_NAME = "osName"
private const val HOST = "concurrencyHost"
private const val CONTENT_TYPE = "contentType"
private const val MOBILE_DEVICE = "mobileDevice"
private const val CHANNEL = "channel"
private const val HBA = "hba"
private const val MVPD = "mvpd"

/**
 * Builds a new JSONObject on each call, describing the session for concurrency monitoring.
 * contentType is "live" when isLive is true and "vod" otherwise. A null contractType is written as
 * an empty string, while mobileDevice is always true and osName is always "Android". With
 * Android's org.json, putting a null value removes the key, so a null concurrencyHost or mvpd
 * leaves that key out.
 */
fun addConcurrencyMonitoringAttrs(metadata: Metadata, media: Media, isLive: Boolean, concurrencyHost: String?) =
        JSONObject().apply {
            put(ACCOUNT_ID, metadata.userId)
            put(CHANNEL, media.channelName)
            put(CONTENT_TYPE, if (isLive) LIVE else VOD)
            put(CONTRACT_TYPE, metadata.contractType.orEmpty())
            // The manufacturer and model are joined by one space; for example, manufacturer "Foo"
            // and model "X1" give "Foo X1".
            put(DEVICE_MODEL, "${Build.MANUFACTURER} ${Build.MODEL}")
            put(HBA, metadata.hbaStatus)
            put(MOBILE_DEVICE, true)
            put(OS_NAME, PLATFORM)
            put(HOST, concurrencyHost)
            put(MVPD, metadata.mvpd)
        }

/**
 * Chromecast a live layout that contains a video player module.
 *
 * This will return a [Single] with a [MediaPlayer] inside of it or an [PlayerCreationException]
 * signaling that it was unable to create the [MediaPlayer].
 *
 * @param layout Layout that contains a video player module which configures the video in the main player.
 * @param channelId Channel id to match against one of the channels in the [VideoPlayer] module.
 * @param authorizationId Authorization id passed to the authorization check.
 * @param analyticsExtras Any custom extras to report to the reporter.
 * @return Single<MediaPlayer> or PlayerCreationException
 */
@Suppress("LongParameterList")
fun LivePlayerCreation.chromecastLive(
        context: Context,
        castContext: CastContext,
        layout: Layout,
        metadata: MediaMetadata,
        geoWorkflow: GeoWorkflow,
        authorizationWorkflow: AuthorizationWorkflow,
        streamQuality: StreamQuality = StreamQuality.MEDIUM,
        locale: EntitlementParams.Locale? = null,
        extras: JSONObject? = null,
        channelId: String? = null,
        authorizationId: String? = null,
        castReceiverId: String? = Guardians.videoPlayer?.castReceiverId,
        analyticsExtras: JSONObject? = null,
        transactionId: String? = null,
        dimensions: String? = null,
        dmcaUserIp: Boolean = false,
        forcedStatus: String? = null,
        clearThenSetSessionId: Boolean = false
): Single<MediaPlayer> {

    // Takes the first module of type VIDEO_PLAYER. If modules is null or no such module exists, an
    // errored Single with INVALID_LAYOUT is returned, so no geo, auth or network work starts.
    val videoPlayer = layout.modules?.firstOrNull { it.type == LayoutModuleType.VIDEO_PLAYER } as VideoPlayer?
            ?: return Single.error(PlayerCreationException(
                    message = "Layout must contain a video player module.",
                    cause = IllegalStateException(),
                    component = Component.NOVA_CORPS_PLAYER,
                    element = Element.CHROMECAST_LIVE_PLAYER_CREATION,
                    errorCode = ErrorCode.INVALID_PARAMS,
                    playerExceptionType = PlayerCreationException.Type.INVALID_LAYOUT
            ))

    // The schedule module is optional. When it is absent the safe cast gives null, and it is used
    // only to pick the rating below.
    val schedule = layout.modules?.find { it.type == LayoutModuleType.SCHEDULE && it is Schedule } as? Schedule

    // When getChannel returns null for the given channelId, creation stops with
    // NO_CHANNEL_AVAILABLE before the reactive chain is built.
    val channel = videoPlayer.getChannel(channelId) ?: return Single.error(PlayerCreationException(
            message = "No Channel found on Layout.",
            cause = IllegalStateException(),
            component = Component.NOVA_CORPS_PLAYER,
            element = Element.LIVE_PLAYER_CREATION,
            errorCode = ErrorCode.NO_CHANNEL_AVAILABLE,
            playerExceptionType = PlayerCreationException.Type.INVALID_LAYOUT
    ))

    // The channel is turned into the Media whose id, title, brand, affiliateId and rating drive
    // every later step.
    val media = channel.toMedia()
    // The rating comes first from the schedule's current video, then from the media itself, and
    // otherwise is "N/A". For example, with no schedule module and a null media.rating, "N/A" is
    // sent to both authorization and the receiver.
    val apsTvRating = schedule?.getCurrentVideo()?.rating?.value ?: media.rating ?: "N/A"
    // This one VideoInfo is shared by trackBlocked, the global ChromecastManager.videoInfo and the
    // player, so all of them report the same video.
    val videoInfo = videoInfoFromMedia(media)

    // Geo failures are mapped to GEO_ERROR, and then geo results are checked against the channel's
    // affiliateId. This overload has no authentication step, so checkAuthZ follows the geo step
    // directly.
    return geoWorkflow.start(context)
            .handlePlayerCreationError(PlayerCreationException.Type.GEO_ERROR)
            .checkGeoErrors(media.affiliateId)
            .map {
                // This seeds the sequence result with only the geo status; checkAuthZ and the
                // manifest step copy it and add their own fields.
                PlayerCreationSequenceResult(geoStatus = it)
            }
            .checkAuthZ(
                    context = context,
                    media = media,
                    rating = apsTvRating,
                    authorizationWorkflow = authorizationWorkflow,
                    mvpd = authorizationId
            )
            .flatMap { result ->
                val authorization = (result.authorizationStatus as? Authorized)?.authorization
                // The authorization is passed only when the status is Authorized, and otherwise
                // null. Its mvpd comes from that authorization, not from authorizationId. The geo
                // from the first step is required here. Request failures become ENTITLEMENT_ERROR,
                // and the result is copied with the manifest attached.
                Entitlement.requestPlayManifest(
                        media.toEntitlementParams(
                                context,
                                authorization,
                                result.geoStatus?.geo!!,
                                streamQuality,
                                authorization?.mvpd,
                                locale
                        ),
                        media.brand,
                        "013",
                        context
                )
                        .map { playManifest -> result.copy(playManifest = playManifest) }
                        .handlePlayerCreationError(PlayerCreationException.Type.ENTITLEMENT_ERROR)
                        .trackBlocked(videoInfo, 0)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map {
                // Entitlement errors in the manifest always end creation. A NotAuthorized status
                // takes precedence, so its message is reported instead of the entitlement error.
                // Because the throw happens inside map, RxJava delivers it as onError. A manifest
                // with no error list goes on to build the player.
                it.playManifest?.entitlementErrors?.let { errors ->
                    if (it.authorizationStatus is NotAuthorized) {
                        // This reports the authorization failure as NOT_AUTHORIZED when the
                        // manifest was refused for an account that failed authorization.
                        throw PlayerCreationException(
                                message = it.authorizationStatus.errorMessage,
                                cause = null,
                                component = Component.NOVA_CORPS_PLAYER,
                                element = Element.CHROMECAST_LIVE_PLAYER_CREATION,
                                errorCode = ErrorCode.AUTHORIZATION_FAILED,
                                playerExceptionType = PlayerCreationException.Type.NOT_AUTHORIZED
                        )
                    }
                    // Otherwise the first entitlement error's message is used, and the error list
                    // is translated into the error code.
                    throw PlayerCreationException(
                            message = errors.first().message,
                            cause = null,
                            component = Component.NOVA_CORPS_PLAYER,
                            element = Element.PLAY_MANIFEST_REQUEST,
                            errorCode = errors.translateEntitlementError(),
                            playerExceptionType = PlayerCreationException.Type.ENTITLEMENT_ERROR
                    )
                }

                // The global ChromecastManager.videoInfo is overwritten on every successful live
                // or VOD creation in this file, before the player exists.
                ChromecastManager.videoInfo = videoInfo
                // The player takes the cast context plus ReceiverMetadata, which carries what the
                // cast receiver needs to start playback.
                return@map ChromecastLiveMediaPlayer(
                        context = context,
                        castContext = castContext,
                        metadata = metadata,
                        videoInfo = videoInfo,
                        receiverMetadata = ReceiverMetadata().also { receiverMetadata ->
                            receiverMetadata.videoId = media.id
                            // The media title is sent as the receiver's show name.
                            receiverMetadata.showName = media.title
                            // The manifest fetched above goes to the receiver through
                            // playManifest(), not through a plain field.
                            receiverMetadata.playManifest(it.playManifest!!)
                            // The receiver name comes from ChromecastManager rather than from any
                            // parameter of this function.
                            receiverMetadata.receiverName = ChromecastManager.receiverName()
                            // The receiver gets the same schedule-derived rating that was used for
                            // the authorization check.
                            receiverMetadata.tvRating = apsTvRating
                            // Caller extras are passed through unchanged.
                            receiverMetadata.extras = extras
                            // The analytics config has the geo and authorization statuses and the
                            // caller's analyticsExtras. Authorization status must be set by
                            // checkAuthZ at this point.
                            receiverMetadata.analyticsConfig = ReceiverAnalyticsConfig(
                                    geoStatus = it.geoStatus,
                                    authStatus = it.authorizationStatus!!,
                                    extras = analyticsExtras
                            )
                        }
                )
            }
}

/**
 * Chromecast a live layout, checking the authentication status for authenticated content.
 *
 * If [videoPlayer] is null, the video player module of the layout is used. If [channel] is null,
 * the channel is looked up by [channelId] in the video player module.
 *
 * This will return a [Single] with a [MediaPlayer] inside of it or an [PlayerCreationException]
 * signaling that it was unable to create the [MediaPlayer].
 *
 * @param layout Layout that contains a video player module which configures the video in the main player.
 * @param channelId Channel id to match against one of the channels in the [VideoPlayer] module.
 * @param authorizationId Authorization id passed to the authorization check.
 * @param analyticsExtras Any custom extras to report to the reporter.
 * @param enableFrequencyCapping Whether to add a frequency capping id.
 * @param concurrencyHost Host reported with the concurrency monitoring attributes.
 * @return Single<MediaPlayer> or PlayerCreationException
 */
@Suppress("LongParameterList", "LongMethod")
fun LivePlayerCreation.chromecastLive(
        context: Context,
        castContext: CastContext,
        layout: Layout,
        metadata: MediaMetadata,
        geoWorkflow: GeoWorkflow,
        authenticationWorkflow: AuthenticationWorkflow,
        authorizationWorkflow: AuthorizationWorkflow,
        streamQuality: StreamQuality = StreamQuality.MEDIUM,
        locale: EntitlementParams.Locale? = null,
        extras: JSONObject? = null,
        channelId: String? = null,
        authorizationId: String? = null,
        castReceiverId: String? = Guardians.videoPlayer?.castReceiverId,
        analyticsExtras: JSONObject? = null,
        transactionId: String? = null,
        platform: String? = null,
        autoplay: Boolean = false,
        enableFrequencyCapping: Boolean = false,
        dimensions: String? = null,
        dmcaUserIp: Boolean = false,
        forcedStatus: String? = null,
        clearThenSetSessionId: Boolean = false,
        concurrencyHost: String? = null,
        channel: Channel? = null,
        videoPlayer: VideoPlayer? = null
): Single<MediaPlayer> {

    // An explicit videoPlayer argument takes precedence over the layout. The INVALID_LAYOUT error
    // is returned only when both are missing.
    val playerModule = videoPlayer
            ?: layout.modules?.firstOrNull { it.type == LayoutModuleType.VIDEO_PLAYER } as VideoPlayer?
            ?: return Single.error(PlayerCreationException(
                    message = "Layout must contain a video player module.",
                    cause = IllegalStateException(),
                    component = Component.NOVA_CORPS_PLAYER,
                    element = Element.CHROMECAST_LIVE_PLAYER_CREATION,
                    errorCode = ErrorCode.INVALID_PARAMS,
                    playerExceptionType = PlayerCreationException.Type.INVALID_LAYOUT
            ))

    // The schedule is looked up in the layout even when videoPlayer was passed in, and it is used
    // only for the rating.
    val schedule = layout.modules?.find { it.type == LayoutModuleType.SCHEDULE && it is Schedule } as? Schedule

    // A channel argument is used directly. Otherwise the channel is looked up in playerModule by
    // channelId, and a failed lookup returns NO_CHANNEL_AVAILABLE without starting the chain.
    val media = channel?.let { it.toMedia() }
            ?: (playerModule.getChannel(channelId) ?: return Single.error(PlayerCreationException(
                    message = "No Channel found on Layout.",
                    cause = IllegalStateException(),
                    component = Component.NOVA_CORPS_PLAYER,
                    element = Element.LIVE_PLAYER_CREATION,
                    errorCode = ErrorCode.NO_CHANNEL_AVAILABLE,
                    playerExceptionType = PlayerCreationException.Type.INVALID_LAYOUT
            ))).toMedia()
    // The rating falls back in the same order as the other live overload: schedule's current
    // video, then media rating, then "N/A".
    val apsTvRating = schedule?.getCurrentVideo()?.rating?.value ?: media.rating ?: "N/A"
    // This VideoInfo feeds trackBlocked, ChromecastManager.videoInfo and the player.
    val videoInfo = videoInfoFromMedia(media)
    // This is written inside the authentication step and read when the receiver metadata is built.
    // It stays null for content that is not AUTHENTICATED, because that step is skipped.
    var concurrencyMonitoringAttrs: JSONObject? = null

    // The order here is geo, then authentication for authenticated content, then authorization,
    // then frequency capping, then the manifest.
    return geoWorkflow.start(context)
            .handlePlayerCreationError(PlayerCreationException.Type.GEO_ERROR)
            .checkGeoErrors(media.affiliateId)
            .map {
                // This seeds the sequence result with the geo status alone.
                PlayerCreationSequenceResult(geoStatus = it)
            }
            .flatMap { result ->
                if (media.accessLevel != AccessLevel.AUTHENTICATED) {
                    // Content that is not AUTHENTICATED skips the status check, the metadata fetch
                    // and the mirroring check. The result passes through with no
                    // authenticationStatus.
                    Single.just(result)
                } else {
                    // The authentication status is read on the io scheduler. Only an EXPIRED
                    // NotAuthenticated stops here; other NotAuthenticated reasons are recorded and
                    // reported only if the manifest later carries entitlement errors.
                    authenticationWorkflow.checkStatus(context)
                            .subscribeOn(Schedulers.io())
                            .map {
                                if (it is NotAuthenticated && it.reason == NotAuthenticated.Reason.EXPIRED) {
                                    // An expired session fails with AUTHENTICATION_EXPIRED before
                                    // authorization or the manifest request.
                                    throw createExpiredException(it.errorMessage)
                                }

                                // The status is recorded so the final map can choose the
                                // NOT_AUTHENTICATED error.
                                return@map result.copy(authenticationStatus = it)
                            }
                            .flatMap {
                                // Account metadata is fetched on io only to build the live
                                // concurrency attributes and to apply the mirroring check. The
                                // attributes are assigned before the check, so they are set even
                                // when mirroring then fails.
                                authenticationWorkflow.getMetadata(context)
                                        .subscribeOn(Schedulers.io())
                                        .map { metadata ->
                                            concurrencyMonitoringAttrs = addConcurrencyMonitoringAttrs(metadata, media, true, concurrencyHost)
                                            // If the account does not allow mirroring, the chain
                                            // fails with MIRRORING_DISABLED.
                                            throwsExceptionIfMirroringNotAllowed(metadata)
                                            // The result from the status step is passed on
                                            // unchanged; the metadata is not stored in it.
                                            it
                                        }
                            }
                }
            }
            .checkAuthZ(
                    context = context,
                    media = media,
                    rating = apsTvRating,
                    authorizationWorkflow = authorizationWorkflow,
                    mvpd = authorizationId
            )
            .addFrequencyCappingId(enableFrequencyCapping, context, autoplay)
            .flatMap { result ->
                val authorization = (result.authorizationStatus as? Authorized)?.authorization
                // This uses the same manifest request as the other live overload, plus the
                // frequencyCappingId that addFrequencyCappingId left on the result. The
                // authorization's mvpd is used, not authorizationId.
                Entitlement.requestPlayManifest(
                        media.toEntitlementParams(
                                context,
                                authorization,
                                result.geoStatus?.geo!!,
                                streamQuality,
                                authorization?.mvpd,
                                locale,
                                frequencyCappingId = result.frequencyCappingId
                        ),
                        media.brand,
                        "013",
                        context
                )
                        .map { playManifest -> result.copy(playManifest = playManifest) }
                        .handlePlayerCreationError(PlayerCreationException.Type.ENTITLEMENT_ERROR)
                        .trackBlocked(videoInfo, 0)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map {
                // When entitlement errors exist, the reported cause is chosen in order:
                // NotAuthenticated, then NotAuthorized, then the entitlement error. For example,
                // an unauthenticated user whose manifest has errors gets NOT_AUTHENTICATED, not
                // ENTITLEMENT_ERROR.
                it.playManifest?.entitlementErrors?.let { errors ->
                    if (it.authenticationStatus is NotAuthenticated) {
                        // This reports the unauthenticated status recorded in the authentication
                        // step.
                        throw PlayerCreationException(
                                message = it.authenticationStatus.errorMessage,
                                cause = null,
                                component = Component.NOVA_CORPS_PLAYER,
                                element = Element.LIVE_PLAYER_CREATION,
                                errorCode = ErrorCode.NOT_AUTHENTICATED,
                                playerExceptionType = PlayerCreationException.Type.NOT_AUTHENTICATED
                        )
                    }
                    // This is reached only when authentication did not fail, and it reports the
                    // authorization failure.
                    if (it.authorizationStatus is NotAuthorized) {
                        throw PlayerCreationException(
                                message = it.authorizationStatus.errorMessage,
                                cause = null,
                                component = Component.NOVA_CORPS_PLAYER,
                                element = Element.CHROMECAST_LIVE_PLAYER_CREATION,
                                errorCode = ErrorCode.AUTHORIZATION_FAILED,
                                playerExceptionType = PlayerCreationException.Type.NOT_AUTHORIZED
                        )
                    }
                    // With no auth failure recorded, the first entitlement error's message and the
                    // translated code are reported.
                    throw PlayerCreationException(
                            message = errors.first().message,
                            cause = null,
                            component = Component.NOVA_CORPS_PLAYER,
                            element = Element.PLAY_MANIFEST_REQUEST,
                            errorCode = errors.translateEntitlementError(),
                            playerExceptionType = PlayerCreationException.Type.ENTITLEMENT_ERROR
                    )
                }

                // This overwrites the global ChromecastManager.videoInfo before the player is
                // built.
                ChromecastManager.videoInfo = videoInfo
                // It builds the same live player as the other overload, with more receiver fields.
                return@map ChromecastLiveMediaPlayer(
                        context = context,
                        castContext = castContext,
                        metadata = metadata,
                        videoInfo = videoInfo,
                        receiverMetadata = ReceiverMetadata().also { receiverMetadata ->
                            receiverMetadata.videoId = media.id
                            // The media title becomes the receiver's show name.
                            receiverMetadata.showName = media.title
                            // This attaches the fetched manifest to the receiver.
                            receiverMetadata.playManifest(it.playManifest!!)
                            // The receiver name is taken from ChromecastManager.
                            receiverMetadata.receiverName = ChromecastManager.receiverName()
                            // The receiver gets the same rating that was sent to authorization.
                            receiverMetadata.tvRating = apsTvRating
                            // This comes only from the channel argument, so it is null whenever
                            // the channel was found through the module lookup.
                            receiverMetadata.videoBrand = channel?.brandForAnalytics()
                            // Caller extras go to the receiver unchanged.
                            receiverMetadata.extras = extras
                            // The analytics config also carries the concurrency attributes, which
                            // are null unless the authentication step ran.
                            receiverMetadata.analyticsConfig = ReceiverAnalyticsConfig(
                                    geoStatus = it.geoStatus,
                                    authStatus = it.authorizationStatus!!,
                                    extras = analyticsExtras,
                                    concurrencyMonitoringAttrs = concurrencyMonitoringAttrs
                            )
                            // The local player id is sent so the receiver reports under the same
                            // id.
                            receiverMetadata.playerId = PlayerIdManager.INSTANCE.getPlayerId(context)
                            // The default language comes from the geo result, and it is null if
                            // geo has none.
                            receiverMetadata.defaultLanguage = it.geoStatus?.geo?.defaultLanguage
                        }
                )
            }
}

/**
 * Chromecast a vod asset.
 *
 * If no brand is provided we will fallback to the brand associated with the given show.
 *
 * This will return a [Single] with a [MediaPlayer] inside of it or an [PlayerCreationException]
 * signaling that it was unable to create the [MediaPlayer].
 *
 * @param video Video to cast.
 * @param brand Brand whose resource id is used for the geo and auth check.
 * @param analyticsExtras Any custom extras to report to the reporter.
 * @param enableFrequencyCapping Whether to add a frequency capping id.
 * @param concurrencyHost Host reported with the concurrency monitoring attributes.
 * @return Single<MediaPlayer> or PlayerCreationException
 */
@Suppress("LongParameterList", "LongMethod")
fun VodPlayerCreation.chromecastVod(
        context: Context,
        castContext: CastContext,
        video: Video,
        index: Int = 0,
        metadata: MediaMetadata,
        geoWorkflow: GeoWorkflow,
        authenticationWorkflow: AuthenticationWorkflow,
        authorizationWorkflow: AuthorizationWorkflow,
        autoplay: Boolean,
        appName: String?,
        streamQuality: StreamQuality = StreamQuality.MEDIUM,
        extras: JSONObject? = null,
        brand: Brand? = video.show?.brand,
        scenario: String? = null,
        authorizationId: String? = null,
        castReceiverId: String? = Guardians.videoPlayer?.castReceiverId,
        analyticsExtras: JSONObject? = null,
        transactionId: String? = null,
        platform: String? = null,
        enableFrequencyCapping: Boolean = false,
        externalSubtitleDataSourceInfo: ExternalSubtitleDataSourceInfo? = null,
        clientCode: String? = null,
        dimensions: String? = null,
        dmcaUserIp: Boolean = false,
        forcedStatus: String? = null,
        clearThenSetSessionId: Boolean = false,
        concurrencyHost: String? = null
): Single<MediaPlayer> {

    // The video is converted to Media once, and both the access-level check and the manifest
    // request use it.
    val media = video.toMedia()
    // This VideoInfo is shared by trackBlocked, ChromecastManager.videoInfo and the player.
    val videoInfo = videoInfoFromMedia(media)
    // This is filled in the authentication step and read in the final map. It stays null for
    // content that is not AUTHENTICATED.
    var concurrencyMonitoringAttrs: JSONObject? = null

    // geoAuthCheck provides the starting sequence result, whose geoStatus, authorizationStatus and
    // restrictions are read below. A null brand is passed as an empty resource id, and a null
    // title is passed as an empty string. Frequency capping is added right after it, before the
    // authentication step, which is a different order from the live chain.
    return geoAuthCheck(
            context,
            video.accessLevel,
            brand?.resourceId ?: "",
            video.id,
            video.title ?: "",
            video.rating.value,
            geoWorkflow,
            authenticationWorkflow,
            authorizationWorkflow,
            autoplay,
            appName
    )
            .addFrequencyCappingId(enableFrequencyCapping, context, autoplay)
            .flatMap { result ->
                if (media.accessLevel != AccessLevel.AUTHENTICATED) {
                    // Content that is not AUTHENTICATED skips the status check, the metadata fetch
                    // and the mirroring check.
                    Single.just(result)
                } else {
                    // The status is checked on io, and only an EXPIRED session stops creation
                    // here.
                    authenticationWorkflow.checkStatus(context)
                            .subscribeOn(Schedulers.io())
                            .map {
                                if (it is NotAuthenticated && it.reason == NotAuthenticated.Reason.EXPIRED) {
                                    // An expired session fails with AUTHENTICATION_EXPIRED before
                                    // the restriction checks or the manifest request.
                                    throw createExpiredException(it.errorMessage)
                                }

                                // The authentication status is stored on the result, but the VOD
                                // final map does not read it.
                                return@map result.copy(authenticationStatus = it)
                            }
                            .flatMap {
                                // Metadata is fetched on io to build the VOD concurrency
                                // attributes, with contentType "vod", and to run the mirroring
                                // check.
                                authenticationWorkflow.getMetadata(context)
                                        .subscribeOn(Schedulers.io())
                                        .map { metadata ->
                                            concurrencyMonitoringAttrs = addConcurrencyMonitoringAttrs(metadata, media, false, concurrencyHost)
                                            // An account that does not allow mirroring fails with
                                            // MIRRORING_DISABLED.
                                            throwsExceptionIfMirroringNotAllowed(metadata)
                                            // The result from the status step passes on unchanged.
                                            it
                                        }
                            }
                }
            }
            .flatMap { result ->
                if (result.restrictions.contains(Restriction.MIRRORING)) {
                    // A MIRRORING restriction from the starting result fails the chain before
                    // authorization is examined or the manifest is requested.
                    throw PlayerCreationException(
                            message = "Mirroring is not allowed for this account.",
                            cause = null,
                            component = Component.NOVA_CORPS_PLAYER,
                            element = Element.CHROMECAST_VOD_PLAYER_CREATION,
                            errorCode = ErrorCode.AUTHORIZATION_FAILED,
                            playerExceptionType = PlayerCreationException.Type.MIRRORING_DISABLED
                    )
                }
                if (result.authorizationStatus is NotAuthorized) {
                    // Unlike the live chains, a failed authorization ends creation here, so no
                    // manifest is requested for it.
                    throw PlayerCreationException(
                            message = result.authorizationStatus.errorMessage,
                            cause = null,
                            component = Component.NOVA_CORPS_PLAYER,
                            element = Element.CHROMECAST_VOD_PLAYER_CREATION,
                            errorCode = ErrorCode.AUTHORIZATION_FAILED,
                            playerExceptionType = PlayerCreationException.Type.NOT_AUTHORIZED
                    )
                }
                // The token is null unless the status is Authorized. The mvpd argument is the
                // caller's authorizationId, and no locale is passed.
                val token = (result.authorizationStatus as? Authorized)?.authorization
                Entitlement.requestPlayManifest(
                        media.toEntitlementParams(
                                context,
                                token,
                                result.geoStatus?.geo!!,
                                streamQuality,
                                authorizationId,
                                frequencyCappingId = result.frequencyCappingId
                        ),
                        media.brand,
                        "013",
                        context
                )
                        .map { playManifest -> result.copy(playManifest = playManifest) }
                        .handlePlayerCreationError(PlayerCreationException.Type.ENTITLEMENT_ERROR)
                        .trackBlocked(videoInfo, 0)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map {
                // The exception is kept in a local variable and thrown after the null checks.
                var ppe: PlayerCreationException? = null

                // A missing manifest skips this block and goes on to build the player.
                if (it.playManifest != null) {
                    // The whole error list is rendered through toString() as the message, not only
                    // its first entry.
                    it.playManifest.entitlementErrors?.let { errors ->
                        ppe = PlayerCreationException(
                                message = errors.toString(),
                                cause = null,
                                component = Component.NOVA_CORPS_PLAYER,
                                element = Element.PLAY_MANIFEST_REQUEST,
                                errorCode = errors.translateEntitlementError(),
                                playerExceptionType = PlayerCreationException.Type.ENTITLEMENT_ERROR
                        )
                    }
                }

                if (ppe != null) {
                    // The explicit cast is needed because Kotlin cannot smart-cast a local var
                    // that a lambda writes to.
                    throw ppe as PlayerCreationException
                }

                // This overwrites the global ChromecastManager.videoInfo before the player is
                // built.
                ChromecastManager.videoInfo = videoInfo
                // The index argument, 0 by default, is passed as the player's startPosition.
                // External subtitles are passed through when given.
                return@map ChromeCastVodMediaPlayer(
                        context = context,
                        castContext = castContext,
                        startPosition = index,
                        metadata = metadata,
                        externalSubtitle = externalSubtitleDataSourceInfo,
                        videoInfo = videoInfo,
                        receiverMetadata = ReceiverMetadata().also { receiverMetadata ->
                            receiverMetadata.video(video)
                            // The fetched manifest is attached after the video's own fields are
                            // set.
                            receiverMetadata.playManifest(it.playManifest!!)
                            // The receiver name is taken from ChromecastManager.
                            receiverMetadata.receiverName = ChromecastManager.receiverName()
                            // The brand id of the converted media goes to the receiver; it is null
                            // when the media has no brand.
                            receiverMetadata.videoBrand = media.brand?.id
                            // Caller extras go to the receiver unchanged.
                            receiverMetadata.extras = extras
                            // The VOD analytics config also includes the video itself, along with
                            // the statuses and the concurrency attributes.
                            receiverMetadata.analyticsConfig = ReceiverAnalyticsConfig(
                                    geoStatus = it.geoStatus,
                                    authStatus = it.authorizationStatus!!,
                                    extras = analyticsExtras,
                                    concurrencyMonitoringAttrs = concurrencyMonitoringAttrs,
                                    video = video
                            )
                            // The local player id is sent so the receiver reports under the same
                            // id.
                            receiverMetadata.playerId = PlayerIdManager.INSTANCE.getPlayerId(context)
                            // The default language comes from the geo result.
                            receiverMetadata.defaultLanguage = it.geoStatus?.geo?.defaultLanguage
                        }
                )
            }
}

/**
 * This builds a live player from existing ReceiverMetadata, with no geo, auth or manifest
 * requests. It does not update ChromecastManager.videoInfo.
 */
fun LivePlayerCreation.chromecastLive(
        context: Context,
        castContext: CastContext,
        metadata: MediaMetadata,
        receiverMetadata: ReceiverMetadata
): Single<MediaPlayer> {
    // A missing videoId becomes an empty string, and a missing access level falls back to the
    // UNAUTHENTICATED level string before being converted to the analytics AccessLevel.
    val videoInfo = VideoInfo(
            videoId = receiverMetadata.videoId ?: "",
            accessLevel = com.evtetec.datg.groot.newrelic.events.AccessLevel.fromString(
                    receiverMetadata.accessLevel ?: AccessLevel.UNAUTHENTICATED.level),
            live = true
    )
    // fromCallable defers building the player until subscription, and any exception from the
    // constructor reaches the subscriber as an error.
    return Single.fromCallable {
        ChromecastLiveMediaPlayer(
                context = context,
                castContext = castContext,
                metadata = metadata,
                videoInfo = videoInfo,
                receiverMetadata = receiverMetadata
        )
    }
}

/**
 * This is the VOD counterpart of the light live overload: no checks, only a wrapper around the
 * given ReceiverMetadata plus optional external subtitles.
 */
fun VodPlayerCreation.chromecastVod(
        context: Context,
        castContext: CastContext,
        metadata: MediaMetadata,
        receiverMetadata: ReceiverMetadata,
        externalSubtitleDataSourceInfo: ExternalSubtitleDataSourceInfo? = null
): Single<MediaPlayer> {
    // The same fallbacks as the live version apply, with live set to false.
    val videoInfo = VideoInfo(
            videoId = receiverMetadata.videoId ?: "",
            accessLevel = com.evtetec.datg.groot.newrelic.events.AccessLevel.fromString(
                    receiverMetadata.accessLevel ?: AccessLevel.UNAUTHENTICATED.level),
            live = false
    )
    // Construction is deferred to subscription, and constructor exceptions become onError.
    return Single.fromCallable {
        ChromeCastVodMediaPlayer(
                context = context,
                castContext = castContext,
                metadata = metadata,
                externalSubtitle = externalSubtitleDataSourceInfo,
                videoInfo = videoInfo,
                receiverMetadata = receiverMetadata
        )
    }
}

/**
 * Both the live and VOD authentication steps use this for expired sessions, pairing
 * AUTHENTICATION_EXPIRED with AUTHORIZATION_EXPIRED. It is declared as Exception so callers can
 * throw it directly.
 */
private fun createExpiredException(message: String?): Exception =
        PlayerCreationException(
                message = message,
                cause = null,
                component = Component.NOVA_CORPS_PLAYER,
                element = Element.LIVE_PLAYER_CREATION,
                errorCode = ErrorCode.AUTHORIZATION_EXPIRED,
                playerExceptionType = PlayerCreationException.Type.AUTHENTICATION_EXPIRED
        )

/**
 * This returns normally when the account metadata allows mirroring. Otherwise it throws, and
 * inside the metadata map that throw ends the chain with MIRRORING_DISABLED.
 */
private fun throwsExceptionIfMirroringNotAllowed(mediaMetadata: Metadata) {
    if (!mediaMetadata.allowMirroring) {
        throw PlayerCreationException(
                message = "Mirroring is not allowed for this account.",
                cause = null,
                component = Component.NOVA_CORPS_PLAYER,
                element = Element.CHROMECAST_VOD_PLAYER_CREATION,
                errorCode = ErrorCode.AUTHORIZATION_FAILED,
                playerExceptionType = PlayerCreationException.Type.MIRRORING_DISABLED
        )
    }
}
