/*
 * Builds the SplashScreen.Presenter from DisneySplashScreenModule.provideSplashScreenPresenter.
 * Its inputs are the splash screen interactor, a Disney navigator, deep-link, initial-navigation,
 * profile and theme-manifest managers, user config and authentication repositories, an analytics
 * tracker and an authentication manager. The constructor and create only keep the module and the
 * ten providers. get resolves them in a fixed order and calls the module, and the static
 * provideSplashScreenPresenter takes resolved objects instead. A null from the module is rejected
 * on both paths with a NullPointerException.
 */
package com.evtetec.datg.android.disney.ott.startup;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.android.starlord.startup.InitialNavigation;
import com.evtetec.datg.android.starlord.startup.SplashScreen;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory for the presenter. It holds no presenter between calls, so each get
 * asks the module again with freshly requested collaborators.
 */
public final class DisneySplashScreenModule_ProvideSplashScreenPresenterFactory
    implements Factory<SplashScreen.Presenter> {
  private final DisneySplashScreenModule module;

  /**
   * The interactor comes in through a Provider like every other collaborator. Whatever that
   * provider does to produce it happens inside get, not at construction.
   */
  private final Provider<SplashScreen.Interactor> splashScreenInteractorProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<DeepLink.Manager> deepLinkManagerProvider;

  /**
   * Authentication.Repository here and Authentication.Manager below are different types, passed as
   * the fourth and tenth module arguments.
   */
  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<InitialNavigation.Manager> initialNavigationManagerProvider;

  /**
   * The field and constructor parameter are spelled profileManger, and the static method's
   * parameter is profileManager. Both feed the module's eighth argument.
   */
  private final Provider<Profile.Manager> profileMangerProvider;

  private final Provider<ThemeManifestManager> themeManifestManagerProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  public DisneySplashScreenModule_ProvideSplashScreenPresenterFactory(
      DisneySplashScreenModule module,
      Provider<SplashScreen.Interactor> splashScreenInteractorProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<DeepLink.Manager> deepLinkManagerProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<InitialNavigation.Manager> initialNavigationManagerProvider,
      Provider<Profile.Manager> profileMangerProvider,
      Provider<ThemeManifestManager> themeManifestManagerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider) {
    // Stores references only. A null module or provider surfaces as a NullPointerException when
    // get first uses it.
    this.module = module;
    this.splashScreenInteractorProvider = splashScreenInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.initialNavigationManagerProvider = initialNavigationManagerProvider;
    this.profileMangerProvider = profileMangerProvider;
    this.themeManifestManagerProvider = themeManifestManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public SplashScreen.Presenter get() {
    // Argument evaluation is left to right. The interactor provider is therefore asked before the
    // navigator, and the authentication manager provider is asked last. If any provider throws,
    // the ones after it are skipped, the module is never called, and the exception propagates to
    // the caller of get.
    return Preconditions.checkNotNull(
        module.provideSplashScreenPresenter(
            splashScreenInteractorProvider.get(),
            navigatorProvider.get(),
            deepLinkManagerProvider.get(),
            authenticationRepositoryProvider.get(),
            userConfigRepositoryProvider.get(),
            analyticsTrackerProvider.get(),
            initialNavigationManagerProvider.get(),
            profileMangerProvider.get(),
            themeManifestManagerProvider.get(),
            authenticationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, with no extra validation.
   */
  public static DisneySplashScreenModule_ProvideSplashScreenPresenterFactory create(
      DisneySplashScreenModule module,
      Provider<SplashScreen.Interactor> splashScreenInteractorProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<DeepLink.Manager> deepLinkManagerProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<InitialNavigation.Manager> initialNavigationManagerProvider,
      Provider<Profile.Manager> profileMangerProvider,
      Provider<ThemeManifestManager> themeManifestManagerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider) {
    return new DisneySplashScreenModule_ProvideSplashScreenPresenterFactory(
        module,
        splashScreenInteractorProvider,
        navigatorProvider,
        deepLinkManagerProvider,
        authenticationRepositoryProvider,
        userConfigRepositoryProvider,
        analyticsTrackerProvider,
        initialNavigationManagerProvider,
        profileMangerProvider,
        themeManifestManagerProvider,
        authenticationManagerProvider);
  }

  /**
   * Resolved-argument path: the caller supplies the eleven objects directly, and only the module
   * call and the non-null check remain.
   */
  public static SplashScreen.Presenter provideSplashScreenPresenter(
      DisneySplashScreenModule module,
      SplashScreen.Interactor splashScreenInteractor,
      Disney.Navigator navigator,
      DeepLink.Manager deepLinkManager,
      Authentication.Repository authenticationRepository,
      UserConfigRepository userConfigRepository,
      AnalyticsTracker analyticsTracker,
      InitialNavigation.Manager initialNavigationManager,
      Profile.Manager profileManager,
      ThemeManifestManager themeManifestManager,
      Authentication.Manager authenticationManager) {
    return Preconditions.checkNotNull(
        module.provideSplashScreenPresenter(
            splashScreenInteractor,
            navigator,
            deepLinkManager,
            authenticationRepository,
            userConfigRepository,
            analyticsTracker,
            initialNavigationManager,
            profileManager,
            themeManifestManager,
            authenticationManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
