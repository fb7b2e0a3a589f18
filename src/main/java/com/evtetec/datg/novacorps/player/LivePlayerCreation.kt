/*
 * Builds the Rx pipelines that prepare live playback: matching geo affiliates to the signed-in
 * distributor's availabilities, loading live layouts whose video player modules are fetched
 * separately, and creating a live media player. Player creation follows one path: geo check, an
 * authentication check for authenticated channels, authorization, play manifest entitlement, then
 * a LiveMediaPlayer built from the channel, rating, layout and authorization result. The object
 * holds no state; each call starts its own chain, which runs only when subscribed.
 */
package com.evtetec.datg.novacorps.player

import android.content.Context
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.config.model.AuthLevel
import com.evtetec.datg.nebula.entitlement.Entitlement
import com.evtetec.datg.nebula.geo.model.Affiliate
import com.evtetec.datg.nebula.pluto.Pluto
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.LayoutType
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.nebula.pluto.param.LayoutParams
import com.evtetec.datg.nebula.presentation.Presentation
import com.evtetec.datg.nebula.presentation.model.Available
import com.evtetec.datg.nebula.presentation.param.DistributorParams
import com.evtetec.datg.novacorps.adobepass.AuthenticationStatus
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.player.event.VideoEventFromMedia
import com.evtetec.datg.novacorps.player.event.trackBlocked
import com.evtetec.datg.novacorps.player.factory.LiveMediaPlayer
import com.evtetec.datg.novacorps.player.factory.MediaPlayer
import com.evtetec.datg.walkman.Walkman
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

object LivePlayerCreation {

    /**
     * Emits one list with a pair per geo affiliate, pairing it with the current distributor's
     * availability for that affiliate, or null when none matches.
     */
    @JvmStatic
    fun requestCurrentAffiliateAvailabilities(context: Context,
                                              geoWorkflow: GeoWorkflow,
                                              authenticationWorkflow: AuthenticationWorkflow,
                                              mvpd: String?): Observable<List<Pair<Affiliate?, Available?>>> {

        // Geo errors go through checkGeoErrors before any authentication or distributor request is
        // made.
        return geoWorkflow.start(context)
                .checkGeoErrors()
                .flatMap { geo ->
                    authenticationWorkflow.checkStatus(context)
                            .map { it.resultCheck(mvpd != null) }
                            .map {
                                (it.authentication?.mvpd ?: mvpd) to geo
                            }.onErrorReturn { error ->
                                when (error) {
                                    is PlayerCreationException -> when (error.type) {
                                        // An expired authentication is rethrown and ends the
                                        // chain, while any other authentication failure falls back
                                        // to the mvpd argument.
                                        PlayerCreationException.Type.AUTHENTICATION_EXPIRED -> throw error
                                        else ->{
                                            Groot.error("Affiliate Check", "AuthN Error: $error")
                                            // The mvpd argument may itself be null, and then no
                                            // distributor id can match it.
                                            mvpd to geo
                                        }
                                    }
                                    else -> {
                                        Groot.error("Affiliate Check", "AuthN Error: $error")
                                        mvpd to geo
                                    }
                                }
                            }
                }
                .flatMap { (authMvpd, geo) ->
                    val distributorsParams = DistributorParams()
                    // The distributor request carries the brand, device, ISP and affiliate ids
                    // from the geo result.
                    distributorsParams.brandId = ConfigurationManager.getBrand()?.legacyId
                    distributorsParams.deviceId = ConfigurationManager.getDevice()
                    distributorsParams.isp = geo.geo?.isp
                    // Affiliate ids are sent comma-joined, for example keys "a" and "b" give
                    // "a,b"; a missing geo or affiliate map sends "-1".
                    distributorsParams.affiliate = geo.geo?.affiliates?.keys?.joinToString(",") ?: "-1"

                    // A failed distributor request becomes an empty list, so the chain still emits
                    // and every affiliate is paired with null.
                    Presentation.requestDistributors(distributorsParams).onErrorReturn {
                        Groot.error("Affiliate Check", "Distributors Error: $it")
                        emptyList()
                    }.map { distributors ->
                        val currentDistributor = distributors.firstOrNull { it.id == authMvpd }

                        // The distributor is chosen by comparing its id with the mvpd resolved in
                        // the previous step.
                        currentDistributor?.availabilities to geo
                    }
                }
                .map { (currentDistributorAvailabilities, geo) ->
                    geo.geo?.affiliates?.values.orEmpty().map { affiliate ->
                        affiliate to currentDistributorAvailabilities?.firstOrNull { it.affiliate == affiliate.id }
                    }
                }
    }

    /**
     * Loads the LIVE layout for the given auth level and replaces each video player module with
     * the module fetched for it, using "-1" when no affiliate is given.
     */
    @JvmStatic
    fun requestLiveLayout(authLevel: AuthLevel,
                                  moduleParams: LayoutModuleParams,
                                  affiliate: String?): Observable<Layout?> {
        val layoutParams = LayoutParams.Builder(LayoutType.LIVE)
                .authLevel(authLevel)
                .build()

        // Modules are processed one by one, and only video player modules trigger a second
        // request; all others pass through unchanged.
        return Pluto.requestLayout(layoutParams, moduleParams).flatMap { layout ->
            Observable.from(layout.modules)
                    .flatMap {
                        if (it.type == LayoutModuleType.VIDEO_PLAYER) {
                            Pluto.requestVideoPlayer(it.resource, it.id, affiliate
                                    ?: "-1")
                        } else {
                            Observable.just<LayoutModule>(it)
                        }
                    }
                    .map { module ->
                        layout.modules?.let { modules ->
                            val index = modules.indexOfFirst { it.id == module.id }

                            // The module to replace is found by id, and the layout's own resource
                            // is saved first so it survives the swap.
                            val resourceId = layout.modules?.get(index)?.resource
                            layout.modules?.set(index, module)
                            // The fetched module is given back the original resource, so its own
                            // resource value does not replace the one from the layout.
                            layout.modules?.get(index)?.resource = resourceId
                        }
                        // The same layout object is emitted for every module; the later last()
                        // forwards only the final emission, after all replacements are done.
                        layout
                    }
                    .last()
        }
    }

    /**
     * Works like requestLiveLayout, but loads the layout by resource and takes the affiliate from
     * moduleParams.
     */
    @JvmStatic
    fun requestLiveChannelLayout(layoutResource: String, moduleParams: LayoutModuleParams): Observable<Layout?> {
        return Pluto.requestLayout(layoutResource, moduleParams)
                .flatMap { layout ->
                    Observable.from(layout.modules)
                            .flatMap {
                                if (it.type == LayoutModuleType.VIDEO_PLAYER) {
                                    Pluto.requestVideoPlayer(
                                            it.resource,
                                            it.id,
                                            moduleParams.affiliateId ?: "-1"
                                    )
                                } else {
                                    Observable.just<LayoutModule>(it)
                                }
                            }
                            .map { module ->
                                layout.modules?.let { modules ->
                                    val index = modules.indexOfFirst { it.id == module.id }
                                    val resourceId = layout.modules?.get(index)?.resource
                                    layout.modules?.set(index, module)
                                    layout.modules?.get(index)?.resource = resourceId
                                    // When the layout has no module list, null is emitted instead
                                    // of the layout.
                                    layout
                                }
                            }.last()
                }
    }

    /**
     * Emits a ready LiveMediaPlayer on the main thread, or an error when the layout, geo,
     * authentication, authorization or entitlement step fails.
     */
    @JvmStatic
    @JvmOverloads
    fun live(context: Context,
                     layout: Layout,
                     player: Walkman,
                     geoWorkflow: GeoWorkflow,
                     authorizationWorkflow: AuthorizationWorkflow,
                     authenticationWorkflow: AuthenticationWorkflow,
                     streamQuality: StreamQuality = StreamQuality.MEDIUM): Observable<MediaPlayer> {

        // The first video player module is required; without it the call fails at once with an
        // INVALID_LAYOUT error and makes no network request.
        val videoPlayer = layout.modules?.firstOrNull {
            it.type == LayoutModuleType.VIDEO_PLAYER
        } as VideoPlayer? ?: return Observable.error<MediaPlayer>(
                PlayerCreationException("Layout must contain a video player module",
                        IllegalStateException(),
                        Component.NOVA_CORPS_PLAYER,
                        Element.LIVE_PLAYER_CREATION,
                        ErrorCode.INVALID_PARAMS,
                        PlayerCreationException.Type.INVALID_LAYOUT))

        // A schedule module is optional and is used only to look up the current video's rating.
        val schedule = layout.modules?.firstOrNull {
            it.type == LayoutModuleType.SCHEDULE && it is Schedule
        } as Schedule?

        val channel = videoPlayer.channels?.let {
            // Only the first channel is used. An empty or null list, or a failed media
            // conversion, reports "No Channel found".
            it.firstOrNull()
        }?.let {
            MediaUtil.toMedia(it)
        } ?: return Observable.error(
                PlayerCreationException(
                    "No Channel found on Layout.",
                    IllegalStateException(),
                    Component.NOVA_CORPS_PLAYER,
                    Element.LIVE_PLAYER_CREATION,
                    ErrorCode.NO_CHANNEL_AVAILABLE,
                    PlayerCreationException.Type.INVALID_LAYOUT))

        // The rating is chosen in order: the schedule's current video, then the channel, then
        // "N/A"; for example, with no schedule and no channel rating it becomes "N/A".
        val rating = schedule?.currentVideo?.rating?.value ?: channel.rating ?: "N/A"
        val videoEvent = VideoEventFromMedia(channel)

        // Geo failures are tagged as GEO_ERROR and then checked against the channel's affiliate.
        return geoWorkflow.start(context).handlePlayerCreationError(PlayerCreationException.Type.GEO_ERROR)
                .checkGeoErrors(channel.affiliateId)
                .flatMap { geo ->
                    when (channel.accessLevel) {
                        // Only channels whose access level is AUTHENTICATED check the
                        // authentication status; every other level passes the geo result straight
                        // on.
                        AccessLevel.AUTHENTICATED -> authenticationWorkflow.checkStatus(context).map {
                            if (it.result == AuthenticationStatus.Result.EXPIRED) {
                                // An expired session stops creation with an AUTHENTICATION_EXPIRED
                                // error carrying the status message.
                                throw createExpiredException(it.errorMessage)
                            }
                            geo
                        }
                        else -> Observable.just(geo)
                    }
                }.checkAuthZ(
                        context,
                        channel,
                        rating,
                        authorizationWorkflow
                ).flatMap {
                    // checkAuthZ emits the authorization result paired with the geo result.
                    val (authorization, geo) = it
                    val params = channel.toEntitlementParams(
                            authorization.authorization,
                            geo.geo!!,
                            streamQuality,
                            authorization.authorization?.mvpd)
                    // The play manifest is requested for the channel's brand, using the
                    // authorization's mvpd, and is kept paired with the authorization for the
                    // player; its failures are tagged ENTITLEMENT_ERROR.
                    Entitlement.requestPlayManifest(params, channel.brand)
                            .map {
                                it to authorization
                            }.handlePlayerCreationError(PlayerCreationException.Type.ENTITLEMENT_ERROR)
                }.checkPlayManifestErrors().trackBlocked(videoEvent, 0).map {
                    // The player gets the same workflows and stream quality used here, plus the
                    // video event that trackBlocked already received.
                    LiveMediaPlayer(
                        context,
                        channel,
                        rating,
                        layout,
                        it,
                        geoWorkflow,
                        authorizationWorkflow,
                        streamQuality,
                        player,
                        videoEvent
                    ) as MediaPlayer
                }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds the error for an expired session, with no cause and the AUTHORIZATION_EXPIRED code;
     * its AUTHENTICATION_EXPIRED type is the one requestCurrentAffiliateAvailabilities rethrows
     * instead of recovering from.
     */
    private fun createExpiredException(message: String?): Exception {
        return PlayerCreationException(
            message,
            null,
            Component.NOVA_CORPS_PLAYER,
            Element.LIVE_PLAYER_CREATION,
            ErrorCode.AUTHORIZATION_EXPIRED,
            PlayerCreationException.Type.AUTHENTICATION_EXPIRED
        )
    }
}
