/*
 * Supplies a MoreInfo.Presenter to Dagger by reading an authentication manager, a sign-in flow
 * manager and an analytics tracker from their providers and passing them to MoreInfoModule. The
 * static provideMoreInfoPresenter method makes the module call and rejects a null result, and get
 * routes through it.
 */
package com.evtetec.datg.android.starlord.signin;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreInfoModule_ProvideMoreInfoPresenterFactory implements Factory<MoreInfo.Presenter> {
  private final MoreInfoModule module;

  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public MoreInfoModule_ProvideMoreInfoPresenterFactory(MoreInfoModule module,
      Provider<ClientAuthentication.Manager> authenticationManagerProvider,
      Provider<SignInFlowManager> signInFlowManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public MoreInfo.Presenter get() {
    // Each call reads all three providers again, in the module method's parameter order, and calls
    // the module again; this class keeps no presenter between calls.
    return provideMoreInfoPresenter(module, authenticationManagerProvider.get(), signInFlowManagerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Returns a new factory on every call; it only wires references and reads no provider.
   */
  public static MoreInfoModule_ProvideMoreInfoPresenterFactory create(MoreInfoModule module,
      Provider<ClientAuthentication.Manager> authenticationManagerProvider,
      Provider<SignInFlowManager> signInFlowManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new MoreInfoModule_ProvideMoreInfoPresenterFactory(module, authenticationManagerProvider, signInFlowManagerProvider, analyticsTrackerProvider);
  }

  public static MoreInfo.Presenter provideMoreInfoPresenter(MoreInfoModule instance,
      ClientAuthentication.Manager authenticationManager, SignInFlowManager signInFlowManager,
      AnalyticsTracker analyticsTracker) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so a null presenter is never returned to the caller.
    return Preconditions.checkNotNull(instance.provideMoreInfoPresenter(authenticationManager, signInFlowManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
