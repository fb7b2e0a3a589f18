/*
 * Declares the authentication operations around an Adobe Pass access enabler and the choice of
 * MVPD. Every call except selectMvpd returns an rx Observable, so callers receive results by
 * subscribing.
 */
package com.evtetec.datg.android.starlord.authentication.service;

import android.webkit.WebView;

import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.evtetec.datg.novacorps.adobepass.AccessEnablerResult;
import com.evtetec.datg.novacorps.adobepass.AuthenticationStatus;
import com.evtetec.datg.novacorps.adobepass.models.Metadata;

import kotlin.Unit;

import rx.Observable;

public interface AuthenticationService {

    void selectMvpd(Mvpd mvpd);

    Observable<Metadata> getMetadata();

    Observable<AccessEnablerResult> authenticateWith(WebView webView);

    Observable<AccessEnablerResult> providerSelection();

    Observable<Boolean> signOut();

    Observable<String> cancelAuthentication();

    Observable<AuthenticationStatus> checkAuthenticationStatus();

    /**
     * Unit carries no data, so subscribers learn only that initialization emitted or ended.
     */
    Observable<Unit> initializeAccessEnabler();

    Observable<AccessEnablerResult> startAuthentication();
}
