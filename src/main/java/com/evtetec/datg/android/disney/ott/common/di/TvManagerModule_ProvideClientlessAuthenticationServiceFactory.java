/*
 * Supplies the ClientlessAuthentication.Service by handing a Context to the module. get() resolves
 * the Context afresh each time, and the static method throws if the module yields null.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideClientlessAuthenticationServiceFactory implements Factory<ClientlessAuthentication.Service> {
  private final TvManagerModule module;

  private final Provider<Context> contextProvider;

  public TvManagerModule_ProvideClientlessAuthenticationServiceFactory(TvManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClientlessAuthentication.Service get() {
    // This service type is one of the three inputs the clientless manager factory consumes. When
    // that factory is wired to this one, a failure here also stops the manager from being built.
    return provideClientlessAuthenticationService(module, contextProvider.get());
  }

  public static TvManagerModule_ProvideClientlessAuthenticationServiceFactory create(
      TvManagerModule module, Provider<Context> contextProvider) {
    return new TvManagerModule_ProvideClientlessAuthenticationServiceFactory(module, contextProvider);
  }

  public static ClientlessAuthentication.Service provideClientlessAuthenticationService(
      TvManagerModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideClientlessAuthenticationService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
