/*
 * Adds a side effect to auth-status streams. When an emitted status is Authenticated and its
 * authentication carries a non-null mvpd, that value is given to Rocket as the global "DATG-MVPD"
 * header. Items pass through unchanged, and nothing happens until the stream is subscribed to and
 * emits.
 */
package com.evtetec.datg.novacorps.auth

import com.evtetec.datg.rocket.Rocket
import io.reactivex.Observable
import io.reactivex.Single

fun Single<AuthenticationStatus>.addMvpdHeader(): Single<AuthenticationStatus> =
    doOnSuccess { result ->
        if (result is Authenticated) {
            result.authentication.mvpd?.let {
                Rocket.addGlobalHeader("DATG-MVPD", it)
            }
        }
    }

/**
 * Same as the Single version, applied to each item of an Observable stream.
 */
fun Observable<AuthenticationStatus>.addMvpdHeader(): Observable<AuthenticationStatus> =
    doOnNext { result ->
        if (result is Authenticated) {
            result.authentication.mvpd?.let {
                Rocket.addGlobalHeader("DATG-MVPD", it)
            }
        }
    }
