/*
 * Bounds a preauthorization Single with a timeout in milliseconds, but only when timeout is
 * positive. A null, zero or negative timeout returns the source unchanged.
 */
package com.evtetec.datg.novacorps.auth

import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResource

import io.reactivex.Single

import java.util.concurrent.TimeUnit

fun Single<List<PreauthorizedResource>>.addTimeoutToPreAuthCheckIfProvided(
    resources: List<Brand>,
    timeout: Long?,
    fallbackAuthorized: Boolean = false
): Single<List<PreauthorizedResource>> {

    var source = this

    if (timeout != null && timeout > 0) {
        val errorResult = if (fallbackAuthorized) {
            resources.map { PreauthorizedResource(it, true) }.let { Single.just(it) }
        } else {
            Single.error(Throwable("Error checking preauthorized resources, request timed out"))
        }

        // For example, with timeout 5000 and fallbackAuthorized true, a source slower than 5 s
        // emits every brand marked true.
        source = source.timeout(timeout, TimeUnit.MILLISECONDS, errorResult)
    }

    return source
}
