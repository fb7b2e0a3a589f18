package com.evtetec.datg.novacorps.adobepass

import com.evtetec.datg.rocket.Rocket
import rx.Observable

/**
 * Sets each status's mvpd as the global DATG-MVPD header and passes the status on unchanged; a
 * null mvpd is skipped.
 */
internal fun Observable<AuthenticationStatus>.addMvpdHeader() : Observable<AuthenticationStatus> {
    return map {
        it.authentication?.mvpd?.let {
            Rocket.addGlobalHeader("DATG-MVPD", it)
        }
        it
    }
}
