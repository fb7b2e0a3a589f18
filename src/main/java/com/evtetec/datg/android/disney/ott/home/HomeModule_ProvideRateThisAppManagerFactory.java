/*
 * Builds the RateThisAppManager from a Context, the authentication manager, the user config
 * repository and a build number String, and forwards them to HomeModule.provideRateThisAppManager.
 * Each get() resolves the four providers again, and the static helper checks the module's result
 * for null.
 */
package com.evtetec.datg.android.disney.ott.home;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModule_ProvideRateThisAppManagerFactory implements Factory<RateThisAppManager> {
  // Module whose provideRateThisAppManager does the actual construction, reused across calls.
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  // Declared only as a plain Provider<String>. The value is forwarded as-is, with no parsing or
  // format check, so an empty string reaches the module unchanged.
  private final Provider<String> appBuildNumberProvider;

  public HomeModule_ProvideRateThisAppManagerFactory(HomeModule module,
      Provider<Context> contextProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<String> appBuildNumberProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.appBuildNumberProvider = appBuildNumberProvider;
  }

  @Override
  public RateThisAppManager get() {
    // The arguments are fetched in the order context, auth manager, user config, build number, and
    // those four values go to the module unchanged.
    return provideRateThisAppManager(module, contextProvider.get(), authenticationManagerProvider.get(), userConfigRepositoryProvider.get(), appBuildNumberProvider.get());
  }

  // Static construction path with the same effect as the constructor, taking the module and the
  // four providers in the same order.
  public static HomeModule_ProvideRateThisAppManagerFactory create(HomeModule module,
      Provider<Context> contextProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<String> appBuildNumberProvider) {
    return new HomeModule_ProvideRateThisAppManagerFactory(module, contextProvider, authenticationManagerProvider, userConfigRepositoryProvider, appBuildNumberProvider);
  }

  public static RateThisAppManager provideRateThisAppManager(HomeModule instance, Context context,
      Authentication.Manager authenticationManager, UserConfigRepository userConfigRepository,
      String appBuildNumber) {
    // Only the returned manager is null-checked; the inputs are not, so a null appBuildNumber
    // would reach the module method as null.
    return Preconditions.checkNotNull(instance.provideRateThisAppManager(context, authenticationManager, userConfigRepository, appBuildNumber), "Cannot return null from a non-@Nullable @Provides method");
  }
}
