/*
 * Dagger factory that supplies an MvpdProvider.Presenter by delegating to
 * MvpdProviderModule.provideMvpdProviderPresenter. It holds the module and seven providers. get()
 * resolves each provider, and then the static helper calls the module and rejects a null
 * presenter. No presenter is cached in this class, so any reuse comes from how the binding is
 * scoped.
 */
package com.evtetec.datg.android.disney.ott.more.mvpdprovider;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProvider;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MvpdProviderModule_ProvideMvpdProviderPresenterFactory implements Factory<MvpdProvider.Presenter> {
  /**
   * Module whose method builds the presenter; the same instance is called on every get().
   */
  private final MvpdProviderModule module;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Authentication repository, a separate binding from the authentication manager above; the
   * module receives both.
   */
  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Stores references only; no provider is called until get().
   */
  public MvpdProviderModule_ProvideMvpdProviderPresenterFactory(MvpdProviderModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public MvpdProvider.Presenter get() {
    // All seven providers are asked, in argument order, every time. If one throws, the later ones
    // are not called and no presenter is built.
    return provideMvpdProviderPresenter(module, navigatorProvider.get(), authenticationManagerProvider.get(), profileManagerProvider.get(), analyticsTrackerProvider.get(), authenticationRepositoryProvider.get(), messagesManagerProvider.get(), userConfigRepositoryProvider.get());
  }

  /**
   * Static builder that takes the constructor's arguments; like the constructor, it resolves
   * nothing.
   */
  public static MvpdProviderModule_ProvideMvpdProviderPresenterFactory create(
      MvpdProviderModule module, Provider<Disney.Navigator> navigatorProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new MvpdProviderModule_ProvideMvpdProviderPresenterFactory(module, navigatorProvider, authenticationManagerProvider, profileManagerProvider, analyticsTrackerProvider, authenticationRepositoryProvider, messagesManagerProvider, userConfigRepositoryProvider);
  }

  /**
   * Takes values that are already resolved, so it can run without any providers. The instance
   * argument must be non-null because its method is called directly.
   */
  public static MvpdProvider.Presenter provideMvpdProviderPresenter(MvpdProviderModule instance,
      Disney.Navigator navigator, Authentication.Manager authenticationManager,
      Profile.Manager profileManager, AnalyticsTracker analyticsTracker,
      Authentication.Repository authenticationRepository, DisneyMessages.Manager messagesManager,
      UserConfigRepository userConfigRepository) {
    // A null return from the module becomes a NullPointerException carrying this message, instead
    // of reaching the caller.
    return Preconditions.checkNotNull(instance.provideMvpdProviderPresenter(navigator, authenticationManager, profileManager, analyticsTracker, authenticationRepository, messagesManager, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
