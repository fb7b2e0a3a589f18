/*
 * Creates a ProviderSignIn.Presenter for Dagger from six dependencies: the authentication manager,
 * the sign-in flow manager, a geo status repository, the navigator, the user config repository and
 * the analytics tracker. These are stored as providers and read only when get runs. The values
 * then go through the static provideProviderSignInPresenter method to ProviderSignInModule, which
 * must return a non-null presenter.
 */
package com.evtetec.datg.android.starlord.signin;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderSignInModule_ProvideProviderSignInPresenterFactory implements Factory<ProviderSignIn.Presenter> {
  private final ProviderSignInModule module;

  /**
   * Among these four factories, only this one takes a GeoStatusRepository. In this one the user
   * config repository also precedes the analytics tracker in every parameter list.
   */
  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Keeps the references only; reading them here would fix the dependency values at construction
   * time instead of per get call.
   */
  public ProviderSignInModule_ProvideProviderSignInPresenterFactory(
      ProviderSignInModule module,
      Provider<ClientAuthentication.Manager> authenticationManagerProvider,
      Provider<SignInFlowManager> signInFlowManagerProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ProviderSignIn.Presenter get() {
    // Reads all six providers afresh in parameter order on every call, then calls the module. The
    // result is not cached in this class.
    return provideProviderSignInPresenter(module, authenticationManagerProvider.get(), signInFlowManagerProvider.get(), geoStatusRepositoryProvider.get(), navigatorProvider.get(), userConfigRepositoryProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Mirrors the constructor's parameter order exactly and performs no other work.
   */
  public static ProviderSignInModule_ProvideProviderSignInPresenterFactory create(
      ProviderSignInModule module,
      Provider<ClientAuthentication.Manager> authenticationManagerProvider,
      Provider<SignInFlowManager> signInFlowManagerProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ProviderSignInModule_ProvideProviderSignInPresenterFactory(module, authenticationManagerProvider, signInFlowManagerProvider, geoStatusRepositoryProvider, navigatorProvider, userConfigRepositoryProvider, analyticsTrackerProvider);
  }

  public static ProviderSignIn.Presenter provideProviderSignInPresenter(
      ProviderSignInModule instance, ClientAuthentication.Manager authenticationManager,
      SignInFlowManager signInFlowManager, GeoStatusRepository geoStatusRepository,
      Navigator navigator, UserConfigRepository userConfigRepository,
      AnalyticsTracker analyticsTracker) {
    // The module's return value passes through checkNotNull, so a null presenter leads to a
    // NullPointerException with this message rather than a null result.
    return Preconditions.checkNotNull(instance.provideProviderSignInPresenter(authenticationManager, signInFlowManager, geoStatusRepository, navigator, userConfigRepository, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
