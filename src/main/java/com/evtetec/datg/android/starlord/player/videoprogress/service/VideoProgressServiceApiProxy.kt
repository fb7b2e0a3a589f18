/*
 * Maps video progress calls onto the Nebula Profile API, scoping each request to
 * Guardians.profileId. Saving builds VIDEO-typed params from the element's id, progress and
 * completion flag. It then fires an ADD_VIDEO_TO_HISTORY request on the io scheduler instead of
 * returning it. Clearing and fetching history return Singles that do nothing until the caller
 * subscribes.
 */
package com.evtetec.datg.android.starlord.player.videoprogress.service

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.profile.Profile
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import com.evtetec.datg.nebula.profile.param.ProfileParams
import com.evtetec.datg.rocket.Response
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

/**
 * Concrete implementation of [VideoProgressService] that uses the [Profile] API from Nebula
 */
class VideoProgressServiceApiProxy(
        private val userConfigRepository: UserConfigRepository
) : VideoProgressService {

    companion object {
        private val TAG = VideoProgressServiceApiProxy::class.java.simpleName
    }

    override fun saveVideoProgress(videoProgress: UserProfileElement) {
        Groot.debug(TAG, "saving video progress ${videoProgress.progress}")
        val params = ProfileParams.Builder(Guardians.profileId)
                .type(UserProfileElement.Type.VIDEO)
                .videoId(videoProgress.id)
                .progress(videoProgress.progress)
                .isComplete(videoProgress.isCompleted)
                .build()

        // The request runs in the background and its error handler swallows failures. Callers get
        // no signal of whether the save succeeded.
        Profile.add(ProfileParams.Operation.ADD_VIDEO_TO_HISTORY, params)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Groot.debug(TAG, "Video progress saved")
                }, {
                    // errors while saving are ignored
                })

    }

    override fun clearVideoHistory(): Single<Response> {
        val params = ProfileParams.Builder(Guardians.profileId)
                .brandId(Guardians.brand?.id)
                .build()
        return Profile.clear(ProfileParams.Operation.CLEAR_HISTORY, params)
    }

    override fun getVideoProgressList(): Single<List<UserProfileElement>> {
        val params = ProfileParams.Builder(Guardians.profileId).build()
        return Profile.get(ProfileParams.Operation.GET_HISTORY, params).flatMap { profile ->
            val videoProgressList = profile.elements?.filter { !it.id.isNullOrBlank() } ?: emptyList()
            Groot.debug(TAG, "returning video progress list $videoProgressList")
            Single.just(videoProgressList)
        }
    }
}
