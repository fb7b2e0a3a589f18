/*
 * Contract for authentication: status checks, metadata and sign-out, each taking a Context and
 * returning an rx Observable.
 */
package com.evtetec.datg.novacorps.adobepass;

import android.content.Context;

import com.evtetec.datg.novacorps.adobepass.models.Metadata;

import rx.Observable;

public interface AuthenticationWorkflow {

    Observable<AuthenticationStatus> checkStatus(Context context);

    Observable<Metadata> getMetadata(Context context);

    Observable<Boolean> signOut(Context context);

}
