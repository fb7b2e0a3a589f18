/*
 * Supplies the provider sign-in presenter to dependency injection. The factory keeps the module
 * and seven dependency providers, among them a geo status repository. Each get call reads every
 * provider once and passes the values to provideProviderSignInPresenter in its parameter order.
 * Preconditions.checkNotNull turns a null result into a NullPointerException with the quoted
 * message. create mirrors the constructor, and the static proxy calls the module method with
 * instances the caller already holds.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.ProviderSignIn;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no presenter between calls, so each get call builds a new one through the module.
 */
public final class DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory implements Factory<ProviderSignIn.Presenter> {
  /**
   * Module that performs construction; shared by every get call on this factory.
   */
  private final DisneyProviderSignInModule module;

  /**
   * The seven Provider fields are only read inside get, one call each per presenter built.
   */
  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * Assigns references without querying any provider, so dependency resolution is deferred until
   * get.
   */
  public DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory(DisneyProviderSignInModule module, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<Disney.Navigator> navigatorProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public ProviderSignIn.Presenter get() {
    // Arguments are evaluated left to right, authentication manager first and profile manager
    // last. If one provider throws, the later providers and the module method are not reached.
    // This order differs from the selection presenter factory's and must match this module
    // method's parameter list.
    return Preconditions.checkNotNull(
        module.provideProviderSignInPresenter(authenticationManagerProvider.get(), signInFlowManagerProvider.get(), geoStatusRepositoryProvider.get(), navigatorProvider.get(), userConfigRepositoryProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder equivalent to the constructor, taking the module and seven providers in the
   * same order.
   */
  public static DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory create(DisneyProviderSignInModule module, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<Disney.Navigator> navigatorProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider) {  
    return new DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory(module, authenticationManagerProvider, signInFlowManagerProvider, geoStatusRepositoryProvider, navigatorProvider, userConfigRepositoryProvider, analyticsTrackerProvider, profileManagerProvider);
  }

  /** Proxies {@link DisneyProviderSignInModule#provideProviderSignInPresenter(ClientAuthentication.Manager,SignInFlowManager,GeoStatusRepository,Disney.Navigator,UserConfigRepository,AnalyticsTracker,Profile.Manager)}. */
  public static ProviderSignIn.Presenter provideProviderSignInPresenter(DisneyProviderSignInModule instance, ClientAuthentication.Manager authenticationManager, SignInFlowManager signInFlowManager, GeoStatusRepository geoStatusRepository, Disney.Navigator navigator, UserConfigRepository userConfigRepository, AnalyticsTracker analyticsTracker, Profile.Manager profileManager) {
    // Bypasses the providers: the caller supplies each dependency, and only the module call and
    // the null check run.
    return Preconditions.checkNotNull(
        instance.provideProviderSignInPresenter(authenticationManager, signInFlowManager, geoStatusRepository, navigator, userConfigRepository, analyticsTracker, profileManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
