/*
 * Dagger module that supplies one SignInFlowManager per activity scope, built from the Context
 * available in that graph.
 */
package com.evtetec.datg.android.disneynow.signin

import android.content.Context
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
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
