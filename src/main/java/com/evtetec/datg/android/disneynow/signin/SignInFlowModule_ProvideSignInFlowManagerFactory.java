/*
 * Creates the SignInFlowManager by resolving an Android Context from its provider and passing it
 * to SignInFlowModule.provideSignInFlowManager on each get, with no caching here.
 */
package com.evtetec.datg.android.disneynow.signin;

import android.content.Context;

import com.evtetec.datg.android.starlord.signin.SignInFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInFlowModule_ProvideSignInFlowManagerFactory implements Factory<SignInFlowManager> {
  private final SignInFlowModule module;
  private final Provider<Context> contextProvider;

  public SignInFlowModule_ProvideSignInFlowManagerFactory(SignInFlowModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SignInFlowManager get() {  
    // A null manager from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.provideSignInFlowManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that only forwards its two arguments to the constructor.
   */
  public static Factory<SignInFlowManager> create(SignInFlowModule module, Provider<Context> contextProvider) {  
    return new SignInFlowModule_ProvideSignInFlowManagerFactory(module, contextProvider);
  }
}
