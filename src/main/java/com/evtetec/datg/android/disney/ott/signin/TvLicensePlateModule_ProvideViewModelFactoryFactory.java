/*
 * Dagger factory that builds the license-plate screen's ViewModelProvider.Factory by handing six
 * dependencies to TvLicensePlateModule.provideViewModelFactory. The constructor only stores the
 * providers. get() resolves all six on each call, in the order of the module method's parameters,
 * and forwards them with the module. The static create method builds the factory from providers,
 * and the static provideViewModelFactory method calls the module directly when the caller already
 * holds the values.
 */
package com.evtetec.datg.android.disney.ott.signin;

import androidx.lifecycle.ViewModelProvider;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication;
import com.evtetec.datg.milano.auth.clientless.viewmodel.ClientlessViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvLicensePlateModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Module instance whose provideViewModelFactory does the construction; it is set once and shared
   * by every get() call.
   */
  private final TvLicensePlateModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ClientlessViewModel> clientlessViewModelProvider;

  private final Provider<TvDisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<ClientlessAuthentication.Manager> authenticationManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Providers are stored without calling get(), so no dependency is created until a factory value
   * is requested.
   */
  public TvLicensePlateModule_ProvideViewModelFactoryFactory(TvLicensePlateModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ClientlessViewModel> clientlessViewModelProvider,
      Provider<TvDisneyMessages.Manager> messagesManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<ClientlessAuthentication.Manager> authenticationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.clientlessViewModelProvider = clientlessViewModelProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Every call resolves each provider again, so unscoped bindings give the module a fresh
    // tracker, view model, managers, navigator and repository each time, and the returned factory
    // may differ between calls.
    return provideViewModelFactory(module, analyticsTrackerProvider.get(), clientlessViewModelProvider.get(), messagesManagerProvider.get(), navigatorProvider.get(), authenticationManagerProvider.get(), userConfigRepositoryProvider.get());
  }

  public static TvLicensePlateModule_ProvideViewModelFactoryFactory create(
      TvLicensePlateModule module, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ClientlessViewModel> clientlessViewModelProvider,
      Provider<TvDisneyMessages.Manager> messagesManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<ClientlessAuthentication.Manager> authenticationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new TvLicensePlateModule_ProvideViewModelFactoryFactory(module, analyticsTrackerProvider, clientlessViewModelProvider, messagesManagerProvider, navigatorProvider, authenticationManagerProvider, userConfigRepositoryProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(TvLicensePlateModule module,
      AnalyticsTracker analyticsTracker, ClientlessViewModel clientlessViewModel,
      TvDisneyMessages.Manager messagesManager, Disney.Navigator navigator,
      ClientlessAuthentication.Manager authenticationManager,
      UserConfigRepository userConfigRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on to the activity's view-model lookup.
    return Preconditions.checkNotNull(module.provideViewModelFactory(analyticsTracker, clientlessViewModel, messagesManager, navigator, authenticationManager, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
