/*
 * Supplies the provider-selection presenter to the dependency graph. The factory keeps the module
 * and seven providers, one per presenter dependency. get reads each provider once, in a fixed
 * order, and passes the values to the module through provideProviderSelectionPresenter. That
 * static method calls the module and fails with an exception instead of returning null. create
 * builds the factory from the same arguments as the constructor.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.ProviderSelection;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory implements Factory<ProviderSelection.Presenter> {
  /**
   * The module instance that carries the per-screen values and whose
   * provideProviderSelectionPresenter builds the presenter.
   */
  private final DisneyProviderSelectionModule module;

  /**
   * Dependencies are held as providers rather than resolved values, so their resolution is
   * deferred to get and each binding's own scope decides whether repeated gets see the same
   * object.
   */
  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Construction only stores references; no dependency is resolved here.
   */
  public DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory(DisneyProviderSelectionModule module, Provider<Profile.Manager> profileManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<Authentication.Repository> authenticationRepositoryProvider, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public ProviderSelection.Presenter get() {
    // All seven providers are read on every call, in this order: profile manager, sign-in flow
    // manager, authentication repository, authentication manager, navigator, analytics tracker,
    // user config repository. The order differs from the more-providers factory, so the arguments
    // must follow this module method's signature. The factory keeps no presenter between calls.
    return provideProviderSelectionPresenter(module, profileManagerProvider.get(), signInFlowManagerProvider.get(), authenticationRepositoryProvider.get(), authenticationManagerProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), userConfigRepositoryProvider.get());
  }

  /**
   * create has the same parameters, in the same order, as the constructor.
   */
  public static DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory create(DisneyProviderSelectionModule module, Provider<Profile.Manager> profileManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<Authentication.Repository> authenticationRepositoryProvider, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory(module, profileManagerProvider, signInFlowManagerProvider, authenticationRepositoryProvider, authenticationManagerProvider, navigatorProvider, analyticsTrackerProvider, userConfigRepositoryProvider);
  }

  public static ProviderSelection.Presenter provideProviderSelectionPresenter(DisneyProviderSelectionModule instance, Profile.Manager profileManager, SignInFlowManager signInFlowManager, Authentication.Repository authenticationRepository, ClientAuthentication.Manager authenticationManager, Navigator navigator, AnalyticsTracker analyticsTracker, UserConfigRepository userConfigRepository) {
    // The module method is not declared nullable, so a null result is turned into a
    // NullPointerException carrying the given message.
    return Preconditions.checkNotNull(instance.provideProviderSelectionPresenter(profileManager, signInFlowManager, authenticationRepository, authenticationManager, navigator, analyticsTracker, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
