/*
 * Declares the contracts for code-based sign-in. The service requests a registration code, polls
 * until authentication completes and checks preauthorized resources. The manager exposes the code
 * request and the polling to callers.
 */
package com.evtetec.datg.milano.auth.clientless

import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResource
import com.evtetec.datg.novacorps.auth.models.RegistrationCode
import io.reactivex.Observable
import io.reactivex.Single

interface ClientlessAuthentication {

    interface Service : Authentication.Service {

        fun requestRegCode(): Single<RegistrationCode>

        fun pollAuthentication(interval: Long = 10): Single<com.evtetec.datg.novacorps.auth.models.Authentication>

        fun checkPreauthorizedResources(): Single<List<PreauthorizedResource>>
    }

    interface Manager : Authentication.Manager {

        fun requestCode(): Single<RegistrationCode>

        /**
         * The manager returns polling as an Observable, while the service's version returns a
         * Single.
         */
        fun pollAuthentication(interval: Long = 10): Observable<com.evtetec.datg.novacorps.auth.models.Authentication>
    }
}
