/*
 * Supplies the TV-specific success presenter, a TvDisneyProviderSuccess.Presenter, for injection.
 * The factory holds the module and six dependency providers. Every get call reads each provider
 * once and passes navigator, authentication manager, sign-in flow manager, analytics tracker,
 * profile manager and content manager to provideTvDisneyProviderSuccessPresenter.
 * Preconditions.checkNotNull rejects a null result as a NullPointerException. The dependency types
 * match those of the general success presenter factory in the same package, but the navigator
 * comes first here, so the two argument lists cannot be copied between each other. create and the
 * static proxy offer constructor-equivalent and provider-free paths.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Stores no presenter, so each get call makes a new module call.
 */
public final class DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessPresenterFactory implements Factory<TvDisneyProviderSuccess.Presenter> {
  /**
   * Module shared by all get calls.
   */
  private final DisneyProviderSuccessModule module;

  /**
   * Six dependency providers follow, untouched until get.
   */
  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  /**
   * Stores references only; parameter order starts with the navigator, unlike the general success
   * factory.
   */
  public DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessPresenterFactory(DisneyProviderSuccessModule module, Provider<Disney.Navigator> navigatorProvider, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Content.Manager> contentManagerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
  }

  @Override
  public TvDisneyProviderSuccess.Presenter get() {
    // Arguments evaluate left to right starting with the navigator; a provider that throws stops
    // the rest and the module call.
    return Preconditions.checkNotNull(
        module.provideTvDisneyProviderSuccessPresenter(navigatorProvider.get(), authenticationManagerProvider.get(), signInFlowManagerProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get(), contentManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder that passes its arguments straight to the constructor in the same order.
   */
  public static DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessPresenterFactory create(DisneyProviderSuccessModule module, Provider<Disney.Navigator> navigatorProvider, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Content.Manager> contentManagerProvider) {  
    return new DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessPresenterFactory(module, navigatorProvider, authenticationManagerProvider, signInFlowManagerProvider, analyticsTrackerProvider, profileManagerProvider, contentManagerProvider);
  }

  /** Proxies {@link DisneyProviderSuccessModule#provideTvDisneyProviderSuccessPresenter(Disney.Navigator,ClientAuthentication.Manager,SignInFlowManager,AnalyticsTracker,Profile.Manager,Content.Manager)}. */
  public static TvDisneyProviderSuccess.Presenter provideTvDisneyProviderSuccessPresenter(DisneyProviderSuccessModule instance, Disney.Navigator navigator, ClientAuthentication.Manager authenticationManager, SignInFlowManager signInFlowManager, AnalyticsTracker analyticsTracker, Profile.Manager profileManager, Content.Manager contentManager) {
    // Calls the module method on caller-supplied instances, applying the same null check and
    // consulting no provider.
    return Preconditions.checkNotNull(
        instance.provideTvDisneyProviderSuccessPresenter(navigator, authenticationManager, signInFlowManager, analyticsTracker, profileManager, contentManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
