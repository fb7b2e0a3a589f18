package com.evtetec.datg.novacorps.auth

import com.evtetec.datg.rocket.Rocket
import g4.o_2
import g4.u_2

/**
 * Side effect only: the result passes through unchanged. An Authenticated result with an mvpd sets
 * the global DATG-MVPD header for later Rocket requests; other results leave any earlier header in
 * place.
 */
fun u_2<AuthenticationStatus>.addMvpdHeader(): u_2<AuthenticationStatus> =
    q { result ->
        if (result is Authenticated) {
            result.authentication.mvpd?.let {
                Rocket.addGlobalHeader("DATG-MVPD", it)
            }
        }
    }

/**
 * Same as the u_2 version, applied to each item of an o_2 stream.
 */
fun o_2<AuthenticationStatus>.addMvpdHeader(): o_2<AuthenticationStatus> =
    E { result ->
        if (result is Authenticated) {
            result.authentication.mvpd?.let {
                Rocket.addGlobalHeader("DATG-MVPD", it)
            }
        }
    }
