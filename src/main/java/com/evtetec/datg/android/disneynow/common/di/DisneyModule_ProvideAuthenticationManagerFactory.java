/*
 * Supplies the AuthenticationManager by resolving five collaborators and passing them to the
 * module: a Context, an authorization workflow, the startup service, the distributor repository
 * and a storage permission handler. The AuthorizationWorkflow imported here comes from a different
 * package than the one the client authorization factory returns, so they are separate types and
 * separate bindings. get() resolves the providers in parameter order on every call, and the static
 * helper turns a null result into a NullPointerException.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.authentication.StoragePermissionHandler;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideAuthenticationManagerFactory implements Factory<AuthenticationManager> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provider for the workflow type imported above, not for the type produced by the client
   * authorization factory.
   */
  private final Provider<AuthorizationWorkflow> authorizationWorkflowProvider;

  private final Provider<Startup.Service> startupServiceProvider;

  private final Provider<DistributorRepository> distributorRepositoryProvider;

  private final Provider<StoragePermissionHandler> storagePermissionHandlerProvider;

  public DisneyModule_ProvideAuthenticationManagerFactory(DisneyModule module, Provider<Context> contextProvider, Provider<AuthorizationWorkflow> authorizationWorkflowProvider, Provider<Startup.Service> startupServiceProvider, Provider<DistributorRepository> distributorRepositoryProvider, Provider<StoragePermissionHandler> storagePermissionHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authorizationWorkflowProvider = authorizationWorkflowProvider;
    this.startupServiceProvider = startupServiceProvider;
    this.distributorRepositoryProvider = distributorRepositoryProvider;
    this.storagePermissionHandlerProvider = storagePermissionHandlerProvider;
  }

  @Override
  public AuthenticationManager get() {
    // Makes five provider lookups per call and reuses none of them; an exception from any lookup
    // propagates before the module method runs.
    return provideAuthenticationManager(module, contextProvider.get(), authorizationWorkflowProvider.get(), startupServiceProvider.get(), distributorRepositoryProvider.get(), storagePermissionHandlerProvider.get());
  }

  /**
   * Stores the providers unresolved, so building the factory never triggers their work.
   */
  public static DisneyModule_ProvideAuthenticationManagerFactory create(DisneyModule module, Provider<Context> contextProvider, Provider<AuthorizationWorkflow> authorizationWorkflowProvider, Provider<Startup.Service> startupServiceProvider, Provider<DistributorRepository> distributorRepositoryProvider, Provider<StoragePermissionHandler> storagePermissionHandlerProvider) {
    return new DisneyModule_ProvideAuthenticationManagerFactory(module, contextProvider, authorizationWorkflowProvider, startupServiceProvider, distributorRepositoryProvider, storagePermissionHandlerProvider);
  }

  public static AuthenticationManager provideAuthenticationManager(DisneyModule instance, Context context, AuthorizationWorkflow authorizationWorkflow, Startup.Service startupService, DistributorRepository distributorRepository, StoragePermissionHandler storagePermissionHandler) {
    // The argument order must match the module method's parameter list. Because all five types
    // differ, a swapped argument would fail to compile.
    return Preconditions.checkNotNull(instance.provideAuthenticationManager(context, authorizationWorkflow, startupService, distributorRepository, storagePermissionHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
