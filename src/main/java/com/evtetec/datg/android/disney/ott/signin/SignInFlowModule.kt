/*
 * Dagger module that binds one SignInFlowManager per activity scope, built from the Context the
 * component already provides.
 */
package com.evtetec.datg.android.disney.ott.signin

import android.content.Context

import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.signin.SignInFlowManager

import dagger.Module
import dagger.Provides

@Module
class SignInFlowModule {

    @ActivityScope
    @Provides
    fun provideSignInFlowManager(context: Context): SignInFlowManager = SignInFlowManager(context)
}
