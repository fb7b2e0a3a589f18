/*
 * Builds a ClientAuthentication.Manager for Dagger from four values that get draws from providers
 * on each call: a Context, a ClientAuthentication.Service, an Authentication.Repository and a
 * Boolean flag. The static provideTvAuthenticationManager passes them to
 * TvManagerModule.provideTvAuthenticationManager and refuses a null result. The flag has the same
 * Boolean type that TvManagerModule_ProvideStoragePermissionFactory produces.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideTvAuthenticationManagerFactory implements Factory<ClientAuthentication.Manager> {
  private final TvManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ClientAuthentication.Service> authenticationServiceProvider;

  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  /**
   * Supplies a boxed Boolean, which get unboxes to the primitive that the helper expects.
   */
  private final Provider<Boolean> hasStoragePermissionProvider;

  public TvManagerModule_ProvideTvAuthenticationManagerFactory(TvManagerModule module,
      Provider<Context> contextProvider,
      Provider<ClientAuthentication.Service> authenticationServiceProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<Boolean> hasStoragePermissionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.hasStoragePermissionProvider = hasStoragePermissionProvider;
  }

  @Override
  public ClientAuthentication.Manager get() {
    // The providers are queried from left to right. If hasStoragePermissionProvider yields null,
    // unboxing it throws NullPointerException after the other three providers have already run and
    // before the module method is called.
    return provideTvAuthenticationManager(module, contextProvider.get(), authenticationServiceProvider.get(), authenticationRepositoryProvider.get(), hasStoragePermissionProvider.get());
  }

  public static TvManagerModule_ProvideTvAuthenticationManagerFactory create(TvManagerModule module,
      Provider<Context> contextProvider,
      Provider<ClientAuthentication.Service> authenticationServiceProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<Boolean> hasStoragePermissionProvider) {
    return new TvManagerModule_ProvideTvAuthenticationManagerFactory(module, contextProvider, authenticationServiceProvider, authenticationRepositoryProvider, hasStoragePermissionProvider);
  }

  /**
   * hasStoragePermission is a primitive here, so direct callers of this helper must supply true or
   * false rather than a Boolean that could be null.
   */
  public static ClientAuthentication.Manager provideTvAuthenticationManager(TvManagerModule instance,
      Context context, ClientAuthentication.Service authenticationService,
      Authentication.Repository authenticationRepository, boolean hasStoragePermission) {
    return Preconditions.checkNotNull(instance.provideTvAuthenticationManager(context, authenticationService, authenticationRepository, hasStoragePermission), "Cannot return null from a non-@Nullable @Provides method");
  }
}
