/*
 * Adapts a ClientlessAuthentication.Manager into the general Authentication.Manager binding. get()
 * obtains the clientless manager from its provider and passes it to the module, and the module's
 * result is checked for null.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideAuthenticationManagerFactory implements Factory<Authentication.Manager> {
  private final TvManagerModule module;

  private final Provider<ClientlessAuthentication.Manager> authManagerProvider;

  public TvManagerModule_ProvideAuthenticationManagerFactory(TvManagerModule module,
      Provider<ClientlessAuthentication.Manager> authManagerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public Authentication.Manager get() {
    // The clientless manager is resolved first, so any failure in building it surfaces here,
    // before the module method runs.
    return provideAuthenticationManager(module, authManagerProvider.get());
  }

  public static TvManagerModule_ProvideAuthenticationManagerFactory create(TvManagerModule module,
      Provider<ClientlessAuthentication.Manager> authManagerProvider) {
    return new TvManagerModule_ProvideAuthenticationManagerFactory(module, authManagerProvider);
  }

  public static Authentication.Manager provideAuthenticationManager(TvManagerModule instance,
      ClientlessAuthentication.Manager authManager) {
    // The module method returns an Authentication.Manager; a null return fails with the message
    // below instead of being injected.
    return Preconditions.checkNotNull(instance.provideAuthenticationManager(authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
