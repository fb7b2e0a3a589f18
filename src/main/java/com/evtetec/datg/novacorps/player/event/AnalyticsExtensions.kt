/*
 * Adds analytics error reporting to player Rx streams and provides plain helpers that build an
 * ErrorEvent and send it. The stream operators only observe: entitlement failures on a Single are
 * reported as blocked and then re-emitted, each WalkmanException is reported as a video error, and
 * a StallingEvent.ENDED is reported as a stall end. videoInfoFromMedia builds the VideoInfo that
 * these operators read the video id, access level and live flag from.
 */
package com.evtetec.datg.novacorps.player.event

import com.evtetec.datg.groot.newrelic.events.AccessLevel
import com.evtetec.datg.groot.newrelic.events.ErrorEvent
import com.evtetec.datg.novacorps.player.VideoInfo
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.walkman.WalkmanException
import com.evtetec.datg.walkman.model.StallingEvent
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Single<T>.trackBlocked(info: VideoInfo?, blockCount: Int): Single<T> {
    // A report is sent only for a PlayerCreationException of type ENTITLEMENT_ERROR with a
    // non-null info. Any other error passes through unreported.
    return onErrorResumeNext { error ->
        if (error is PlayerCreationException) {
            if (error.type == PlayerCreationException.Type.ENTITLEMENT_ERROR) {
                info?.let {
                    ErrorEvent(error.instrumentationCode(), error.message ?: "", error)
                            .trackVideoBlocked(it.videoId, it.accessLevel, it.live, blockCount)
                }
            }
        }
        // The original error is always re-emitted, so callers downstream still see the failure.
        Single.error(error)
    }
}

fun Observable<WalkmanException>.trackError(videoId: String? = null): Observable<WalkmanException> {
    return doOnNext {
        trackVideoError(it.instrumentationCode(), it.message ?: "", it,
                videoId = videoId
        )
    }
}

fun Observable<StallingEvent>.trackVideoStalling(info: VideoInfo?, stallCount: Int): Observable<StallingEvent> {
    return doOnNext {
        // Only ENDED is reported, and only when info is non-null. Other stalling events pass
        // through untracked.
        if (it == StallingEvent.ENDED) {
            info?.let {
                val e = Exception("Video Stalling End error")
                ErrorEvent("", e.message, e)
                        .trackVideoStallingEnd(it.videoId, it.accessLevel, it.live, stallCount)
            }
        }
    }
}

fun videoInfoFromMedia(media: Media?): VideoInfo {
    // A null media gives an empty id, the UNAUTHENTICATED level and a live flag of false.
    val id = media?.id ?: ""
    val levelName = media?.accessLevel?.level
            ?: com.evtetec.datg.nebula.config.model.AccessLevel.UNAUTHENTICATED.level
    val accessLevel = AccessLevel.fromString(levelName)
    // The operators above read this flag as live, so only CHANNEL content counts as live.
    val isChannel = media?.contentType == Media.ContentType.CHANNEL
    return VideoInfo(id, accessLevel, isChannel)
}

fun trackAdError(instrumentationCode: String, message: String, error: Throwable, adId: String? = null,
                 adTitle: String? = null, adPosition: String? = null, adSystem: String? = null,
                 adUrl: String? = null, videoId: String? = null) {
    ErrorEvent(instrumentationCode, message, error).trackAdError(adId, adTitle, adPosition, adSystem, adUrl, videoId)
}

fun trackVideoError(code: String, message: String, stackTrace: Throwable, videoId: String? = null) {
    ErrorEvent(code, message, stackTrace).trackVideoError(videoId)
}
