/*
 * Builds a SignInFlowManager by passing a Context from a Dagger Provider to
 * provideSignInFlowManager on a held SignInFlowModule. get fetches a Context and calls the static
 * helper, which rejects a null result from the module.
 */
package com.evtetec.datg.android.starlord.signin;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInFlowModule_ProvideSignInFlowManagerFactory implements Factory<SignInFlowManager> {
  private final SignInFlowModule module;

  private final Provider<Context> contextProvider;

  public SignInFlowModule_ProvideSignInFlowManagerFactory(SignInFlowModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SignInFlowManager get() {
    // A Context is fetched and a new module call made on every get().
    return provideSignInFlowManager(module, contextProvider.get());
  }

  public static SignInFlowModule_ProvideSignInFlowManagerFactory create(SignInFlowModule module,
      Provider<Context> contextProvider) {
    return new SignInFlowModule_ProvideSignInFlowManagerFactory(module, contextProvider);
  }

  public static SignInFlowManager provideSignInFlowManager(SignInFlowModule instance,
      Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of returning null.
    return Preconditions.checkNotNull(
        instance.provideSignInFlowManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
