package com.evtetec.datg.novacorps.auth;

import android.content.Context;

import com.evtetec.datg.novacorps.auth.models.Metadata;

import g4.u_2;

/**
 * All three calls take the caller's Android Context and return through u_2.
 */
public interface AuthenticationWorkflow {

  u_2<? extends AuthenticationStatus> checkStatus(Context context);

  u_2<Boolean> signOut(Context context);

  u_2<Metadata> getMetadata(Context context) ;
}
