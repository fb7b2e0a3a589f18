/*
 * Builds a ContextPrompt.Presenter for Dagger from six dependencies: profile manager, navigator,
 * sign-in flow manager, client authentication manager, analytics tracker and messages manager. get
 * resolves all six providers and passes them to the static provideContextPromptPresenter, which
 * calls ContextPromptModule's method of the same name and rejects a null result. create is the
 * static constructor used to wire the providers in.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.auth.client.ContextPrompt;
import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextPromptModule_ProvideContextPromptPresenterFactory implements Factory<ContextPrompt.Presenter> {
  private final ContextPromptModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  public ContextPromptModule_ProvideContextPromptPresenterFactory(ContextPromptModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<SignInFlowManager> signInFlowManagerProvider,
      Provider<ClientAuthentication.Manager> authenticationManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider) {
    // The constructor only stores providers; nothing is resolved until get runs, so dependency
    // creation is deferred to that call.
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
    // Arguments evaluate left to right, so providers are called in field order, and every call to
    // get resolves them again and asks the module for a presenter again.
    return provideContextPromptPresenter(module, profileManagerProvider.get(), navigatorProvider.get(), signInFlowManagerProvider.get(), authenticationManagerProvider.get(), analyticsTrackerProvider.get(), messagesManagerProvider.get());
  }

  public static ContextPromptModule_ProvideContextPromptPresenterFactory create(
      ContextPromptModule module, Provider<Profile.Manager> profileManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<SignInFlowManager> signInFlowManagerProvider,
      Provider<ClientAuthentication.Manager> authenticationManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider) {
    return new ContextPromptModule_ProvideContextPromptPresenterFactory(module, profileManagerProvider, navigatorProvider, signInFlowManagerProvider, authenticationManagerProvider, analyticsTrackerProvider, messagesManagerProvider);
  }

  /**
   * Takes already-resolved dependencies so callers can reach the module without Provider wrappers;
   * the parameter named profileChooserManager receives the SignInFlowManager.
   */
  public static ContextPrompt.Presenter provideContextPromptPresenter(ContextPromptModule instance,
      Profile.Manager profileManager, Disney.Navigator navigator,
      SignInFlowManager profileChooserManager,
      ClientAuthentication.Manager authenticationManager, AnalyticsTracker analyticsTracker,
      DisneyMessages.Manager messagesManager) {
    // A null from the module throws a NullPointerException here with this message, so get never
    // returns null.
    return Preconditions.checkNotNull(instance.provideContextPromptPresenter(profileManager, navigator, profileChooserManager, authenticationManager, analyticsTracker, messagesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
