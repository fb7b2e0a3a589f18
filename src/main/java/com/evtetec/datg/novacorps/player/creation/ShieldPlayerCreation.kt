/*
 * Creates a SimpleMediaPlayer from a shield resource. The resource is fetched through Rocket and
 * parsed as ShieldMedia. Its stream type and the caller's config form the player config, and its
 * stream URL becomes the playback source. A response without a usable stream turns into a
 * PlayerCreationException on the Single.
 */
package com.evtetec.datg.novacorps.player.creation

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.SimpleMediaPlayer
import com.evtetec.datg.novacorps.player.event.SegmentChangeService
import com.evtetec.datg.novacorps.player.event.videoInfoFromMedia
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.ShieldMedia
import com.evtetec.datg.novacorps.player.multilanguage.LanguageRepository
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.model
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.model.ExternalSubtitleDataSourceInfo
import io.reactivex.Single

internal object ShieldPlayerCreation {
    fun simple(
        shieldResource: String,
        player: Walkman,
        media: Media? = null,
        playerConfig: Map<Any, Any>? = null,
        languageRepository: LanguageRepository? = null,
        externalSubtitleDataSourceInfo: ExternalSubtitleDataSourceInfo? = null,
        segmentChangeService: SegmentChangeService? = null
    ): Single<MediaPlayer> {
        return Rocket.get(shieldResource)
            .create()
            .model(ShieldMedia::class.java)
            .map { shieldMedia ->
                val playerType = shieldMedia.streamInfo?.streamType?.toWalkmanValue()
                // MediaType is always set, to an empty string when the response has no stream
                // type, since the map cannot hold null values.
                val config = mutableMapOf<Any, Any>("MediaType" to (playerType ?: ""))
                // Caller entries are added after MediaType, so a MediaType key in playerConfig
                // replaces the one from the response.
                playerConfig?.let {
                    config.putAll(it)
                }

                val streamUrl = shieldMedia.stream
                // Null, empty and whitespace-only URLs all fail here; for example, a stream of "
                // " throws.
                if (!streamUrl.isNullOrBlank()) {
                    val videoInfo = videoInfoFromMedia(media)
                    SimpleMediaPlayer(
                        streamUrl, config,
                        true, player,
                        videoInfo, media,
                        languageRepository,
                        externalSubtitleDataSourceInfo,
                        segmentChangeService
                    )
                } else {
                    // Because it is thrown inside map, this becomes the Single's error rather than
                    // an exception at the call site.
                    throw PlayerCreationException(
                        message = "Shield response did not return stream to play. Unable to get playback.",
                        cause = null, component = Component.NOVA_CORPS_PLAYER,
                        element = Element.LIVE_PLAYER_CREATION,
                        errorCode = ErrorCode.NAVIGATE_TO_URL_UNAVAILABLE,
                        playerExceptionType = PlayerCreationException.Type.INVALID_LAYOUT
                    )
                }
            }
    }
}
