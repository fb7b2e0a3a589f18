/*
 * Builds the ProviderSignIn presenter from seven injected services covering authentication, the
 * sign-in flow, geo status, navigation, user config, analytics and profiles. The constructor and
 * create store one Provider per service beside the module, and get resolves them all and passes
 * the results to the module's provideProviderSignInPresenter. Nothing is cached here, so each get
 * repeats the whole lookup and the module call.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.ProviderSignIn;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory implements Factory<ProviderSignIn.Presenter> {
  private final DisneyProviderSignInModule module;
  /**
   * Providers are kept instead of instances so each get resolves its dependencies anew, as their
   * bindings allow.
   */
  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;
  private final Provider<SignInFlowManager> signInFlowManagerProvider;
  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<UserConfigRepository> userConfigRepositoryProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * Parameters arrive with the module first and the providers in the order the module's provide
   * method expects them.
   */
  public DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory(
      DisneyProviderSignInModule module, 
      Provider<ClientAuthentication.Manager> authenticationManagerProvider, 
      Provider<SignInFlowManager> signInFlowManagerProvider, 
      Provider<GeoStatusRepository> geoStatusRepositoryProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<UserConfigRepository> userConfigRepositoryProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<Profile.Manager> profileManagerProvider) {  
    // Each assert guards an argument only when assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    assert signInFlowManagerProvider != null;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    assert geoStatusRepositoryProvider != null;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert userConfigRepositoryProvider != null;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  /**
   * Each call invokes the module's provide method again with freshly resolved arguments.
   */
  @Override
  public ProviderSignIn.Presenter get() {  
    // Argument order must match provideProviderSignInPresenter's parameter order; the seven get
    // calls run left to right as Java evaluates arguments, and a null presenter from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideProviderSignInPresenter(authenticationManagerProvider.get(), signInFlowManagerProvider.get(), geoStatusRepositoryProvider.get(), navigatorProvider.get(), userConfigRepositoryProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that just forwards to the constructor with the same arguments in the same
   * order.
   */
  public static Factory<ProviderSignIn.Presenter> create(
      DisneyProviderSignInModule module, 
      Provider<ClientAuthentication.Manager> authenticationManagerProvider, 
      Provider<SignInFlowManager> signInFlowManagerProvider, 
      Provider<GeoStatusRepository> geoStatusRepositoryProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<UserConfigRepository> userConfigRepositoryProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<Profile.Manager> profileManagerProvider) {  
    return new DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory(module, authenticationManagerProvider, signInFlowManagerProvider, geoStatusRepositoryProvider, navigatorProvider, userConfigRepositoryProvider, analyticsTrackerProvider, profileManagerProvider);
  }
}
