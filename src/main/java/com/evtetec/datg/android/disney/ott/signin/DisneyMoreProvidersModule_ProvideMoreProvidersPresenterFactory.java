/*
 * Supplies a MoreProviders.Presenter to Dagger by resolving nine dependencies, among them the
 * authentication repository and manager, the sign-in flow manager, the startup service, the
 * profile manager and the user config repository, and passing them to
 * DisneyMoreProvidersModule.provideMoreProvidersPresenter. Providers are held unresolved until get
 * runs, which calls the static helper; that helper can also be called on its own with
 * already-resolved values. A null presenter from the module becomes a NullPointerException instead
 * of being returned.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.MoreProviders;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory implements Factory<MoreProviders.Presenter> {
  private final DisneyMoreProvidersModule module;

  /**
   * Authentication.Repository and ClientAuthentication.Manager are distinct types from different
   * packages, and both are handed to the module.
   */
  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Startup.Service> startupServiceProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Each of the nine providers has a distinct type, so passing them in the wrong order fails to
   * compile rather than silently swapping dependencies.
   */
  public DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory(
      DisneyMoreProvidersModule module,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<ClientAuthentication.Manager> authenticationManagerProvider,
      Provider<SignInFlowManager> signInFlowManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Startup.Service> startupServiceProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    // Only references are stored; no provider is called until get, so constructing the factory
    // creates none of the dependencies.
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.startupServiceProvider = startupServiceProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public MoreProviders.Presenter get() {
    // All nine providers are resolved on every call, in argument order, and the module is then
    // asked for a presenter built from them.
    return provideMoreProvidersPresenter(module, authenticationRepositoryProvider.get(), authenticationManagerProvider.get(), signInFlowManagerProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), startupServiceProvider.get(), profileManagerProvider.get(), messagesManagerProvider.get(), userConfigRepositoryProvider.get());
  }

  public static DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory create(
      DisneyMoreProvidersModule module,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<ClientAuthentication.Manager> authenticationManagerProvider,
      Provider<SignInFlowManager> signInFlowManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Startup.Service> startupServiceProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory(module, authenticationRepositoryProvider, authenticationManagerProvider, signInFlowManagerProvider, navigatorProvider, analyticsTrackerProvider, startupServiceProvider, profileManagerProvider, messagesManagerProvider, userConfigRepositoryProvider);
  }

  /**
   * Bypasses providers: callers supplying concrete instances get the same module call and null
   * check as get.
   */
  public static MoreProviders.Presenter provideMoreProvidersPresenter(
      DisneyMoreProvidersModule instance, Authentication.Repository authenticationRepository,
      ClientAuthentication.Manager authenticationManager,
      SignInFlowManager signInFlowManager, Disney.Navigator navigator,
      AnalyticsTracker analyticsTracker, Startup.Service startupService,
      Profile.Manager profileManager, DisneyMessages.Manager messagesManager,
      UserConfigRepository userConfigRepository) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a missing presenter surfaces at injection time rather than at first use.
    return Preconditions.checkNotNull(instance.provideMoreProvidersPresenter(authenticationRepository, authenticationManager, signInFlowManager, navigator, analyticsTracker, startupService, profileManager, messagesManager, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
