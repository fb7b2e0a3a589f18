/*
 * Builds the ClientlessAuthentication.Manager from three inputs: a Context, a
 * ClientlessAuthentication.Service and an Authentication.Repository. Each is pulled from its own
 * provider when get() runs. The static provide method forwards them in that order to the module
 * and refuses a null manager. The authentication-manager and view-model factories take this same
 * manager type as their input.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideClientlessAuthenticationManagerFactory implements Factory<ClientlessAuthentication.Manager> {
  private final TvManagerModule module;

  private final Provider<Context> contextProvider;

  /**
   * Typed by the clientless service interface, so it is filled by whatever binds
   * ClientlessAuthentication.Service and not by the client authentication service.
   */
  private final Provider<ClientlessAuthentication.Service> authenticationServiceProvider;

  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  public TvManagerModule_ProvideClientlessAuthenticationManagerFactory(TvManagerModule module,
      Provider<Context> contextProvider,
      Provider<ClientlessAuthentication.Service> authenticationServiceProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public ClientlessAuthentication.Manager get() {
    // Providers are called left to right: Context, then service, then repository. A provider that
    // throws stops the later ones from running.
    return provideClientlessAuthenticationManager(module, contextProvider.get(), authenticationServiceProvider.get(), authenticationRepositoryProvider.get());
  }

  public static TvManagerModule_ProvideClientlessAuthenticationManagerFactory create(
      TvManagerModule module, Provider<Context> contextProvider,
      Provider<ClientlessAuthentication.Service> authenticationServiceProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider) {
    return new TvManagerModule_ProvideClientlessAuthenticationManagerFactory(module, contextProvider, authenticationServiceProvider, authenticationRepositoryProvider);
  }

  public static ClientlessAuthentication.Manager provideClientlessAuthenticationManager(
      TvManagerModule instance, Context context, ClientlessAuthentication.Service authenticationService,
      Authentication.Repository authenticationRepository) {
    // The three arguments all differ in type, so putting them in the wrong order would fail to
    // compile rather than pass wrong values.
    return Preconditions.checkNotNull(instance.provideClientlessAuthenticationManager(context, authenticationService, authenticationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
