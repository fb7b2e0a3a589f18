/*
 * Supplies the SignInFlowManager for injection. Each get call reads the Android Context from its
 * provider and passes it to the module's provideSignInFlowManager, and Preconditions.checkNotNull
 * turns a null result into a NullPointerException with the quoted message. create mirrors the
 * constructor, and the static proxy takes a Context directly instead of a provider.
 */
package com.evtetec.datg.android.disney.ott.signin;

import android.content.Context;

import com.evtetec.datg.android.starlord.signin.SignInFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInFlowModule_ProvideSignInFlowManagerFactory implements Factory<SignInFlowManager> {
  private final SignInFlowModule module;

  private final Provider<Context> contextProvider;

  public SignInFlowModule_ProvideSignInFlowManagerFactory(SignInFlowModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SignInFlowManager get() {
    // The context is fetched on every get call, never in the constructor, and no manager is kept
    // between calls.
    return Preconditions.checkNotNull(
        module.provideSignInFlowManager(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SignInFlowModule_ProvideSignInFlowManagerFactory create(SignInFlowModule module, Provider<Context> contextProvider) {  
    return new SignInFlowModule_ProvideSignInFlowManagerFactory(module, contextProvider);
  }

  /** Proxies {@link SignInFlowModule#provideSignInFlowManager(Context)}. */
  public static SignInFlowManager provideSignInFlowManager(SignInFlowModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSignInFlowManager(context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
