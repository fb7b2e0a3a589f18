/*
 * Checks whether a VideoPlayer's video may be played and wraps the player with EXPIRED,
 * NOT_AUTHENTICATED or OK in a Single. Every check runs when check is called, not on subscription.
 * Expiry is tested first, against the geo status repository's server time. Gating is tested next,
 * against the authentication manager's current state.
 */
package com.evtetec.datg.android.starlord.common

import com.evtetec.datg.android.starlord.ContentAvailability
import com.evtetec.datg.android.starlord.ContentAvailability.Result.EXPIRED
import com.evtetec.datg.android.starlord.ContentAvailability.Result.NOT_AUTHENTICATED
import com.evtetec.datg.android.starlord.ContentAvailability.Result.OK
import com.evtetec.datg.android.starlord.common.extensions.isExpired
import com.evtetec.datg.android.starlord.common.extensions.isGated
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import io.reactivex.Single

class ContentAvailabilityChecker(
        private val authenticationManager: Authentication.Manager,
        private val geoStatusRepository: GeoStatusRepository
) {

    /**
     * Checks [VideoPlayer] and it's [Video]s availability.
     *
     * @return [ContentAvailability] with the result of the check
     */
    fun check(videoPlayer: VideoPlayer): Single<ContentAvailability<VideoPlayer>> {
        // A player with no video yields an error Single carrying an Oops instead of a
        // ContentAvailability.
        val video = videoPlayer.video ?:
            return Single.error(
                Oops(
                    "Video is null",
                    null,
                    Component.APPLICATION,
                    Element.VIDEO_FAILURE,
                    ErrorCode.VIDEO_AVAILABILITY_ERROR
                )
            )

        // Expiry is checked before gating, so an expired gated video reports EXPIRED even for a
        // user who is not signed in.
        if (video.isExpired(geoStatusRepository.serverTime))
            return Single.just(ContentAvailability(videoPlayer, EXPIRED))

        // Gated content is OK only when authenticated; ungated content falls through to OK below.
        if (video.isGated()) when (authenticationManager.isAuthenticated) {
            true -> return Single.just(ContentAvailability(videoPlayer, OK))
            false -> return Single.just(ContentAvailability(videoPlayer, NOT_AUTHENTICATED))
        }

        return Single.just(ContentAvailability(videoPlayer, OK))
    }

}
