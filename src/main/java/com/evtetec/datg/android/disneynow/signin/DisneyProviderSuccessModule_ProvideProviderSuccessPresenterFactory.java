/*
 * Builds the provider-success presenter for the dependency graph. The factory holds the module and
 * five providers. get reads each provider and passes the values, in order, to the module's
 * provideProviderSuccessPresenter through the static method of the same name, which rejects a null
 * result. create builds the factory from the same arguments as the constructor.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory implements Factory<DisneyProviderSuccess.Presenter> {
  /**
   * The module whose provider method constructs the presenter.
   */
  private final DisneyProviderSuccessModule module;

  /**
   * Stored as providers so the dependencies are resolved on each get, under whatever scope each
   * binding has.
   */
  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  public DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory(DisneyProviderSuccessModule module, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public DisneyProviderSuccess.Presenter get() {
    // The order here is authentication manager, sign-in flow manager, navigator, analytics
    // tracker, profile manager, and it must match the module method's parameters. A fresh
    // presenter comes back on every call.
    return provideProviderSuccessPresenter(module, authenticationManagerProvider.get(), signInFlowManagerProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get());
  }

  /**
   * create takes the same arguments as the constructor, in the same order.
   */
  public static DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory create(DisneyProviderSuccessModule module, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider) {
    return new DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory(module, authenticationManagerProvider, signInFlowManagerProvider, navigatorProvider, analyticsTrackerProvider, profileManagerProvider);
  }

  public static DisneyProviderSuccess.Presenter provideProviderSuccessPresenter(DisneyProviderSuccessModule instance, ClientAuthentication.Manager authenticationManager, SignInFlowManager signInFlowManager, Navigator navigator, AnalyticsTracker analyticsTracker, Profile.Manager profileManager) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideProviderSuccessPresenter(authenticationManager, signInFlowManager, navigator, analyticsTracker, profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
