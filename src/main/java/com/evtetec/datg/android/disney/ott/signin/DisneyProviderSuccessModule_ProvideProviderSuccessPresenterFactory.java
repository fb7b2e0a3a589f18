/*
 * Supplies the general DisneyProviderSuccess presenter for injection. Each get call reads the six
 * dependency providers once and passes them to provideProviderSuccessPresenter in this order:
 * authentication manager, sign-in flow manager, navigator, analytics tracker, profile manager and
 * content manager. Preconditions.checkNotNull then throws a NullPointerException with the quoted
 * message if the module returns null. The same module class also feeds the TV success presenter
 * factory, which takes the same six dependency types with the navigator moved first. create and
 * the static proxy give constructor-equivalent and provider-free entry points.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccess;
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
 * Keeps no presenter, so a fresh module call happens on every get.
 */
public final class DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory implements Factory<DisneyProviderSuccess.Presenter> {
  /**
   * Module instance reused by every get call.
   */
  private final DisneyProviderSuccessModule module;

  /**
   * Six dependency providers, each queried once per get call and never in the constructor.
   */
  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  /**
   * Only stores references; resolution waits for get.
   */
  public DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory(DisneyProviderSuccessModule module, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<Disney.Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Content.Manager> contentManagerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
  }

  @Override
  public DisneyProviderSuccess.Presenter get() {
    // Providers are queried left to right in the module method's parameter order; a throwing
    // provider prevents the later ones and the module call from running.
    return Preconditions.checkNotNull(
        module.provideProviderSuccessPresenter(authenticationManagerProvider.get(), signInFlowManagerProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get(), contentManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder that forwards its seven arguments unchanged to the constructor.
   */
  public static DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory create(DisneyProviderSuccessModule module, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<Disney.Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Content.Manager> contentManagerProvider) {  
    return new DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory(module, authenticationManagerProvider, signInFlowManagerProvider, navigatorProvider, analyticsTrackerProvider, profileManagerProvider, contentManagerProvider);
  }

  /** Proxies {@link DisneyProviderSuccessModule#provideProviderSuccessPresenter(ClientAuthentication.Manager,SignInFlowManager,Disney.Navigator,AnalyticsTracker,Profile.Manager,Content.Manager)}. */
  public static DisneyProviderSuccess.Presenter provideProviderSuccessPresenter(DisneyProviderSuccessModule instance, ClientAuthentication.Manager authenticationManager, SignInFlowManager signInFlowManager, Disney.Navigator navigator, AnalyticsTracker analyticsTracker, Profile.Manager profileManager, Content.Manager contentManager) {
    // Runs the module method on caller-held instances with the same null check, skipping all
    // providers.
    return Preconditions.checkNotNull(
        instance.provideProviderSuccessPresenter(authenticationManager, signInFlowManager, navigator, analyticsTracker, profileManager, contentManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
