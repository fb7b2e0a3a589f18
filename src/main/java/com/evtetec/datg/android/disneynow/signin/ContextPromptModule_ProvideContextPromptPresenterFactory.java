/*
 * Lets the dependency graph build the sign-in prompt's presenter. The constructor keeps the module
 * instance and one Provider per dependency. Each get pulls a value from every provider and passes
 * them to the module's provider method. The static provideContextPromptPresenter makes that call
 * and rejects a null result, because the module method is not marked nullable. create builds the
 * factory from the same arguments as the constructor.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextPromptModule_ProvideContextPromptPresenterFactory implements Factory<ContextPrompt.Presenter> {
  /**
   * This module's provider method builds the presenter, and the module carries the per-screen
   * player data and live flag.
   */
  private final ContextPromptModule module;

  /**
   * The factory holds providers rather than values, so each get resolves its dependencies again,
   * honoring whatever scope each binding has.
   */
  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  public ContextPromptModule_ProvideContextPromptPresenterFactory(ContextPromptModule module, Provider<Profile.Manager> profileManagerProvider, Provider<Navigator> navigatorProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  @Override
  public ContextPrompt.Presenter get() {
    // Every get evaluates all six providers in argument order and calls the module again. The
    // factory itself caches nothing.
    return provideContextPromptPresenter(module, profileManagerProvider.get(), navigatorProvider.get(), signInFlowManagerProvider.get(), authenticationManagerProvider.get(), analyticsTrackerProvider.get(), messagesManagerProvider.get());
  }

  /**
   * create is a static alternative to the constructor; it takes the same arguments in the same
   * order.
   */
  public static ContextPromptModule_ProvideContextPromptPresenterFactory create(ContextPromptModule module, Provider<Profile.Manager> profileManagerProvider, Provider<Navigator> navigatorProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider) {
    return new ContextPromptModule_ProvideContextPromptPresenterFactory(module, profileManagerProvider, navigatorProvider, signInFlowManagerProvider, authenticationManagerProvider, analyticsTrackerProvider, messagesManagerProvider);
  }

  public static ContextPrompt.Presenter provideContextPromptPresenter(ContextPromptModule instance, Profile.Manager profileManager, Navigator navigator, SignInFlowManager signInFlowManager, ClientAuthentication.Manager authenticationManager, AnalyticsTracker analyticsTracker, DisneyMessages.Manager messagesManager) {
    // checkNotNull throws NullPointerException with the given message if the module returns null,
    // so a null presenter never reaches the graph.
    return Preconditions.checkNotNull(instance.provideContextPromptPresenter(profileManager, navigator, signInFlowManager, authenticationManager, analyticsTracker, messagesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
