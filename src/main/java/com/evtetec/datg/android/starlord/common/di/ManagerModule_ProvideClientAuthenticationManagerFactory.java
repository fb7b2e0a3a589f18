/*
 * Builds the ClientAuthentication.Manager from a Context, a ClientAuthenticationService, an
 * Authentication.Repository and a storage-permission flag. All four come from providers and are
 * passed to ManagerModule.provideClientAuthenticationManager. The constructor and create only
 * store the providers; get resolves all four in that order and then calls the module.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.client.ClientAuthenticationService;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideClientAuthenticationManagerFactory implements Factory<ClientAuthentication.Manager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ClientAuthenticationService> authenticationServiceProvider;

  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  /**
   * The provider yields a boxed Boolean. When get passes it on, it is unboxed into the primitive
   * hasStoragePermission parameter, so a null from this provider throws a NullPointerException at
   * that point.
   */
  private final Provider<Boolean> hasStoragePermissionProvider;

  public ManagerModule_ProvideClientAuthenticationManagerFactory(ManagerModule module,
      Provider<Context> contextProvider,
      Provider<ClientAuthenticationService> authenticationServiceProvider,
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
    // The permission flag is read again at each get, not once at construction, so every call uses
    // the value the provider reports then.
    return provideClientAuthenticationManager(module, contextProvider.get(), authenticationServiceProvider.get(), authenticationRepositoryProvider.get(), hasStoragePermissionProvider.get());
  }

  public static ManagerModule_ProvideClientAuthenticationManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider,
      Provider<ClientAuthenticationService> authenticationServiceProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<Boolean> hasStoragePermissionProvider) {
    return new ManagerModule_ProvideClientAuthenticationManagerFactory(module, contextProvider, authenticationServiceProvider, authenticationRepositoryProvider, hasStoragePermissionProvider);
  }

  public static ClientAuthentication.Manager provideClientAuthenticationManager(ManagerModule module,
      Context context, ClientAuthenticationService authenticationService,
      Authentication.Repository authenticationRepository, boolean hasStoragePermission) {
    // checkNotNull makes a null result from the module fail with a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.provideClientAuthenticationManager(context, authenticationService, authenticationRepository, hasStoragePermission), "Cannot return null from a non-@Nullable @Provides method");
  }
}
