/*
 * Produces a TVProvider.Presenter by resolving six dependencies, a Navigator, a
 * ClientAuthentication.Manager, a Profile.Manager, an AnalyticsTracker, an
 * Authentication.Repository and a DisneyMessages.Manager, and passing them to
 * TVProviderModule.provideTVPresenter. The two authentication types come from different packages,
 * one client-side manager and one repository. The constructor and create only store the providers;
 * get resolves all six on every call, so reuse of one presenter depends on the providers and the
 * module. If the module returns null, Preconditions.checkNotNull throws a NullPointerException
 * with the given message.
 */
package com.evtetec.datg.android.disneynow.more.tvprovider;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TVProviderModule_ProvideTVPresenterFactory implements Factory<TVProvider.Presenter> {
  private final TVProviderModule module;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Client-side authentication manager, distinct from the Authentication.Repository held below.
   */
  private final Provider<ClientAuthentication.Manager> authenticationManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  /**
   * Only stores references; no provider is read until get runs.
   */
  public TVProviderModule_ProvideTVPresenterFactory(TVProviderModule module, Provider<Navigator> navigatorProvider, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Authentication.Repository> authenticationRepositoryProvider, Provider<DisneyMessages.Manager> messagesManagerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  @Override
  public TVProvider.Presenter get() {
    // All six providers are resolved on each call in the exact parameter order of
    // provideTVPresenter, navigator first and messages manager last.
    return provideTVPresenter(module, navigatorProvider.get(), authenticationManagerProvider.get(), profileManagerProvider.get(), analyticsTrackerProvider.get(), authenticationRepositoryProvider.get(), messagesManagerProvider.get());
  }

  /**
   * Static creation entry point taking the same arguments as the constructor.
   */
  public static TVProviderModule_ProvideTVPresenterFactory create(TVProviderModule module, Provider<Navigator> navigatorProvider, Provider<ClientAuthentication.Manager> authenticationManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Authentication.Repository> authenticationRepositoryProvider, Provider<DisneyMessages.Manager> messagesManagerProvider) {
    return new TVProviderModule_ProvideTVPresenterFactory(module, navigatorProvider, authenticationManagerProvider, profileManagerProvider, analyticsTrackerProvider, authenticationRepositoryProvider, messagesManagerProvider);
  }

  public static TVProvider.Presenter provideTVPresenter(TVProviderModule instance, Navigator navigator, ClientAuthentication.Manager authenticationManager, Profile.Manager profileManager, AnalyticsTracker analyticsTracker, Authentication.Repository authenticationRepository, DisneyMessages.Manager messagesManager) {
    // Null is rejected because the module method is not declared @Nullable.
    return Preconditions.checkNotNull(instance.provideTVPresenter(navigator, authenticationManager, profileManager, analyticsTracker, authenticationRepository, messagesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
