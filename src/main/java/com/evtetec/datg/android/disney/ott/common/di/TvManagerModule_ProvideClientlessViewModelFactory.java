/*
 * Supplies a ClientlessViewModel that the module builds around a ClientlessAuthentication.Manager,
 * obtained from its provider at request time.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication;
import com.evtetec.datg.milano.auth.clientless.viewmodel.ClientlessViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideClientlessViewModelFactory implements Factory<ClientlessViewModel> {
  private final TvManagerModule module;

  private final Provider<ClientlessAuthentication.Manager> authManagerProvider;

  public TvManagerModule_ProvideClientlessViewModelFactory(TvManagerModule module,
      Provider<ClientlessAuthentication.Manager> authManagerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ClientlessViewModel get() {
    // No view-model store or lifecycle handling appears here. Each get() calls the module anew and
    // passes it whatever manager the provider returns at that moment.
    return provideClientlessViewModel(module, authManagerProvider.get());
  }

  public static TvManagerModule_ProvideClientlessViewModelFactory create(TvManagerModule module,
      Provider<ClientlessAuthentication.Manager> authManagerProvider) {
    return new TvManagerModule_ProvideClientlessViewModelFactory(module, authManagerProvider);
  }

  public static ClientlessViewModel provideClientlessViewModel(TvManagerModule instance,
      ClientlessAuthentication.Manager authManager) {
    // A null view model from the module throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideClientlessViewModel(authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
