package com.evtetec.datg.novacorps.auth;

import android.content.Context;

import com.evtetec.datg.novacorps.auth.models.Metadata;

import io.reactivex.Single;

/**
 * All three calls take the caller's Android Context and return through Single.
 */
public interface AuthenticationWorkflow {

  Single<? extends AuthenticationStatus> checkStatus(Context context);

  Single<Boolean> signOut(Context context);

  Single<Metadata> getMetadata(Context context) ;
}
