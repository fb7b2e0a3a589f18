/*
 * Dagger module giving each activity scope a single SignInFlowManager built from the injected
 * Context.
 */
package com.evtetec.datg.android.starlord.signin

import android.content.Context

import com.evtetec.datg.android.starlord.common.di.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class SignInFlowModule {

    @ActivityScope
    @Provides
    fun provideSignInFlowManager(context: Context): SignInFlowManager {
        return SignInFlowManager(context)
    }

}
