/*
 * Changes the client authentication manager's initialize so access enabler setup runs only when
 * forced or not yet done. Otherwise it returns an already-completed Completable whose only effect
 * is a debug log. The distributor params argument is never read.
 */
package com.evtetec.datg.android.disney.ott

import android.content.Context

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthenticationManager
import com.evtetec.datg.nebula.presentation.param.DistributorParams

import io.reactivex.Completable

class TvAuthenticationManager(
        context: Context,
        authenticationService: ClientAuthentication.Service,
        authenticationRepository: Authentication.Repository,
        shouldInitialize: Boolean)
    : ClientAuthenticationManager(context, authenticationService, authenticationRepository, shouldInitialize) {


    companion object {
        private const val TAG = "TvAuthenticationManager"
    }

    override fun initialize(force: Boolean, params: DistributorParams?): Completable {
        // force=true reruns setup even after initialization. force=false with isInitialized=true
        // takes the logging branch, and nothing is set up again.
        return if (force || !isInitialized) {
            initializeAccessEnabler
        } else {
            Completable.complete().doOnComplete { Groot.debug(TAG, "waiting for external permission request - AccessEnabler not initialized.") }
        }
    }
}
