/*
 * Supplies a ClientAuthentication.Service built by the module from a Context. get() resolves the
 * Context at call time, and the static method rejects a null service.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideClientAuthenticationServiceFactory implements Factory<ClientAuthentication.Service> {
  private final TvManagerModule module;

  private final Provider<Context> contextProvider;

  public TvManagerModule_ProvideClientAuthenticationServiceFactory(TvManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClientAuthentication.Service get() {
    // The module is called again on every get(), so repeated requests may yield distinct services
    // unless the module returns a shared one.
    return provideClientAuthenticationService(module, contextProvider.get());
  }

  public static TvManagerModule_ProvideClientAuthenticationServiceFactory create(
      TvManagerModule module, Provider<Context> contextProvider) {
    return new TvManagerModule_ProvideClientAuthenticationServiceFactory(module, contextProvider);
  }

  public static ClientAuthentication.Service provideClientAuthenticationService(
      TvManagerModule instance, Context context) {
    // The static form lets callers supply a Context directly, skipping the provider, while still
    // enforcing the non-null rule.
    return Preconditions.checkNotNull(instance.provideClientAuthenticationService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
