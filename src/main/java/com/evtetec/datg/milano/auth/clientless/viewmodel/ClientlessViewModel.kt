/*
 * Exposes the manager's authentication polling and registration-code request to the UI as
 * Observables.
 */
package com.evtetec.datg.milano.auth.clientless.viewmodel

import androidx.lifecycle.ViewModel
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication
import com.evtetec.datg.novacorps.auth.models.Authentication
import com.evtetec.datg.novacorps.auth.models.RegistrationCode
import io.reactivex.Observable

class ClientlessViewModel(private val authManager: ClientlessAuthentication.Manager) : ViewModel() {
    fun requestAuthentication(): Observable<Authentication> = authManager.pollAuthentication()
    /**
     * share() lets several subscribers reuse one upstream code request while it is active, instead
     * of each subscriber triggering its own request.
     */
    fun requestRegCode(): Observable<RegistrationCode> = authManager.requestCode().toObservable().share()
}
