/*
 * Supplies the TV provider-selection presenter to dependency injection. The factory holds the
 * module plus one Provider per dependency. Each get call pulls one value from every provider and
 * hands them, in the module method's parameter order, to
 * provideTvDisneyProviderSelectionPresenter. The result goes through Preconditions.checkNotNull,
 * so a null from the module throws a NullPointerException with the quoted message instead of
 * reaching the consumer. create builds the factory from the same arguments as the constructor, and
 * the static proxy runs the module method with caller-supplied instances under the same null
 * check.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.ProviderSelection;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Stores no presenter itself, so repeated get calls each run the module method again.
 */
public final class DisneyProviderSelectionModule_ProvideTvDisneyProviderSelectionPresenterFactory implements Factory<ProviderSelection.Presenter> {
  /**
   * Module whose provide method does the actual construction; the same instance serves every get
   * call.
   */
  private final DisneyProviderSelectionModule module;

  /**
   * Each of the nine Provider fields is read exactly once per get call, so a provider that returns
   * new objects gives each presenter its own instance of that dependency.
   */
  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Startup.Service> startupServiceProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Only stores references; no provider is queried here, so dependencies are not resolved until
   * get runs.
   */
  public DisneyProviderSelectionModule_ProvideTvDisneyProviderSelectionPresenterFactory(DisneyProviderSelectionModule module, Provider<Profile.Manager> profileManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<Authentication.Repository> authenticationRepositoryProvider, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<Disney.Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Startup.Service> startupServiceProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.startupServiceProvider = startupServiceProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public ProviderSelection.Presenter get() {
    // Java evaluates the arguments left to right, so the providers are queried from the profile
    // manager through the user config repository. An exception from one stops the later ones and
    // the module call. The argument order must match the module method's parameter list exactly.
    return Preconditions.checkNotNull(
        module.provideTvDisneyProviderSelectionPresenter(profileManagerProvider.get(), signInFlowManagerProvider.get(), authenticationRepositoryProvider.get(), authenticationManagerProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), startupServiceProvider.get(), messagesManagerProvider.get(), userConfigRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction entry point that behaves like the constructor, taking the module and the
   * nine providers in the same order.
   */
  public static DisneyProviderSelectionModule_ProvideTvDisneyProviderSelectionPresenterFactory create(DisneyProviderSelectionModule module, Provider<Profile.Manager> profileManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<Authentication.Repository> authenticationRepositoryProvider, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<Disney.Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Startup.Service> startupServiceProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {  
    return new DisneyProviderSelectionModule_ProvideTvDisneyProviderSelectionPresenterFactory(module, profileManagerProvider, signInFlowManagerProvider, authenticationRepositoryProvider, authenticationManagerProvider, navigatorProvider, analyticsTrackerProvider, startupServiceProvider, messagesManagerProvider, userConfigRepositoryProvider);
  }

  /** Proxies {@link DisneyProviderSelectionModule#provideTvDisneyProviderSelectionPresenter(Profile.Manager,SignInFlowManager,Authentication.Repository,ClientAuthentication.Manager,Disney.Navigator,AnalyticsTracker,Startup.Service,DisneyMessages.Manager,UserConfigRepository)}. */
  public static ProviderSelection.Presenter provideTvDisneyProviderSelectionPresenter(DisneyProviderSelectionModule instance, Profile.Manager profileManager, SignInFlowManager signInFlowManager, Authentication.Repository authenticationRepository, ClientAuthentication.Manager authenticationManager, Disney.Navigator navigator, AnalyticsTracker analyticsTracker, Startup.Service startupService, DisneyMessages.Manager messagesManager, UserConfigRepository userConfigRepository) {
    // Same null check as get, but the dependencies come from the caller, so no Provider is
    // consulted and the caller decides whether instances are fresh or shared.
    return Preconditions.checkNotNull(
        instance.provideTvDisneyProviderSelectionPresenter(profileManager, signInFlowManager, authenticationRepository, authenticationManager, navigator, analyticsTracker, startupService, messagesManager, userConfigRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
