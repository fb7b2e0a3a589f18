/*
 * Builds the more-providers presenter for the dependency graph. The factory stores the module and
 * seven dependency providers. On each get it draws one value from every provider and hands them to
 * the module's provider method through the static provideMoreProvidersPresenter. That static
 * method is also how callers that already hold the values build the presenter, and it rejects a
 * null result. create builds the factory from the same arguments as the constructor.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.MoreProviders;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory implements Factory<MoreProviders.Presenter> {
  /**
   * The module instance whose provideMoreProvidersPresenter method does the actual construction.
   */
  private final DisneyMoreProvidersModule module;

  /**
   * Each dependency is held as a Provider, so its value is fetched only when get runs, not when
   * the factory is built.
   */
  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * The constructor only stores its arguments; no provider is called until get.
   */
  public DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory(DisneyMoreProvidersModule module, Provider<Authentication.Repository> authenticationRepositoryProvider, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public MoreProviders.Presenter get() {
    // The providers are evaluated in argument order, and the values must line up with the module
    // method's parameter order: authentication repository, authentication manager, sign-in flow
    // manager, navigator, analytics tracker, profile manager, user config repository. Every call
    // builds a new presenter unless a scoping wrapper sits around this factory.
    return provideMoreProvidersPresenter(module, authenticationRepositoryProvider.get(), authenticationManagerProvider.get(), signInFlowManagerProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get(), userConfigRepositoryProvider.get());
  }

  /**
   * create has the same parameter order as the constructor and adds nothing to it.
   */
  public static DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory create(DisneyMoreProvidersModule module, Provider<Authentication.Repository> authenticationRepositoryProvider, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory(module, authenticationRepositoryProvider, authenticationManagerProvider, signInFlowManagerProvider, navigatorProvider, analyticsTrackerProvider, profileManagerProvider, userConfigRepositoryProvider);
  }

  public static MoreProviders.Presenter provideMoreProvidersPresenter(DisneyMoreProvidersModule instance, Authentication.Repository authenticationRepository, ClientAuthentication.Manager authenticationManager, SignInFlowManager signInFlowManager, Navigator navigator, AnalyticsTracker analyticsTracker, Profile.Manager profileManager, UserConfigRepository userConfigRepository) {
    // A null from the module becomes a NullPointerException with the given message, since the
    // provider method is not declared nullable.
    return Preconditions.checkNotNull(instance.provideMoreProvidersPresenter(authenticationRepository, authenticationManager, signInFlowManager, navigator, analyticsTracker, profileManager, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
