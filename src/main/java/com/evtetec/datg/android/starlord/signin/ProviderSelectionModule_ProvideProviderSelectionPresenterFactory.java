/*
 * Produces a ProviderSelection.Presenter for Dagger by collecting six dependencies from providers
 * and passing them to ProviderSelectionModule. Here the sign-in flow manager comes first in every
 * parameter list: the constructor, create, the static method and the module call. The repository
 * and manager follow it. get reads the providers and delegates to the static
 * provideProviderSelectionPresenter method, which throws when the module returns null.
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

public final class ProviderSelectionModule_ProvideProviderSelectionPresenterFactory implements Factory<ProviderSelection.Presenter> {
  private final ProviderSelectionModule module;

  /**
   * Listed ahead of the authentication providers; that position is repeated in the constructor,
   * create, get and the module call.
   */
  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Stores the module and the providers without reading any of them. Dependency values are
   * requested only inside get.
   */
  public ProviderSelectionModule_ProvideProviderSelectionPresenterFactory(
      ProviderSelectionModule module, Provider<SignInFlowManager> signInFlowManagerProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<ClientAuthentication.Manager> authenticationManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public ProviderSelection.Presenter get() {
    // Each call reads every provider in declaration order and calls the module again, so no
    // presenter is remembered by this factory. Changing this argument order must be matched in
    // provideProviderSelectionPresenter.
    return provideProviderSelectionPresenter(module, signInFlowManagerProvider.get(), authenticationRepositoryProvider.get(), authenticationManagerProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), userConfigRepositoryProvider.get());
  }

  /**
   * Same parameters and order as the constructor; each call returns a new factory instance.
   */
  public static ProviderSelectionModule_ProvideProviderSelectionPresenterFactory create(
      ProviderSelectionModule module, Provider<SignInFlowManager> signInFlowManagerProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<ClientAuthentication.Manager> authenticationManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new ProviderSelectionModule_ProvideProviderSelectionPresenterFactory(module, signInFlowManagerProvider, authenticationRepositoryProvider, authenticationManagerProvider, navigatorProvider, analyticsTrackerProvider, userConfigRepositoryProvider);
  }

  /**
   * Can be called directly with ready values, skipping the providers; the same null check still
   * applies.
   */
  public static ProviderSelection.Presenter provideProviderSelectionPresenter(
      ProviderSelectionModule instance, SignInFlowManager signInFlowManager,
      Authentication.Repository authenticationRepository,
      ClientAuthentication.Manager authenticationManager, Navigator navigator,
      AnalyticsTracker analyticsTracker, UserConfigRepository userConfigRepository) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module method returns null. A non-null presenter is returned unchanged.
    return Preconditions.checkNotNull(instance.provideProviderSelectionPresenter(signInFlowManager, authenticationRepository, authenticationManager, navigator, analyticsTracker, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
