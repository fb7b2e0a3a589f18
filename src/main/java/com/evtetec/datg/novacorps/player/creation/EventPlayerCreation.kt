/*
 * Turns a layout into a live player by finding its event module, converting the event to media and
 * then running a chain of Singles: geo check, authentication, authorization, frequency-capping id,
 * play manifest request, manifest error check and blocked tracking. Each step passes a
 * PlayerCreationSequenceResult along, and later steps read what earlier ones filled in (geo
 * status, authorization status, frequency-capping id, manifest, restrictions). requestEntitlement
 * is the only step defined here; it reads the geo and authorization results and adds the manifest.
 * The final result is wrapped in a LiveMediaPlayer and delivered on the Android main thread.
 */
package com.evtetec.datg.novacorps.player.creation

import android.content.Context
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.nebula.entitlement.Entitlement
import com.evtetec.datg.nebula.entitlement.param.EntitlementParams
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.Authorized
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.player.LiveMediaPlayer
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.event.trackBlocked
import com.evtetec.datg.novacorps.player.event.videoInfoFromMedia
import com.evtetec.datg.novacorps.player.extension.addFrequencyCappingId
import com.evtetec.datg.novacorps.player.extension.authenticationStep
import com.evtetec.datg.novacorps.player.extension.checkAuthZ
import com.evtetec.datg.novacorps.player.extension.checkPlayManifestErrors
import com.evtetec.datg.novacorps.player.extension.getEventPlayer
import com.evtetec.datg.novacorps.player.extension.geoCheck
import com.evtetec.datg.novacorps.player.extension.handlePlayerCreationError
import com.evtetec.datg.novacorps.player.extension.toMedia
import com.evtetec.datg.novacorps.player.extension.videoPlayerSize
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.PlayerCreationSequenceResult
import com.evtetec.datg.novacorps.player.model.StreamQuality
import com.evtetec.datg.walkman.Walkman
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Builds a live MediaPlayer for the event on a layout. Every failure, from a bad layout through
 * entitlement, is delivered as an error on the returned Single instead of being thrown to
 * the caller.
 */
@Suppress("ComplexMethod")
object EventPlayerCreation {

    /**
     * JvmOverloads gives Java callers overloads that drop trailing defaulted parameters. The
     * videoPlayerSize default is computed from the given context on each call that omits it, not
     * once.
     */
    @JvmStatic
    @JvmOverloads
    fun event(
        context: Context,
        layout: Layout,
        player: Walkman,
        geoWorkflow: GeoWorkflow,
        authorizationWorkflow: AuthorizationWorkflow,
        authenticationWorkflow: AuthenticationWorkflow,
        streamQuality: StreamQuality = StreamQuality.MEDIUM,
        locale: EntitlementParams.Locale? = null,
        videoPlayerSize: String = context.videoPlayerSize(),
        source: String? = "ap",
        authorizationSource: String? = null,
        privacyControlClientId: String? = null,
        privacyControlVia: String? = null,
        nielsenOptOut: Boolean = false,
        frequencyCappingEnabled: Boolean = false,
        nielsenAppId: String? = null,
        nielsenSfCode: String? = null,
        overrideIab: Boolean = false,
        iabDnt: String? = null,
        autoPlayEnabled: Boolean = false
    ): Single<MediaPlayer> {
        // run is inline, so the return inside it exits event itself and hands back an already
        // failed Single; nothing after this runs when the layout has no event player module.
        val eventPlayerModule = layout.getEventPlayer()
            ?: run {
                // The IllegalStateException is a fresh cause with no message, and the text and
                // codes on the wrapper carry the detail. Type INVALID_LAYOUT is shared with the
                // missing-event case below.
                val exception = PlayerCreationException(
                    "Layout must contain an event player module",
                    IllegalStateException(),
                    Component.NOVA_CORPS_PLAYER,
                    Element.EVENT_PLAYER_CREATION,
                    ErrorCode.INVALID_PARAMS,
                    PlayerCreationException.Type.INVALID_LAYOUT
                )
                return Single.error(exception)
            }

        // Both a missing event and a null result from toMedia land here, and both are reported as
        // NO_EVENT_AVAILABLE.
        val media = eventPlayerModule.event?.toMedia() ?: run {
            val exception = PlayerCreationException(
                "No Event found on Layout.",
                IllegalStateException(),
                Component.NOVA_CORPS_PLAYER,
                Element.EVENT_PLAYER_CREATION,
                ErrorCode.NO_EVENT_AVAILABLE,
                PlayerCreationException.Type.INVALID_LAYOUT
            )
            return Single.error(exception)
        }

        // The same fallback rating goes to the authorization step and to the player, so both see
        // one value when the media has none.
        val currentRating = media.rating ?: "N/A"
        // Built once and shared by blocked tracking and the player.
        val videoInfo = videoInfoFromMedia(media)

        // Geo, authentication and authorization run in the order written. Authentication gets the
        // media access level and the Nielsen opt-out flag, and authorization gets the media, its
        // rating and the optional authorization source.
        return geoCheck(context, geoWorkflow, media.affiliateId)
            .authenticationStep(
                context,
                media.accessLevel,
                authenticationWorkflow,
                nielsenOptOut,
                false
            )
            .checkAuthZ(
                context,
                media,
                currentRating,
                authorizationWorkflow,
                authorizationSource
            )
            .addFrequencyCappingId(
                frequencyCappingEnabled,
                context,
                nielsenOptOut
            )
            // Request the play manifest once geo, authentication and authorization have passed
            .flatMap { result ->
                requestEntitlement(
                    media = media,
                    context = context,
                    streamQuality = streamQuality,
                    locale = locale,
                    videoPlayerSize = videoPlayerSize,
                    source = source,
                    privacyControlClientId = privacyControlClientId,
                    privacyControlVia = privacyControlVia,
                    nielsenAppId = nielsenAppId,
                    nielsenSfCode = nielsenSfCode,
                    overrideIab = overrideIab,
                    iabDnt = iabDnt,
                    autoPlayEnabled = autoPlayEnabled,
                    result = result
                )
            }
            .checkPlayManifestErrors()
            .trackBlocked(
                videoInfo,
                -1
            )
            .map<MediaPlayer> { sequenceResult ->
                LiveMediaPlayer(
                    context = context,
                    media = media,
                    currentRating = currentRating,
                    channelLayout = layout,
                    manifest = sequenceResult.playManifest!!,
                    geoWorkflow = geoWorkflow,
                    authorizationWorkflow = authorizationWorkflow,
                    streamQuality = streamQuality,
                    player = player,
                    videoInfo = videoInfo,
                    restrictions = sequenceResult.restrictions,
                    locale = locale,
                    videoPlayerSize = videoPlayerSize,
                    tokenType = source,
                    frequencyCappingId = sequenceResult.frequencyCappingId
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Works as the flatMap body, so an exception thrown here, such as from the non-null assertion
     * on geo, reaches the chain as an error and is not thrown to the caller of event.
     */
    private fun requestEntitlement(
        media: Media,
        context: Context,
        streamQuality: StreamQuality,
        locale: EntitlementParams.Locale?,
        videoPlayerSize: String,
        source: String?,
        privacyControlClientId: String?,
        privacyControlVia: String?,
        nielsenAppId: String?,
        nielsenSfCode: String?,
        overrideIab: Boolean,
        iabDnt: String?,
        autoPlayEnabled: Boolean,
        result: PlayerCreationSequenceResult
    ): SingleSource<PlayerCreationSequenceResult> {
        // Any status other than Authorized gives a null authorization, and the token and MVPD id
        // sent with the request are then null.
        val authorization = (result.authorizationStatus as? Authorized)?.authorization
        // May be null when no geo status was recorded; the assertion below then fails the Single.
        val geo = result.geoStatus?.geo

        // The manifest is put into a copy of the incoming result, so the frequency-capping id and
        // other earlier fields reach the player unchanged. Failures of this request go through
        // handlePlayerCreationError with the ENTITLEMENT_ERROR type.
        return Entitlement.requestPlayManifest(
            params = media.toEntitlementParams(
                context = context,
                token = authorization,
                geo = geo!!,
                streamQuality = streamQuality,
                mvpdId = authorization?.mvpd,
                locale = locale,
                videoPlayerSize = videoPlayerSize,
                tokenType = source,
                frequencyCappingId = result.frequencyCappingId,
                isAutoplay = autoPlayEnabled
            ),
            brand = media.brand,
            context = context
        ).map { playManifest ->
            result.copy(playManifest = playManifest)
        }.handlePlayerCreationError(PlayerCreationException.Type.ENTITLEMENT_ERROR)
    }
}
