/*
 * Builds live-stream players and the data around them by chaining RxJava Singles. live finds the
 * layout's video player module and a channel, turns the channel into media, and then passes a
 * PlayerCreationSequenceResult through the geoCheck, authenticationStep, checkAuthZ,
 * addFrequencyCappingId and play manifest steps in that order. The accumulated result is wrapped
 * in a LiveMediaPlayer that is delivered on the Android main thread.
 * requestCurrentAffiliateAvailabilities combines geo status, authentication status and distributor
 * data to pair each geo affiliate with its availability. requestLiveChannelLayout fetches a layout
 * and swaps each video player module for a separately requested video player, keeping the module's
 * original resource.
 */
package com.evtetec.datg.novacorps.player.creation

import android.content.Context

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.entitlement.Entitlement
import com.evtetec.datg.nebula.entitlement.param.EntitlementParams
import com.evtetec.datg.nebula.geo.model.Affiliate
import com.evtetec.datg.nebula.pluto.Pluto
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.nebula.presentation.Presentation
import com.evtetec.datg.nebula.presentation.model.Available
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.presentation.param.DistributorParams
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.Authorized
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.player.LiveMediaPlayer
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.event.trackBlocked
import com.evtetec.datg.novacorps.player.event.videoInfoFromMedia
import com.evtetec.datg.novacorps.player.extension.toMedia
import com.evtetec.datg.novacorps.player.extension.addFrequencyCappingId
import com.evtetec.datg.novacorps.player.extension.authenticationStep
import com.evtetec.datg.novacorps.player.extension.checkAuthZ
import com.evtetec.datg.novacorps.player.extension.checkGeoErrors
import com.evtetec.datg.novacorps.player.extension.checkPlayManifestErrors
import com.evtetec.datg.novacorps.player.extension.geoCheck
import com.evtetec.datg.novacorps.player.extension.getChannel
import com.evtetec.datg.novacorps.player.extension.handlePlayerCreationError
import com.evtetec.datg.novacorps.player.extension.resultCheck
import com.evtetec.datg.novacorps.player.extension.getSchedule
import com.evtetec.datg.novacorps.player.extension.getVideoPlayer
import com.evtetec.datg.novacorps.player.extension.videoPlayerSize
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.PlayerCreationSequenceResult
import com.evtetec.datg.novacorps.player.model.StreamQuality
import com.evtetec.datg.novacorps.player.nrf.NrfResolver
import com.evtetec.datg.walkman.Walkman

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

object LivePlayerCreation {

    /**
     * Attempts to create a live [MediaPlayer] with the given parameters
     *
     * @param context the current context
     * @param layout Layout object from Pluto that must contain a video player module
     * @param player Walkman object used by the created player
     * @param geoWorkflow GeoWorkflow object
     * @param streamQuality Desired quality of the playback stream
     * @param locale Locale object passed along when requesting entitlement
     * @param videoPlayerSize Size of the video player viewport
     * @param channelId ChannelId to use when matching a channel in the video player module
     * @param sourceType source type parameter to be passed when requesting entitlement
     *
     * @return observable that can be subscribed to for a [MediaPlayer] or an error if any information is unavailable
     *
     */
    @JvmOverloads
    @JvmStatic
    fun live(
        context: Context,
        layout: Layout,
        player: Walkman,
        geoWorkflow: GeoWorkflow,
        authorizationWorkflow: AuthorizationWorkflow,
        authenticationWorkflow: AuthenticationWorkflow,
        streamQuality: StreamQuality = StreamQuality.MEDIUM,
        locale: EntitlementParams.Locale? = null,
        videoPlayerSize: String = context.videoPlayerSize(),
        channelId: String? = null,
        sourceType: String? = "ap",
        campaignId: String? = null,
        pageName: String? = null,
        referrer: String? = null,
        requiresAuth: Boolean = false,
        checkFrequency: Boolean = false,
        resolver: NrfResolver? = null,
        trackingId: String? = null,
        userAgent: String? = null,
        isDvr: Boolean = false,
        userToken: String? = null,
        isPreview: Boolean = false,
        stationId: String? = null,
        isLocalized: Boolean = false,
        deviceName: String? = null,
        isSimulcast: Boolean = false

    ): Single<MediaPlayer> {
        // Without a video player module the function returns an already failed Single with type
        // INVALID_LAYOUT, so no geo, authentication or entitlement work is started.
        val videoPlayerModule = layout.getVideoPlayer()
        if (videoPlayerModule == null) {
            return Single.error(
                PlayerCreationException(
                    "Layout must contain a video player module",
                    IllegalStateException(),
                    Component.NOVA_CORPS_PLAYER,
                    Element.LIVE_PLAYER_CREATION,
                    ErrorCode.INVALID_PARAMS,
                    PlayerCreationException.Type.INVALID_LAYOUT
                )
            )
        }

        // The schedule may be null. It is read only to pick the current rating below.
        val schedule = layout.getSchedule()

        // If the channel is null, or if it converts to null media, the code falls through to the
        // NO_CHANNEL_AVAILABLE error at the end of the function.
        val channel = videoPlayerModule.getChannel(channelId)
        if (channel != null) {

            val media = channel.toMedia()

            if (media != null) {

                // Rating precedence is the schedule's current video rating value, then
                // media.rating, then "N/A". With no schedule and a null media.rating the result is
                // "N/A". A current video rated "TV-14" wins over whatever media.rating holds.
                val rating = schedule?.getCurrentVideo()?.rating?.value ?: (media.rating ?: "N/A")
                // Computed once so the same videoInfo reaches both trackBlocked and the created
                // player.
                val videoInfo = videoInfoFromMedia(media)

                // Each step wraps the previous Single, so they run one after another. The flatMap
                // hands the accumulated result to playManifestStepInternal, so the manifest
                // request can use the authorization status, geo status and frequency capping id
                // gathered earlier. Any failure short-circuits the rest of the chain before a
                // player is built.
                return geoCheck(context, geoWorkflow, media.affiliateId)
                    .authenticationStep(context, media.accessLevel, authenticationWorkflow, requiresAuth, false)
                    .checkAuthZ(context, media, rating, authorizationWorkflow, campaignId)
                    .addFrequencyCappingId(checkFrequency, context, requiresAuth)
                    .flatMap { result ->
                        playManifestStepInternal(
                            media,
                            context,
                            streamQuality,
                            locale,
                            videoPlayerSize,
                            sourceType,
                            pageName,
                            referrer,
                            trackingId,
                            userAgent,
                            isDvr,
                            userToken,
                            isPreview,
                            stationId,
                            isLocalized,
                            deviceName,
                            isSimulcast,
                            result
                        )
                    }
                    .checkPlayManifestErrors()
                    .trackBlocked(videoInfo, -1)
                    .map<MediaPlayer> {
                    // it.playManifest!! throws inside map if the manifest is absent, and the
                    // Single then emits that exception as its error. tokenType receives
                    // sourceType, and mvpd is always passed as null here.
                    LiveMediaPlayer(
                        context = context,
                        media = media,
                        currentRating = rating,
                        channelLayout = layout,
                        manifest = it.playManifest!!,
                        geoWorkflow = geoWorkflow,
                        authorizationWorkflow = authorizationWorkflow,
                        streamQuality = streamQuality,
                        player = player,
                        videoInfo = videoInfo,
                        restrictions = it.restrictions,
                        locale = locale,
                        videoPlayerSize = videoPlayerSize,
                        tokenType = sourceType,
                        frequencyCappingId = it.frequencyCappingId,
                        mvpd = null,
                        nrfResolver = resolver,
                        status = it.geoStatus
                    )
                }.observeOn(AndroidSchedulers.mainThread())
            }
        }
        // Reached when the channel is null or when channel.toMedia() returns null.
        return Single.error(
            PlayerCreationException(
                "No Channel found on Layout.",
                IllegalStateException(),
                Component.NOVA_CORPS_PLAYER,
                Element.LIVE_PLAYER_CREATION,
                ErrorCode.NO_CHANNEL_AVAILABLE,
                PlayerCreationException.Type.INVALID_LAYOUT
            )
        )
    }

    /**
     * Pairs every affiliate of the current geo location with its availability for the distributor
     * of the authenticated mvpd, falling back to the given one
     *
     * @param context the current context
     * @param geoWorkflow GeoWorkflow object
     * @param mvpd selected mvpd
     */
    @JvmStatic
    fun requestCurrentAffiliateAvailabilities(
        context: Context,
        geoWorkflow: GeoWorkflow,
        authenticationWorkflow: AuthenticationWorkflow,
        mvpd: String?
    ): Single<List<Pair<Affiliate, Available?>>> {
        // Geo status is obtained and passed through checkGeoErrors first. Authentication is
        // consulted only after a geo status exists, and both values travel together as a Pair.
        return geoWorkflow.start(context)
            .checkGeoErrors()
            .flatMap { geoStatus ->
                authenticationWorkflow.checkStatus(context)
                    .map { status ->
                        status.resultCheck(mvpd != null)
                    }
                    .map { authenticationStatus ->
                        Pair((authenticationStatus as? Authenticated)?.authentication?.mvpd ?: mvpd, geoStatus)
                    }
                    .onErrorResumeNext { e: Throwable ->
                        if (e is PlayerCreationException && e.type == PlayerCreationException.Type.AUTHENTICATION_EXPIRED) {
                            // Only a PlayerCreationException of type AUTHENTICATION_EXPIRED fails
                            // the whole request. Any other authentication error is logged and
                            // replaced by the caller's mvpd, so the geo status still flows on.
                            Single.error(e)
                        } else {
                            Groot.error("Affiliate Check", "AuthN Error: $e")
                            Single.just(Pair(mvpd, geoStatus))
                        }
                    }
            }.flatMap {
                // first is the mvpd id and second is the geo status. The mvpd from an
                // Authenticated status overrides the argument: authenticated "X" with argument "Y"
                // gives "X", and a non-expired failure gives "Y". If there is no Authenticated
                // mvpd and no argument, the id is null.
                val mvpdId = it.first
                val status = it.second

                val params = DistributorParams()
                params.brandId = Guardians.brand?.legacyId
                params.deviceId = Guardians.device
                params.isp = status.geo?.isp
                // Affiliate ids are the keys of the geo affiliates map joined by commas, so keys
                // "a" and "b" give "a,b". A null geo or a null affiliates map sends "-1".
                params.affiliate = status.geo?.affiliates?.keys?.joinToString(separator = ",") ?: "-1"
                Presentation.requestDistributors(params)
                    .onErrorReturn { e ->
                        Groot.error("Affiliate Check", "Distributors Error: $e")
                        // A distributor request failure is logged and becomes an empty list. The
                        // availabilities then end up null instead of failing the Single.
                        listOf<Distributor>()
                    }
                    .map { distributors ->
                        val availabilities = distributors
                            .firstOrNull { distributor -> distributor.id == mvpdId }
                            ?.availabilities

                        // availabilities is null when no distributor id equals mvpdId, and also
                        // when the matching distributor has no availabilities.
                        Pair(availabilities, status)
                    }
            }.map {

                val availabilities = it.first
                val geoStatus = it.second
                // Produces one pair per value in the geo affiliates map. The Available is null
                // when no availability names that affiliate's id. A null geo or null affiliates
                // yields an empty list, not an error.
                geoStatus.geo?.affiliates?.values.orEmpty().map { affiliate ->
                    val available = availabilities?.firstOrNull { available -> available.affiliate == affiliate.id }
                    Pair(affiliate, available)
                }
            }
    }

    /**
     * Requests a layout and replaces its video player modules with the requested video players
     *
     * @param layoutResource layout resource path
     * @param moduleParams Layout module params
     */
    @JvmStatic
    fun requestLiveChannelLayout(
        layoutResource: String,
        moduleParams: LayoutModuleParams,
        locale: EntitlementParams.Locale? = null
    ): Single<Layout> {
        // lastOrError emits the layout only after every module emission has been merged back. If
        // the layout has no modules, nothing is emitted and the Single fails with
        // NoSuchElementException.
        return Pluto.requestLayout(layoutResource, moduleParams)
            .flatMapObservable { layout ->
                val modules = layout.modules

                // flatMapSingle runs the video player requests concurrently and may emit them in
                // completion order. Each result is put back by module id, so list order does not
                // depend on emission order. Modules of other types are re-emitted unchanged.
                Observable.fromIterable(modules.orEmpty())
                    .flatMapSingle { module ->
                        if (module.type == LayoutModuleType.VIDEO_PLAYER) {
                            // A missing affiliate id is sent as "-1". The locale is lowercased
                            // with Locale.US so the result does not depend on the device's default
                            // locale.
                            val affiliateId = moduleParams.affiliateId ?: "-1"
                            val videoPlayerLocale = locale?.value?.toLowerCase(Locale.US)
                            // module.resource!! throws for a video player module without a
                            // resource, and that exception fails the whole layout request.
                            Pluto.requestVideoPlayer(module.resource!!, module.id, affiliateId, videoPlayerLocale)
                        } else {
                            Single.just(module)
                        }
                    }
                    .map { newModule ->
                        val index = layout.modules?.indexOfFirst { it.id == newModule.id } ?: return@map layout
                        // Preserve original resource
                        val existingResource = layout.modules?.get(index)?.resource

                        // The new module replaces the old one at the same index. The old module's
                        // resource is then copied onto it, so the layout keeps the resource it was
                        // requested with.
                        layout.modules?.set(index, newModule)
                        layout.modules?.get(index)?.resource = existingResource
                        // Every emission returns the same mutated layout object, so the last one
                        // seen by lastOrError carries all replacements.
                        layout
                    }
            }.lastOrError()
    }

    /**
     * Requests the play manifest for the media and adds it to the sequence result
     */
    private fun playManifestStepInternal(
        media: Media,
        context: Context,
        streamQuality: StreamQuality,
        locale: EntitlementParams.Locale?,
        videoPlayerSize: String,
        sourceType: String?,
        pageName: String?,
        referrer: String?,
        trackingId: String?,
        userAgent: String?,
        isDvr: Boolean,
        userToken: String?,
        isPreview: Boolean,
        stationId: String?,
        isLocalized: Boolean,
        deviceName: String?,
        isSimulcast: Boolean,
        result: PlayerCreationSequenceResult
    ): SingleSource<PlayerCreationSequenceResult> {
        // token and mvpdId are filled only when the authorization status is Authorized; otherwise
        // both are null. geo!! requires a geo status with geo set, and a null value fails the
        // chain before any entitlement request is made.
        return Entitlement.requestPlayManifest(
            media.toEntitlementParams(
                context = context,
                token = (result.authorizationStatus as? Authorized)?.authorization,
                geo = result.geoStatus?.geo!!,
                streamQuality = streamQuality,
                mvpdId = (result.authorizationStatus as? Authorized)?.authorization?.mvpd,
                locale = locale,
                videoPlayerSize = videoPlayerSize,
                tokenType = sourceType,
                frequencyCappingId = result.frequencyCappingId
            ),
            brand = media.brand,
            context = context
        ).map {
            // copy keeps every earlier field of the sequence result and adds only the manifest.
            // Entitlement failures are then passed to handlePlayerCreationError with type
            // ENTITLEMENT_ERROR.
            result.copy(
                playManifest = it
            )
        }.handlePlayerCreationError(PlayerCreationException.Type.ENTITLEMENT_ERROR)
    }

    /**
     * Builds an exception with no cause that pairs error code AUTHORIZATION_EXPIRED with type
     * AUTHENTICATION_EXPIRED. That type is the one requestCurrentAffiliateAvailabilities lets
     * propagate instead of falling back to the given mvpd.
     */
    private fun createExpiredException(message: String): Exception{
        return PlayerCreationException(
            message,
            null,
            Component.NOVA_CORPS_PLAYER,
            Element.LIVE_PLAYER_CREATION,
            ErrorCode.AUTHORIZATION_EXPIRED,
            PlayerCreationException.Type.AUTHENTICATION_EXPIRED)
    }
}
