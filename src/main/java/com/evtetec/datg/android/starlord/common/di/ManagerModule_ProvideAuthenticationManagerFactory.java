/*
 * Produces the Authentication.Manager by resolving a ClientAuthentication.Manager from its
 * provider and giving it to ManagerModule.provideAuthenticationManager. The module builds the
 * result from that client-side manager.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideAuthenticationManagerFactory implements Factory<Authentication.Manager> {
  private final ManagerModule module;

  private final Provider<ClientAuthentication.Manager> authManagerProvider;

  public ManagerModule_ProvideAuthenticationManagerFactory(ManagerModule module,
      Provider<ClientAuthentication.Manager> authManagerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public Authentication.Manager get() {
    // The client manager is resolved on each call, so the result is built from whatever object
    // that provider returns at that moment.
    return provideAuthenticationManager(module, authManagerProvider.get());
  }

  public static ManagerModule_ProvideAuthenticationManagerFactory create(ManagerModule module,
      Provider<ClientAuthentication.Manager> authManagerProvider) {
    return new ManagerModule_ProvideAuthenticationManagerFactory(module, authManagerProvider);
  }

  public static Authentication.Manager provideAuthenticationManager(ManagerModule module,
      ClientAuthentication.Manager clientAuthenticationManager) {
    // A null manager from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAuthenticationManager(clientAuthenticationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
