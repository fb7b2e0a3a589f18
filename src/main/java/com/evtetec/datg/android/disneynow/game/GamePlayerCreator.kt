/*
 * Builds the server-side player request for a game video and returns it as a nested Single. The
 * video id and rating come from a keyword list, and a brand resource id feeds GamePlayerCreation's
 * geo and authentication check. The check result gets a frequency-capping id, then goes to
 * VodPlayerCreation.entitle with isGame set to true. The entitle result is replaced by
 * AccessEnablerAuthorizationWorkflow.checkAuthZToken(), and the outer emission is delivered on the
 * Android main thread.
 */
package com.evtetec.datg.android.disneynow.game

import android.content.Context
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.auth.AccessEnablerAuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.player.creation.GamePlayerCreation
import com.evtetec.datg.novacorps.player.creation.VodPlayerCreation
import com.evtetec.datg.novacorps.player.event.videoInfoFromMedia
import com.evtetec.datg.novacorps.player.extension.addFrequencyCappingId
import com.evtetec.datg.novacorps.player.extension.videoPlayerSize
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.StreamQuality
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

object GamePlayerCreator {
    /**
     * Found by substring match, so the first keyword that contains this text anywhere is used,
     * whatever the order of the rest of the list.
     */
    private const val VIDEO_ID = "videoId"
    /**
     * Matched the same way as VIDEO_ID, by the first keyword containing this text.
     */
    private const val VIDEO_RATING = "videoRating"
    /**
     * For "videoId:123", indexOf gives 7 and substring(8) yields "123". With no separator, indexOf
     * is -1, so substring(0) returns the whole keyword. With a missing keyword, orEmpty makes it
     * "", which returns "".
     */
    private const val KEYWORD_SEPARATOR = ':'

    //the main function with all possible parameters
    @JvmStatic
    @JvmOverloads
    fun serverSideWatchAndPlay(
        context: Context,
        media: Media,
        geoWorkflow: GeoWorkflow,
        authenticationWorkflow: AuthenticationWorkflow,
        authorizationWorkflow: AuthorizationWorkflow,
        isGeoChecked: Boolean,
        authToken: String?,
        streamQuality: StreamQuality = StreamQuality.MEDIUM,
        brand: Brand? = media.brand,
        brands: List<Brand>? = null,
        providerId: String? = null,
        userId: String? = null,
        playerSize: String = context.videoPlayerSize(),
        playerType: String? = "ap",
        partnerId: String? = null,
        sessionId: String? = null,
        adobeId: String? = null,
        isAdPlayback: Boolean = false,
        trackingId: String? = null,
        referrer: String? = null,
        campaign: String? = null,
        isLiveOnly: Boolean = false,
        sourceUrl: String? = null,
        keywords: List<String>,
        resourceName: String?
    ): Single<Single<String>> {
        // The access level is always AUTHENTICATED. A null brand or resourceId gives an empty
        // brandId, and a null resourceName becomes "". isLiveOnly is passed on as isPaywallLess,
        // and no extra params are sent.
        return VodPlayerCreation.entitle(
            player = GamePlayerCreation
                .geoAuthCheck(
                    context = context,
                    accessLevel = AccessLevel.AUTHENTICATED,
                    brandId = brand?.resourceId.orEmpty(),
                    videoId = getSimplifiedKeyword(
                        keywords
                            .firstOrNull { it.contains(VIDEO_ID) }
                            .orEmpty()
                    ),
                    resourceName = resourceName.orEmpty(),
                    videoRating = getSimplifiedKeyword(
                        keywords
                            .firstOrNull { it.contains(VIDEO_RATING) }
                            .orEmpty()
                    ),
                    geoWorkflow = geoWorkflow,
                    authenticationWorkflow = authenticationWorkflow,
                    authorizationWorkflow = authorizationWorkflow,
                    isGeoChecked = isGeoChecked,
                    authToken = authToken
                )
                .addFrequencyCappingId(
                    adPlayback = isAdPlayback,
                    context = context,
                    isGeoChecked = isGeoChecked
                ),
            context = context,
            media = media,
            providerId = providerId,
            streamQuality = streamQuality,
            authToken = authToken,
            videoInfo = media.videoInfoFromMedia(),
            brands = brands,
            userId = userId,
            playerSize = playerSize,
            playerType = playerType,
            sessionId = sessionId,
            adobeId = adobeId,
            trackingId = trackingId,
            referrer = referrer,
            campaign = campaign,
            isPaywallLess = isLiveOnly,
            sourceUrl = sourceUrl,
            extraParams = null,
            isGame = true
        ).map {
            // The value emitted by entitle is dropped, and each emission is mapped to the result
            // of checkAuthZToken(). observeOn affects only where the outer Single delivers, not
            // how the inner Single is scheduled.
            AccessEnablerAuthorizationWorkflow.checkAuthZToken()
        }.observeOn(AndroidSchedulers.mainThread())
    }

    // Returns the part of the keyword after the first separator
    fun getSimplifiedKeyword(keyword: String): String =
        keyword.substring(keyword.indexOf(KEYWORD_SEPARATOR) + 1)
}
