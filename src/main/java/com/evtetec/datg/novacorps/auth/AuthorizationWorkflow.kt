/*
 * Contract for authorizing playback of a single video and for checking which brands' resources are
 * preauthorized; both answer asynchronously through an RxJava Single.
 */
package com.evtetec.datg.novacorps.auth

import android.content.Context

import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResource

import io.reactivex.Single

/**
 *The contract for authorization
 */
interface AuthorizationWorkflow {

    /**
     *  Get the authorization status for playing a single video resource
     */
    fun authorizeVideo(
            context:Context,
            resourceId: String,
            mediaId: String,
            mediaTitle: String,
            ratingScheme: RatingScheme,
            mediaRating: String
    ): Single<out AuthorizationStatus>

    /**
     * Should return one PreauthorizedResource per brand. The defaults mean no timeout; if a
     * timeout is given, expiry is an error unless fallbackAuthorized is set.
     */
    fun checkPreauthorizedResources(
        context: Context,
        resources: List<Brand>,
        timeout: Long? = null,
        fallbackAuthorized: Boolean = false
    ): Single<List<PreauthorizedResource>>
}
