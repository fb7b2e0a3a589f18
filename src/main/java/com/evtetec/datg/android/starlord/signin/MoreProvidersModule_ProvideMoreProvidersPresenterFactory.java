/*
 * Builds a MoreProviders.Presenter for Dagger from six dependencies: the authentication
 * repository, the authentication manager, the sign-in flow manager, the navigator, the analytics
 * tracker and the user config repository. The constructor and create only store the module and the
 * providers. get reads each provider and hands the values to the static
 * provideMoreProvidersPresenter method. That method asks MoreProvidersModule for the presenter and
 * fails on a null result.
 */
package com.evtetec.datg.android.starlord.signin;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreProvidersModule_ProvideMoreProvidersPresenterFactory implements Factory<MoreProviders.Presenter> {
  private final MoreProvidersModule module;

  /**
   * Each of the six provider fields matches one parameter of the module method, and get reads them
   * in the same order as that parameter list.
   */
  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Only assigns the fields; no provider is read here, so dependency values are requested only
   * when get runs.
   */
  public MoreProvidersModule_ProvideMoreProvidersPresenterFactory(MoreProvidersModule module,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<ClientAuthentication.Manager> authenticationManagerProvider,
      Provider<SignInFlowManager> signInFlowManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public MoreProviders.Presenter get() {
    // Every call requests a fresh value from each provider and calls the module again. Whether the
    // presenter is shared across calls is decided by the module and the providers, not by this
    // class.
    return provideMoreProvidersPresenter(module, authenticationRepositoryProvider.get(), authenticationManagerProvider.get(), signInFlowManagerProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), userConfigRepositoryProvider.get());
  }

  /**
   * A static entry point that wraps the constructor; it takes the same arguments in the same
   * order.
   */
  public static MoreProvidersModule_ProvideMoreProvidersPresenterFactory create(
      MoreProvidersModule module,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<ClientAuthentication.Manager> authenticationManagerProvider,
      Provider<SignInFlowManager> signInFlowManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new MoreProvidersModule_ProvideMoreProvidersPresenterFactory(module, authenticationRepositoryProvider, authenticationManagerProvider, signInFlowManagerProvider, navigatorProvider, analyticsTrackerProvider, userConfigRepositoryProvider);
  }

  public static MoreProviders.Presenter provideMoreProvidersPresenter(MoreProvidersModule instance,
      Authentication.Repository authenticationRepository,
      ClientAuthentication.Manager authenticationManager,
      SignInFlowManager signInFlowManager, Navigator navigator,
      AnalyticsTracker analyticsTracker, UserConfigRepository userConfigRepository) {
    // Arguments are positional and must follow the module method's order. If the module returns
    // null, checkNotNull throws a NullPointerException with this message instead of handing null
    // back.
    return Preconditions.checkNotNull(instance.provideMoreProvidersPresenter(authenticationRepository, authenticationManager, signInFlowManager, navigator, analyticsTracker, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
