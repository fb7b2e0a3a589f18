/*
 * Builds a RateThisAppManager on demand by taking a Context, an Authentication.Manager, a
 * UserConfigRepository and a String from their providers and handing them to
 * HomeModule.provideRateThisAppManager. The constructor, or the static create method, only stores
 * the module and the providers, so nothing is resolved until get() runs.
 */
package com.evtetec.datg.android.disneynow.home;

import android.content.Context;

import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideRateThisAppManagerFactory implements Factory<RateThisAppManager> {
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<String> stringProvider;

  public HomeModule_ProvideRateThisAppManagerFactory(
      HomeModule module,
      Provider<Context> contextProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<String> stringProvider) {
    // These asserts only run when the runtime has assertions enabled. With them off, a null
    // provider is stored as is and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    assert userConfigRepositoryProvider != null;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
  }

  @Override
  public RateThisAppManager get() {
    // Every call queries each provider again, left to right in argument order, and calls the
    // module again, so this class keeps no instance of its own. A null result from the module
    // makes checkNotNull throw a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideRateThisAppManager(
            contextProvider.get(),
            authenticationManagerProvider.get(),
            userConfigRepositoryProvider.get(),
            stringProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory typed as the Factory interface, with exactly the constructor's checks
   * and nothing more.
   */
  public static Factory<RateThisAppManager> create(
      HomeModule module,
      Provider<Context> contextProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<String> stringProvider) {
    return new HomeModule_ProvideRateThisAppManagerFactory(
        module,
        contextProvider,
        authenticationManagerProvider,
        userConfigRepositoryProvider,
        stringProvider);
  }
}
