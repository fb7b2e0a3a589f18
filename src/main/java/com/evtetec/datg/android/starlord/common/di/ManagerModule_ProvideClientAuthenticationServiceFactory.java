/*
 * Supplies the ClientAuthenticationService by passing a Context from its provider to
 * ManagerModule.provideClientAuthenticationService. Only references are kept at construction. Each
 * get fetches the Context and calls the module again, so any sharing of one service instance
 * depends on scoping outside this class.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.milano.auth.client.ClientAuthenticationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideClientAuthenticationServiceFactory implements Factory<ClientAuthenticationService> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideClientAuthenticationServiceFactory(ManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClientAuthenticationService get() {
    return provideClientAuthenticationService(module, contextProvider.get());
  }

  public static ManagerModule_ProvideClientAuthenticationServiceFactory create(ManagerModule module,
      Provider<Context> contextProvider) {
    return new ManagerModule_ProvideClientAuthenticationServiceFactory(module, contextProvider);
  }

  public static ClientAuthenticationService provideClientAuthenticationService(ManagerModule module,
      Context context) {
    // A null service from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideClientAuthenticationService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
