/*
 * Dagger factory that builds the splash-screen presenter from the interactor plus seven other
 * collaborators. Each get resolves all eight providers, passes them positionally to the module's
 * provideSplashScreenPresenter and rejects a null result. The presenter it yields is the type the
 * activity members injector writes into the activity's presenter field. The interactor it consumes
 * is the output type of the interactor factory in this package.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.android.starlord.startup.InitialNavigation;
import com.evtetec.datg.android.starlord.startup.SplashScreen;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideSplashScreenPresenterFactory
    implements Factory<SplashScreen.Presenter> {
  /**
   * The module's provideSplashScreenPresenter does the construction; this class only collects its
   * arguments.
   */
  private final DisneySplashScreenModule module;

  /**
   * Supplies the interactor; its type is what the interactor factory in this package produces.
   */
  private final Provider<SplashScreen.Interactor> interactorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<DeepLink.Manager> deepLinkManagerProvider;

  private final Provider<InitialNavigation.Manager> initialNavigationManagerProvider;

  /**
   * UserConfigRepository is also injected directly into the activity by the members injector, so
   * the presenter and the activity share one repository only if its provider is scoped.
   */
  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<ThemeManifestManager> themeManifestManagerProvider;

  public DisneySplashScreenModule_ProvideSplashScreenPresenterFactory(
      DisneySplashScreenModule module,
      Provider<SplashScreen.Interactor> interactorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<DeepLink.Manager> deepLinkManagerProvider,
      Provider<InitialNavigation.Manager> initialNavigationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<ThemeManifestManager> themeManifestManagerProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider fails later,
    // in get.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert deepLinkManagerProvider != null;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    assert initialNavigationManagerProvider != null;
    this.initialNavigationManagerProvider = initialNavigationManagerProvider;
    assert userConfigRepositoryProvider != null;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert authenticationRepositoryProvider != null;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    assert themeManifestManagerProvider != null;
    this.themeManifestManagerProvider = themeManifestManagerProvider;
  }

  @Override
  public SplashScreen.Presenter get() {
    // Resolves all eight providers left to right, once per call, and passes them to the module in
    // its parameter order. A null presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSplashScreenPresenter(
            interactorProvider.get(),
            navigatorProvider.get(),
            deepLinkManagerProvider.get(),
            initialNavigationManagerProvider.get(),
            userConfigRepositoryProvider.get(),
            analyticsTrackerProvider.get(),
            authenticationRepositoryProvider.get(),
            themeManifestManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static pass-through to the constructor, taking the module and eight providers in the same
   * order.
   */
  public static Factory<SplashScreen.Presenter> create(
      DisneySplashScreenModule module,
      Provider<SplashScreen.Interactor> interactorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<DeepLink.Manager> deepLinkManagerProvider,
      Provider<InitialNavigation.Manager> initialNavigationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<ThemeManifestManager> themeManifestManagerProvider) {
    return new DisneySplashScreenModule_ProvideSplashScreenPresenterFactory(
        module,
        interactorProvider,
        navigatorProvider,
        deepLinkManagerProvider,
        initialNavigationManagerProvider,
        userConfigRepositoryProvider,
        analyticsTrackerProvider,
        authenticationRepositoryProvider,
        themeManifestManagerProvider);
  }
}
