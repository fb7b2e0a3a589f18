/*
 * Builds the ad-break player for a game as an Rx chain with a fixed order: a geo check, then an
 * authentication check only when the media needs it, then an ad request, then player construction.
 * Each stage's stream goes through handlePlayerCreationError with its own PlayerCreationException
 * type. A failed geo or authentication result throws, so later stages do not run. The chain emits
 * an AdBreakPlayer built from the first returned ad, or null when the ad list is empty.
 */
package com.evtetec.datg.novacorps.player

import android.content.Context
import android.webkit.WebView
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.telemetry.AdEvent
import com.evtetec.datg.nebula.ads.AdsService
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.geo.model.Error
import com.evtetec.datg.novacorps.adobepass.AuthenticationStatus
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.player.factory.AdBreakPlayer
import com.evtetec.datg.novacorps.player.factory.MediaPlayer
import com.evtetec.datg.novacorps.player.factory.QueuePlayer
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.walkman.Walkman
import rx.Observable

internal object GamePlayerCreation {

    @JvmStatic
    @JvmOverloads
    fun adsPlayer(context: Context, media: Media, adsPlayer: Walkman, webView: WebView, geoWorkflow: GeoWorkflow, authenticationWorkflow: AuthenticationWorkflow, authenticated: Boolean, mvpd: String? = null): Observable<MediaPlayer> {
        return geoWorkflow.start(context)
                .handlePlayerCreationError(PlayerCreationException.Type.GEO_ERROR)
                .flatMap { geoStatus ->
                    if (!geoStatus.result) {
                        throw PlayerCreationException(
                                message = geoStatus.geo?.error?.message,
                                component = Component.NOVA_CORPS_PLAYER,
                                element = Element.GEO_REQUEST,
                                errorCode = geoStatus.geo?.error?.type.let { errorCheck ->
                                    when (errorCheck) {
                                        Error.Type.OUT_OF_COUNTRY -> ErrorCode.GEO_OUT_OF_COUNTRY
                                        Error.Type.PROXY -> ErrorCode.GEO_PROXY
                                        null -> ErrorCode.DEFAULT
                                    }
                                },
                                type = PlayerCreationException.Type.GEO_ERROR)
                    }

                    // Only an explicit false disables the check, so a missing games config or flag
                    // still requires authentication for AUTHENTICATED media; e.g. getGames()
                    // returning null gives null != false, which is true.
                    if (media.accessLevel == AccessLevel.AUTHENTICATED && ConfigurationManager.getGames()?.authEnabled != false) {
                        authenticationWorkflow.checkStatus(context)
                                .handlePlayerCreationError(PlayerCreationException.Type.NOT_AUTHENTICATED)
                                .map { auth -> auth.resultCheck(authenticated) }
                                .map { auth -> auth to geoStatus }
                    } else {
                        // Unrestricted media skips the status request with an AUTHENTICATED
                        // status, so both branches emit the same pair type.
                        Observable.just(AuthenticationStatus(result = AuthenticationStatus.Result.AUTHENTICATED) to geoStatus)
                    }
                }
                .flatMap {
                    // The pair is not read here; reaching this step only means geo and auth
                    // passed, and mvpd goes into the ad parameters.
                    AdsService.requestAds(media.toAdParams(context, mvpd), media.brand)
                            .handlePlayerCreationError(PlayerCreationException.Type.AD_ERROR)
                }.map { ads ->
                    var player: MediaPlayer? = null

                    if (!ads.isEmpty()) {
                        val adEvent = AdEvent(transactionId = ads[0].transactionId,
                                adApproach = AdEvent.AdApproach.CLIENT,
                                contentTitle = "",
                                showId = media.showId,
                                affiliateId = null,
                                videoId = media.id)
                        // Only the first ad is used; its transaction id also feeds the AdEvent,
                        // and the ads Walkman is wrapped in a QueuePlayer.
                        player = AdBreakPlayer(media.id, webView, adEvent, ads[0], QueuePlayer(adsPlayer))
                    }

                    player
                }
    }
}
